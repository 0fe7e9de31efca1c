/*
 * One row of ping statistics for display, for example the totals for one SSID. Every measurement
 * is kept as a String, so values arrive already formatted and this class does no arithmetic or
 * validation. Callers set the fields one at a time; nothing here checks that counts, ratio and
 * result agree with each other. displayOrder is the one numeric field and fixes the row's position
 * in the list.
 */
package com.huawei.enterprise.wtt.testrecordmgr.pingtest.service;

import java.io.Serializable;

public class PingDetailDto implements Serializable
{
    private static final long serialVersionUID = 2490601808129791196L;

    /**
     * Heading text shown for this ping entry.
     */
    private String pingTitle;

    private String ssidName;

    /**
     * Total ping count as text; this class does not check it against pingSuccessNum plus
     * pingFailNum.
     */
    private String pingNum;

    private String pingSuccessNum;

    private String pingFailNum;

    private String pingAveDelayTime;

    private String pingMaxDelayTime;

    private String pingMinDelayTime;

    /**
     * Success ratio as supplied by the caller; it is not computed from the count fields here.
     */
    private String pingSuccessRatio;

    private String pingResult;
    
    /**
     * Kept separately from pingAveDelayTime; both can be set independently, and neither is derived
     * from the other.
     */
    private String pingAveDelay;
    
    private String fileName;
    
    // 表示列表内显示的顺序
    private int displayOrder = -1;

    public String getFileName()
    {
        return fileName;
    }

    public void setFileName(String fileName)
    {
        this.fileName = fileName;
    }

    public String getPingNum()
    {
        return pingNum;
    }

    public void setPingNum(String pingNum)
    {
        this.pingNum = pingNum;
    }

    public String getPingSuccessNum()
    {
        return pingSuccessNum;
    }

    public void setPingSuccessNum(String pingSuccessNum)
    {
        this.pingSuccessNum = pingSuccessNum;
    }

    public String getPingFailNum()
    {
        return pingFailNum;
    }

    public void setPingFailNum(String pingFailNum)
    {
        this.pingFailNum = pingFailNum;
    }

    public String getPingMaxDelayTime()
    {
        return pingMaxDelayTime;
    }

    public void setPingMaxDelayTime(String pingMaxDelayTime)
    {
        this.pingMaxDelayTime = pingMaxDelayTime;
    }

    public String getPingSuccessRatio()
    {
        return pingSuccessRatio;
    }

    public void setPingSuccessRatio(String pingSuccessRatio)
    {
        this.pingSuccessRatio = pingSuccessRatio;
    }

    public String getPingResult()
    {
        return pingResult;
    }

    public void setPingResult(String pingResult)
    {
        this.pingResult = pingResult;
    }

    public String getPingAveDelayTime()
    {
        return pingAveDelayTime;
    }

    public void setPingAveDelayTime(String pingAveDelayTime)
    {
        this.pingAveDelayTime = pingAveDelayTime;
    }

    public String getPingTitle()
    {
        return pingTitle;
    }

    public void setPingTitle(String pingTitle)
    {
        this.pingTitle = pingTitle;
    }

    public String getSsidName()
    {
        return ssidName;
    }

    public void setSsidName(String ssidName)
    {
        this.ssidName = ssidName;
    }

    public String getPingMinDelayTime()
    {
        return pingMinDelayTime;
    }

    public void setPingMinDelayTime(String pingMinDelayTime)
    {
        this.pingMinDelayTime = pingMinDelayTime;
    }

    public String getPingAveDelay()
    {
        return pingAveDelay;
    }

    public void setPingAveDelay(String pingAveDelay)
    {
        this.pingAveDelay = pingAveDelay;
    }

    /**
     * Returns -1 if setDisplayOrder was never called.
     */
    public int getDisplayOrder()
    {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder)
    {
        this.displayOrder = displayOrder;
    }
    
}
