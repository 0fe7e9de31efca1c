/*
 * Holds one AP's data for the client: identifiers, name, integer position, a configuration id,
 * address fields, coordinates as text and a remark. Its fields parallel ApBasicEntity's (pointX
 * and xpoint, ipArea and ip, longitude and meridian). Here cfgApId is a BigDecimal rather than an
 * int, so copying between the two needs a conversion.
 */
package com.huawei.enterprise.wtt.apinfomgr.service;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * An AP placed on a floor plan, as shown to the client.
 */
public class ApInfoBasicDto implements Serializable {
    /**
     * A fixed id keeps serialized forms compatible across recompiles. Changing it makes earlier
     * serialized instances fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 3903392029495683989L;

    private String elementId;

    private String projectNodeId;

    private String apName;

    /**
     * An int position defaults to 0, so an unset position and a real 0 look the same.
     */
    private int pointX;

    private int pointY;

    /**
     * A BigDecimal is null until it is set, unlike the int fields.
     */
    private BigDecimal cfgApId;

    private String ipArea;

    private String mac;

    private String sn;

    /**
     * Latitude and longitude are kept as text and are not parsed or checked here.
     */
    private String latitude;

    private String longitude;

    private String remark;

    public String getElementId() {
        return elementId;
    }

    public void setElementId(String elementId) {
        this.elementId = elementId;
    }

    public String getProjectNodeId() {
        return projectNodeId;
    }

    public void setProjectNodeId(String projectNodeId) {
        this.projectNodeId = projectNodeId;
    }

    public String getApName() {
        return apName;
    }

    public void setApName(String apName) {
        this.apName = apName;
    }

    public int getPointX() {
        return pointX;
    }

    public void setPointX(int pointX) {
        this.pointX = pointX;
    }

    public int getPointY() {
        return pointY;
    }

    public void setPointY(int pointY) {
        this.pointY = pointY;
    }

    public BigDecimal getCfgApId() {
        return cfgApId;
    }

    public void setCfgApId(BigDecimal cfgApId) {
        this.cfgApId = cfgApId;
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

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
