package com.minolia.license.wrapper;

import java.util.concurrent.ConcurrentHashMap;

/**
 * This class will keep the track of the event object with reference to the
 * threadId.
 */
public final class LicEventThread {

    /**
     * Event list which is responsible for holding the <LicEvent,threadId>
     * reference.
     */
    private static ConcurrentHashMap<Long, LicEvent> mThreadList = new ConcurrentHashMap<Long, LicEvent>();

    /**
     * Only static methods; not meant to be instantiated.
     */
    private LicEventThread() {
    }

    /**
     * Method to get the event object with respect to the threadId.
     *
     * @param threadId Thread Id.
     * @return LicEvent object.
     */
    public static synchronized LicEvent getEvent(long threadId) {
        return mThreadList.get(threadId);

    }

     /**
     * Method to refer the eventObject with respect to the threadId.
     *
     * @param eventObj Event object.
     * @param threadId Thread Id.
     */
    public static synchronized void addEvent(LicEvent eventObj, long threadId) {
        // A second event for the same thread replaces the first.
        mThreadList.put(threadId, eventObj);

    }

     /**
     * Method to remove the threadid and also the eventObj from the map.
     *
     * @param eventObj Event object.
     * @param threadId Thread Id.
     */
    public static synchronized void removeEvent(LicEvent eventObj, long threadId) {
        // Removes the entry only if the thread is still mapped to this exact event.
        mThreadList.remove(threadId, eventObj);
    }

    public static synchronized void removeAllEvents() {
        mThreadList.clear();
    }
}
