package com.minolia.license.communication;

/**
 * Sends the messages of the licence library to their destination.
 */
public interface LicMessageSenderInterface {

    /**
     * @param srcId the source id
     * @param destId the destination id
     * @param msgBuffer the message
     * @return 0 when sent, else an error code
     */
    int sendMsg(long srcId, long destId, byte[] msgBuffer);
}
