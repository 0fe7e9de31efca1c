/*
 * Maps a feature's details for JNA: id, two inline 72-byte buffers for name and swDeadline, then
 * trial days, type and uiFeatureItemVal.
 */
package com.minolia.license.manager.internal.map;

import com.minolia.license.common.internal.LicNativeLong;
import com.sun.jna.Structure;

/**
 * refer to struct itemFeatureInfo_t
 * */
public class LicItemFeatureInfoMap extends Structure {
	public LicNativeLong	featureID;
	public byte[]			featureName	= new byte[72];
	public byte[]			swDeadline	= new byte[72];
	public LicNativeLong	uiTrialDays;
	public LicNativeLong	uiFeatureType;
	public LicNativeLong	uiFeatureItemVal;

}
