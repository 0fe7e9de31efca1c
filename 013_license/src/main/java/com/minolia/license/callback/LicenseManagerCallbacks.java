/*
 * Adds the statistics callback, which only the manager uses, to the shared callbacks inherited
 * from LicenseCallbacks.
 */
package com.minolia.license.callback;

/**
 * Application callbacks of the licence manager.
 */
public class LicenseManagerCallbacks extends LicenseCallbacks {

    /**
     * Receives one client's minimum, maximum and average usage of an item.
     */
    private LicStatisticCallback staticHandlerCallback;

    public LicStatisticCallback getStaticHandlerCallback() {
        return staticHandlerCallback;
    }

    public void setStaticHandlerCallback(LicStatisticCallback staticHandlerCallback) {
        this.staticHandlerCallback = staticHandlerCallback;
    }
}
