/*
 * Groups the three callbacks a licence client uses. It does not extend LicenseCallbacks, so it
 * shares none of that class's fields, and each setter simply replaces the reference.
 */
package com.minolia.license.callback;

/**
 * Application callbacks of a licence client.
 */
public class LicenseClientCallbacks {

    /**
     * Gets the ESN flag as a Java long from LicClientStateNotifyCallbackImplement, which then
     * always returns success to the native side.
     */
    private LicStateNotifyCallback stateNotifyCallback;
    private LicItemChangeListCallback itemChangeListCallback;
    private LicDebugHandlerCallback debugCallback;

    public LicStateNotifyCallback getStateNotifyCallback() {
        return stateNotifyCallback;
    }

    public void setStateNotifyCallback(LicStateNotifyCallback stateNotifyCallback) {
        this.stateNotifyCallback = stateNotifyCallback;
    }

    public LicItemChangeListCallback getItemChangeListCallback() {
        return itemChangeListCallback;
    }

    public void setItemChangeListCallback(LicItemChangeListCallback itemChangeListCallback) {
        this.itemChangeListCallback = itemChangeListCallback;
    }

    public LicDebugHandlerCallback getDebugCallback() {
        return debugCallback;
    }

    public void setDebugCallback(LicDebugHandlerCallback debugCallback) {
        this.debugCallback = debugCallback;
    }
}
