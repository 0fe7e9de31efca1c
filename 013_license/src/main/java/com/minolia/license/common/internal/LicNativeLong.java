package com.minolia.license.common.internal;

import com.minolia.license.common.LicenseException;
import com.sun.jna.NativeLong;

/**
 * Native long (4 or 8 bytes, as the platform's C long) of the licence library. Serializable through
 * Number, as it travels in LicTransferMessage.
 */
public class LicNativeLong extends NativeLong {

    private static final long serialVersionUID = 1L;

    /**
     * A zero value; JNA needs this constructor for return values, callback arguments and fields.
     */
    public LicNativeLong() {
        super();
    }

    /**
     * @param value the value
     * @throws LicenseException if the value does not fit a native long
     */
    public LicNativeLong(long value) throws LicenseException {
        super();
        // Goes through setLong so that an out-of-range value throws LicenseException instead of
        // IllegalArgumentException.
        setLong(value);
    }

    /**
     * @param value the value
     * @throws LicenseException if the value does not fit a native long
     */
    public void setLong(long value) throws LicenseException {
        try {
            // On a platform with a 4-byte native long, values outside the signed 32-bit range are
            // rejected, for example 1L << 32.
            setValue(value);
        } catch (IllegalArgumentException e) {
            throw new LicenseException(e.getMessage(), 2013265936L);
        }
    }
}
