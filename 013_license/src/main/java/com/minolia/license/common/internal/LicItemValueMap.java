/*
 * JNA mirror of a native item-value record. It holds the item ID, a fixed 72-byte name, type, LK,
 * configured and current control values, and an embedded dependency list.
 */
package com.minolia.license.common.internal;

import com.minolia.license.common.LicenseException;
import com.sun.jna.Structure;

/**
 * description:LicItemValueMap.
 *
 */
public class LicItemValueMap extends Structure {

    public LicNativeLong itemID = new LicNativeLong(0);

    /**
     * This array and the by-value dependList are laid out inline, so their sizes fix the record's
     * native size.
     */
    public byte[] itemName = new byte[72];

    public LicNativeLong itemType = new LicNativeLong(0);

    public LicNativeLong itemLKVal = new LicNativeLong(0);

    public LicNativeLong itemConfigVal = new LicNativeLong(0);

    public LicNativeLong itemCurrentCtrlVal = new LicNativeLong(0);

    public LicDependentListMap.ByValue dependList = new LicDependentListMap.ByValue();

    /**
     * constructor method.
     * @throws LicenseException the LicenseException
     */
    public LicItemValueMap() throws LicenseException {
        super();
    }

}
