package com.minolia.license.common.internal;

import com.minolia.license.callback.LicNodeStateNotifyCallback;
import com.sun.jna.NativeLong;

/**
 * description: Internal class just for JNA specification, no use for the user.
 */
public final class LicNodeStateNotifyCallbackImplement
        implements LicLoadLibrary.CLibrary.ALM_CALLBACK_TYPE_NODE_STATE_NOTIFY {

    private final LicNodeStateNotifyCallback itfObj;

    /**
     * constructor method.
     *
     * @param userObj class object
     */
    public LicNodeStateNotifyCallbackImplement(LicNodeStateNotifyCallback userObj) {
        itfObj = userObj;
    }

    @Override
    public void invoke(NativeLong status, NativeLong serverId) {
        // Passes status and server id on as Java longs. This bridge returns nothing, so a failing
        // callback has no code to report.
        itfObj.nodeStateNotify(status.longValue(), serverId.longValue());
    }
}
