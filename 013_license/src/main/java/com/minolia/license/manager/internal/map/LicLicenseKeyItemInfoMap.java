/*
 * Maps one license-key item for JNA: id, name, a 136-byte description, and itemLKVal, itemMaxVal
 * and itemMinmVal. Type, feature name, swDeadline, trial days and current state follow.
 */
package com.minolia.license.manager.internal.map;

import com.minolia.license.common.LicenseException;
import com.minolia.license.common.internal.LicNativeLong;
import com.sun.jna.NativeLong;
import com.sun.jna.Structure;

public final class LicLicenseKeyItemInfoMap extends Structure {
	public LicNativeLong	itemId;
	public byte[]			itemName	= new byte[72];
	public byte[]			itemDesc	= new byte[136];
	public LicNativeLong	itemLKVal;
	public LicNativeLong	itemMaxVal;
	public LicNativeLong itemMinmVal;
	public LicNativeLong itemType = new LicNativeLong(0);
	public byte[] featureName = new byte[72];
	public byte[] swDeadline = new byte[72];
	public NativeLong trialDays = new NativeLong(0);
	public NativeLong currentState = new NativeLong(0);

	/**
	 * Zeroes the four LicNativeLong fields that have no initializer; every other field starts from
	 * its declaration.
	 */
	public LicLicenseKeyItemInfoMap() throws LicenseException {
		itemId = new LicNativeLong(0);
		itemLKVal = new LicNativeLong(0);
		itemMaxVal = new LicNativeLong(0);
		itemMinmVal = new LicNativeLong(0);
	}
}
