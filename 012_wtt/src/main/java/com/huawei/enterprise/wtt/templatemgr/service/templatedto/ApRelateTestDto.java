/*
 * Holds the settings of an AP association test as strings, plus a list of CompleteSsidDto entries,
 * on top of the fields inherited from QuickTestParamSetDto. The accessors only store and return
 * values, with no parsing or range checks.
 */
package com.huawei.enterprise.wtt.templatemgr.service.templatedto;

import com.huawei.enterprise.wtt.templatemgr.service.QuickTestParamSetDto;

import java.util.List;

/**
 * 
 * (AP关联测试数据转移类)
 * 
 * 
 */
public class ApRelateTestDto extends QuickTestParamSetDto{
	
	/**
	 * 定义序列化id
	 */
	private static final long serialVersionUID = 8496195908499921766L;

	private String testNum;
	
	private String testInterval;
	
	private String maxRelateTime;
	
	private String relateSucceed;
	
	/**
	 * The list is kept by reference, not copied, so later changes made through the caller's list
	 * show up in getCmpSsidList.
	 */
	private List<CompleteSsidDto>  cmpSsidList;

	public String getTestNum() {
		return testNum;
	}

	public void setTestNum(String testNum) {
		this.testNum = testNum;
	}

	public String getTestInterval() {
		return testInterval;
	}

	public void setTestInterval(String testInterval) {
		this.testInterval = testInterval;
	}

	public String getMaxRelateTime() {
		return maxRelateTime;
	}

	public void setMaxRelateTime(String maxRelateTime) {
		this.maxRelateTime = maxRelateTime;
	}

	public String getRelateSucceed() {
		return relateSucceed;
	}

	public void setRelateSucceed(String relateSucceed) {
		this.relateSucceed = relateSucceed;
	}

	public List<CompleteSsidDto> getCmpSsidList() {
		return cmpSsidList;
	}

	public void setCmpSsidList(List<CompleteSsidDto> cmpSsidList) {
		this.cmpSsidList = cmpSsidList;
	}
	

}
