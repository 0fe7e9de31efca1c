/*
 * JNA structure for one function item: native-long id and type, fixed name and description
 * buffers, a default value, a by-value dependency list and two callback fields.
 */
package com.minolia.license.als.map;

import com.minolia.license.common.internal.LicDependentListMap;
import com.minolia.license.common.internal.LicLoadLibrary;
import com.minolia.license.common.internal.LicNativeLong;
import com.sun.jna.Structure;

/**
 * refer to struct nodeStaticFunctionInfo_t
 */
public class NodeStaticFunctionInfoMap extends Structure {

    public LicNativeLong functionId = new LicNativeLong();

    public LicNativeLong funType = new LicNativeLong();

    /**
     * JNA lays a byte[] field inline, so these lengths set the buffers' sizes in the structure.
     */
    public byte[] funcName = new byte[72];

    public byte[] funcDesc = new byte[136];

    public LicNativeLong defaultVal = new LicNativeLong();

    public LicDependentListMap.ByValue dependList = new LicDependentListMap.ByValue();

    public LicLoadLibrary.CLibrary.ALM_CALLBACK_GET_CONFIG getConfig;

    public LicLoadLibrary.CLibrary.ALC_CALLBACK_ITEM_CHANGE itemChange;
}
