/*
 * Holds one item's share for an operator: the item id, its name and an allocated percentage,
 * stored as given.
 */
package com.minolia.license.operator;

/**
 * Item share of an operator.
 */
public class LicOperatorItemInfo {

    private long operItemId;
    private String itemName;
    /**
     * A long with no range check, so values over 100 or below zero are kept as they are.
     */
    private long allocatedPercent;

    public long getOperItemId() {
        return operItemId;
    }

    public void setOperItemId(long operItemId) {
        this.operItemId = operItemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public long getAllocatedPercent() {
        return allocatedPercent;
    }

    public void setAllocatedPercent(long allocatedPercent) {
        this.allocatedPercent = allocatedPercent;
    }
}
