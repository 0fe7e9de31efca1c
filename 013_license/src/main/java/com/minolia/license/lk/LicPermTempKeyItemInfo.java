/*
 * Holds one licence-key item as plain Java values: its name and description, ids, key value,
 * limits, type, state, current control value and an array of feature records. Each field is read
 * and written only through its accessor pair, with no checks or copying, so unset fields keep
 * Java's zero or null.
 */
package com.minolia.license.lk;

import com.minolia.license.item.LicItemFeatureInfo;

/**
 * Item of the licence key with its permanent and temporary features.
 */
public class LicPermTempKeyItemInfo {

    private String itemName;
    private String itemDesc;
    private long uiItemId;
    private long uiItemLKVal;
    /**
     * Kept apart from featureInfo: nothing here keeps this count equal to the array's length.
     */
    private long uiFeatureNum;
    private long currentState;
    private long itemCurrentCtrlVal;
    private long itemMaxVal;
    private long itemMinmVal;
    private long itemType;
    /**
     * Null until setFeatureInfo is called; the getter returns this same array, so changes a caller
     * makes to its elements show up in this object.
     */
    private LicItemFeatureInfo[] featureInfo;

    public String getItemName() {
        return itemName;
    }

    /**
     * The setter is named setAcItemName while the getter is getItemName, so tools that pair
     * accessors by JavaBeans naming do not see one read-write itemName property (the same holds
     * for setAcItemDesc).
     */
    public void setAcItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public void setAcItemDesc(String itemDesc) {
        this.itemDesc = itemDesc;
    }

    public long getUiItemId() {
        return uiItemId;
    }

    public void setUiItemId(long uiItemId) {
        this.uiItemId = uiItemId;
    }

    public long getUiItemLKVal() {
        return uiItemLKVal;
    }

    public void setUiItemLKVal(long uiItemLKVal) {
        this.uiItemLKVal = uiItemLKVal;
    }

    public long getUiFeatureNum() {
        return uiFeatureNum;
    }

    public void setUiFeatureNum(long uiFeatureNum) {
        this.uiFeatureNum = uiFeatureNum;
    }

    public long getCurrentState() {
        return currentState;
    }

    public void setCurrentState(long currentState) {
        this.currentState = currentState;
    }

    public long getItemCurrentCtrlVal() {
        return itemCurrentCtrlVal;
    }

    public void setItemCurrentCtrlVal(long itemCurrentCtrlVal) {
        this.itemCurrentCtrlVal = itemCurrentCtrlVal;
    }

    public long getItemMaxVal() {
        return itemMaxVal;
    }

    public void setItemMaxVal(long itemMaxVal) {
        this.itemMaxVal = itemMaxVal;
    }

    public long getItemMinmVal() {
        return itemMinmVal;
    }

    public void setItemMinmVal(long itemMinmVal) {
        this.itemMinmVal = itemMinmVal;
    }

    public long getItemType() {
        return itemType;
    }

    public void setItemType(long itemType) {
        this.itemType = itemType;
    }

    public LicItemFeatureInfo[] getFeatureInfo() {
        return featureInfo;
    }

    public void setFeatureInfo(LicItemFeatureInfo[] featureInfo) {
        this.featureInfo = featureInfo;
    }
}
