/*
 * Plain data holder for one feature state change: the feature's name and id, the reason code, the
 * old and new states, and the days left in the state. Values are stored exactly as given, with no
 * checks.
 */
package com.minolia.license.event;

/**
 * Feature state change event.
 */
public class LicEventFeature {

    /**
     * The name is null until set, and the numeric fields start at zero, so an unset field cannot
     * be told apart from a real zero.
     */
    private String featureName;
    private long featureId;
    private long eventReason;
    private long oldFeatureState;
    private long newFeatureState;
    /**
     * The days value is a plain long with no range check, so a negative value is stored as given.
     */
    private long featureStateLeftDays;

    public String getFeatureName() {
        return featureName;
    }

    public void setFeatureName(String featureName) {
        this.featureName = featureName;
    }

    public long getFeatureId() {
        return featureId;
    }

    public void setFeatureId(long featureId) {
        this.featureId = featureId;
    }

    public long getEventReason() {
        return eventReason;
    }

    public void setEventReason(long eventReason) {
        this.eventReason = eventReason;
    }

    public long getOldFeatureState() {
        return oldFeatureState;
    }

    public void setOldFeatureState(long oldFeatureState) {
        this.oldFeatureState = oldFeatureState;
    }

    public long getNewFeatureState() {
        return newFeatureState;
    }

    public void setNewFeatureState(long newFeatureState) {
        this.newFeatureState = newFeatureState;
    }

    public long getFeatureStateLeftDays() {
        return featureStateLeftDays;
    }

    public void setFeatureStateLeftDays(long featureStateLeftDays) {
        this.featureStateLeftDays = featureStateLeftDays;
    }
}
