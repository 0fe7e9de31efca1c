/*
 * Pairs a record id with its display name as one dropdown entry. Both fields start null and are
 * stored exactly as given.
 */
package com.huawei.enterprise.wtt.testrecordmgr.common.model;

import java.io.Serializable;

public class RecordDropdownModel implements Serializable
{
    private static final long serialVersionUID = -204057627070599116L;

    private String recdId;
    
    private String recordVisName;

    public String getRecdId()
    {
        return recdId;
    }

    public void setRecdId(String recdId)
    {
        this.recdId = recdId;
    }

    public String getRecordVisName()
    {
        return recordVisName;
    }

    public void setRecordVisName(String recordVisName)
    {
        this.recordVisName = recordVisName;
    }
}
