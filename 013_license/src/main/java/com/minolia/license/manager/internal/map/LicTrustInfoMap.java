/*
 * JNA layout of one trust record: a running flag as a native long, an item id and a 72-byte item
 * name buffer.
 */
package com.minolia.license.manager.internal.map;

import com.minolia.license.common.internal.LicNativeLong;
import com.sun.jna.Structure;

/**
 * refer to struct trustInfo_t
 */
public class LicTrustInfoMap extends Structure {

    public LicNativeLong trustRunning = new LicNativeLong();

    public LicNativeLong itemId = new LicNativeLong();

    public byte[] itemName = new byte[72];
}
