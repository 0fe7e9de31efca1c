/*
 * Reports one item's usage by an operator: id, name, type, state, allocated percentage and value,
 * used and available values, and a shared flag. Each value is stored separately and nothing here
 * derives one from another.
 */
package com.minolia.license.operator;

/**
 * Usage of one item by an operator.
 */
public class LicOperatorItemUsageInfo {

    private long itemId;
    private String itemName;
    private long itemType;
    private long itemState;
    private long allocatedPercent;
    private long allocatedVal;
    private long usedVal;
    /**
     * Not computed from allocatedVal minus usedVal; it holds whatever the setter was given.
     */
    private long availableVal;
    /**
     * The boolean accessors are isBShared and setBShared.
     */
    private boolean bShared;

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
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

    public long getItemState() {
        return itemState;
    }

    public void setItemState(long itemState) {
        this.itemState = itemState;
    }

    public long getAllocatedPercent() {
        return allocatedPercent;
    }

    public void setAllocatedPercent(long allocatedPercent) {
        this.allocatedPercent = allocatedPercent;
    }

    public long getAllocatedVal() {
        return allocatedVal;
    }

    public void setAllocatedVal(long allocatedVal) {
        this.allocatedVal = allocatedVal;
    }

    public long getUsedVal() {
        return usedVal;
    }

    public void setUsedVal(long usedVal) {
        this.usedVal = usedVal;
    }

    public long getAvailableVal() {
        return availableVal;
    }

    public void setAvailableVal(long availableVal) {
        this.availableVal = availableVal;
    }

    /**
     * Returns false until set, the Java default.
     */
    public boolean isBShared() {
        return bShared;
    }

    public void setBShared(boolean bShared) {
        this.bShared = bShared;
    }
}
