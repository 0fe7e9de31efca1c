/*
 * Maps one item comparison row for JNA. It places the current and new license-key values beside
 * the configured and used values. ByReference is the element type of LicLKCompareMap's array.
 */
package com.minolia.license.manager.internal.map;

import com.minolia.license.common.internal.LicNativeLong;
import com.sun.jna.Structure;

/**
 * refer to struct licItemCompareItem_t
 * */
public class LicItemCompareResultMap extends Structure {

	public static class ByReference extends LicItemCompareResultMap implements
			Structure.ByReference {

	};

	public LicNativeLong	itemID;
	public byte[]			itemName		= new byte[72];
	public LicNativeLong	itemType;
	public LicNativeLong	resUnitType;
	public LicNativeLong	currentLKValue;
	public LicNativeLong	newLKValue;
	public LicNativeLong	itemConfigValue;
	public LicNativeLong	itemUsedValue;

}
