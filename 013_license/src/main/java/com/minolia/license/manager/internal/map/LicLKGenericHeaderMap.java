/*
 * Holds a license-key file header as six inline text buffers, four of 72 bytes and two of 136, 560
 * bytes in all. ByValue embeds it inside LicLKFileInfoMap.
 */
package com.minolia.license.manager.internal.map;

import com.sun.jna.Structure;

/**
 * refer struct licLKGenericHeader_t
 * */
public class LicLKGenericHeaderMap extends Structure {
	public static class ByValue extends LicLKGenericHeaderMap implements Structure.ByValue {

	};

	public byte[]	fileSN	= new byte[72];
	public byte[]	fileCreator	= new byte[72];
	public byte[]	fileCreateTime	= new byte[72];
	public byte[] fileCountry = new byte[72];
	public byte[]	fileCustom	= new byte[136];
	public byte[] fileOffice = new byte[136];
}
