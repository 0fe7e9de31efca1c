/*
 * Maps a license-key comparison result as itemCount, minorError and an array of pointers to
 * LicItemCompareResultMap rows.
 */
package com.minolia.license.manager.internal.map;

import com.minolia.license.common.internal.LicNativeLong;
import com.sun.jna.Structure;

/**
 * refer to struct licLKCompareInfo_t
 * */
public class LicLKCompareMap extends Structure {
	public LicNativeLong itemCount = new LicNativeLong();
	public LicNativeLong minorError = new LicNativeLong();
	public LicItemCompareResultMap.ByReference[] itemResult;

}
