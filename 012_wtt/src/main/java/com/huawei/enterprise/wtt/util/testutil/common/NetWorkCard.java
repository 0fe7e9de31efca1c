/*
 * Serializable record of one network card: its description, MAC address and IP address, each a
 * String. No format is checked, so each value is kept exactly as the text it came from, and a card
 * without an address keeps null.
 */
package com.huawei.enterprise.wtt.util.testutil.common;

import java.io.Serializable;

/**
 * A network card found in the output of ipconfig /all.
 */
public class NetWorkCard implements Serializable {
    private static final long serialVersionUID = 369146527074758499L;

    private String description;

    private String macAddress;

    private String ipAddress;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }
}
