/*
 * JNA layout of an item count followed by an array of references to item records.
 */
package com.minolia.license.manager.internal.map;

import com.minolia.license.common.internal.LicNativeLong;
import com.sun.jna.Structure;

/**
 * refer to struct trustItemsData_t
 */
public class LicTrustItemsDataMap extends Structure {

    public LicNativeLong itemCount = new LicNativeLong();

    public LicItemInfoMap.ByReference[] itemInfoMap;
}
