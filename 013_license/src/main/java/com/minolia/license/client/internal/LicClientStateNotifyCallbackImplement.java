package com.minolia.license.client.internal;

import com.minolia.license.callback.LicStateNotifyCallback;
import com.minolia.license.common.internal.LicConstantPvt;
import com.minolia.license.common.internal.LicLoadLibrary;
import com.minolia.license.common.internal.LicNativeLong;
import com.sun.jna.NativeLong;

/**
 * description: Internal class just for JNA specification, no use for the user.
 */
public final class LicClientStateNotifyCallbackImplement implements LicLoadLibrary.CLibrary.ALC_CALLBACK_STATE_NTFY {

    private final LicStateNotifyCallback itfObj;

    /**
     * constructor method.
     *
     * @param userObj class object
     */
    public LicClientStateNotifyCallbackImplement(LicStateNotifyCallback userObj) {
        itfObj = userObj;
    }

    @Override
    public NativeLong invoke(LicNativeLong esnFlag) {
        // The native side always gets LIC_OK_NATIVE back. Nothing here catches what stateNotify
        // throws.
        itfObj.stateNotify(esnFlag.longValue());
        return LicConstantPvt.LIC_OK_NATIVE;
    }
}
