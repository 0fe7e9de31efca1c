/*
 * JNA mirror of one native item-change record, read in bulk by LicItemChangeListCallbackImplement.
 * Its ByReference subclass is the pointer type used for the head of the array.
 */
package com.minolia.license.common.internal;

import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * description:LicItemChangeInfoMap.
 *
 */
public class LicItemChangeInfoMap extends Structure {
    public LicNativeLong itemId;

    public LicNativeLong oldValue;

    public LicNativeLong newValue;

    @Override
    protected List<String> getFieldOrder() {
        // Fixes the native memory layout, in which oldValue comes before newValue.
        return Arrays.asList("itemId", "oldValue", "newValue");
    }

    /**
     * class ByReference.
     *
     */
    public static class ByReference extends LicItemChangeInfoMap 
    implements Structure.ByReference {
    }
}
