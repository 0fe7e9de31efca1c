/*
 * One shared instance holds three independent settings for the licence manager: its message
 * sender, its message receiver and a flag for external communication. Each setting is set and read
 * on its own.
 */
package com.minolia.license.communication;

/**
 * The message sender and receiver of the licence manager; external when the application sends the
 * messages itself, else the manager's own TCP server.
 */
public final class LicManagerCommunication {

    private static final LicManagerCommunication INSTANCE = new LicManagerCommunication();

    private volatile LicMessageSenderInterface msgSendIf;

    private volatile LicMessageReceiverInterface msgReceiveIf;

    /**
     * Defaults to false. The three fields are volatile, so a value set on one thread is visible on
     * others, but nothing makes the three updates happen together.
     */
    private volatile boolean externalCommEnabled;

    private LicManagerCommunication() {
    }

    public static LicManagerCommunication getInstance() {
        return INSTANCE;
    }

    public LicMessageSenderInterface getMsgSendIf() {
        return msgSendIf;
    }

    public void setMsgSendIf(LicMessageSenderInterface msgSendIf) {
        this.msgSendIf = msgSendIf;
    }

    public LicMessageReceiverInterface getMsgReceiveIf() {
        return msgReceiveIf;
    }

    public void setMsgReceiveIf(LicMessageReceiverInterface msgReceiveIf) {
        this.msgReceiveIf = msgReceiveIf;
    }

    public boolean isExternalCommEnabled() {
        return externalCommEnabled;
    }

    public void setExternalCommEnabled(boolean externalCommEnabled) {
        this.externalCommEnabled = externalCommEnabled;
    }
}
