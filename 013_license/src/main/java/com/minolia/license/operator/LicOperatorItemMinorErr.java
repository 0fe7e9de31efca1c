/*
 * Records one item that was not allocated to an operator: id, name, allocated and used values, and
 * a minor error code. Plain holder; values are stored as given.
 */
package com.minolia.license.operator;

/**
 * Item that could not be allocated to an operator.
 */
public class LicOperatorItemMinorErr {

    /**
     * The accessor pair is getItemID and setItemID, with a capital D, unlike itemId in the other
     * operator classes.
     */
    private long itemID;
    private String itemName;
    private long oprAllocatedValue;
    private long oprUsedValue;
    /**
     * Stored as a raw long; nothing here maps it to a meaning.
     */
    private long minorError;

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

    public long getOprAllocatedValue() {
        return oprAllocatedValue;
    }

    public void setOprAllocatedValue(long oprAllocatedValue) {
        this.oprAllocatedValue = oprAllocatedValue;
    }

    public long getOprUsedValue() {
        return oprUsedValue;
    }

    public void setOprUsedValue(long oprUsedValue) {
        this.oprUsedValue = oprUsedValue;
    }

    public long getMinorError() {
        return minorError;
    }

    public void setMinorError(long minorError) {
        this.minorError = minorError;
    }
}
