/*
 * Lighter form of LicPeakInfo for entries of the peak list. It carries only the item id, its name
 * and whether its peak is running, which defaults to false.
 */
package com.minolia.license.common;

/**
 * Peak state of one item of the peak list.
 */
public class LicPeakItemInfo {

    private long itemId;
    private String itemName;
    private boolean peakRunning;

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

    public boolean isPeakRunning() {
        return peakRunning;
    }

    public void setPeakRunning(boolean peakRunning) {
        this.peakRunning = peakRunning;
    }
}
