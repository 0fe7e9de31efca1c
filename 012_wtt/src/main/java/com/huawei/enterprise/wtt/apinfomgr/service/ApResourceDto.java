/*
 * Holds one AP row of the AP resource list: identifiers, name, addresses, remark and a single SSID
 * string. All fields are plain values with getters and setters.
 */
package com.huawei.enterprise.wtt.apinfomgr.service;

import java.io.Serializable;

/**
 * An AP of the AP resource list with its SSIDs.
 */
public class ApResourceDto implements Serializable {
    /**
     * A fixed id keeps serialized forms compatible; changing it breaks deserialization of earlier
     * instances.
     */
    private static final long serialVersionUID = 2882679083846340386L;

    private String elementId;

    private String nodeId;

    private String apName;

    private String ipArea;

    private String mac;

    private String sn;

    /**
     * The remark is named apRemark here, while the other AP classes call it remark.
     */
    private String apRemark;

    /**
     * A single String, so one instance holds one SSID value.
     */
    private String ssid;

    public String getElementId() {
        return elementId;
    }

    public void setElementId(String elementId) {
        this.elementId = elementId;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public String getApName() {
        return apName;
    }

    public void setApName(String apName) {
        this.apName = apName;
    }

    public String getIpArea() {
        return ipArea;
    }

    public void setIpArea(String ipArea) {
        this.ipArea = ipArea;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getApRemark() {
        return apRemark;
    }

    public void setApRemark(String apRemark) {
        this.apRemark = apRemark;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }
}
