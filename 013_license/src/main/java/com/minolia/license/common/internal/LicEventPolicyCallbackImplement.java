package com.minolia.license.common.internal;

import com.minolia.license.callback.LicEventPolicyCallback;
import com.sun.jna.NativeLong;

/**
 * description: Internal class just for JNA specification, no use for the user.
 */
public final class LicEventPolicyCallbackImplement
        implements LicLoadLibrary.CLibrary.ALM_CALLBACK_LICENSE_POLICY_EVENT_NOTIFY {

    private final LicEventPolicyCallback itfObj;

    /**
     * constructor method.
     *
     * @param userObj class object
     */
    public LicEventPolicyCallbackImplement(LicEventPolicyCallback userObj) {
        itfObj = userObj;
    }

    @Override
    public NativeLong invoke(LicNativeLong resultId, LicNativeLong requiredData) {
        // Both values are widened to Java longs and passed on unchanged. The native side gets
        // success back whenever eventPolicy returns, never its outcome.
        itfObj.eventPolicy(resultId.longValue(), requiredData.longValue());
        return LicConstantPvt.LIC_OK_NATIVE;
    }
}
