/*
 * JNA structure that pairs a native item id with a fixed 72-byte itemName buffer.
 */
package com.minolia.license.client.internal.map;

import com.minolia.license.common.internal.LicNativeLong;
import com.sun.jna.Structure;

/**
 * refer to struct clientStaticItemInfo_t
 */
public class LicClientStaticItemInfoMap extends Structure {

    public LicNativeLong itemId = new LicNativeLong();

    public byte[] itemName = new byte[72];
}
