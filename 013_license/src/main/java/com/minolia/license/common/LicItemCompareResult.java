/*
 * Mutable bean for one entry of LicLKCompare's item list. It pairs the value the current licence
 * key grants with the value a new key would grant, alongside the item's configured and used
 * values. Numeric fields default to 0 and itemName to null, so an unset result looks the same as
 * one whose values really are 0.
 */
package com.minolia.license.common;

/**
 * Comparison of one item between the current and a new licence key.
 */
public class LicItemCompareResult {

    /**
     * The field is spelled itemID, with a capital ID, in both field and accessors, unlike itemId
     * in the other item beans.
     */
    private long itemID;
    private long itemType;
    private String itemName;
    private long itemConfigValue;
    private long itemUsedValue;
    private long newLKValue;
    private long currentLKValue;
    private long resUnitType;

    public long getItemID() {
        return itemID;
    }

    public void setItemID(long itemID) {
        this.itemID = itemID;
    }

    public long getItemType() {
        return itemType;
    }

    public void setItemType(long itemType) {
        this.itemType = itemType;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public long getItemConfigValue() {
        return itemConfigValue;
    }

    public void setItemConfigValue(long itemConfigValue) {
        this.itemConfigValue = itemConfigValue;
    }

    public long getItemUsedValue() {
        return itemUsedValue;
    }

    public void setItemUsedValue(long itemUsedValue) {
        this.itemUsedValue = itemUsedValue;
    }

    public long getNewLKValue() {
        return newLKValue;
    }

    public void setNewLKValue(long newLKValue) {
        this.newLKValue = newLKValue;
    }

    public long getCurrentLKValue() {
        return currentLKValue;
    }

    public void setCurrentLKValue(long currentLKValue) {
        this.currentLKValue = currentLKValue;
    }

    public long getResUnitType() {
        return resUnitType;
    }

    public void setResUnitType(long resUnitType) {
        this.resUnitType = resUnitType;
    }
}
