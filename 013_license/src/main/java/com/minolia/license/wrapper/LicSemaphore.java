package com.minolia.license.wrapper;

import java.util.concurrent.TimeoutException;

/**
 * This class will emulate the (VxWorks) kernel semaphore.
 *
 */
public final class LicSemaphore {

    /**
     * Starts taken, so the first acquire blocks until release is called, as an event wait needs.
     */
    private boolean inUse = true;
    private int lockWaitingCount;

    /**
     * Method to acquire the lock
     *
     * @param timeout Time out value in milli sec
     * @throws InterruptedException when interrupted or the time out is occured.
     */
    public void acquire(long timeout) throws InterruptedException {

        if (Thread.interrupted()) {
            throw new InterruptedException();
        }

        synchronized (this) {
            try {
                // Waits even when free if others are queued, so the woken waiter gets the permit.
                if (inUse || lockWaitingCount != 0) {
                    lockWaitingCount++;
                    this.wait(timeout);
                    lockWaitingCount--;
                    // Still taken after wait means the timeout expired or the wakeup was spurious;
                    // either is reported as a timeout.
                    if (inUse) {
                        throw new TimeoutException();
                    }
                }
                inUse = true;
            } catch (InterruptedException ex) {
                lockWaitingCount--;
                // Passes a notify this thread may have used on to the next waiter.
                this.notify();
                throw ex;
            } catch (TimeoutException ex) {
                throw new InterruptedException("Timeout is happend and timeout is " + timeout);
            }
        }

    }

    /**
     * Method to notify the waiting task when the acquire lock is relesed
     */
    public synchronized void release() {
        // Binary: repeated releases without an acquire still leave only one permit.
        inUse = false;
        this.notify();
    }

}
