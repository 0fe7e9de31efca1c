/*
 * Builds a receive area for a license-key file: a generic header embedded by value, a count set to
 * 50 and fifty feature records. Each record gets its own resource and function buffers at
 * construction.
 */
package com.minolia.license.manager.internal.map;

import com.minolia.license.common.LicenseException;
import com.minolia.license.common.internal.LicNativeLong;
import com.sun.jna.Memory;
import com.sun.jna.Structure;

/**
 * refer to struct licLKFileInfo_t
 */
public final class LicLKFileInfoMap extends Structure {
	public LicLKGenericHeaderMap.ByValue	genericHeader;
	/**
	 * Must agree with the 50 records allocated in the constructor.
	 */
	public LicNativeLong				itemCount	= new LicNativeLong(50L);
	public LicLKFeatureInfoMap.ByReference[]			lkFeatInfo;

	public LicLKFileInfoMap() throws LicenseException {
	    genericHeader = new LicLKGenericHeaderMap.ByValue();
		LicLKFeatureInfoMap.ByReference temp = new LicLKFeatureInfoMap.ByReference();
		// toArray(50) returns temp plus 49 further records in one contiguous block. The array is
		// created with temp's class, so the cast holds.
		lkFeatInfo = (LicLKFeatureInfoMap.ByReference[]) temp.toArray(50);
		// each feature gets its own native buffers for function and resource streams
		for (int i=0;i<50;i++) {
			// Fifty features times two buffers of 61441 bytes allocate 6,144,100 bytes of native
			// memory per instance.
			lkFeatInfo[i].funcBuff.pcStream = new Memory(61441L);
			lkFeatInfo[i].funcBuff.uiBufSize = new LicNativeLong(61441L);
			lkFeatInfo[i].resBuff.pcStream = new Memory(61441L);
			lkFeatInfo[i].resBuff.uiBufSize = new LicNativeLong(61441L);
		}
	}
}
