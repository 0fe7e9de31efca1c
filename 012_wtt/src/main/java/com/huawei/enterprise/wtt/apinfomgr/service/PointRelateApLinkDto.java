package com.huawei.enterprise.wtt.apinfomgr.service;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * Transfer object for one test point to AP link, identified by test record, item, node and point
 * ids plus the AP's SSID and BSSID.
 */
public class PointRelateApLinkDto implements Serializable
{

    /**
     * Serialization version; keep it stable so serialized instances stay readable.
     */
    private static final long serialVersionUID = -3685254625423690560L;

    /**
     * 测试记录ID
     */
    private String testRecordId;

    /**
     * 测试项目ID
     */
    private String testItemId;

    /**
     * AP ID
     */
    private String apId;

    /**
     * NODE ID
     */
    private String nodeId;

    /**
     * 测试点ID
     */
    private String testPointId;

    /**
     * SSID
     */
    private String strSsid;

    /**
     * BSSID
     */
    private String strBssid;
    
    /**
     * 创建时间
     */
    private Timestamp createTime;

    /**
     * @return the strSsid
     */
    public String getStrSsid()
    {
        return strSsid;
    }

    /**
     * @param strSsid
     *            the strSsid to set
     */
    public void setStrSsid(String strSsid)
    {
        this.strSsid = strSsid;
    }

    /**
     * @return the strBssid
     */
    public String getStrBssid()
    {
        return strBssid;
    }

    /**
     * @param strBssid
     *            the strBssid to set
     */
    public void setStrBssid(String strBssid)
    {
        this.strBssid = strBssid;
    }

    /**
     * @return the nodeId
     */
    public String getNodeId()
    {
        return nodeId;
    }

    /**
     * @param nodeId
     *            the nodeId to set
     */
    public void setNodeId(String nodeId)
    {
        this.nodeId = nodeId;
    }

    /**
     * @return the testRecordId
     */
    public String getTestRecordId()
    {
        return testRecordId;
    }

    /**
     * @param testRecordId
     *            the testRecordId to set
     */
    public void setTestRecordId(String testRecordId)
    {
        this.testRecordId = testRecordId;
    }

    /**
     * @return the testItemId
     */
    public String getTestItemId()
    {
        return testItemId;
    }

    /**
     * @param testItemId
     *            the testItemId to set
     */
    public void setTestItemId(String testItemId)
    {
        this.testItemId = testItemId;
    }

    /**
     * @return the apId
     */
    public String getApId()
    {
        return apId;
    }

    /**
     * @param apId
     *            the apId to set
     */
    public void setApId(String apId)
    {
        this.apId = apId;
    }
    
    /**
     * Test point id links this record to a point; deletePointRelateApLinkInfoByPointID removes
     * links by this value.
     */
    public String getTestPointId() {
		return testPointId;
	}

	public void setTestPointId(String testPointId) {
		this.testPointId = testPointId;
	}

	/**
	 * Creation time is stored as a java.sql.Timestamp, so the value maps to a SQL timestamp column
	 * without conversion.
	 */
	public Timestamp getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Timestamp createTime) {
		this.createTime = createTime;
	}

}
