/*
 * Report row for DHCP test results, with every value held as a String: ids, SSID and BSSID, point
 * name, counts, delay range, average IP-acquisition time, lease time, success and result. It also
 * holds ref-prefixed counterparts, including a reference time split into day, hour, minute and
 * second parts. Accessors only store and return values, doing no parsing or checking.
 */
package com.huawei.enterprise.wtt.exportmgr.service;

import java.io.Serializable;

public class DhcpReportDto implements Serializable
{
    private static final long serialVersionUID = 6967242724909036960L;

//CHECKSTYLE:OFF
    private String recordId;
//CHECKSTYLE:OFF
    private String tempId;

    private String ssid;
    
    private String bssid;
    
    private String pointName;
    
    /**
     * Counts are Strings, so comparing testNum with successNum needs parsing by the caller.
     */
    private String testNum;
    
    private String successNum;

    private String maxDelayTime;
    
    private String minDelayTime;
    
    /**
     * Measured average time to obtain an IP; refAvgIPGetRelateTime holds the value it pairs with.
     */
    private String avgIPGetRelateTime;
    
    /**
     * Measured lease time as text, paired with refLeaseTime and with the split refDay, refHour,
     * refMinute and refSecond fields.
     */
    private String leaseTime;
    
    /**
     * Measured DHCP success value, paired with refDhcpSucceed; dhcpResult holds the row's outcome
     * text separately.
     */
    private String dhcpSucceed;
    
    private String dhcpResult;
    
    private String refAvgIPGetRelateTime;
    
    private String refLeaseTime;
    
    private String refDhcpSucceed;
    
    /**
     * One of four separate text parts of a reference duration. No code here combines them, so a
     * caller must put the day, hour, minute and second parts together.
     */
    private String refHour;

    private String refDay;
    
    private String refMinute;
    
    private String refSecond;
    
    /**
     * The lowercase m in the name carries into the accessors, so the bean property is
     * refmaxIPGetRelateTime. Any mapping or JSON key must use that exact spelling.
     */
    private String refmaxIPGetRelateTime;
    

    
    
    /**
     * The getter reveals the property spelling; renaming it would change the property name seen by
     * bean-based mappers.
     */
    public String getRefmaxIPGetRelateTime()
    {
        
        return refmaxIPGetRelateTime;
    }

    public void setRefmaxIPGetRelateTime(String refmaxIPGetRelateTime)
    {
        this.refmaxIPGetRelateTime = refmaxIPGetRelateTime;
    }

    public String getRefHour()
    {
        return refHour;
    }

    public void setRefHour(String refHour)
    {
        this.refHour = refHour;
    }

    public String getRefDay()
    {
        return refDay;
    }

    public void setRefDay(String refDay)
    {
        this.refDay = refDay;
    }

    public String getRefMinute()
    {
        return refMinute;
    }

    public void setRefMinute(String refMinute)
    {
        this.refMinute = refMinute;
    }

    public String getRefSecond()
    {
        return refSecond;
    }

    public void setRefSecond(String refSecond)
    {
        this.refSecond = refSecond;
    }

    public String getRefAvgIPGetRelateTime()
    {
        return refAvgIPGetRelateTime;
    }

    public void setRefAvgIPGetRelateTime(String refAvgIPGetRelateTime)
    {
        this.refAvgIPGetRelateTime = refAvgIPGetRelateTime;
    }

    public String getRefLeaseTime()
    {
        return refLeaseTime;
    }

    public void setRefLeaseTime(String refLeaseTime)
    {
        this.refLeaseTime = refLeaseTime;
    }

    public String getRefDhcpSucceed()
    {
        return refDhcpSucceed;
    }

    public void setRefDhcpSucceed(String refDhcpSucceed)
    {
        this.refDhcpSucceed = refDhcpSucceed;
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

    public String getDhcpSucceed()
    {
        return dhcpSucceed;
    }

    public void setDhcpSucceed(String dhcpSucceed)
    {
        this.dhcpSucceed = dhcpSucceed;
    }

    public String getDhcpResult()
    {
        return dhcpResult;
    }

    public void setDhcpResult(String dhcpResult)
    {
        this.dhcpResult = dhcpResult;
    }

    /**
     * @param tempId the tempId to set
     */
    public void setTempId(String tempId)
    {
        this.tempId = tempId;
    }

    /**  
     *  获取dhcp查询id 
     *  @return dhcp查询id
     */
    public String getTempId()
    {
        return tempId;
    }

    public String getAvgIPGetRelateTime()
    {
        return avgIPGetRelateTime;
    }

    public void setAvgIPGetRelateTime(String avgIPGetRelateTime)
    {
        this.avgIPGetRelateTime = avgIPGetRelateTime;
    }

    public String getLeaseTime()
    {
        return leaseTime;
    }

    public void setLeaseTime(String leaseTime)
    {
        this.leaseTime = leaseTime;
    }

    /**  
     *  设置报告测试id 
     *  @param recordId 报告测试id
     */
    public void setRecordId(String recordId)
    {
        this.recordId = recordId;
    }

    /**  
     *  获取报告测试id 
     *  @return 报告测试id
     */
    public String getRecordId()
    {

        return recordId;
    }

   
}
