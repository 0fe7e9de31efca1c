/*
 * Holds a feature's text attributes as inline buffers: four of 72 bytes plus a 2056-byte esn, 2344
 * bytes in all. ByValue embeds it inline.
 */
package com.minolia.license.manager.internal.map;

import com.sun.jna.Structure;

public class LicLKFeatureAttributesMap extends Structure {
	public static class ByValue extends LicLKFeatureAttributesMap implements Structure.ByValue {

	};

	public byte[]	prdName	= new byte[72];
	public byte[]	prdVer	= new byte[72];
	public byte[]	featName	= new byte[72];
	public byte[]	esn		= new byte[2056];
	public byte[]	attrib		= new byte[72];

}
