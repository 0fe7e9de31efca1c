/*
 * Holds the settings of an HTTP download test as strings, plus a list of CompleteSsidDto entries,
 * on top of QuickTestParamSetDto. The accessors only store and return fields, so numeric settings
 * such as the speeds and thread count stay unparsed strings, and null is accepted.
 */
package com.huawei.enterprise.wtt.templatemgr.service.templatedto;

import com.huawei.enterprise.wtt.templatemgr.service.QuickTestParamSetDto;

import java.util.List;

/**
 * 
 * (HTTP下载测试数据转移类)
 * 
 * 
 */
public class HttpDownloadTestDto extends QuickTestParamSetDto{

	/**
	 * 定义序列化id
	 */
	private static final long serialVersionUID = -8830862563846809310L;
	

	/**
	 * (测试次数)
	 */
	private String testNum;

	/**
	 * (长地址)
	 */
	private String longDisFileAddress;

	/**
	 * (带宽最大值)
	 */
	private String maxSpeed;

	/**
	 * (带宽最小值)
	 */
	private String minSpeed;

	/**
	 * (线程数)
	 */
	private String threadNum;

	/**
	 * Plain string like the other fields; no values are defined or checked for it in this class.
	 */
	private String succeed;	

	/**
	 * (完整数据)
	 */
	private List<CompleteSsidDto> cmpSsidList;

	/**
	 * @return 返回 testNum
	 */
	public String getTestNum() {
		return testNum;
	}

	/**
	 * @param testNum 对testNum进行赋值
	 */
	public void setTestNum(String testNum) {
		this.testNum = testNum;
	}

	/**
	 * @return 返回 longDisFileAddress
	 */
	public String getLongDisFileAddress() {
		return longDisFileAddress;
	}

	/**
	 * @param longDisFileAddress 对longDisFileAddress进行赋值
	 */
	public void setLongDisFileAddress(String longDisFileAddress) {
		this.longDisFileAddress = longDisFileAddress;
	}

	/**
	 * @return 返回 maxSpeed
	 */
	public String getMaxSpeed() {
		return maxSpeed;
	}

	/**
	 * @param maxSpeed 对maxSpeed进行赋值
	 */
	public void setMaxSpeed(String maxSpeed) {
		this.maxSpeed = maxSpeed;
	}

	/**
	 * @return 返回 minSpeed
	 */
	public String getMinSpeed() {
		return minSpeed;
	}

	/**
	 * @param minSpeed 对minSpeed进行赋值
	 */
	public void setMinSpeed(String minSpeed) {
		this.minSpeed = minSpeed;
	}

	/**
	 * Kept as text; the class never converts it to a number or checks it.
	 */
	public String getThreadNum() {
		return threadNum;
	}

	public void setThreadNum(String threadNum) {
		this.threadNum = threadNum;
	}

	public void setSucceed(String succeed) {
		this.succeed = succeed;
	}

	public String getSucceed() {
		return succeed;
	}

	/**
	 * @return 返回 cmpSsidList
	 */
	public List<CompleteSsidDto> getCmpSsidList() {
		// Returns the list object given to the setter, not a copy, or null if none was set.
		return cmpSsidList;
	}

	/**
	 * @param cmpSsidList 对cmpSsidList进行赋值
	 */
	public void setCmpSsidList(List<CompleteSsidDto> cmpSsidList) {
		this.cmpSsidList = cmpSsidList;
	}
}
