/*
 * Holds the settings of a DHCP test as strings, plus a list of CompleteSsidDto entries, on top of
 * QuickTestParamSetDto. Each accessor only stores or returns its field; none of them parse,
 * convert or check values.
 */
package com.huawei.enterprise.wtt.templatemgr.service.templatedto;

import com.huawei.enterprise.wtt.templatemgr.service.QuickTestParamSetDto;

import java.util.List;

/**
 * 
 * (DHCP数据转移类)
 * 
 * 
 */
public class DhcpTestDto extends QuickTestParamSetDto {

	/**
	 * 定义序列化id
	 */
	private static final long serialVersionUID = 1103182230863113267L;

	private String testNum;

	private String testInterval;

	/**
	 * leaseTime and the day, hour, minute and second fields are set independently. Nothing here
	 * derives one from the others or keeps them consistent.
	 */
	private String leaseTime;
	
	private String day;
	
	private String hour;
	
	private String minute;
	
	private String second;

	private String maxIPGetRelateTime;

	private String getSucceed;

	/**
	 * Stored by reference: the setter keeps the caller's list and the getter returns that same
	 * object.
	 */
	private List<CompleteSsidDto> cmpSsidList;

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

	public String getMaxIPGetRelateTime() {
		return maxIPGetRelateTime;
	}

	public void setMaxIPGetRelateTime(String maxIPGetRelateTime) {
		this.maxIPGetRelateTime = maxIPGetRelateTime;
	}

	public String getGetSucceed() {
		return getSucceed;
	}

	public void setGetSucceed(String getSucceed) {
		this.getSucceed = getSucceed;
	}

	public void setLeaseTime(String leaseTime) {
		this.leaseTime = leaseTime;
	}

	public String getLeaseTime() {
		return leaseTime;
	}

	public List<CompleteSsidDto> getCmpSsidList() {
		return cmpSsidList;
	}

	public void setCmpSsidList(List<CompleteSsidDto> cmpSsidList) {
		this.cmpSsidList = cmpSsidList;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public String getHour() {
		return hour;
	}

	public void setHour(String hour) {
		this.hour = hour;
	}

	public String getMinute() {
		return minute;
	}

	public void setMinute(String minute) {
		this.minute = minute;
	}

	public String getSecond() {
		return second;
	}

	public void setSecond(String second) {
		this.second = second;
	}

}
