/*
 * Groups a license-key alarm, embedded inline, with a pointer to feature alarm records and their
 * count.
 */
package com.minolia.license.manager.internal.map;

import com.minolia.license.common.internal.LicNativeLong;
import com.sun.jna.Structure;

public class LicAlarmInfoMap extends Structure {
    public LicAlarmLKMap 		lkAlarm;
	public LicNativeLong	    featureAlarmCnt;
	public LicAlarmFeatureMap.ByReference	featureAlarms	= new LicAlarmFeatureMap.ByReference();

}
