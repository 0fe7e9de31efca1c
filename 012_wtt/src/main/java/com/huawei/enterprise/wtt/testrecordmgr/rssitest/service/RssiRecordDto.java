/*
 * Holds the result of one record lookup through plain getters and setters. It carries a list of
 * detail rows, a continuing string and a list of picture tabs.
 */
package com.huawei.enterprise.wtt.testrecordmgr.rssitest.service;

import com.huawei.enterprise.wtt.testrecordmgr.common.model.TestParamTabDto;

import java.util.ArrayList;
import java.util.List;

public class RssiRecordDto
{

    /**
     * Starts as null until setRows is called, so callers must check for null before iterating.
     */
    private List<RssiDetailDto> rows;

    private String continuing;

    /**
     * Starts as an empty list, so getPicTabs returns a usable list until a setter replaces it.
     */
    private List<TestParamTabDto> picTabs = new ArrayList<TestParamTabDto>();

    /**
     * @return 返回 rows
     */
    public List<RssiDetailDto> getRows()
    {
        // Returns the live list, so any change a caller makes affects this object.
        return rows;
    }

    /**
     * @param rows
     *            对rows进行赋值
     */
    public void setRows(List<RssiDetailDto> rows)
    {
        this.rows = rows;
    }

    /**
     * @return 返回 continuing
     */
    public String getContinuing()
    {
        return continuing;
    }

    /**
     * @param continuing
     *            对continuing进行赋值
     */
    public void setContinuing(String continuing)
    {
        this.continuing = continuing;
    }

    /**
     * @return 返回 picTabs
     */
    public List<TestParamTabDto> getPicTabs()
    {
        return picTabs;
    }

    /**
     * @param picTabs
     *            对picTabs进行赋值
     */
    public void setPicTabs(List<TestParamTabDto> picTabs)
    {
        // Keeps the given reference without copying it, and a null argument makes getPicTabs
        // return null.
        this.picTabs = picTabs;
    }

}
