package com.minolia.license.communication;

import com.minolia.license.common.internal.LicNativeLong;
import com.minolia.license.wrapper.LicCommManagerWorkerTask;
import com.minolia.license.wrapper.LicTransferMessage;

/**
 * Sends the manager's messages to the client connected under the destination id.
 */
public final class ManagerMsgSender implements LicMessageSenderInterface {

    /** Message type of a data message; type 3 closes the link. */
    private static final int MSG_TYPE_DATA = 1;

    @Override
    public int sendMsg(long srcId, long destId, byte[] msgBuffer) {
        // srcId travels inside the message, while destId picks the client connection. The worker
        // task's result is returned unchanged.
        return LicCommManagerWorkerTask.sendMsg(destId,
                new LicTransferMessage(new LicNativeLong(srcId), msgBuffer, MSG_TYPE_DATA));
    }
}
