package com.minolia.license.wrapper;

import com.minolia.license.common.internal.LicNativeLong;
import com.sun.jna.NativeLong;
import com.sun.jna.ptr.NativeLongByReference;

/**
 * This class will emulate the (VxWorks) kernel event operations.
 */
public final class LicEvent {

    /**
     * Set and checked only through LicEventManager, which reuses the list slots of freed events.
     */
    private boolean inUse;
    private boolean writtenStatus;
    private LicSemaphore semaId = new LicSemaphore();
    private long events;

    /**
     * Method to write the events into shared globle events variable
     *
     * @param event LicNativeLong value.
     * @return int status value 0 on success.
     */
    public synchronized int writeEvent(LicNativeLong event) {

        // The writer locks this event; readEvent reads and clears events and writtenStatus under
        // the same lock.
        writtenStatus = true;
        // Bits are ORed together until a read, so two writes of 0x1 and 0x4 give 0x5.
        events |= event.longValue();
        /* Release the semaphore to wakeup the waiting task */
        semaId.release();
        return 0;
    }

    /**
     * Method to read the events and return whichevent has been occured.
     *
     * @param timeout Time out value in milli seconds.
     * @param puiRetEvents Value indicates whether the time out is ocuured or
     * not.
     * @throws InterruptedException when the time out is occured.
     * @return Integer value 0 on success else -1.
     */
    public int readEvent(long timeout, NativeLongByReference puiRetEvents) throws InterruptedException {

        // A timeout raises InterruptedException from the semaphore; a wake with no write returns
        // -1.
        semaId.acquire(timeout);
        synchronized (this) {
            if (writtenStatus == false) {
                writtenStatus = false;
                return -1;
            }
            puiRetEvents.setValue(new NativeLong(events));
            // Reading consumes all pending bits at once.
            events = 0;
            writtenStatus = false;
        }
        return 0;

    }

    /**
     * Method to set the event is in use when getting the event from the
     * eventList.
     * @param flag Boolean flag.
     */
    public void setInuse(boolean flag) {
        this.inUse = flag;
    }

    /**
     * Method to get the inUse flag
     *
     * @return boolean value. 
     */ 
    public boolean isInUse() {

        return this.inUse;
    }

}
