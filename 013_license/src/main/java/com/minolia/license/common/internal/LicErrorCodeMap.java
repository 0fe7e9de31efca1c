package com.minolia.license.common.internal;

import com.sun.jna.Structure;

/**
 * refer to struct errorCode_t: an error code and the message the native side writes for it.
 */
public class LicErrorCodeMap extends Structure {

    public LicNativeLong errorCode = new LicNativeLong();

    /**
     * An inline 512-byte buffer, which Utility reads up to the first NUL.
     */
    public byte[] errorMessage = new byte[512];
}
