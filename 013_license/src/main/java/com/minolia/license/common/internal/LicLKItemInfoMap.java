/*
 * JNA mirror of a native LK item record: item ID, a fixed 72-byte inline name buffer, LK value and
 * item type.
 */
package com.minolia.license.common.internal;

import com.sun.jna.Structure;

/**
 * description: native license key item information.
 *
 */
public class LicLKItemInfoMap extends Structure {
    public LicNativeLong uiItemId;

    public byte[] acItemName = new byte[72];

    public LicNativeLong uiLKVal;

    public LicNativeLong uiItemType;

}
