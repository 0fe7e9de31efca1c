package com.minolia.license.common.internal;

import com.minolia.license.callback.LicCommandCallback;
import com.sun.jna.Pointer;

/**
 * description: Internal class just for JNA specification, no use for the user.
 */
public final class CommandCallabackImplement implements LicLoadLibrary.CLibrary.ALM_CALLBACK_CMD_RESULT {

    private final LicCommandCallback itfObj;

    /**
     * constructor method.
     *
     * @param userObj class object
     */
    public CommandCallabackImplement(LicCommandCallback userObj) {
        itfObj = userObj;
    }

    @Override
    public void invoke(LicNativeLong taskId, Pointer result) {
        // A null result pointer reaches the callback as null and is not read. Otherwise the text
        // is read up to its first NUL.
        itfObj.commandResult(taskId.longValue(), null == result ? null : result.getString(0));
    }
}
