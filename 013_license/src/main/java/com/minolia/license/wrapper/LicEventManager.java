package com.minolia.license.wrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * This class will manage the events when the getEvent() method is called by the
 * client.
 */
public final class LicEventManager {

    /**
     * Event list which is responsible for holding the events.
     */
    private static List<LicEvent> eventList = new ArrayList<LicEvent>();

    /**
     * Only static methods; not meant to be instantiated.
     */
    private LicEventManager() {
    }

    /**
     * Method to get the LicEvent object from the eventList.
     *
     * @return LicEvent object.
     */
    public static synchronized LicEvent getEvents() {
        /* Check each event in the eventList whether the event is in use */
        for (int i = 0; i < eventList.size(); i++) {
            // Linear scan; the first free slot is reused with a fresh event, so the list size stays
            // at the highest number in use at one time.
            LicEvent eventTemp = eventList.get(i);
            if (!eventTemp.isInUse()) {
                eventTemp = new LicEvent();
                eventList.set(i, eventTemp);
                /*
                 * Mark the event is in use and send to the client.
                 */
                eventTemp.setInuse(true);
                return eventTemp;
            }
        }

        // No free slot, so the pool grows by one; slots are never removed except by
        // removeAllEvents.
        LicEvent eventTemp = new LicEvent();
        eventTemp.setInuse(true);
        eventList.add(eventTemp);
        return eventTemp;

    }

    /**
     * Method to free the event after using the event
     *
     * @param delEvent LicEvent object.
     */
    public static synchronized void freeEvents(LicEvent delEvent) {

        /* Get the event from event list which need to be deleted. */
        int index = eventList.indexOf(delEvent);
        /* Set this event is not in use. */
        LicEvent event = eventList.get(index);
        // indexOf uses equals, which is identity for LicEvent; an event not in the list gives -1,
        // and get throws IndexOutOfBoundsException.
        event.setInuse(false);

    }

     /**
     * Method to remove all events from eventList.
     */
    public static synchronized void removeAllEvents() {
        // Events already handed out stay usable, but they can no longer be freed through
        // freeEvents.
        eventList.clear();
    }

}
