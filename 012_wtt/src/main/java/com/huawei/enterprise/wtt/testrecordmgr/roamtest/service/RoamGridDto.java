/*
 * Holds one row of roam-test figures for display: roam count and delays, ping counts, ratio and
 * delays, RSSI readings, and two result fields. Every value, numeric or not, is stored as a String
 * behind a plain getter and setter. The class never parses, checks or derives anything, and any
 * unset field reads as null.
 */
package com.huawei.enterprise.wtt.testrecordmgr.roamtest.service;

public class RoamGridDto
{
    private String title;
    
    /** 漫游次数 */
    private String roamCount;
    
    /** 最大漫游延迟 */
    private String maxRoamDelay;
    
    /** 最小漫游延迟 */
    private String minRoamDelay;
    
    /** 连续漫游Ping丢包率 */
    private String pingFailRatio;
    
    /** 漫游丢包 */
    private String pingFailCount;
    
    /** Ping总次数 */
    private String pingTotalCount;
    
    /** 漫游时最大丢包数 */
    private String roamMaxLostPkg;
    
    /** 平均Ping延迟 */
    private String pingAvgDelay;
    
    /** 最大Ping延迟 */
    private String pingMaxDelay;
    
    /** 最新RSSI值 */
    private String rssi;
    
    /** 最大RSSI值 */
    private String maxRssi;
    
    /** 最小RSSI值 */
    private String minRssi;
    
    /**
     * Result text for the RSSI figures, stored exactly as given; nothing here compares rssi with
     * minRssi or maxRssi to fill it.
     */
    private String roamRssiRslt;
    
    /**
     * Result text for the ping figures, likewise set by the caller rather than computed from the
     * ping fields.
     */
    private String roamPingRslt;
    
    public String getRoamCount()
    {
        return roamCount;
    }
    

    /**
     * The count is a String, so a caller doing arithmetic must parse it first, and parsing
     * non-numeric text throws NumberFormatException.
     */
    public void setRoamCount(String roamCount)
    {
        this.roamCount = roamCount;
    }
    

    public String getMaxRoamDelay()
    {
        return maxRoamDelay;
    }

    

    /**
     * Since both delays are Strings, keeping maxRoamDelay above minRoamDelay is up to the caller.
     * Comparing them as text would wrongly rank "9" above "10".
     */
    public void setMaxRoamDelay(String maxRoamDelay)
    {
        this.maxRoamDelay = maxRoamDelay;
    }

    

    public String getMinRoamDelay()
    {
        return minRoamDelay;
    }

    

    public void setMinRoamDelay(String minRoamDelay)
    {
        this.minRoamDelay = minRoamDelay;
    }

    

    public String getPingFailRatio()
    {
        return pingFailRatio;
    }

    

    /**
     * Stores the ratio verbatim, with no link to pingFailCount or pingTotalCount. After setting
     * the counts to "3" and "200", this field still holds whatever was last set here, not 1.5%,
     * until a caller sets it too.
     */
    public void setPingFailRatio(String pingFailRatio)
    {
        this.pingFailRatio = pingFailRatio;
    }

    

    public String getPingMaxDelay()
    {
        return pingMaxDelay;
    }

    public void setPingMaxDelay(String pingMaxDelay)
    {
        this.pingMaxDelay = pingMaxDelay;
    }

    public String getRssi()
    {
        return rssi;
    }

    /**
     * Overwrites only the latest reading; maxRssi and minRssi are not updated to match.
     */
    public void setRssi(String rssi)
    {
        this.rssi = rssi;
    }

    

    public String getMaxRssi()
    {
        return maxRssi;
    }

    

    public void setMaxRssi(String maxRssi)
    {
        this.maxRssi = maxRssi;
    }

    

    public String getMinRssi()
    {
        return minRssi;
    }

    

    public void setMinRssi(String minRssi)
    {
        this.minRssi = minRssi;
    }

    

    public String getPingFailCount()
    {
        return pingFailCount;
    }

    

    public void setPingFailCount(String pingFailCount)
    {
        this.pingFailCount = pingFailCount;
    }

    

    public String getPingTotalCount()
    {
        return pingTotalCount;
    }

    

    public void setPingTotalCount(String pingTotalCount)
    {
        this.pingTotalCount = pingTotalCount;
    }
    
    /**
     * @return 返回 roamRssiRslt
     */
    public String getRoamRssiRslt()
    {
        return roamRssiRslt;
    }

    /**
     * @param 对 roamRssiRslt 进行赋值
     */
    public void setRoamRssiRslt(String roamRssiRslt)
    {
        this.roamRssiRslt = roamRssiRslt;
    }

    /**
     * @return 返回 roamPingRslt
     */
    public String getRoamPingRslt()
    {
        return roamPingRslt;
    }

    /**
     * @param 对 roamPingRslt 进行赋值
     */
    public void setRoamPingRslt(String roamPingRslt)
    {
        this.roamPingRslt = roamPingRslt;
    }

    /**
     * @return 返回 pingAvgDelay
     */
    public String getPingAvgDelay()
    {
        return pingAvgDelay;
    }

    /**
     * @param 对 pingAvgDelay 进行赋值
     */
    public void setPingAvgDelay(String pingAvgDelay)
    {
        this.pingAvgDelay = pingAvgDelay;
    }

    /**
     * @return 返回 roamMaxLostPkg
     */
    public String getRoamMaxLostPkg()
    {
        return roamMaxLostPkg;
    }

    
    /**
     * @param 对 roamMaxLostPkg 进行赋值
     */
    public void setRoamMaxLostPkg(String roamMaxLostPkg)
    {
        this.roamMaxLostPkg = roamMaxLostPkg;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }


}
