/*
 * Carries one chart detail row and also serves as the query filter for IChartDao, whose two
 * lookups both take and return this type. It extends PageEntity, so paging fields come from that
 * base. The fields here are plain values with no validation, and each stays null until set.
 */
package com.huawei.enterprise.wtt.testrecordmgr.common.dao.entity;

import com.huawei.enterprise.unikit.common.base.dao.entity.PageEntity;

import java.sql.Timestamp;

/**
 * When an instance is used as a filter, any field the caller leaves unset is passed on as null,
 * because this class fills in no defaults.
 */
public class ChartDetailEntity extends PageEntity
{
    /**
     * Keep this value unchanged unless the serialized form is meant to stop matching earlier
     * instances.
     */
    private static final long serialVersionUID = -3674010293517533450L;
    
    private String id;
    
    private String testRecordId;
    
    private String testParamId;
    
    private String ssidName;
    
    private String bssidName;
    
    private String subTplId;
    
    private String name;
    
    private String value;
    
    /**
     * The Timestamp is held by reference: getTime returns the stored object and setTime keeps the
     * caller's, so changing it afterwards also changes this entity.
     */
    private Timestamp time;
    
    /**
     * rawdataBasicId is kept apart from id and testRecordId, and nothing here links the three.
     */
    private String rawdataBasicId;
    

    public String getTestRecordId()
    {
        return testRecordId;
    }

    public void setTestRecordId(String testRecordId)
    {
        this.testRecordId = testRecordId;
    }

    public String getTestParamId()
    {
        return testParamId;
    }

    public void setTestParamId(String testParamId)
    {
        this.testParamId = testParamId;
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

    /**
     * @return the id
     */
    public String getId()
    {
        return id;
    }

    /**
     * @param id the id to set
     */
    public void setId(String id)
    {
        this.id = id;
    }

    /**
     * @return the ssidName
     */
    public String getSsidName()
    {
        return ssidName;
    }

    /**
     * @param ssidName the ssidName to set
     */
    public void setSsidName(String ssidName)
    {
        this.ssidName = ssidName;
    }

    /**
     * @return the bssidName
     */
    public String getBssidName()
    {
        return bssidName;
    }

    /**
     * @param bssidName the bssidName to set
     */
    public void setBssidName(String bssidName)
    {
        this.bssidName = bssidName;
    }

    /**
     * @return the subTplId
     */
    public String getSubTplId()
    {
        return subTplId;
    }

    /**
     * @param subTplId the subTplId to set
     */
    public void setSubTplId(String subTplId)
    {
        this.subTplId = subTplId;
    }

    public Timestamp getTime()
    {
        return time;
    }

    public void setTime(Timestamp time)
    {
        this.time = time;
    }

    /**
     * @return the rawdataBasicId
     */
    public String getRawdataBasicId()
    {
        return rawdataBasicId;
    }

    /**
     * @param rawdataBasicId the rawdataBasicId to set
     */
    public void setRawdataBasicId(String rawdataBasicId)
    {
        this.rawdataBasicId = rawdataBasicId;
    }

}
