/*
 * Serializable description of one BSS found in a Wi-Fi scan, stored in WifiScanResultEntity's
 * scanResultExList. The bssid, ssid, privacy, supported rates and manufacture are Strings.
 * Channel, rssi, status, bandwidth and architecture are ints that default to 0 when not set. No
 * field is checked or converted here, so the meaning of each code is whatever the parser stores.
 */
package com.huawei.enterprise.wtt.util.genparse.model;

import java.io.Serializable;

/**
 * A BSS of a Wi-Fi scan result packet of a PHU log.
 */
public class ScanResultExEntity implements Serializable {
    private static final long serialVersionUID = 8816546370466538941L;

    private String bssid;

    private String ssid;

    private String privacy;

    private int channel;

    /**
     * An int, unlike the String rssi of RssiInfoModel, so values from the two models cannot be
     * copied directly from one to the other.
     */
    private int rssi;

    private int status;

    /**
     * Held as a single String, so a list of rates is not split here.
     */
    private String supportedRate;

    private int bandwidth;

    private int architecture;

    private String manufacture;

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

    public String getPrivacy() {
        return privacy;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSupportedRate() {
        return supportedRate;
    }

    public void setSupportedRate(String supportedRate) {
        this.supportedRate = supportedRate;
    }

    public int getBandwidth() {
        return bandwidth;
    }

    public void setBandwidth(int bandwidth) {
        this.bandwidth = bandwidth;
    }

    public int getArchitecture() {
        return architecture;
    }

    public void setArchitecture(int architecture) {
        this.architecture = architecture;
    }

    public String getManufacture() {
        return manufacture;
    }

    public void setManufacture(String manufacture) {
        this.manufacture = manufacture;
    }
}
