package com.minolia.license.manager.internal.map;

import com.minolia.license.common.LicenseException;
import com.minolia.license.common.internal.LicDependentListMap;
import com.minolia.license.common.internal.LicNativeLong;
import com.sun.jna.NativeLong;
import com.sun.jna.Structure;

/**
 * refer to struct licManagerItemValue_t
 * */
public final class LicManagerItemValueMap extends Structure {
	/**
	 * The native longs are set in the constructor, and the NativeLong and dependList fields are
	 * set in their initializers.
	 */
	public LicNativeLong iItemID;
	public byte[] itemName = new byte[72];
	public NativeLong iItemType = new NativeLong(0);
	/* original value from license key */
	public LicNativeLong itemLKVal;

	/* item value from configuration */
	public LicNativeLong itemConfigVal;

	/* node allocated value */
	public LicNativeLong itemUsedVal;

	/* item max value in life */
	public LicNativeLong maxValueInLife;

	/**
	 * The current control value has no comment of its own. It starts at zero like the other native
	 * longs.
	 */
	public LicNativeLong itemCurrentCtrlVal;

	/* support dependent list */
	public LicDependentListMap.ByValue dependList = new LicDependentListMap.ByValue();

	/**
	 * All six native longs start at zero, so the structure can be passed in before native code
	 * fills it.
	 */
	public LicManagerItemValueMap() throws LicenseException {
		iItemID = new LicNativeLong(0);
		itemLKVal = new LicNativeLong(0);
		itemConfigVal = new LicNativeLong(0);
		itemUsedVal = new LicNativeLong(0);
		maxValueInLife = new LicNativeLong(0);
		itemCurrentCtrlVal = new LicNativeLong(0);
	}
}
