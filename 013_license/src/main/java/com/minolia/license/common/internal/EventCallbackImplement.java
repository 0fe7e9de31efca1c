package com.minolia.license.common.internal;

import com.minolia.license.callback.LicEventNotifyCallback;
import com.sun.jna.NativeLong;
import com.sun.jna.Pointer;

/**
 * description: Internal class just for JNA specification, no use for the user.
 */
public final class EventCallbackImplement implements LicLoadLibrary.CLibrary.ALM_CALLBACK_EVENT_NOTIFY {

    private final LicEventNotifyCallback itfObj;

    /**
     * constructor method.
     *
     * @param userObj class object
     */
    public EventCallbackImplement(LicEventNotifyCallback userObj) {
        itfObj = userObj;
    }

    @Override
    public NativeLong invoke(LicNativeLong handle, LicNativeLong events, Pointer eventDetails) {
        // eventDetails is not passed on. The native side always gets success back whenever
        // eventNotify returns, whatever it did.
        itfObj.eventNotify(handle.longValue(), events.longValue());
        return LicConstantPvt.LIC_OK_NATIVE;
    }
}
