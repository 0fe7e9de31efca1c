/*
 * Maps one item assigned to an operator: a 72-byte name first, then the id and an allocated
 * percentage. ByReference is the pointer form used in item lists.
 */
package com.minolia.license.manager.internal.map;

import com.minolia.license.common.LicenseException;
import com.minolia.license.common.internal.LicNativeLong;
import com.sun.jna.NativeLong;
import com.sun.jna.Structure;

public class LicOperatorItemInfoMap extends Structure {
    public LicOperatorItemInfoMap() throws LicenseException {
        this.itemId = new LicNativeLong();
    }

    public static class ByReference extends LicOperatorItemInfoMap implements Structure.ByReference {
        /**
         * Implicitly calls the superclass constructor, hence the LicenseException clause.
         */
        public ByReference() throws LicenseException {

        }
    }

    public byte[] itemName = new byte[72];
    public LicNativeLong itemId ;
    public NativeLong allocatedPercent = new NativeLong();
}
