/*
 * Reentrant lock on the object's monitor: the owning thread may acquire again and must release as
 * often, while other threads queue behind the owner and earlier waiters, failing with
 * InterruptedException on timeout.
 */
package com.minolia.license.wrapper;

import java.util.concurrent.TimeoutException;

public final class LicMutex implements LicSync {

    private boolean inuse;
    private int lockWaitingCount;
    private Thread thread;
    private int recurseCount;

    @Override
    public void acquire() throws InterruptedException {
        // A timeout of zero makes wait block without limit, so this call waits until a release.
        acquire(0);
    }

    @Override
    public void acquire(long timeout) throws InterruptedException {

        if (Thread.interrupted()) {
            throw new InterruptedException();
        }

        synchronized (this) {
            try {
                if (thread != Thread.currentThread()) {
                    // Counting waiters makes a newcomer queue even just after a release, so
                    // already woken waiters go first.
                    if (inuse || lockWaitingCount != 0) {
                        lockWaitingCount++;
                        this.wait(timeout);
                        lockWaitingCount--;
                        if (inuse) {
                            throw new TimeoutException();
                        }
                    }

                }
                inuse = true;
                thread = Thread.currentThread();
                recurseCount++;
            } catch (InterruptedException ex) {
                // Wait threw before the count was restored; the notify hands any wakeup on to
                // another waiter.
                lockWaitingCount--;
                this.notify();
                throw ex;
            } catch (TimeoutException ex) {
                throw new InterruptedException("Timeout is happend and timeout is " + timeout);
            }
        }
    }

    @Override
    public synchronized void release() {

        if (thread != Thread.currentThread()) {
            return;
        }

        if (0 != recurseCount) {
            recurseCount--;
        }

        // Example: two acquires by one thread give a count of 2, so only the second release frees
        // the lock.
        if (0 == recurseCount) {
            inuse = false;
            thread = null;
            this.notify();
        }
    }
}
