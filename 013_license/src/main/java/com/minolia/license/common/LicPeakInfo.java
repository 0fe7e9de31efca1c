/*
 * Mutable bean for the peak state of one item. It records whether a peak is running, the control
 * and key values under the peak, the total peak count used, and the hours used in the current
 * peak. It repeats the three fields of LicPeakItemInfo without inheriting from it, so a change to
 * one class does not reach the other.
 */
package com.minolia.license.common;

/**
 * Peak state of an item.
 */
public class LicPeakInfo {

    private long itemId;
    private String itemName;
    /**
     * Uses the boolean accessor form isPeakRunning and defaults to false.
     */
    private boolean peakRunning;
    private long peakCtrlValue;
    private long peakLkValue;
    /**
     * This count and the hours below both default to 0 until set.
     */
    private long peakTotalUsedCount;
    private long peakCurrentUsedHours;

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

    public long getPeakCtrlValue() {
        return peakCtrlValue;
    }

    public void setPeakCtrlValue(long peakCtrlValue) {
        this.peakCtrlValue = peakCtrlValue;
    }

    public long getPeakLkValue() {
        return peakLkValue;
    }

    public void setPeakLkValue(long peakLkValue) {
        this.peakLkValue = peakLkValue;
    }

    public long getPeakTotalUsedCount() {
        return peakTotalUsedCount;
    }

    public void setPeakTotalUsedCount(long peakTotalUsedCount) {
        this.peakTotalUsedCount = peakTotalUsedCount;
    }

    public long getPeakCurrentUsedHours() {
        return peakCurrentUsedHours;
    }

    public void setPeakCurrentUsedHours(long peakCurrentUsedHours) {
        this.peakCurrentUsedHours = peakCurrentUsedHours;
    }
}
