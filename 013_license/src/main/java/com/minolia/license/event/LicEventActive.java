/*
 * Groups the active events of a licence key: one licence key event, plus lists of feature events
 * and item events, each with its own count.
 */
package com.minolia.license.event;

import java.util.ArrayList;
import java.util.List;

/**
 * Active licence key, feature and item events.
 */
public class LicEventActive {

    /**
     * The counts are set separately from the lists and are never derived from their sizes, so
     * callers must keep the two in step themselves.
     */
    private int featureEventCount;
    private int itemEventCount;
    /**
     * Both lists start empty rather than null. The getters return the live list, and the setters
     * replace the reference without copying it.
     */
    private List<LicEventFeature> featureEvents = new ArrayList<LicEventFeature>();
    private List<LicEventItem> itemEvents = new ArrayList<LicEventItem>();
    private LicEventLK lkEvent;

    public int getFeatureEventCount() {
        return featureEventCount;
    }

    public void setFeatureEventCount(int featureEventCount) {
        this.featureEventCount = featureEventCount;
    }

    public int getItemEventCount() {
        return itemEventCount;
    }

    public void setItemEventCount(int itemEventCount) {
        this.itemEventCount = itemEventCount;
    }

    public List<LicEventFeature> getFeatureEvents() {
        return featureEvents;
    }

    public void setFeatureEvents(List<LicEventFeature> featureEvents) {
        this.featureEvents = featureEvents;
    }

    public List<LicEventItem> getItemEvents() {
        return itemEvents;
    }

    public void setItemEvents(List<LicEventItem> itemEvents) {
        this.itemEvents = itemEvents;
    }

    public LicEventLK getLKEvent() {
        return lkEvent;
    }

    public void setLKEvent(LicEventLK lkEvent) {
        this.lkEvent = lkEvent;
    }
}
