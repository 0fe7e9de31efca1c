/*
 * Passes native write requests to a user LicIOWriteCallback. It copies length bytes out of the
 * native buffer into a Java array, together with the data type and offset.
 */
package com.minolia.license.common.internal;

import com.minolia.license.callback.LicIOWriteCallback;
import com.minolia.license.common.LicenseCallbackException;
import com.sun.jna.NativeLong;
import com.sun.jna.Pointer;

/**
 * description: Internal class just for JNA specification, no use for the user.
 *
 */
public final class LicIOWriteCallbackImplement implements LicLoadLibrary.CLibrary.ALM_CALLBACK_IOWRITEFUNC {

    private final LicIOWriteCallback itfObj;

    /**
     * constructor method.
     *
     * @param userObj class object
     */
    public LicIOWriteCallbackImplement(LicIOWriteCallback userObj) {
        itfObj = userObj;
    }

    @Override
    public NativeLong invoke(LicNativeLong type, Pointer pBuf, LicNativeLong length, LicNativeLong offSet) {
        try {
            // getByteArray copies the bytes before the user call, so the user receives a Java
            // array rather than native memory. Only LicenseCallbackException is mapped to
            // LIC_ERROR here.
            itfObj.write(type.intValue(), pBuf.getByteArray(0, length.intValue()), offSet.longValue());
        } catch (LicenseCallbackException e) {
            return LicConstantPvt.LIC_ERROR;
        }
        return LicConstantPvt.LIC_OK_NATIVE;
    }
}
