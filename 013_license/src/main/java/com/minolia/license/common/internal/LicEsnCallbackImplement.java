package com.minolia.license.common.internal;

import com.minolia.license.callback.LicGetMachineEsnCallback;
import com.sun.jna.NativeLong;
import com.sun.jna.ptr.NativeLongByReference;

/**
 * description: Internal class just for JNA specification, no use for the user.
 */
public final class LicEsnCallbackImplement implements LicLoadLibrary.CLibrary.ALM_CALLBACK_GET_MACHINE_ESN {

    private final LicGetMachineEsnCallback itfObj;

    /**
     * constructor method.
     *
     * @param userObj class object
     */
    public LicEsnCallbackImplement(LicGetMachineEsnCallback userObj) {
        itfObj = userObj;
    }

    @Override
    public NativeLong invoke(NativeLongByReference retLength, LicMachineId data) {
        String esn = itfObj.esn();
        // The ESN and its terminating NUL must fit the machine id buffer.
        if (null == esn || esn.getBytes().length >= data.machineprint.length) {
            // The ESN is refused before any byte is written, so a failed call leaves the buffer
            // untouched.
            return LicConstantPvt.LIC_ERROR;
        }
        Utility.fillByte(data.machineprint, esn);
        // Counts bytes in the platform charset without the NUL, so the value is at most 2055.
        retLength.setValue(new NativeLong(esn.getBytes().length));
        return LicConstantPvt.LIC_OK_NATIVE;
    }
}
