/*
 * Plain holder for a feature that grants an item: the feature's id and name, its deadline, its
 * type, the value it gives the item and its trial days.
 */
package com.minolia.license.item;

/**
 * Feature that grants an item.
 */
public class LicItemFeatureInfo {

    private long featureId;
    private String featureName;
    /**
     * The deadline is kept as a string and is never parsed here; it is null until set.
     */
    private String swDeadline;
    /**
     * Type, item value and trial days are plain longs with no range check, and they start at zero
     * when unset.
     */
    private long featureType;
    private long featureItemVal;
    private long trialDays;

    public long getFeatureId() {
        return featureId;
    }

    public void setFeatureId(long featureId) {
        this.featureId = featureId;
    }

    public String getFeatureName() {
        return featureName;
    }

    public void setFeatureName(String featureName) {
        this.featureName = featureName;
    }

    public String getSwDeadline() {
        return swDeadline;
    }

    public void setSwDeadline(String swDeadline) {
        this.swDeadline = swDeadline;
    }

    public long getFeatureType() {
        return featureType;
    }

    public void setFeatureType(long featureType) {
        this.featureType = featureType;
    }

    public long getFeatureItemVal() {
        return featureItemVal;
    }

    public void setFeatureItemVal(long featureItemVal) {
        this.featureItemVal = featureItemVal;
    }

    public long getTrialDays() {
        return trialDays;
    }

    public void setTrialDays(long trialDays) {
        this.trialDays = trialDays;
    }
}
