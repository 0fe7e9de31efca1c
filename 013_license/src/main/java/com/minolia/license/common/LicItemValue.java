/*
 * Mutable bean for one item on a stand-alone node. It holds the item's licence key value,
 * configured value and currently controlled value, plus the ids of the items it depends on.
 */
package com.minolia.license.common;

import java.util.ArrayList;
import java.util.List;

/**
 * Value of one item of a stand-alone node.
 */
public class LicItemValue {

    private long itemId;
    private String itemName;
    private long itemType;
    private long itemLKVal;
    private long itemConfigVal;
    private long itemCurrentCtrlVal;
    /**
     * Starts as an empty list, so it can be iterated without a null check unless null is later
     * set. The getter returns this live list, so adding to it changes this object.
     */
    private List<Long> dependentItems = new ArrayList<Long>();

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

    public long getItemLKVal() {
        return itemLKVal;
    }

    public void setItemLKVal(long itemLKVal) {
        this.itemLKVal = itemLKVal;
    }

    public long getItemConfigVal() {
        return itemConfigVal;
    }

    public void setItemConfigVal(long itemConfigVal) {
        this.itemConfigVal = itemConfigVal;
    }

    public long getItemCurrentCtrlVal() {
        return itemCurrentCtrlVal;
    }

    public void setItemCurrentCtrlVal(long itemCurrentCtrlVal) {
        this.itemCurrentCtrlVal = itemCurrentCtrlVal;
    }

    public List<Long> getDependentItems() {
        return dependentItems;
    }

    /**
     * Stores the given list itself, not a copy, so later changes the caller makes to it show
     * through here.
     */
    public void setDependentItems(List<Long> dependentItems) {
        this.dependentItems = dependentItems;
    }
}
