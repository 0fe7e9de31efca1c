/*
 * Mutable bean telling whether trust is running for one item, identified by id and name.
 * trustRunning defaults to false and itemName to null until they are set.
 */
package com.minolia.license.common;

/**
 * Trust state of an item.
 */
public class LicTrustInfo {

    private boolean trustRunning;
    private long itemId;
    private String itemName;

    public boolean isTrustRunning() {
        return trustRunning;
    }

    public void setTrustRunning(boolean trustRunning) {
        this.trustRunning = trustRunning;
    }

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
