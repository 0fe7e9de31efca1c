/*
 * JNA structure with three native longs, minVal, maxVal and avgVal. These are the same three
 * figures that LicStatisticCallback.statistic takes.
 */
package com.minolia.license.client.internal.map;

import com.minolia.license.common.internal.LicNativeLong;
import com.sun.jna.Structure;

/**
 * refer to struct clientStatistics_t
 */
public class LicClientStatisticsMap extends Structure {

    public LicNativeLong minVal = new LicNativeLong();

    public LicNativeLong maxVal = new LicNativeLong();

    public LicNativeLong avgVal = new LicNativeLong();
}
