/*
 * Plain data holder for a licence key state change: the new and old states, the days left, the
 * reason code and the start time of the state.
 */
package com.minolia.license.event;

/**
 * Licence key state change event.
 */
public class LicEventLK {

    private long nodeNewLKState;
    private long nodeOldLKState;
    private long nodeStateLeftDays;
    private long eventReason;
    /**
     * The start time is kept as a string exactly as set; this class neither parses nor checks its
     * format, and it stays null until set.
     */
    private String stateStartTime;

    public long getNodeNewLKState() {
        return nodeNewLKState;
    }

    public void setNodeNewLKState(long nodeNewLKState) {
        this.nodeNewLKState = nodeNewLKState;
    }

    public long getNodeOldLKState() {
        return nodeOldLKState;
    }

    public void setNodeOldLKState(long nodeOldLKState) {
        this.nodeOldLKState = nodeOldLKState;
    }

    public long getNodeStateLeftDays() {
        return nodeStateLeftDays;
    }

    public void setNodeStateLeftDays(long nodeStateLeftDays) {
        this.nodeStateLeftDays = nodeStateLeftDays;
    }

    public long getEventReason() {
        return eventReason;
    }

    public void setEventReason(long eventReason) {
        this.eventReason = eventReason;
    }

    public String getStateStartTime() {
        return stateStartTime;
    }

    public void setStateStartTime(String stateStartTime) {
        this.stateStartTime = stateStartTime;
    }
}
