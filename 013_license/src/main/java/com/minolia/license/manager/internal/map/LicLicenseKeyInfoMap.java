/*
 * Holds a license key's header fields, sized as in LicLKGenericHeaderMap. It adds product, version
 * and a 2056-byte esn, giving 2760 bytes of inline text buffers.
 */
package com.minolia.license.manager.internal.map;

import com.sun.jna.Structure;

/**
 * refer to struct licLicenseKeyInfo_t
 */
public final class LicLicenseKeyInfoMap extends Structure {

	public byte[]	fileSN	= new byte[72];
	public byte[]	fileCreator	= new byte[72];
	public byte[]	fileCreateTime	= new byte[72];
	public byte[]	fileCountry	= new byte[72];
	public byte[]	fileCustom	= new byte[136];
	public byte[]	fileOffice	= new byte[136];

	public byte[]	fileProduct	= new byte[72];
	public byte[]	filePrdVersion	= new byte[72];
	public byte[]	fileEsn	= new byte[2056];
}
