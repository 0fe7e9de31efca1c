/*
 * Maps one item's minor error for an operator: id, 72-byte name, minorError and the operator's
 * allocated and used values.
 */
package com.minolia.license.manager.internal.map;

import com.minolia.license.common.LicenseException;
import com.minolia.license.common.internal.LicNativeLong;
import com.sun.jna.Structure;

public class LicOperatorItemMinorErrMap extends Structure {
	/**
	 * Creates three of the four numeric fields; minorError gets its own initializer, which Java
	 * runs before this body.
	 */
	public LicOperatorItemMinorErrMap() throws LicenseException {
        itemID = new LicNativeLong();
        oprAllocatedValue = new LicNativeLong();
        oprUsedValue = new LicNativeLong();
    }

    public static class ByReference extends LicOperatorItemMinorErrMap implements Structure.ByReference {
        public ByReference() throws LicenseException {

        }
    }

    public LicNativeLong				itemID ;
	public byte[]			itemName = new byte[72];
    public LicNativeLong				minorError = new LicNativeLong();
    public LicNativeLong				oprAllocatedValue ;
    public LicNativeLong				oprUsedValue ;
}
