package com.minolia.license.communication;

/**
 * Hands received messages to the licence library.
 */
public interface LicMessageReceiverInterface {

    /**
     * @param srcId the source id
     * @param msgBuffer the message
     */
    void handleMessage(long srcId, byte[] msgBuffer);
}
