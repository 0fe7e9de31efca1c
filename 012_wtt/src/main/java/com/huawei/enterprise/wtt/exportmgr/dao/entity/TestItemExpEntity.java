/*
 * Holds one result row for a report: the node, record and point it came from, the test item and
 * sub-template, the SSID and BSSID, and the result's name, value and reference, plus a date. All
 * fields are strings, the date included. Formatting is therefore fixed by whoever fills the row,
 * and no conversion happens here.
 */
package com.huawei.enterprise.wtt.exportmgr.dao.entity;

import com.huawei.enterprise.unikit.common.base.dao.entity.PageEntity;

/**
 * A test result of a test point, read for the report.
 */
public class TestItemExpEntity extends PageEntity {
    private static final long serialVersionUID = -8680003102859423799L;

    /**
     * nodeId, recordId and pointName are stored side by side, and nothing here checks that they
     * belong together.
     */
    private String nodeId;

    private String recordId;

    private String pointName;

    private String testitemId;

    private String subTpl;

    private String ssid;

    private String bssid;

    private String resultName;

    /**
     * resultValue and reference are text. Compared as strings, "-65" sorts before "-70", the
     * opposite of their numeric order, so parse both before comparing.
     */
    private String resultValue;

    private String reference;

    /**
     * date is a string, so its format and time zone are whatever the filler used.
     */
    private String date;

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public String getTestitemId() {
        return testitemId;
    }

    public void setTestitemId(String testitemId) {
        this.testitemId = testitemId;
    }

    public String getSubTpl() {
        return subTpl;
    }

    public void setSubTpl(String subTpl) {
        this.subTpl = subTpl;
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

    public String getResultName() {
        return resultName;
    }

    public void setResultName(String resultName) {
        this.resultName = resultName;
    }

    public String getResultValue() {
        return resultValue;
    }

    public void setResultValue(String resultValue) {
        this.resultValue = resultValue;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
