/*
 * Maps peak data for one item: id, a 72-byte name, then peakRunning, control value, license-key
 * value, total used count and current used hours. Each field is created at declaration.
 */
package com.minolia.license.manager.internal.map;

import com.minolia.license.common.internal.LicNativeLong;
import com.sun.jna.Structure;

/**
 * refer struct licPeakInfo_t
 * */
public class LicPeakInfoMap extends Structure {
	public LicNativeLong	itemId	= new LicNativeLong();
	public byte[]			itemName	= new byte[72];
	public LicNativeLong	peakRunning	= new LicNativeLong();
	public LicNativeLong	peakCtrlValue	= new LicNativeLong();
	public LicNativeLong	peakLkValue	= new LicNativeLong();
	public LicNativeLong	peakTotalUsedCount	= new LicNativeLong();
	public LicNativeLong	peakCurrentUsedHours	= new LicNativeLong();
}
