/*
 * Plain mutable bean for one entry of the list passed to LicItemChangeListCallback. It holds an
 * item id with its new and old values, and all three default to 0.
 */
package com.minolia.license.common;

/**
 * One item whose value changed.
 */
public class LicItemChangeInfo {

    private long itemId;
    private long newValue;
    private long oldValue;

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public long getNewValue() {
        return newValue;
    }

    public void setNewValue(long newValue) {
        this.newValue = newValue;
    }

    public long getOldValue() {
        return oldValue;
    }

    public void setOldValue(long oldValue) {
        this.oldValue = oldValue;
    }
}
