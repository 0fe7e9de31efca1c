/*
 * Records one link between a test point and an AP within a test: the record and item ids, the AP
 * id, the node id, the SSID and BSSID strings, and a creation Timestamp. It only stores and
 * returns these values; PageEntity supplies the rest.
 */
package com.huawei.enterprise.wtt.common.model;

import com.huawei.enterprise.unikit.common.base.dao.entity.PageEntity;

import java.sql.Timestamp;

public class PointRelateApEntity extends PageEntity
{
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 4529870828578631191L;
    /**
     * Ids are strings with no validation; a field left unset stays null and is handed back as
     * null.
     */
    private String testRecordId;
    private String testItemId;
    private String apId;   
    private String nodeId; 
    private String testPointId;
    private String strSsid;
    private String strBssid;
    /**
     * getCreateTime returns this Timestamp object itself, not a copy, so changing it through the
     * getter changes the stored time.
     */
    private Timestamp createTime;
    
    /**
     * strSsid and strBssid are stored exactly as passed in, with no format checks.
     */
    public String getStrSsid()
    {
        return strSsid;
    }
    public void setStrSsid(String strSsid)
    {
        this.strSsid = strSsid;
    }
    public String getStrBssid()
    {
        return strBssid;
    }
    public void setStrBssid(String strBssid)
    {
        this.strBssid = strBssid;
    }
    public String getNodeId()
    {
        return nodeId;
    }
    public void setNodeId(String nodeId)
    {
        this.nodeId = nodeId;
    }
    public String getTestRecordId() {
        return testRecordId;
    }
    public void setTestRecordId(String testRecordId) {
        this.testRecordId = testRecordId;
    }
    public String getTestItemId() {
        return testItemId;
    }
    public void setTestItemId(String testItemId) {
        this.testItemId = testItemId;
    }
    public String getApId() {
        return apId;
    }
    public void setApId(String apId) {
        this.apId = apId;
    }
    public String getTestPointId() {
        return testPointId;
    }
    public void setTestPointId(String testPointId) {
        this.testPointId = testPointId;
    }
    public Timestamp getCreateTime() {
        return createTime;
    }
    public void setCreateTime(Timestamp createTime) {
        this.createTime = createTime;
    }
    
}
