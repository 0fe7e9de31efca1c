/*
 * JNA structure that lays out a client id and a resource count, then the prdtName and prdVer byte
 * buffers of 72 bytes each.
 */
package com.minolia.license.client.internal.map;

import com.minolia.license.common.internal.LicNativeLong;
import com.sun.jna.Structure;

/**
 * refer to struct clientStaticConfig_t
 */
public class LicClientStaticConfigMap extends Structure {

    public LicNativeLong clientId = new LicNativeLong();

    public LicNativeLong resCount = new LicNativeLong();

    public byte[] prdtName = new byte[72];

    public byte[] prdVer = new byte[72];
}
