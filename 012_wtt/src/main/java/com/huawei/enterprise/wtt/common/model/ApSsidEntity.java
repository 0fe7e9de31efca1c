/*
 * Holds one SSID of an AP, keyed to the AP by apId. It extends PageEntity and has only plain
 * fields with getters and setters.
 */
package com.huawei.enterprise.wtt.common.model;

import com.huawei.enterprise.unikit.common.base.dao.entity.PageEntity;

/**
 * An SSID served by an AP.
 */
public class ApSsidEntity extends PageEntity {
    /**
     * A fixed id keeps serialized forms compatible; changing it breaks earlier serialized
     * instances.
     */
    private static final long serialVersionUID = -3456500108263334523L;

    /**
     * apId stands where ApSsidInfoDto has elementId.
     */
    private String apId;

    private String ssid;

    private String bssid;

    private String frequency;

    private String privacy;

    private String rate;

    public String getApId() {
        return apId;
    }

    public void setApId(String apId) {
        this.apId = apId;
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
