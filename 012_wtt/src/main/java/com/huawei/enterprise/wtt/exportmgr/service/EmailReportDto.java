/*
 * Report row for email test results, with every value held as a String: record and temp ids, SSID
 * and BSSID, point name, target address and message size, counts, success value, send and minimum
 * receive speeds, and a result. Three ref-prefixed fields sit beside sndSpeed, minReceiveSpeed and
 * succeed. Accessors store and return values with no parsing, so a caller must convert any
 * numbers.
 */
package com.huawei.enterprise.wtt.exportmgr.service;

import java.io.Serializable;

public class EmailReportDto implements Serializable
{
    private static final long serialVersionUID = -7610476486041122263L;

//CHECKSTYLE:OFF
    private String recordId;
//CHECKSTYLE:OFF
    private String ssid;
    
    private String bssid;
    
    private String pointName;
    
    /**
     * Address used in the email test, kept as plain text with no format check here.
     */
    private String emailAddress;
    
    /**
     * Message size as text; no unit is fixed by this class.
     */
    private String emailSize;
    
    /**
     * Total attempts, compared by callers with emailSuccessNum; both are Strings and need parsing
     * first.
     */
    private String testNum;
    
    private String emailSuccessNum;
    
    /**
     * Measured success value, paired with refSucceed.
     */
    private String succeed;
    
    /**
     * Measured send speed, paired with refSndSpeed.
     */
    private String sndSpeed;
    
    /**
     * Measured minimum receive speed, paired with refMinReceiveSpeed.
     */
    private String minReceiveSpeed;
    
    private String tempId;
    
    /**
     * Outcome text for the row, set through the documented setResult.
     */
    private String result;
    
    private String refSndSpeed;
    
    private String refMinReceiveSpeed;
    
    private String refSucceed;
    
    
    /**
     * Returns the reference value held beside succeed.
     */
    public String getRefSucceed()
    {
        return refSucceed;
    }

    public void setRefSucceed(String refSucceed)
    {
        this.refSucceed = refSucceed;
    }

    public String getRefSndSpeed()
    {
        return refSndSpeed;
    }

    public void setRefSndSpeed(String refSndSpeed)
    {
        this.refSndSpeed = refSndSpeed;
    }

    public String getRefMinReceiveSpeed()
    {
        return refMinReceiveSpeed;
    }

    public void setRefMinReceiveSpeed(String refMinReceiveSpeed)
    {
        this.refMinReceiveSpeed = refMinReceiveSpeed;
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

    public String getEmailAddress()
    {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress)
    {
        this.emailAddress = emailAddress;
    }

    public String getEmailSize()
    {
        return emailSize;
    }

    public void setEmailSize(String emailSize)
    {
        this.emailSize = emailSize;
    }

    public String getTestNum()
    {
        return testNum;
    }

    public void setTestNum(String testNum)
    {
        this.testNum = testNum;
    }

    public String getEmailSuccessNum()
    {
        return emailSuccessNum;
    }

    public void setEmailSuccessNum(String emailSuccessNum)
    {
        this.emailSuccessNum = emailSuccessNum;
    }

    public String getSucceed()
    {
        return succeed;
    }

    public void setSucceed(String succeed)
    {
        this.succeed = succeed;
    }

    public String getSndSpeed()
    {
        return sndSpeed;
    }

    public void setSndSpeed(String sndSpeed)
    {
        this.sndSpeed = sndSpeed;
    }

    /**  
     *  设置结果 
     *  @param result 结果
     */
    public void setResult(String result)
    {
        this.result = result;
    }

    /**  
     *  获取结果 
     *  @return 结果
     */
    public String getResult()
    {
        return result;
    }

    /**  
     *  设置测试编号 
     *  @param tempId 测试编号
     */
    public void setTempId(String tempId)
    {
        this.tempId = tempId;
    }

    /**  
     *  获取测试编号 
     *  @return 测试编号
     */
    public String getTempId()
    {
        return tempId;
    }

    /**  
     *  设置报告随机id 
     *  @param recordId 报告随机id
     */
    public void setRecordId(String recordId)
    {
        this.recordId = recordId;
    }

    /**  
     *  获取报告随机id 
     *  @return 报告随机id
     */
    public String getRecordId()
    {
        
        return recordId;
    }


    public String getMinReceiveSpeed()
    {
        return minReceiveSpeed;
    }

    public void setMinReceiveSpeed(String minReceiveSpeed)
    {
        this.minReceiveSpeed = minReceiveSpeed;
    }

}
