package com.minolia.license.wrapper;

import com.minolia.license.common.LicenseException;
import com.minolia.license.common.internal.LicConstantPvt;
import com.minolia.license.common.internal.LicenseUtility;
import com.minolia.license.communication.LicManagerCommunication;
import com.minolia.license.communication.LicMessageReceiverInterface;
import com.minolia.license.manager.internal.map.LicenseManagerConfigMap;

import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A worker thread class which handles the communication between Manager
 * Communication Module and Manager Module.It receives the message from the
 * Manager application and forwards the message to to Manager Communication. It
 * also receives the message from the Remote Client Modules through Manager
 * Communication Module and forwards the same to the Manager Module.License
 * Manager communication module creates one worker thread instance per Remote
 * Manager.
 */
public final class LicCommManagerWorkerTask extends Thread {

    /**
     * Map to register the clientCommWorker thread in the registry. the thread
     * response will be compared with the ID, if the request is from the new ID
     * then it will be registered in the map list but if the already existing ID
     * then it will not be added to the map list.
     */
    private static ConcurrentHashMap<Long, ObjectOutputStream> workerOutputRegistry = new ConcurrentHashMap<Long, ObjectOutputStream>();

    /**
     * The stream is built on threadSocket in createSocketStreams and is null until that succeeds;
     * run exits early if either stream is still null.
     */
    private ObjectInputStream threadIpStream; // ObjectInputStream of the particular CommWorkerThread.
    /**
     * This same stream object is the value stored in workerOutputRegistry under the client's ID,
     * so static sendMsg writes through it from other threads.
     */
    private ObjectOutputStream threadOpStream; // ObjectOutputStream of the particular CommWorkerThread.
    /**
     * Set only through setThreadStop; once true it is never cleared, so a worker cannot be
     * restarted.
     */
    private boolean isThreadStopFlag; // Flag used to notify the thread when it needs to be closed.
    /**
     * Guards the IOException path in run so the link-down notice and registry removal happen at
     * most once per worker.
     */
    private boolean iWorkingStatus = true; // Thread Status flag.
    /**
     * Updated on every valid message, so after an IOException it holds the ID of the last sender
     * seen; it stays 0 if no message arrived.
     */
    private long clientID; // Source ID of the last message received from the client.
    private Socket threadSocket; // Socket Object of the new Request accepted by ServerSocket
    /**
     * Shared by all workers: it serializes closeStreams against sendMsg so a stream is not closed
     * while a message is being written to it.
     */
    private static LicMutex mutex = new LicMutex(); // pointer to mutex attribute.

    /**
     * Classes accepted when reading messages from the socket: the transfer
     * message, its source ID type and the standard types they are built on.
     */
    private static final ObjectInputFilter MESSAGE_FILTER = ObjectInputFilter.Config.createFilter(
            "com.minolia.license.**;com.sun.jna.**;java.lang.*;!*");

    public LicCommManagerWorkerTask(Socket threadSock) {
        this.threadSocket = threadSock;
        iWorkingStatus = true;
    }

    /**
     * Empties the shared registry for every worker; it does not close any stream.
     */
    public static void clearMappList() {
        if (workerOutputRegistry != null) {
            workerOutputRegistry.clear();
        }
    }

    @Override
    public void run() {
        createSocketStreams();
        if (null == threadOpStream || null == threadIpStream) {
            return;
        }
        /**
         * Loop until thread stop request is raised either in case of socket
         * close, timeout or any other error which need to be notified to
         * Manager.
         */
        while (!getThreadStopFlag()) {
            try {

                // Blocks until a whole object arrives, the socket read timeout fires, or the
                // socket is closed; the filter set on the stream limits which classes may be read.
                Object message = threadIpStream.readObject();
                if (message instanceof LicTransferMessage) {
                    LicTransferMessage newMsg = (LicTransferMessage) message;
                    // Messages with no buffer or no source ID are dropped without a log entry, and
                    // clientID is left unchanged.
                    if (newMsg.getMessageBuffer() != null && newMsg.getSrcID()
                            != null) {
                        this.clientID = newMsg.getSrcID().longValue();
                        checkNewMessage(newMsg);
                    }
                } else {
                    LicenseManagerConfigMap.log("INFO", "Message received is not a LicTransferMessage type.");
                }
            } catch (ClassNotFoundException e) {
                LicenseManagerConfigMap.log("INFO", "ClassNotFoundException: " + e.getMessage());
                // A bad or unreadable object stops this worker and closes its socket; the registry
                // entry stays in place.
                setWorkingStatus(false);
            } catch (IndexOutOfBoundsException e) {
                LicenseManagerConfigMap.log("INFO", "IndexOutOfBoundsException: " + e.getMessage());
                setWorkingStatus(false);
            } catch (SocketTimeoutException e) {
                /**
                 * Read time out will take place at regular interval if there
                 * are no message received from client in this interval, so do
                 * nothing for this. Just continue the reading process. The
                 * read() call will become a blocking call until a message is
                 * available for read or a time out will take place or socket
                 * is closed.
                 */
            } catch (IOException e) {
                // setWorkingStatus(false) closes the streams, so later reads also fail; this check
                // keeps the second failure from notifying again.
                if (iWorkingStatus == true) {
                    LicenseManagerConfigMap.log("INFO", "IOException: in Manager while reading the data from stream: " + e.getMessage());
                    // Status 0 is passed as the link status for this client.
                    notifyLinkStatus(clientID, 0);
                    setWorkingStatus(false);
                    // Removed after closeStreams, so a sendMsg in between finds a closed stream,
                    // gets an IOException and removes the entry itself.
                    workerOutputRegistry.remove(clientID);
                }
            }// end of catch
        }// end of while causing the thread to close

    }// end of run.

    /**
     * Function to create the socket stream objects for data input and data
     * output
     */
    private void createSocketStreams() {
        /**
         * Create the object output stream and check if it is created
         * successfully.This needs to be done before creating object input stream
         * since object output stream will write stream header to port. Creating
         * input stream before will always block this thread.
         */
        while (!getThreadStopFlag()) {
            try {
                // The output stream must exist first because its constructor writes the stream
                // header that the peer's ObjectInputStream waits for.
                threadOpStream = new ObjectOutputStream(threadSocket.getOutputStream());
                threadIpStream = new ObjectInputStream(threadSocket.getInputStream());
                // The filter must be set before the first readObject call; it cannot be changed
                // after reading has begun.
                threadIpStream.setObjectInputFilter(MESSAGE_FILTER);
                if (null != threadOpStream && null != threadIpStream) {
                    break;
                }
            } catch (IOException e) {
                LicenseManagerConfigMap.log("INFO", "IOException: in Manager while creating the stream: " + e.getMessage());
                /**
                 * Stream could not be created. Exit the thread.
                 */
                setWorkingStatus(false);
                // On failure both streams may still be null, and run checks for this and returns.
                return;
            }
        }
    }

    /**
     * Function to take appropriate action based on the new Message.
     *
     * @param newMsg Message Byte Buffer
     */
    private void checkNewMessage(LicTransferMessage newMsg) {
        // Message type 3: the remote side closed its connection.
        if (3 == newMsg.getMessageType()) {
            /**
             * A Remote Manager application has informed that the connection
             * is closed by Manager application and it wants to exit from the
             * cluster. Remove the Remote Manager Server registry object from
             * the registry.
             */
            deleteClientIDFromMapp(newMsg.getSrcID().longValue());
        } else {
            /**
             * Check the Registry for the client ID, whether the map contains
             * the ID or not, if the ID is same then it will not be added to
             * the map
             */
            checkMapForClientID(newMsg.getSrcID().longValue());
            // If no receiver is registered the message is dropped, but the client ID has already
            // been registered for replies.
            LicMessageReceiverInterface msgReceive
                    = LicManagerCommunication.getInstance().getMsgReceiveIf();
            if (msgReceive != null) {
                // This must be released after handleMessage returns; an exception from the handler
                // would leave the shutdown mutex held.
                LicCommManager.getInstance().acquireShutDownMutex();
                msgReceive.handleMessage(newMsg.getSrcID().longValue(), newMsg.getMessageBuffer());
                LicCommManager.getInstance().releaseShutDownMutex();
                LicenseManagerConfigMap.log("DEBUG", "Manager received message from client");
            }
        }
    }

    /**
     * This function will be called only when the working thread is being
     * stopped to close the existing connection between Manager Communication
     * Module and client Communication module. This will stop all the streams
     * (I/O) and close the client socket.
     */
    private void closeStreams() {
        // Takes the static mutex, so this waits until any sendMsg in progress on any worker has
        // finished.
        synchronizeStart();
        try {
            if (threadOpStream != null) {
                threadOpStream.close();
                threadOpStream = null;
            }
        } catch (IOException e) {
            // References are cleared even when close fails so a second call does not try again.
            threadOpStream = null;
            LicenseManagerConfigMap.log("INFO", "IOException: in Manager while closing the OutputStream: " + e.getMessage());
        }
        try {
            if (threadIpStream != null) {
                threadIpStream.close();
                threadIpStream = null;
            }
        } catch (IOException e) {
            threadIpStream = null;
            LicenseManagerConfigMap.log("INFO", "IOException: in Manager while closing the InputStream: " + e.getMessage());
        }
        try {
            if (threadSocket != null && !threadSocket.isClosed()) {
                threadSocket.close();
                // An already closed socket keeps its reference; only the null check matters after
                // this.
                threadSocket = null;
            }
        } catch (IOException e) {
            threadSocket = null;
            LicenseManagerConfigMap.log("INFO", "IOException: in Manager while closing the socket: " + e.getMessage());
        }
        synchronizeEnd();
    }

    /**
     * Function to be called from the Msg Receiving module to send the data to
     * the client.Method is static so that anybody can call without object
     * creation.
     *
     * @param uiDestId Node ID.
     * @param newSendMsg Message to send.
     * @return : Zero on success, LIC_ERROR in case of error.
     *
     */
    public static int sendMsg(Long uiDestId, LicTransferMessage newSendMsg) {
        // One global lock for all destinations, so a slow write to one client delays sends to
        // every other client.
        synchronizeStart();
        // Returns null for an unknown ID or for a client whose connection dropped; this is
        // reported as LIC_ERROR.
        ObjectOutputStream mngrDataOpStream = workerOutputRegistry.get(uiDestId);
        /**
         * First check if the object output stream is null or not. If it is not
         * null, write the byte array to the output stream.
         */
        if (mngrDataOpStream != null) {
            /**
             * Write the message on port and also flush the port.
             */
            try {
                // reset after each message clears the stream's back-reference table, so a resent
                // object is written whole and the table does not keep growing.
                mngrDataOpStream.writeObject(newSendMsg);
                mngrDataOpStream.flush();
                /* Reset the manager data OPStream object. */
                mngrDataOpStream.reset();
            } catch (IOException e) {
                LicenseManagerConfigMap.log("INFO", "IOException: in Manager while writing to the stream: " + e.getMessage());
                try {
                    mngrDataOpStream.close();
                } catch (IOException e1) {
                    LicenseManagerConfigMap.log("INFO", "IOException: in Manager while closing the stream: " + e1.getMessage());
                }
                // The lock is released before the registry entry is removed; a concurrent sendMsg
                // may still get the closed stream and fail the same way.
                synchronizeEnd();
                workerOutputRegistry.remove(uiDestId);
                return LicConstantPvt.LIC_ERROR.intValue();
            }// end of catch
        }// end of if checking for null
        else {
            LicenseManagerConfigMap.log("ERROR", "Send message failed: mngrDataOpStream is null ");
            synchronizeEnd();
            return LicConstantPvt.LIC_ERROR.intValue();
        }
        synchronizeEnd();
        return 0;
    }// end of SendMessage.

    /**
     * Method to set the thread status attribute to stop this worker thread.
     *
     * @param flag Boolean status flag.
     */
    public synchronized void setWorkingStatus(boolean flag) {
        // The order of these steps matters: the stop flag is set before the streams are closed, so
        // the read loop ends after the IOException that the close causes.
        iWorkingStatus = flag;
        setThreadStop();
        closeStreams();
    }

    /**
     * Method to get the thread status of this worker thread to check if it is
     * stopped or hanging.
     *
     * @return: Boolean value of thread status flag.
     */
    public synchronized boolean getWorkingStatus() {
        return iWorkingStatus;
    }

    /**
     * Method to get the thread stop flag attribute of this worker thread to
     * determine the stopping of the thread.
     *
     * @return: Boolean value of thread stop flag.
     */
    private boolean getThreadStopFlag() {
        return isThreadStopFlag;
    }

    /**
     * Method to set the thread stop flag attribute of this worker thread.
     */
    private void setThreadStop() {
        isThreadStopFlag = true;
    }

    /**
     * Function to check if the ID is already present in the map list.If the ID
     * present in the map list, then it will not be added. If the ID is not
     * present in the map list, then it will be added to the map list.
     *
     * @param srcIpID: ID of the external client. Can be node ID, VIP etc.
     */
    private void checkMapForClientID(Long srcIpID) {
        if (workerOutputRegistry != null) {
            /**
             * check if map contains the ID, if the ID is not present then add
             * to the map.
             */
            if (srcIpID != null && !workerOutputRegistry.containsKey(srcIpID)) {
                // The first stream registered wins: a second connection that uses the same ID does
                // not replace it.
                workerOutputRegistry.put(srcIpID, threadOpStream);
            }// end of if.					
        }
    }

    /**
     * Function to remove the ID's if present in the map list.
     *
     * @param srcIpID: ID of the external client. Can be node ID, VIP etc.
     */
    private void deleteClientIDFromMapp(Long srcIpID) {
        if (workerOutputRegistry != null) {
            if (srcIpID != null && workerOutputRegistry.containsKey(srcIpID)) {
                workerOutputRegistry.remove(srcIpID);
            }// end of if.
        }
        // Runs even if the ID was not registered, so a close message always ends this worker.
        setWorkingStatus(false);
    }

    /**
     * Function is to invoke the C function to notify link status.
     */
    private void notifyLinkStatus(long clientId, long i) {
        try {
            LicenseUtility.notifyLinkStatus(clientId, i);
        } catch (LicenseException e) {
            LicenseManagerConfigMap.log("INFO", "NotifyLinkStatus Failed:  " + e.getMessage());
        }
    }

    private static void synchronizeStart() {
        // Interrupts are ignored and acquisition is retried, so this never returns without the
        // lock and the interrupt status is lost.
        while (true) {
            try {
                mutex.acquire();
                break;
            } catch (InterruptedException ex) {
            }
        }
    }

    private static void synchronizeEnd() {
        mutex.release();
    }
}
