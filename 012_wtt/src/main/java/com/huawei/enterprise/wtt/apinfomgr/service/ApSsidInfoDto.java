/*
 * Holds one SSID served by an AP, for the client. Five fields match ApSsidEntity's by name;
 * ApSsidEntity has apId where this class has elementId.
 */
package com.huawei.enterprise.wtt.apinfomgr.service;

import java.io.Serializable;

/**
 * An SSID served by an AP, as shown to the client.
 */
public class ApSsidInfoDto implements Serializable {
    /**
     * A fixed id keeps serialized forms compatible; changing it breaks earlier serialized
     * instances.
     */
    private static final long serialVersionUID = 6427163690707270907L;

    private String elementId;

    private String ssid;

    private String bssid;

    /**
     * Frequency, privacy and rate are kept as text, so no unit or range is enforced.
     */
    private String frequency;

    private String privacy;

    private String rate;

    public String getElementId() {
        return elementId;
    }

    public void setElementId(String elementId) {
        this.elementId = elementId;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getBssid() {
        return bssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getPrivacy() {
        return privacy;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }
}
