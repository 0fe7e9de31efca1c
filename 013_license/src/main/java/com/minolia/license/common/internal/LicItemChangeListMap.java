package com.minolia.license.common.internal;

import com.sun.jna.Structure;

/**
 * description: native list of changed items.
 *
 */
public class LicItemChangeListMap extends Structure {
    /**
     * Number of entries pointed to by pstItemChangeInfo; the field order fixes the native layout.
     */
    public LicNativeLong itemNum;

    public LicItemChangeInfoMap.ByReference pstItemChangeInfo;
}
