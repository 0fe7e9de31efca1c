/*
 * Serializable model of the connected-AP packet parsed from a log. It holds the tick count and
 * packet version, the AP's BSSID, SSID and channel, and a current RSSI with maximum, minimum and
 * average values. All the numbers are ints that default to 0. The four RSSI values are stored
 * separately, and none of the maximum, minimum or average is computed from the others.
 */
package com.huawei.enterprise.wtt.util.genparse.model;

import java.io.Serializable;

/**
 * Connected AP packet (0x9002) of a PHU log.
 */
public class WifiConnectApEntity implements Serializable {
    private static final long serialVersionUID = -8524699246270111799L;

    private int tickCount;

    private int version;

    private String bssid;

    private String ssid;

    private int channel;

    private int rssi;

    private int maxRssi;

    private int minRssi;

    /**
     * An int, so any average stored here was already rounded or truncated by whoever set it.
     */
    private int avgRssi;

    public int getTickCount() {
        return tickCount;
    }

    public void setTickCount(int tickCount) {
        this.tickCount = tickCount;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getBssid() {
        return bssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public int getMaxRssi() {
        return maxRssi;
    }

    public void setMaxRssi(int maxRssi) {
        this.maxRssi = maxRssi;
    }

    public int getMinRssi() {
        return minRssi;
    }

    public void setMinRssi(int minRssi) {
        this.minRssi = minRssi;
    }

    public int getAvgRssi() {
        return avgRssi;
    }

    public void setAvgRssi(int avgRssi) {
        this.avgRssi = avgRssi;
    }
}
