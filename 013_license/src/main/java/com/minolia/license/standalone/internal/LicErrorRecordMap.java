/*
 * JNA layout of an error record: a native-long error code and a 512-byte message buffer.
 */
package com.minolia.license.standalone.internal;

import com.minolia.license.common.internal.LicNativeLong;
import com.sun.jna.Structure;

/**
 * refer to struct errorRecord_t
 */
public class LicErrorRecordMap extends Structure {

    public LicNativeLong errorCode = new LicNativeLong();

    public byte[] errorMessage = new byte[512];
}
