/*
 * Maps an item id and a 72-byte name for JNA.
 */
package com.minolia.license.manager.internal.map;

import com.minolia.license.common.internal.LicNativeLong;
import com.sun.jna.Structure;

public class LicItemInfoMap extends Structure {
	/**
	 * Adds LicNativeLong.SIZE to the 72-byte name length; with a SIZE of 8 this gives 80.
	 */
	public static long getClassSize() {
		return LicNativeLong.SIZE + 72;
	}

	public static class ByReference extends LicItemInfoMap implements Structure.ByReference {

	};

	public LicNativeLong	itemId	= new LicNativeLong();
	public byte[]			itemName	= new byte[72];
}
