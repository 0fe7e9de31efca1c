package com.minolia.license.callback;

/**
 * Told when licence events occur; the events are read with getActiveEvents.
 */
public interface LicEventNotifyCallback {

    /**
     * @param handle the handle
     * @param events the event flags
     */
    void eventNotify(long handle, long events);
}
