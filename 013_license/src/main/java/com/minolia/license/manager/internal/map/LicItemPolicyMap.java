/*
 * Maps an item policy for JNA as a state, an item count and an array of item pointers.
 */
package com.minolia.license.manager.internal.map;

import com.minolia.license.common.internal.LicNativeLong;
import com.sun.jna.Structure;

/**
 * refer struct licManagerItemPolicy_t
 */
public final class LicItemPolicyMap extends Structure {

	/**
	 * Reads itemInfoCount at call time, so the count must be set first. With SIZE 8 and a count of
	 * 3 it gives 16 + 3 × 80 = 256.
	 */
	public long getClassSize(){
		return 2*LicNativeLong.SIZE + itemInfoCount.longValue() * LicItemInfoMap.getClassSize();
	}
	public LicNativeLong		itemState	= new LicNativeLong();
	public LicNativeLong		itemInfoCount	= new LicNativeLong();
	public LicItemInfoMap.ByReference[]	itemInfoMapArr;
}
