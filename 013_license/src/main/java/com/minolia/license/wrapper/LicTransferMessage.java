package com.minolia.license.wrapper;

import com.minolia.license.common.internal.LicNativeLong;

import java.io.Serializable;

/**
 * This class will hold the actual message object. Whenever the message come
 * from the client, this class will hold the actual message and internally
 * passed to the client. Message buffer is a byte stream.
 */
public final class LicTransferMessage implements Serializable {

    /**
     * Read by the worker as the client ID; a message without it is ignored by the worker.
     */
    private LicNativeLong srcID; // Source ID of the message 
    /**
     * Type 3 tells the worker that the remote side is closing; any other type is passed to the
     * receiver.
     */
    private int messageType; // Type of the message.
    private byte[] messageBuffer; // buffer to hold the actual message.

    public LicTransferMessage(LicNativeLong sID, byte[] msgBuffer, int msgType) {
        this.messageType = msgType;
        this.srcID = sID;
        this.messageBuffer = msgBuffer;
    }

    /**
     * Returns Message buffer
     *
     * @return byte array.
     */
    public byte[] getMessageBuffer() {
        return messageBuffer;
    }

    /**
     * Returns source ID
     *
     * @return LicNativeLong object.
     */
    public LicNativeLong getSrcID() {
        return srcID;
    }

    /**
     * Returns message type
     *
     * @return integer value holds message type.
     */
    public int getMessageType() {
        return messageType;
    }

    /**
     * Fixed so both ends of the socket deserialize the same class version.
     */
    private static final long serialVersionUID = 1L;

}
