/*
 * Mutable bean for one licence key feature: its id, name and type, the software deadline kept as a
 * string, and a count of trial days.
 */
package com.minolia.license.common;

/**
 * Feature of a licence key.
 */
public class LicLicenseFeature {

    private long featureId;
    private String featureName;
    private long featureType;
    /**
     * Stored as text exactly as set; nothing here parses or checks it, so its format is whatever
     * the caller supplies.
     */
    private String swDeadline;
    /**
     * Defaults to 0 when never set.
     */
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

    public long getFeatureType() {
        return featureType;
    }

    public void setFeatureType(long featureType) {
        this.featureType = featureType;
    }

    public String getSwDeadline() {
        return swDeadline;
    }

    public void setSwDeadline(String swDeadline) {
        this.swDeadline = swDeadline;
    }

    public long getTrialDays() {
        return trialDays;
    }

    public void setTrialDays(long trialDays) {
        this.trialDays = trialDays;
    }
}
