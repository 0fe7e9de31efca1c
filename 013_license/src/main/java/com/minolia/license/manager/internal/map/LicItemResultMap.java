/*
 * Maps one item result for JNA. Error code, type and trial days are plain NativeLong fields, while
 * value and id are LicNativeLong. The name and swDeadline are 72-byte buffers.
 */
package com.minolia.license.manager.internal.map;

import com.minolia.license.common.LicenseException;
import com.minolia.license.common.internal.LicNativeLong;
import com.sun.jna.NativeLong;
import com.sun.jna.Structure;

/**
 * refer to struct itemResult_t 
 * */
public class LicItemResultMap extends Structure {

	public static class ByReference extends LicItemResultMap implements
			Structure.ByReference {
		/**
		 * The empty body still runs the superclass constructor implicitly, so it must declare
		 * LicenseException.
		 */
		public ByReference() throws LicenseException {

		}
	};
	public NativeLong itemErrorCode = new NativeLong(0);
	public byte[]		itemName	= new byte[72];
	public LicNativeLong itemValue ;
	public NativeLong	itemType	= new NativeLong(0);
	public byte[] swDeadline = new byte[72];
	public NativeLong trialDays= new NativeLong(0);
	public LicNativeLong itemID ;


	public LicItemResultMap() throws LicenseException {
		itemValue = new LicNativeLong(0);
		itemID = new LicNativeLong(0);
	}
}
