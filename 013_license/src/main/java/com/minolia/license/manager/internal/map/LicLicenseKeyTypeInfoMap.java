/*
 * Maps a license key's type, deadline and policy as three native-long fields, each created at
 * declaration.
 */
package com.minolia.license.manager.internal.map;

import com.minolia.license.common.internal.LicNativeLong;
import com.sun.jna.Structure;

public final class LicLicenseKeyTypeInfoMap extends Structure {
	public LicNativeLong	lkType		= new LicNativeLong();
	public LicNativeLong	lkDeadline	= new LicNativeLong();
	public LicNativeLong	lkPolicy	= new LicNativeLong();
}
