/*
 * Serves native read requests from a user LicIOReadCallBack. The native side supplies a data type,
 * a buffer with its capacity in len, and an offset. The bytes the user object returns are copied
 * into that buffer, and len is rewritten to the count actually copied.
 */
package com.minolia.license.common.internal;

import com.minolia.license.callback.LicIOReadCallBack;
import com.minolia.license.common.LicenseCallbackException;
import com.minolia.license.common.LicenseException;
import com.sun.jna.NativeLong;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.NativeLongByReference;

/**
 * description: Internal class just for JNA specification, no use for the user.
 *
 */
public final class LicIOReadCallBackImplement implements LicLoadLibrary.CLibrary.ALM_CALLBACK_IOREADFUNC {
    
    private final LicIOReadCallBack itfObj;

    /**
     * constructor method.
     *
     * @param userObj class object
     */
    public LicIOReadCallBackImplement(LicIOReadCallBack userObj) {
        itfObj = userObj;
    }

    @Override
    public NativeLong invoke(LicNativeLong type, Pointer buf, NativeLongByReference len, LicNativeLong offSet) {
        // len works both ways: on entry it holds the buffer capacity, which is passed to the user
        // as the most bytes to return.
        long lCount = len.getValue().longValue();
        byte[] tmpBuf = null;
        try {
            tmpBuf = itfObj.read(type.intValue(), lCount, offSet.longValue());
            // A null or empty result is reported as a successful read of zero bytes, not as an
            // error.
            if (tmpBuf == null || tmpBuf.length == 0) {
                len.setValue(new LicNativeLong(0));
                return LicConstantPvt.LIC_OK_NATIVE;
            }
            // the data read must fit into the native buffer
            if (tmpBuf.length > lCount) {
                return LicConstantPvt.LIC_ERROR;
            }
            // Bytes are copied to offset 0 of the native buffer. A result larger than the capacity
            // was already rejected above, so with capacity 512 a 600-byte array returns LIC_ERROR
            // and nothing is written.
            buf.write(0, tmpBuf, 0, tmpBuf.length);
            len.setValue(new LicNativeLong(tmpBuf.length));
        } catch (LicenseCallbackException e) {
            return LicConstantPvt.LIC_ERROR;
        } catch (LicenseException e) {
            return LicConstantPvt.LIC_ERROR;
        }
        
        return LicConstantPvt.LIC_OK_NATIVE;
    }
}
