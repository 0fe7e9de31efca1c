/*
 * Bridges the native get-evaluation callback to a user LicGetEvaluationCallback. It fetches the
 * evaluation value for the given item ID and hands it back through the by-reference argument.
 */
package com.minolia.license.common.internal;

import com.minolia.license.callback.LicGetEvaluationCallback;
import com.minolia.license.common.LicenseCallbackException;
import com.minolia.license.common.LicenseException;
import com.sun.jna.NativeLong;

/**
 * description: Internal class just for JNA specification, no use for the user.
 *
 */
public final class LicGetEvaluationCallbackImplement implements LicLoadLibrary.CLibrary.ALM_CALLBACK_GET_EVALUATION {

    private final LicGetEvaluationCallback itfObj;

    /**
     * constructor method.
     *
     * @param userObj class object
     */
    public LicGetEvaluationCallbackImplement(LicGetEvaluationCallback userObj) {
        itfObj = userObj;
    }

    @Override
    public NativeLong invoke(LicNativeLong itemId, LicNativeLongByReference itemEvalVal) {
        try {
            // The steps run in the same order as the config callback: ask the user object,
            // validate, then write the out value. A LicenseCallbackException or LicenseException
            // becomes LIC_ERROR and leaves itemEvalVal unset.
            long retVal = itfObj.getEvaluationValue(itemId.longValue());
            LicenseUtility.validateCallbackValue(retVal);
            itemEvalVal.setValue(new LicNativeLong(retVal));
            return LicConstantPvt.LIC_OK_NATIVE;
        } catch (LicenseCallbackException e) {
            return LicConstantPvt.LIC_ERROR;
        } catch (LicenseException e) {
            return LicConstantPvt.LIC_ERROR;
        }
    }
}
