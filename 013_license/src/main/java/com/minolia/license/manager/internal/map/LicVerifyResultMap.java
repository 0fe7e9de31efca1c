/*
 * JNA layout of a verification result: an error code, four fixed-size text buffers, an item count
 * and an inline array of sixteen item results.
 */
package com.minolia.license.manager.internal.map;

import com.minolia.license.common.internal.LicNativeLong;
import com.sun.jna.Structure;

/**
 * refer to struct verifyResult_t: the licence key error and up to 16 items in error.
 */
public class LicVerifyResultMap extends Structure {

    public LicNativeLong lkErrorCode = new LicNativeLong();

    public byte[] lkLSN = new byte[72];

    public byte[] prdName = new byte[72];

    public byte[] prdVer = new byte[72];

    /**
     * The largest buffer in the layout: 2056 bytes.
     */
    public byte[] lkEsn = new byte[2056];

    /**
     * Separate from the array; nothing here keeps it within the array's 16 slots.
     */
    public LicNativeLong itemCount = new LicNativeLong();

    public LicItemResultMap[] itemResult = new LicItemResultMap[16];

    public LicVerifyResultMap() {
        // Creates each of the sixteen item results up front, so no slot is null when the structure
        // is laid out.
        for (int i = 0; i < itemResult.length; i++) {
            itemResult[i] = new LicItemResultMap();
        }
    }
}
