/*
 * Carries the report details of one test point as six strings: point name, SSID, BSSID, channel,
 * network type and date. It is a serializable holder whose accessors store and return values
 * unchanged.
 */
package com.huawei.enterprise.wtt.exportmgr.service;

import java.io.Serializable;

/**
 * The details of a test point in the report.
 */
public class PointDetailsDto implements Serializable {
    private static final long serialVersionUID = -1769655233097196200L;

    private String pointName;

    private String ssid;

    private String bssid;

    private String channel;

    /**
     * netType is free text, and nothing here limits its values.
     */
    private String netType;

    /**
     * The date is already a string, so its format is set by whoever fills the object and is never
     * parsed here.
     */
    private String date;

    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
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

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getNetType() {
        return netType;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
