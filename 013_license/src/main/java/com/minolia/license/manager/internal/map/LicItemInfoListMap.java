/*
 * Pairs an item count with an array of pointers to LicItemInfoMap records.
 */
package com.minolia.license.manager.internal.map;

import com.minolia.license.common.internal.LicNativeLong;
import com.sun.jna.Structure;

/**
 * refer to struct licItemInfoList_t
 * */
public class LicItemInfoListMap extends Structure {
	public LicNativeLong	itemCnt	= new LicNativeLong();
	public LicItemInfoMap.ByReference[] itemInfoMapArr;

}
