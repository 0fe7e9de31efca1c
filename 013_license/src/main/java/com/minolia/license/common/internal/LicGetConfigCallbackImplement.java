/*
 * Adapts a user LicGetConfigCallback to the native get-config callback. The native side passes an
 * item ID and the user object returns a value. That value is checked by
 * LicenseUtility.validateCallbackValue and then stored through the by-reference out parameter.
 */
package com.minolia.license.common.internal;

import com.minolia.license.callback.LicGetConfigCallback;
import com.minolia.license.common.LicenseCallbackException;
import com.minolia.license.common.LicenseException;
import com.sun.jna.NativeLong;

/**
 * description: Internal class just for JNA specification, no use for the user.
 *
 */
public final class LicGetConfigCallbackImplement implements LicLoadLibrary.CLibrary.ALM_CALLBACK_GET_CONFIG {

    private final LicGetConfigCallback itfObj;

    /**
     * constructor method.
     *
     * @param userObj class object
     */
    public LicGetConfigCallbackImplement(LicGetConfigCallback userObj) {
        itfObj = userObj;
    }

    @Override
    public NativeLong invoke(LicNativeLong itemId, LicNativeLongByReference byRef) {
        try {
            // The out parameter is written only after the value passes validation. On either
            // exception it stays untouched and LIC_ERROR is returned, so no exception reaches
            // native code.
            long retVal = itfObj.getConfig(itemId.longValue());
            LicenseUtility.validateCallbackValue(retVal);
            byRef.setValue(new LicNativeLong(retVal));
        } catch (LicenseCallbackException e) {
            return LicConstantPvt.LIC_ERROR;
        } catch (LicenseException e) {
            return LicConstantPvt.LIC_ERROR;
        }
        return LicConstantPvt.LIC_OK_NATIVE;
    }

}
