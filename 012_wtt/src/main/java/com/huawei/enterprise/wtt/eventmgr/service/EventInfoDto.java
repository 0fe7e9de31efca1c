/*
 * Carries one event and the current connection for display. The event side has a type and sub
 * type, a message, a time, alarm and alarm sound settings, and a started value; the connection
 * side has the SSID, BSSID, RSSI and AP info. Every field is a String, so times, flags and signal
 * levels travel as text and are never parsed here. The class implements Serializable with a fixed
 * serialVersionUID.
 */
package com.huawei.enterprise.wtt.eventmgr.service;

import java.io.Serializable;

/**
 * The current Wi-Fi event and connected AP, as shown to the client.
 */
public class EventInfoDto implements Serializable {
    /**
     * Changing this number makes previously serialized forms fail to deserialize. Keep it
     * unchanged as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 1579171241315423552L;

    private String type;

    private String subType;

    private String msg;

    private String time;

    private String alarm;

    private String alarmSound;

    /**
     * started is a string, not a boolean. Whatever text is set is passed on unchanged.
     */
    private String started;

    private String ssid;

    private String bssid;

    /**
     * RSSI is text here, unlike the BigDecimal used in the test object model, so moving a reading
     * between the two needs a conversion.
     */
    private String rssi;

    private String apInfo;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAlarm() {
        return alarm;
    }

    public void setAlarm(String alarm) {
        this.alarm = alarm;
    }

    public String getAlarmSound() {
        return alarmSound;
    }

    public void setAlarmSound(String alarmSound) {
        this.alarmSound = alarmSound;
    }

    public String getStarted() {
        return started;
    }

    public void setStarted(String started) {
        this.started = started;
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

    public String getRssi() {
        return rssi;
    }

    public void setRssi(String rssi) {
        this.rssi = rssi;
    }

    public String getApInfo() {
        return apInfo;
    }

    public void setApInfo(String apInfo) {
        this.apInfo = apInfo;
    }
}
