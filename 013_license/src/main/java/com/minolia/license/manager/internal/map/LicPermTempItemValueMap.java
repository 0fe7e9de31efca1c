/*
 * JNA layout of two native longs: one permanent value and one temporary value.
 */
package com.minolia.license.manager.internal.map;

import com.minolia.license.common.internal.LicNativeLong;
import com.sun.jna.Structure;

/**
 * refer to struct permTempItemValue_t
 */
public class LicPermTempItemValueMap extends Structure {

    public LicNativeLong permanentValue = new LicNativeLong();

    public LicNativeLong temporaryValue = new LicNativeLong();
}
