/*
 * Maps one feature alarm record for JNA: three alarm fields, a 72-byte feature name, then feature
 * id, state and days left. ByReference is the pointer form that LicAlarmInfoMap holds.
 */
package com.minolia.license.manager.internal.map;

import com.minolia.license.common.internal.LicNativeLong;
import com.sun.jna.Structure;

/**
 * refer to struct licAlarmFeature_t
 * */
public class LicAlarmFeatureMap extends Structure {

	public static class ByReference extends LicAlarmFeatureMap implements
			Structure.ByReference {

	};

   public LicNativeLong	alarmName		= new LicNativeLong();
   public LicNativeLong	alarmReason		= new LicNativeLong();
   public LicNativeLong	uiAlarmLevel;
	public byte[]	featureName;
	public LicNativeLong	featureId	= new LicNativeLong();
	public LicNativeLong	featureState	= new LicNativeLong();
   public LicNativeLong	stateLeftDays	= new LicNativeLong();
	public LicAlarmFeatureMap() {
		featureName = new byte[72];
	}
}
