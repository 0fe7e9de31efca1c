/*
 * Describes one item of a licence key: its current state, the name of its feature, a description,
 * its id, its licence key value, its maximum and minimum values, its name, its type, its deadline
 * and its trial days. Every field has its own independent getter and setter. Nothing here relates
 * the minimum, maximum and licence key values to each other.
 */
package com.minolia.license.lk;

/**
 * Item of the licence key.
 */
public class LicLicenseKeyItemInfo {

    /**
     * Numeric fields start at zero and string fields at null, so a zero state or value cannot be
     * told apart from one that was never set.
     */
    private long currentState;
    private String featureName;
    private String itemDesc;
    private long itemId;
    private long itemLKVal;
    private long itemMaxVal;
    private long itemMinmVal;
    private String itemName;
    private long itemType;
    /**
     * The deadline is a plain string kept as set; no date parsing happens here.
     */
    private String swDeadline;
    private long trialDays;

    public long getCurrentState() {
        return currentState;
    }

    public void setCurrentState(long currentState) {
        this.currentState = currentState;
    }

    public String getFeatureName() {
        return featureName;
    }

    public void setFeatureName(String featureName) {
        this.featureName = featureName;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public void setItemDesc(String itemDesc) {
        this.itemDesc = itemDesc;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public long getItemLKVal() {
        return itemLKVal;
    }

    public void setItemLKVal(long itemLKVal) {
        this.itemLKVal = itemLKVal;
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

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public long getItemType() {
        return itemType;
    }

    public void setItemType(long itemType) {
        this.itemType = itemType;
    }

    public String getSwDeadline() {
        return swDeadline;
    }

    public void setSwDeadline(String swDeadline) {
        this.swDeadline = swDeadline;
    }

    public long getTrialDays() {
        return trialDays;
    }

    public void setTrialDays(long trialDays) {
        this.trialDays = trialDays;
    }
}
