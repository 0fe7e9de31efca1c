/*
 * Plain data holder for one item state change: the item's name and id, its state, the operation id
 * and the reason code. Values are stored as given, without checks.
 */
package com.minolia.license.event;

/**
 * Item state change event.
 */
public class LicEventItem {

    /**
     * The name is null until set and the numeric fields start at zero, so zero cannot be told
     * apart from unset.
     */
    private String itemName;
    private long itemID;
    private long itemState;
    private long operId;
    private long eventReason;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public long getItemID() {
        return itemID;
    }

    public void setItemID(long itemID) {
        this.itemID = itemID;
    }

    public long getItemState() {
        return itemState;
    }

    public void setItemState(long itemState) {
        this.itemState = itemState;
    }

    public long getOperId() {
        return operId;
    }

    public void setOperId(long operId) {
        this.operId = operId;
    }

    public long getEventReason() {
        return eventReason;
    }

    public void setEventReason(long eventReason) {
        this.eventReason = eventReason;
    }
}
