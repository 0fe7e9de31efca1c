/*
 * Holds the verification result of one item: an error code, alongside the item's id, name, type,
 * value, deadline and trial days.
 */
package com.minolia.license.item;

/**
 * Verification result of one item of a licence key.
 */
public class LicItemResult {

    /**
     * Nothing in this class links the error code to the other fields; each field is set
     * independently.
     */
    private long itemErrorCode;
    private long itemID;
    private String itemName;
    private long itemType;
    private long itemValue;
    /**
     * The deadline is a string kept as set and is null until then. The numeric fields start at
     * zero.
     */
    private String swDeadline;
    private long trialDays;

    public long getItemErrorCode() {
        return itemErrorCode;
    }

    public void setItemErrorCode(long itemErrorCode) {
        this.itemErrorCode = itemErrorCode;
    }

    public long getItemID() {
        return itemID;
    }

    public void setItemID(long itemID) {
        this.itemID = itemID;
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

    public long getItemValue() {
        return itemValue;
    }

    public void setItemValue(long itemValue) {
        this.itemValue = itemValue;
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
