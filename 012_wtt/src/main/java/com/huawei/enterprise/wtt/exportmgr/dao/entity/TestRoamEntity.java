/*
 * Holds one point for the report map: a pointId, a pointType, exact BigDecimal x and y
 * coordinates, an RSSI value kept as text, and a flag. All are set and read without checks.
 */
package com.huawei.enterprise.wtt.exportmgr.dao.entity;

import com.huawei.enterprise.unikit.common.base.dao.entity.PageEntity;

import java.math.BigDecimal;

/**
 * A roam point or AP drawn on the report map; pointId tells the roam lines apart.
 */
public class TestRoamEntity extends PageEntity {
    private static final long serialVersionUID = -6365182480315240625L;

    private String pointId;

    private String pointType;

    /**
     * BigDecimal keeps the coordinates exact. Both are null until set, so a reader must handle a
     * point with no position.
     */
    private BigDecimal pointX;

    private BigDecimal pointY;

    /**
     * The RSSI is text here and must be parsed before any numeric comparison.
     */
    private String rssiValue;

    private String flag;

    public String getPointId() {
        return pointId;
    }

    public void setPointId(String pointId) {
        this.pointId = pointId;
    }

    public String getPointType() {
        return pointType;
    }

    public void setPointType(String pointType) {
        this.pointType = pointType;
    }

    public BigDecimal getPointX() {
        return pointX;
    }

    public void setPointX(BigDecimal pointX) {
        this.pointX = pointX;
    }

    public BigDecimal getPointY() {
        return pointY;
    }

    public void setPointY(BigDecimal pointY) {
        this.pointY = pointY;
    }

    public String getRssiValue() {
        return rssiValue;
    }

    public void setRssiValue(String rssiValue) {
        this.rssiValue = rssiValue;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
