package com.minolia.license.common.internal;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

/**
 * refer to struct dependentList_t: the count and the native array of dependent item ids.
 */
public class LicDependentListMap extends Structure {

    /**
     * The list embedded by value in an item structure.
     */
    public static class ByValue extends LicDependentListMap implements Structure.ByValue {
    }

    public LicNativeLong dependentIDNum = new LicNativeLong();

    /**
     * Only the address is held here. Reading the ids needs dependentIDNum to know how many there
     * are.
     */
    public Pointer dependentIdList;
}
