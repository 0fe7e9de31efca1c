/*
 * Copies a received message into native memory and passes it, with its length, to the native
 * manager handler.
 */
package com.minolia.license.communication;

import com.minolia.license.common.internal.LicLoadLibrary;
import com.minolia.license.common.internal.LicNativeLong;
import com.sun.jna.Memory;

/**
 * Hands the messages that clients send to the manager to the native library.
 */
public final class ManagerMsgReceiver implements LicMessageReceiverInterface {

    @Override
    public void handleMessage(long srcId, byte[] msgBuffer) {
        // Null or empty buffers are dropped, because a zero length could not be allocated as
        // Memory.
        if (null == msgBuffer || 0 == msgBuffer.length) {
            return;
        }
        Memory data = new Memory(msgBuffer.length);
        data.write(0, msgBuffer, 0, msgBuffer.length);
        // The length travels as a LicNativeLong, so a 10-byte message reaches the handler as those
        // 10 bytes and the value 10.
        LicLoadLibrary.CLibrary.INSTANCE.LICMSGHandleMgrMsg(data, new LicNativeLong(msgBuffer.length));
    }
}
