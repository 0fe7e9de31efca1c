/*
 * Maps a license-key alarm record for JNA as seven native-long fields plus two inline 72-byte
 * buffers, stateStartTime and lsn; LicAlarmInfoMap embeds it by value.
 */
package com.minolia.license.manager.internal.map;

import com.minolia.license.common.internal.LicNativeLong;
import com.sun.jna.Structure;

/**
 * refer to struct licAlarmLicenseKey_t
 * */
public class LicAlarmLKMap extends Structure {
	public LicNativeLong	alarmName;
	public LicNativeLong	alarmReason;
	public LicNativeLong	alarmLevel;
	public LicNativeLong	nodeLKState;
	public LicNativeLong	nodeStateLeftDays;
	public byte[]			stateStartTime	= new byte[72];
	public byte[]			lsn				= new byte[72];
	public LicNativeLong	peakLeftCount;
	public LicNativeLong	emeRemCount;
}
