/*
 * Mutable bean for one item inside a licence key feature, with its id, name, type and the value
 * the key grants.
 */
package com.minolia.license.common;

/**
 * Item of a licence key feature.
 */
public class LicLKItemInfo {

    private long itemId;
    private String itemName;
    private long itemType;
    private long lkVal;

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

    /**
     * The accessors use LKVal while the field is lkVal. Because the name begins with two capitals,
     * bean tools see the property as LKVal.
     */
    public long getLKVal() {
        return lkVal;
    }

    public void setLKVal(long lkVal) {
        this.lkVal = lkVal;
    }
}
