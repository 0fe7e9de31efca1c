package com.minolia.license.wrapper;

import com.minolia.license.common.internal.LicConstantPvt;
import com.minolia.license.manager.internal.map.LicenseManagerConfigMap;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * TCP server of the licence manager: accepts the clients and runs a LicCommManagerWorkerTask for
 * each of them.
 */
public final class LicCommManager {

    /**
     * Created eagerly; the private constructor keeps this the only instance.
     */
    private static final LicCommManager INSTANCE = new LicCommManager();

    /** Read timeout of the client sockets, so that the workers see the stop flag. */
    private static final int SOCKET_TIMEOUT = 1000;

    private final LicMutex shutDownMutex = new LicMutex();

    /**
     * Guarded by this: the accept thread adds under the lock and setThreadStopFlag iterates and
     * clears under it.
     */
    private final List<LicCommManagerWorkerTask> workers = new ArrayList<LicCommManagerWorkerTask>();

    private ServerSocket serverSocket;

    /**
     * Volatile because the accept thread reads it without taking the lock.
     */
    private volatile boolean threadStopFlag;

    private LicCommManager() {
    }

    public static LicCommManager getInstance() {
        return INSTANCE;
    }

    /**
     * Opens the server socket and starts accepting clients.
     * @param port the port
     * @param hostAddr the address to listen on
     * @return 0 when the server runs, else an error code
     */
    public synchronized int initServer(int port, InetAddress hostAddr) {
        try {
            // Backlog of 50 pending connections; a null hostAddr listens on all local addresses.
            serverSocket = new ServerSocket(port, 50, hostAddr);
        } catch (IOException e) {
            LicenseManagerConfigMap.log("ERROR", "Unable to open the server socket: " + e.getMessage());
            return LicConstantPvt.LIC_ERROR.intValue();
        }
        // Reset before the thread starts, so a server restarted after a stop accepts again.
        threadStopFlag = false;
        // The accept thread keeps its own reference, so setThreadStopFlag nulling the field does
        // not affect the running loop.
        final ServerSocket server = serverSocket;
        Thread acceptThread = new Thread("LicCommManager") {
            @Override
            public void run() {
                acceptClients(server);
            }
        };
        // Daemon, so the accept thread alone does not keep the JVM running.
        acceptThread.setDaemon(true);
        acceptThread.start();
        return 0;
    }

    private void acceptClients(ServerSocket server) {
        // Closing the server socket makes accept throw, which ends a blocked wait; the flag then
        // ends the loop.
        while (!threadStopFlag) {
            try {
                Socket client = server.accept();
                // Without a read timeout a worker blocked on read would never see the stop
                // request.
                client.setSoTimeout(SOCKET_TIMEOUT);
                LicCommManagerWorkerTask worker = new LicCommManagerWorkerTask(client);
                worker.setDaemon(true);
                synchronized (this) {
                    workers.add(worker);
                }
                // Added before start, so a stop that runs in between still reaches this worker.
                worker.start();
            } catch (IOException e) {
                // Once stopping, the exception from the closed socket is expected and is not
                // logged.
                if (!threadStopFlag) {
                    LicenseManagerConfigMap.log("INFO", "IOException while accepting a client: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Stops the server and the workers.
     */
    public synchronized void setThreadStopFlag() {
        // Set before the socket is closed, so the accept thread treats the resulting exception as
        // a stop.
        threadStopFlag = true;
        if (null != serverSocket) {
            try {
                serverSocket.close();
            } catch (IOException e) {
                LicenseManagerConfigMap.log("INFO", "IOException while closing the server socket: " + e.getMessage());
            }
            // Nulled so a second call skips the close.
            serverSocket = null;
        }
        for (LicCommManagerWorkerTask worker : workers) {
            worker.setWorkingStatus(false);
        }
        workers.clear();
        LicCommManagerWorkerTask.clearMappList();
    }

    /**
     * Waits until no message is handled and holds the native side for a shutdown.
     */
    public void acquireShutDownMutex() {
        // Retries after an interrupt, so this only returns holding the mutex; the interrupt is
        // logged, not passed on.
        while (true) {
            try {
                shutDownMutex.acquire();
                break;
            } catch (InterruptedException e) {
                LicenseManagerConfigMap.log("DEBUG", "Interrupted while waiting for the shutdown mutex");
            }
        }
    }

    /**
     * Must follow a successful acquireShutDownMutex by the same caller.
     */
    public void releaseShutDownMutex() {
        shutDownMutex.release();
    }
}
