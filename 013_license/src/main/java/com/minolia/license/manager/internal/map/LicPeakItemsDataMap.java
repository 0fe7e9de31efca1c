/*
 * JNA layout of a count followed by an array of references to peak-item records.
 */
package com.minolia.license.manager.internal.map;

import com.minolia.license.common.internal.LicNativeLong;
import com.sun.jna.Structure;

/**
 * refer to struct peakItemsData_t
 */
public class LicPeakItemsDataMap extends Structure {

    public LicNativeLong peakItemCount = new LicNativeLong();

    public LicPeakItemInfoMap.ByReference[] peakItemInfo;
}
