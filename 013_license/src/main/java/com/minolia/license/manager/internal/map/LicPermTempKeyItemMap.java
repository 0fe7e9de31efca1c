/*
 * JNA layout of one licence-key item: fixed byte buffers for the name and description, eight
 * native-long values and an inline array of eight feature records. The buffer sizes and the array
 * length set the structure's size.
 */
package com.minolia.license.manager.internal.map;

import com.minolia.license.common.internal.LicNativeLong;
import com.sun.jna.Structure;

/**
 * refer to struct permTempKeyItem_t: an item of the licence key with up to 8 features.
 */
public class LicPermTempKeyItemMap extends Structure {

    /**
     * Fixed sizes: 72 bytes for the name and 136 for the description; a longer text cannot fit.
     */
    public byte[] itemName = new byte[72];

    public byte[] itemDesc = new byte[136];

    public LicNativeLong uitemId = new LicNativeLong();

    public LicNativeLong itemLKVal = new LicNativeLong();

    public LicNativeLong itemMaxVal = new LicNativeLong();

    public LicNativeLong itemMinmVal = new LicNativeLong();

    public LicNativeLong itemType = new LicNativeLong();

    public LicNativeLong currentState = new LicNativeLong();

    public LicNativeLong featureNum = new LicNativeLong();

    public LicNativeLong itemCurrentCtrlVal = new LicNativeLong();

    public LicItemFeatureInfoMap[] featureInfo = new LicItemFeatureInfoMap[8];

    public LicPermTempKeyItemMap() {
        // Fills all eight slots with empty feature records, so the inline array contains no null
        // entries when the structure is laid out or read.
        for (int i = 0; i < featureInfo.length; i++) {
            featureInfo[i] = new LicItemFeatureInfoMap();
        }
    }
}
