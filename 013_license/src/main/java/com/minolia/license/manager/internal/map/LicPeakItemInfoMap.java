/*
 * Maps a compact peak record of peakRunning, item id and a 72-byte name; ByReference is its
 * pointer form.
 */
package com.minolia.license.manager.internal.map;

import com.minolia.license.common.internal.LicNativeLong;
import com.sun.jna.Structure;

/**
 * refer to struct licPeakItemInfo_t
 * */
public class LicPeakItemInfoMap extends Structure {

	public static class ByReference extends LicPeakItemInfoMap implements
			Structure.ByReference {

	};

	public LicNativeLong	peakRunning	= new LicNativeLong();
	public LicNativeLong	itemId	= new LicNativeLong();
	public byte[]			itemName	= new byte[72];

}
