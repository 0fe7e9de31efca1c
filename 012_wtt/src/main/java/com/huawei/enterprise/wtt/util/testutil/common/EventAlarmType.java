/*
 * Holds one event to be converted by ConvertEventThread or ConvertW7EventThread: its type and
 * subtype as strings, when it happened, and the roaming start and end times as long values. Only
 * getters and setters are defined, so every field starts as null or 0 until it is set.
 */
package com.huawei.enterprise.wtt.util.testutil.common;

import java.util.Date;

public class EventAlarmType
{
    private static final long serialVersionUID = 6255941314002446077L;
    
    private String type;
    
    private String subType;
    
    private Date happenDt;
    
    /** 漫游对应起始时间 */
    private long roamStartTime;
    
    /** 漫游对应结束时间 */
    private long roamEndTime;

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public String getSubType()
    {
        return subType;
    }

    public void setSubType(String subType)
    {
        this.subType = subType;
    }

    public Date getHappenDt()
    {
        return happenDt;
    }

    public void setHappenDt(Date happenDt)
    {
        this.happenDt = happenDt;
    }

    public long getRoamStartTime()
    {
        return roamStartTime;
    }

    public void setRoamStartTime(long roamStartTime)
    {
        this.roamStartTime = roamStartTime;
    }

    public long getRoamEndTime()
    {
        return roamEndTime;
    }

    public void setRoamEndTime(long roamEndTime)
    {
        this.roamEndTime = roamEndTime;
    }
}
