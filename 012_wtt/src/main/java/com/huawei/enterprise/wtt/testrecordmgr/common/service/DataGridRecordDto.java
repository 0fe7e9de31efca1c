/*
 * Result wrapper for a record grid: rows of any element type, two string flags (continuing and
 * quickTest), and picture tabs grouped under titled TestParamTabDto entries.
 */
package com.huawei.enterprise.wtt.testrecordmgr.common.service;

import com.huawei.enterprise.wtt.testrecordmgr.common.model.TestParamTabDto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DataGridRecordDto implements Serializable
{
	private static final long serialVersionUID = 8000630279727057942L;
	
	/**
	 * List<?> accepts any row type, so readers must cast the elements themselves.
	 */
	private List<?> rows;	
	
	private String continuing;
	
	private String quickTest;

	/**
	 * Starts as an empty list, so getPicTabs is non-null unless setPicTabs(null) is called; rows
	 * has no such default.
	 */
	private List<TestParamTabDto> picTabs = new ArrayList<TestParamTabDto>();

	public List<?> getRows()
	{
		return rows;
	}

	public void setRows(List<?> rows)
	{
		this.rows = rows;
	}

	public String getContinuing()
	{
		return continuing;
	}

	public void setContinuing(String continuing)
	{
		this.continuing = continuing;
	}

	public List<TestParamTabDto> getPicTabs()
	{
		return picTabs;
	}

	public void setPicTabs(List<TestParamTabDto> picTabs)
	{
		this.picTabs = picTabs;
	}

    /**
     * @return the quickTest
     */
    public String getQuickTest()
    {
        return quickTest;
    }

    /**
     * @param quickTest the quickTest to set
     */
    public void setQuickTest(String quickTest)
    {
        this.quickTest = quickTest;
    }
}
