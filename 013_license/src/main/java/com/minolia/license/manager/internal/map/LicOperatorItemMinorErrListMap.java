/*
 * Pairs itemErrorNum with an array of pointers to LicOperatorItemMinorErrMap records.
 */
package com.minolia.license.manager.internal.map;

import com.minolia.license.common.internal.LicNativeLong;
import com.sun.jna.Structure;

public final class LicOperatorItemMinorErrListMap extends Structure {
	public LicNativeLong					itemErrorNum;
    public LicOperatorItemMinorErrMap.ByReference[]			itemErrorMap;
}
