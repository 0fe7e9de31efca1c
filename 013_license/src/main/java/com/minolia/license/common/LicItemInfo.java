/*
 * Minimal bean that pairs an item id with its name; the name stays null until setItemName is
 * called.
 */
package com.minolia.license.common;

/**
 * Item id and name.
 */
public class LicItemInfo {

    private long itemId;
    private String itemName;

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
}
