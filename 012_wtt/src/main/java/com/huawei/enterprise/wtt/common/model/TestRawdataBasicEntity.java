/*
 * Carries the basic fields of one raw test sample: ids for the sample, its test item, test record
 * and sub template, the SSID and BSSID, a start and an end Timestamp, and BigDecimal x and y
 * coordinates. Only getters and setters exist; PageEntity supplies the rest.
 */
package com.huawei.enterprise.wtt.common.model;

import com.huawei.enterprise.unikit.common.base.dao.entity.PageEntity;

import java.math.BigDecimal;
import java.sql.Timestamp;

public class TestRawdataBasicEntity extends PageEntity{
    /**
     * Fixed identifier for Java serialization; changing it stops instances written under the old
     * value from being read back.
     */
    private static final long serialVersionUID = -308493186215491160L;
    /**
     * id
     */
    private String id;
    /**
     * testitemId
     */
    private String testitemId;
    /**
     * testRecordId
     */
    private String testRecordId;
    /**
     * ssid
     */
    private String ssid;
    /**
     * bssid
     */
    private String bssid;
    /**
     * subTplId
     */
    private String subTplId;
    /**
     * time
     */
    private Timestamp time;
    /**
     * xpoint
     */
    private BigDecimal xpoint;
    /**
     * ypoint
     */
    private BigDecimal ypoint;
    
    /**
     * endTime
     */
    private Timestamp endTime;
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getTestitemId() {
        return testitemId;
    }
    public void setTestitemId(String testitemId) {
        this.testitemId = testitemId;
    }
    
    public String getTestRecordId() {
        return testRecordId;
    }
    public void setTestRecordId(String testRecordId) {
        this.testRecordId = testRecordId;
    }
    /**
     * getTime and getEndTime return the stored Timestamp objects themselves, so a caller that
     * mutates one changes this entity.
     */
    public Timestamp getTime() {
        return time;
    }
    public void setTime(Timestamp time) {
        this.time = time;
    }
    /**
     * BigDecimal keeps coordinates exact, and an unset coordinate is null rather than 0, so
     * callers must check for null before doing arithmetic.
     */
    public BigDecimal getXpoint() {
        return xpoint;
    }
    public void setXpoint(BigDecimal xpoint) {
        this.xpoint = xpoint;
    }
    public BigDecimal getYpoint() {
        return ypoint;
    }
    public void setYpoint(BigDecimal ypoint) {
        this.ypoint = ypoint;
    }
    /**
     * Nothing checks that endTime is not earlier than time; either one may be null.
     */
    public void setEndTime(Timestamp endTime) {
        this.endTime = endTime;
    }
    public Timestamp getEndTime() {
        return endTime;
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
    /**
     * subTplId is an opaque string here; no link to a template is enforced.
     */
    public String getSubTplId() {
        return subTplId;
    }
    public void setSubTplId(String subTplId) {
        this.subTplId = subTplId;
    }

}
