/*
 * Result wrapper for a DHCP record: DhcpDetailDto rows, a continuing flag string and a flat list
 * of picture tabs. DataGridRecordDto, by contrast, groups its tabs under titled entries.
 */
package com.huawei.enterprise.wtt.testrecordmgr.dhcptest.service;

import com.huawei.enterprise.wtt.testrecordmgr.common.model.PictureTabDto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DhcpRecordDto implements Serializable
{
	private static final long serialVersionUID = -4067882276083972836L;

	private List<DhcpDetailDto> rows;	
	
	private String continuing;
	
	/**
	 * picTabs starts empty and non-null, while rows stays null until setRows is called.
	 */
	private List<PictureTabDto> picTabs = new ArrayList<PictureTabDto>();
	
	public String getContinuing() {
		return continuing;
	}

	public void setContinuing(String continuing) {
		this.continuing = continuing;
	}

	public List<DhcpDetailDto> getRows()
	{
		return rows;
	}

	public void setRows(List<DhcpDetailDto> rows) {
		this.rows = rows;
	}

	public List<PictureTabDto> getPicTabs() {
		return picTabs;
	}

	public void setPicTabs(List<PictureTabDto> picTabs) {
		this.picTabs = picTabs;
	}

	
}
