/*
 * Forwards the native single-item-change notification to a user LicItemChangeCallback, converting
 * the operation ID, item ID, and new and old values to Java longs.
 */
package com.minolia.license.common.internal;

import com.minolia.license.callback.LicItemChangeCallback;
import com.minolia.license.common.LicenseCallbackException;
import com.sun.jna.NativeLong;

/**
 * description: Internal class just for JNA specification, no use for the user.
 *
 */
public final class LicItemChangeCallbackImplement implements LicLoadLibrary.CLibrary.ALC_CALLBACK_ITEM_CHANGE {

    private final LicItemChangeCallback itfObj;

    /**
     * constructor method.
     *
     * @param userObj class object
     */
    public LicItemChangeCallbackImplement(LicItemChangeCallback userObj) {
        itfObj = userObj;
    }

    @Override
    public NativeLong invoke(LicNativeLong opId, LicNativeLong itemId,
                             LicNativeLong newValue, LicNativeLong oldValue) {
        try {
            // With no user callback the notification is acknowledged as successful and dropped, so
            // a null constructor argument is tolerated.
            if (null == itfObj) {
                return LicConstantPvt.LIC_OK_NATIVE;
            }
            // The user method takes newValue before oldValue, which matches the native argument
            // order.
            itfObj.getItemChangeConfig(opId.longValue(), itemId.longValue(), newValue.longValue(),
                    oldValue.longValue());
            return LicConstantPvt.LIC_OK_NATIVE;
        } catch (LicenseCallbackException e) {
            return LicConstantPvt.LIC_ERROR;
        }
    }

}
