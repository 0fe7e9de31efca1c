/*
 * Holds the single shared sender that a licence client uses for its outgoing messages; callers set
 * it and read it through the one instance.
 */
package com.minolia.license.communication;

/**
 * The message sender of a licence client.
 */
public final class LicClientCommunication {

    private static final LicClientCommunication INSTANCE = new LicClientCommunication();

    /**
     * Volatile, so a sender set on one thread is seen by readers on others; null until set.
     */
    private volatile LicMessageSenderInterface msgSendIf;

    private LicClientCommunication() {
    }

    public static LicClientCommunication getInstance() {
        return INSTANCE;
    }

    public LicMessageSenderInterface getMsgSendIf() {
        return msgSendIf;
    }

    public void setMsgSendIf(LicMessageSenderInterface msgSendIf) {
        this.msgSendIf = msgSendIf;
    }
}
