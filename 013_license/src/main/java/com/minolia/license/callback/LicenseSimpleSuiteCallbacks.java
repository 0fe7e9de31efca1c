/*
 * Adds an item change list callback for the stand-alone node to the shared callbacks.
 */
package com.minolia.license.callback;

/**
 * Application callbacks of the simple suite (stand-alone node).
 */
public class LicenseSimpleSuiteCallbacks extends LicenseCallbacks {

    /**
     * This field is separate from the inherited permTempItemChangeListCallback, so setting one
     * leaves the other untouched.
     */
    private LicItemChangeListCallback itemChangeListCallback;

    public LicItemChangeListCallback getItemChangeListCallback() {
        return itemChangeListCallback;
    }

    public void setItemChangeListCallback(LicItemChangeListCallback itemChangeListCallback) {
        this.itemChangeListCallback = itemChangeListCallback;
    }
}
