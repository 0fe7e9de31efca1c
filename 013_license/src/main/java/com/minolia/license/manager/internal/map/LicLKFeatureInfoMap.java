/*
 * Joins a feature's attributes with two LicVarStream buffers, resBuff and funcBuff, all embedded
 * by value. ByReference is the element type of LicLKFileInfoMap's array.
 */
package com.minolia.license.manager.internal.map;

import com.sun.jna.Structure;

/**
 * refer struct licLKFeatureInfoList_t
 */
public class LicLKFeatureInfoMap extends Structure {
    public static class ByReference extends LicLKFeatureInfoMap implements Structure.ByReference {

    };
	public LicLKFeatureAttributesMap.ByValue	featInfo	= new LicLKFeatureAttributesMap.ByValue();
	public LicVarStream.ByValue			resBuff		= new LicVarStream.ByValue();
	public LicVarStream.ByValue			funcBuff	= new LicVarStream.ByValue();


}
