package com.minolia.license.callback;

/**
 * Logs the messages of the licence library.
 */
public interface LicDebugHandlerCallback {

    /**
     * @param logLevel the level: DEBUG, INFO, WARNING or ERROR
     * @param message the message
     */
    void log(String logLevel, String message);
}
