/*
 * Serializable record of one signal sample taken during a roam test: the SSID name, the BSSID, the
 * RSSI reading and the time it was taken. The reading is a string, so it is not parsed or checked
 * here. The time is a SQL Timestamp that may be null.
 */
package com.huawei.enterprise.wtt.testrecordmgr.common.model;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * An RSSI sample of a roam test.
 */
public class RssiInfoModel implements Serializable {
    private static final long serialVersionUID = -719247696737904504L;

    private String ssidName;

    private String bssid;

    private String rssi;

    private Timestamp time;

    public String getSsidName() {
        return ssidName;
    }

    public void setSsidName(String ssidName) {
        this.ssidName = ssidName;
    }

    public String getBssid() {
        return bssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public String getRssi() {
        return rssi;
    }

    public void setRssi(String rssi) {
        this.rssi = rssi;
    }

    public Timestamp getTime() {
        return time;
    }

    public void setTime(Timestamp time) {
        this.time = time;
    }
}
