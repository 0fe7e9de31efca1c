/*
 * Describes one test object placed on a project node: its element id, the node id, a name, an int
 * type, exact x and y coordinates, the point-test and roam template ids, an RSSI value, a status
 * and a creation time. All fields are plain properties set and read without checks. A caller fills
 * what it knows, and everything else stays null, or 0 for the int type.
 */
package com.huawei.enterprise.wtt.common.model;

import com.huawei.enterprise.unikit.common.base.dao.entity.PageEntity;

import java.math.BigDecimal;
import java.sql.Timestamp;

/**
 * A test object on a floor plan: a test point or a roam line (type), with its templates.
 */
public class TestObjectEntity extends PageEntity {
    private static final long serialVersionUID = -4736384707650493920L;

    private String elementId;

    /**
     * The id of the project node the object sits on. It is a plain string and is not checked here.
     */
    private String projNodeId;

    private String name;

    private int type;

    /**
     * Coordinates use BigDecimal, so decimal positions are kept exactly. Both stay null until set,
     * and a reader must handle an object with no position.
     */
    private BigDecimal pointX;

    private BigDecimal pointY;

    /**
     * Both template ids may be set at the same time. Nothing here ties either one to the value of
     * type.
     */
    private String pointtestTplId;

    private String roamTplId;

    /**
     * RSSI is a BigDecimal and is null when no reading has been stored.
     */
    private BigDecimal rssi;

    private String status;

    private Timestamp createdTime;

    public String getElementId() {
        return elementId;
    }

    public void setElementId(String elementId) {
        this.elementId = elementId;
    }

    public String getProjNodeId() {
        return projNodeId;
    }

    public void setProjNodeId(String projNodeId) {
        this.projNodeId = projNodeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public String getPointtestTplId() {
        return pointtestTplId;
    }

    public void setPointtestTplId(String pointtestTplId) {
        this.pointtestTplId = pointtestTplId;
    }

    public String getRoamTplId() {
        return roamTplId;
    }

    public void setRoamTplId(String roamTplId) {
        this.roamTplId = roamTplId;
    }

    public BigDecimal getRssi() {
        return rssi;
    }

    public void setRssi(BigDecimal rssi) {
        this.rssi = rssi;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the stored Timestamp itself, not a copy, so changes made by a caller show up in this
     * entity.
     */
    public Timestamp getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(Timestamp createdTime) {
        this.createdTime = createdTime;
    }
}
