/*
 * Holds min, max and average values for an itemId under an oprId as five native-long fields; the
 * ByReference subclass is its pointer form.
 */
package com.minolia.license.manager.internal.map;

import com.minolia.license.common.internal.LicNativeLong;
import com.sun.jna.Structure;

/**
 * refer struct licApplicationStatistic_t
 **/
public class LicApplicationStatisticMap extends Structure {
	public static class ByReference extends LicApplicationStatisticMap implements Structure.ByReference {

	};
	
	public LicNativeLong oprId;
	public LicNativeLong itemId;
	public LicNativeLong minVal;
	public LicNativeLong maxVal;
	public LicNativeLong avgVal;
}
