/*
 * JNA layout of a resource item's static information: id, unit type, client number, step size,
 * 72-byte name and 136-byte description buffers, default, minimum and maximum values, an embedded
 * dependency list and two callbacks.
 */
package com.minolia.license.manager.internal.map;

import com.minolia.license.common.internal.LicDependentListMap;
import com.minolia.license.common.internal.LicLoadLibrary;
import com.minolia.license.common.internal.LicNativeLong;
import com.sun.jna.Structure;

/**
 * refer to struct staticResourceInfo_t
 */
public class LicStaticResourceInfoMap extends Structure {

    public LicNativeLong resourceId = new LicNativeLong();

    public LicNativeLong resUnitType = new LicNativeLong();

    public LicNativeLong clientNumber = new LicNativeLong();

    public LicNativeLong stepSize = new LicNativeLong();

    /**
     * Same buffer sizes as the function map: 72 bytes for the name, 136 for the description.
     */
    public byte[] itemName = new byte[72];

    public byte[] itemDesc = new byte[136];

    public LicNativeLong defaultVal = new LicNativeLong();

    /**
     * Named minmVal here but minVal in LicStaticResourceInfo; code copying between them must pair
     * these by hand.
     */
    public LicNativeLong minmVal = new LicNativeLong();

    public LicNativeLong maxVal = new LicNativeLong();

    public LicDependentListMap.ByValue dependList = new LicDependentListMap.ByValue();

    /**
     * Null until set.
     */
    public LicLoadLibrary.CLibrary.ALM_CALLBACK_GET_CONFIG getConfig;

    public LicLoadLibrary.CLibrary.ALM_CALLBACK_GET_EVALUATION getEvalVal;
}
