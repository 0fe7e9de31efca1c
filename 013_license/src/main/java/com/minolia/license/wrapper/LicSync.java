package com.minolia.license.wrapper;

/**
 * A lock that can be acquired with a timeout.
 */
public interface LicSync {

    void acquire() throws InterruptedException;

    /**
     * @param timeout the most milliseconds to wait, 0 for no limit
     * @throws InterruptedException if interrupted or timed out
     */
    void acquire(long timeout) throws InterruptedException;

    /**
     * acquire(long) throws InterruptedException for a timeout too, so the exception type alone
     * does not tell the two apart.
     */
    void release();
}
