package com.minolia.license.common.internal;

import com.sun.jna.Structure;

/**
 * description:LicItemChangeInfoMap.
 *
 */
public class LicItemChangeInfoMap extends Structure {
    /**
     * Field order defines the native memory layout; itemId, oldValue, newValue must stay in this
     * order.
     */
    public LicNativeLong itemId;

    public LicNativeLong oldValue;

    public LicNativeLong newValue;

    /**
     * class ByReference.
     *
     */
    public static class ByReference extends LicItemChangeInfoMap 
    implements Structure.ByReference {
    }
}
