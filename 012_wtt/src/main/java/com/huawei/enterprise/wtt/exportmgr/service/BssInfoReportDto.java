/*
 * Carries one BSS for a report as four strings, SSID, BSSID, channel and RSSI, with no parsing or
 * checks.
 */
package com.huawei.enterprise.wtt.exportmgr.service;

import java.io.Serializable;

/**
 * A BSS seen at a test point, for the report.
 */
public class BssInfoReportDto implements Serializable {
    private static final long serialVersionUID = -5496862064989949690L;

    private String ssid;

    private String bssid;

    /**
     * channel and rssi are text, so "11" sorts before "6" when compared as strings. Parse them
     * before ordering numerically.
     */
    private String channel;

    private String rssi;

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

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getRssi() {
        return rssi;
    }

    public void setRssi(String rssi) {
        this.rssi = rssi;
    }
}
