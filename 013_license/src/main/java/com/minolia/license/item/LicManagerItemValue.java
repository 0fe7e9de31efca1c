/*
 * Holds the manager's view of one item: its id, name and type, five separate values, and the ids
 * of the items that depend on it. The five values are the licence key value, the configured value,
 * the used value, the lifetime maximum and the current control value. All fields are set and read
 * independently, and the class keeps no relation between the values.
 */
package com.minolia.license.item;

import java.util.ArrayList;
import java.util.List;

/**
 * Value of one item of the licence manager.
 */
public class LicManagerItemValue {

    private long itemId;
    private String itemName;
    private long itemType;
    /**
     * The five value fields are plain longs that start at zero; nothing here orders or compares
     * them.
     */
    private long itemLKVal;
    private long itemConfigVal;
    private long itemUsedVal;
    private long maxValueInLife;
    private long itemCurrentCtrlVal;
    /**
     * Starts as an empty list. The getter returns the live list, so adding to it changes this
     * object, and the setter keeps the given reference, which may be null.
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

    public long getItemUsedVal() {
        return itemUsedVal;
    }

    public void setItemUsedVal(long itemUsedVal) {
        this.itemUsedVal = itemUsedVal;
    }

    public long getMaxValueInLife() {
        return maxValueInLife;
    }

    public void setMaxValueInLife(long maxValueInLife) {
        this.maxValueInLife = maxValueInLife;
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

    public void setDependentItems(List<Long> dependentItems) {
        this.dependentItems = dependentItems;
    }
}
