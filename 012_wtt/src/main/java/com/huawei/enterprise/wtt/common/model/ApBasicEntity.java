/*
 * Holds one AP row with its floor-plan position, configuration id, addresses, coordinates and
 * remark. It extends PageEntity, so an instance also carries whatever that base class holds. Every
 * field is a plain value with a getter and setter.
 */
package com.huawei.enterprise.wtt.common.model;

import com.huawei.enterprise.unikit.common.base.dao.entity.PageEntity;

/**
 * An AP placed on a floor plan (TBL_AP_BASIC row): position, addresses and location.
 */
public class ApBasicEntity extends PageEntity {
    /**
     * A fixed id keeps serialized forms compatible; changing it breaks earlier serialized
     * instances.
     */
    private static final long serialVersionUID = -2481040521166681822L;

    private String id;

    private String name;

    private String projNodeId;

    /**
     * Both coordinates are ints that default to 0, so unset and zero cannot be told apart.
     */
    private int xpoint;

    private int ypoint;

    /**
     * This int defaults to 0, while ApInfoBasicDto holds the same-named value as a BigDecimal that
     * is null when unset.
     */
    private int cfgApId;

    private String ip;

    private String mac;

    private String sn;

    private String latitude;

    /**
     * It holds the coordinate that ApInfoBasicDto calls longitude, kept as text like latitude.
     */
    private String meridian;

    private String remark;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProjNodeId() {
        return projNodeId;
    }

    public void setProjNodeId(String projNodeId) {
        this.projNodeId = projNodeId;
    }

    public int getXpoint() {
        return xpoint;
    }

    public void setXpoint(int xpoint) {
        this.xpoint = xpoint;
    }

    public int getYpoint() {
        return ypoint;
    }

    public void setYpoint(int ypoint) {
        this.ypoint = ypoint;
    }

    public int getCfgApId() {
        return cfgApId;
    }

    public void setCfgApId(int cfgApId) {
        this.cfgApId = cfgApId;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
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

    public String getMeridian() {
        return meridian;
    }

    public void setMeridian(String meridian) {
        this.meridian = meridian;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
