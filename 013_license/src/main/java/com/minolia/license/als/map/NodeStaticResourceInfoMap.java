/*
 * JNA structure for one resource item: native-long id, unit type, default, minimum and maximum,
 * fixed name and description buffers, a by-value dependency list and two callback fields.
 */
package com.minolia.license.als.map;

import com.minolia.license.common.internal.LicDependentListMap;
import com.minolia.license.common.internal.LicLoadLibrary;
import com.minolia.license.common.internal.LicNativeLong;
import com.sun.jna.Structure;

/**
 * refer to struct nodeStaticResourceInfo_t
 */
public class NodeStaticResourceInfoMap extends Structure {

    public LicNativeLong resourceId = new LicNativeLong();

    public LicNativeLong resUnitType = new LicNativeLong();

    /**
     * JNA lays a byte[] field inline, so the 72 and 136 lengths set the buffers' sizes in the
     * structure.
     */
    public byte[] resItemName = new byte[72];

    public byte[] resItemDesc = new byte[136];

    public LicNativeLong defaultVal = new LicNativeLong();

    public LicNativeLong minmVal = new LicNativeLong();

    public LicNativeLong maxVal = new LicNativeLong();

    public LicDependentListMap.ByValue dependentItems = new LicDependentListMap.ByValue();

    public LicLoadLibrary.CLibrary.ALM_CALLBACK_GET_CONFIG getConfig;

    public LicLoadLibrary.CLibrary.ALC_CALLBACK_ITEM_CHANGE itemChange;
}
