/*
 * Carries one roam-test row between the roam DAO and its callers: IRoamDetailDao takes it as the
 * parameter of queryProcInfo and returns it from queryProcInfo, queryProjInfo and queryHistInfo.
 * Every field is a nullable reference with a plain getter and setter. No method checks, converts
 * or derives a value, so an unset field simply reads as null.
 */
package com.huawei.enterprise.wtt.testrecordmgr.roamtest.dao.entity;

import java.sql.Timestamp;

public class RoamDetailEntity
{
    private Timestamp time;
    
    private String name;
    
    private String value;
    
    private String projNodeName;
    
    private String objectName;
    
    private String recordId;
    
    /**
     * Boxed Integer, so it stays null until set; unboxing it to int without a null check throws
     * NullPointerException.
     */
    private Integer stat;
    
    private String testRawdataId;

    /**
     * Kept separate from recordId: setting one leaves the other unchanged, so a caller has to fill
     * the field that the query it runs actually reads.
     */
    private String testRecordId;

    public String getTestRecordId()
    {
        return testRecordId;
    }

    public void setTestRecordId(String testRecordId)
    {
        this.testRecordId = testRecordId;
    }

    public Timestamp getTime()
    {
        return time;
    }

    public void setTime(Timestamp time)
    {
        this.time = time;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    public String getProjNodeName()
    {
        return projNodeName;
    }

    public void setProjNodeName(String projNodeName)
    {
        this.projNodeName = projNodeName;
    }

    public String getObjectName()
    {
        return objectName;
    }

    public void setObjectName(String objectName)
    {
        this.objectName = objectName;
    }

    public String getRecordId()
    {
        return recordId;
    }

    public void setRecordId(String recordId)
    {
        this.recordId = recordId;
    }

    public Integer getStat()
    {
        return stat;
    }

    public void setStat(Integer stat)
    {
        this.stat = stat;
    }

    public String getTestRawdataId()
    {
        return testRawdataId;
    }

    public void setTestRawdataId(String testRawdataId)
    {
        this.testRawdataId = testRawdataId;
    }


}
