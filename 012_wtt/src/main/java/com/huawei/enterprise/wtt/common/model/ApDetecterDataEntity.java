/*
 * Holds one RSSI sample of an AP, with its SSID, colour and timestamps. It extends PageEntity and
 * has only plain fields with getters and setters.
 */
package com.huawei.enterprise.wtt.common.model;

import com.huawei.enterprise.unikit.common.base.dao.entity.PageEntity;

import java.sql.Timestamp;

/**
 * One RSSI sample of an AP recorded by the signal detector; startTime and time bound the
 * query window.
 */
public class ApDetecterDataEntity extends PageEntity {
    /**
     * A fixed id keeps serialized forms compatible; changing it breaks earlier serialized
     * instances.
     */
    private static final long serialVersionUID = 3520017203409810661L;

    private String mac;

    private String ssid;

    /**
     * RSSI is stored as a String, so numeric comparison needs parsing first.
     */
    private String rssi;

    private String colour;

    /**
     * Timestamp is mutable and the setter stores the given reference, so later changes by the
     * caller show through here.
     */
    private Timestamp time;

    private Timestamp startTime;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getRssi() {
        return rssi;
    }

    public void setRssi(String rssi) {
        this.rssi = rssi;
    }

    public String getColour() {
        return colour;
    }

    public void setColour(String colour) {
        this.colour = colour;
    }

    public Timestamp getTime() {
        return time;
    }

    public void setTime(Timestamp time) {
        this.time = time;
    }

    public Timestamp getStartTime() {
        return startTime;
    }

    public void setStartTime(Timestamp startTime) {
        this.startTime = startTime;
    }
}
