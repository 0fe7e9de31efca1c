/*
 * Report row for AP association results, with every value held as a String: record and temp ids,
 * SSID and BSSID, point name, counts, delay and association times, and a result. The ref-prefixed
 * fields sit beside measured fields of the same name, so a row holds both values side by side. No
 * accessor converts or checks anything.
 */
package com.huawei.enterprise.wtt.exportmgr.service;

import java.io.Serializable;

/**
 * Ap关联测试项Dto
 *
 */
public class ApRelatedReportDto implements Serializable {
    private static final long serialVersionUID = -6345997313258998278L;
//CHECKSTYLE:OFF
    private String recordId;
//CHECKSTYLE:OFF
    private String tempId;

    /**
     * BSSID of the network tested at this point, held beside its SSID.
     */
    private String bssid;
    
    private String ssid;
    
    private String pointName;
    
    /**
     * Counts are Strings, so a caller comparing or summing testNum and successNum must parse them
     * first; a null or non-numeric value stays as it is here.
     */
    private String testNum;
    
    private String successNum;

    /**
     * Upper bound of the delay range; minDelayTime holds the lower bound, also as text.
     */
    private String maxDelayTime;
    
    private String minDelayTime;
    
    /**
     * Measured association outcome, paired with refRelateSucceed.
     */
    private String relateSucceed;
    
    /**
     * Measured longest association time, paired with refMaxRelateTime.
     */
    private String maxRelateTime;
    
    private String refMaxRelateTime;
    
    private String refRelateSucceed;
    
    /**
     * Row result text, stored just as it is given.
     */
    private String result;

    
    
    /**
     * Returns the reference value held beside maxRelateTime.
     */
    public String getRefMaxRelateTime()
    {
        return refMaxRelateTime;
    }

    public void setRefMaxRelateTime(String refMaxRelateTime)
    {
        this.refMaxRelateTime = refMaxRelateTime;
    }

    public String getRefRelateSucceed()
    {
        return refRelateSucceed;
    }

    public void setRefRelateSucceed(String refRelateSucceed)
    {
        this.refRelateSucceed = refRelateSucceed;
    }

    public String getRecordId()
    {
        return recordId;
    }

    public void setRecordId(String recordId)
    {
        this.recordId = recordId;
    }

    public String getTempId()
    {
        return tempId;
    }

    public void setTempId(String tempId)
    {
        this.tempId = tempId;
    }

    public String getSsid()
    {
        return ssid;
    }

    public void setSsid(String ssid)
    {
        this.ssid = ssid;
    }

    public String getBssid()
    {
        return bssid;
    }

    public void setBssid(String bssid)
    {
        this.bssid = bssid;
    }

    public String getPointName()
    {
        return pointName;
    }

    public void setPointName(String pointName)
    {
        this.pointName = pointName;
    }

    public String getTestNum()
    {
        return testNum;
    }

    public void setTestNum(String testNum)
    {
        this.testNum = testNum;
    }

    public String getSuccessNum()
    {
        return successNum;
    }

    public void setSuccessNum(String successNum)
    {
        this.successNum = successNum;
    }

    public String getMaxDelayTime()
    {
        return maxDelayTime;
    }

    public void setMaxDelayTime(String maxDelayTime)
    {
        this.maxDelayTime = maxDelayTime;
    }

    public String getMinDelayTime()
    {
        return minDelayTime;
    }

    public void setMinDelayTime(String minDelayTime)
    {
        this.minDelayTime = minDelayTime;
    }

    public String getRelateSucceed()
    {
        return relateSucceed;
    }

    public void setRelateSucceed(String relateSucceed)
    {
        this.relateSucceed = relateSucceed;
    }

    public String getMaxRelateTime()
    {
        return maxRelateTime;
    }

    public void setMaxRelateTime(String maxRelateTime)
    {
        this.maxRelateTime = maxRelateTime;
    }

    public String getResult()
    {
        return result;
    }

    public void setResult(String result)
    {
        this.result = result;
    }

   
}
