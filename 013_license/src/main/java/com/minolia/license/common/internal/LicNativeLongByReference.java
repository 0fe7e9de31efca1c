package com.minolia.license.common.internal;

import com.sun.jna.ptr.NativeLongByReference;

/**
 * Reference to a native long, written by the licence library.
 */
public class LicNativeLongByReference extends NativeLongByReference {

    public LicNativeLongByReference() {
        super();
    }

    /**
     * @param value the initial value
     */
    public LicNativeLongByReference(LicNativeLong value) {
        super(value);
    }

    /**
     * @return the value as a Java long
     */
    public long getLongValue() {
        // Widens the native long to a Java long. It reads whatever was last written, which is zero
        // after the no-argument constructor.
        return getValue().longValue();
    }
}
