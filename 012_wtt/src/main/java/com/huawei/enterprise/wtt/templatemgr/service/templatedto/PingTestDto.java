package com.huawei.enterprise.wtt.templatemgr.service.templatedto;

import com.huawei.enterprise.wtt.templatemgr.service.QuickTestParamSetDto;

import java.util.List;

/**
 * 
 * ping测试dto
 * 
 * 
 */
public class PingTestDto extends QuickTestParamSetDto {

	/**
	 * 定义序列化id
	 */
	private static final long serialVersionUID = -8444499478660233221L;

	/**
	 * (测试地址)
	 */
	private String webServerURL;
	/**
	 * (Ping包大小)
	 */
	private String pingSize;
	/**
	 * (测试次数)
	 */
	private String testNum;
	/**
	 * (超时)
	 */
	private String overtime;
	/**
	 * (平均超时)
	 */
	private String avgOvertime;

	/**
	 * Success criterion for the ping test, kept as a string.
	 */
	private String succeed;

	/**
	 * (完整数据)
	 */
	private List<CompleteSsidDto> cmpSsidList;

	/** 返回 webServerURL **/
	public String getWebServerURL() {
		// Target address for ping, stored as given.
		return webServerURL;
	}

	/**
	 * (对webServerURL进行赋值)
	 * 
	 * @param webServerURL
	 */
	public void setWebServerURL(String webServerURL) {
		this.webServerURL = webServerURL;
	}

	/** 返回 pingSize **/
	public String getPingSize() {
		// Packet size is text; no numeric range is enforced here.
		return pingSize;
	}

	/**
	 * (对pingSize进行赋值)
	 * 
	 * @param pingSize
	 */
	public void setPingSize(String pingSize) {
		this.pingSize = pingSize;
	}

	/** 返回 testNum **/
	public String getTestNum() {
		return testNum;
	}

	/**
	 * (对testNum进行赋值)
	 * 
	 * @param testNum
	 */
	public void setTestNum(String testNum) {
		this.testNum = testNum;
	}

	/**
	 * @param succeed
	 *            对succeed进行赋值
	 */
	public void setSucceed(String succeed) {
		this.succeed = succeed;
	}

	/** 返回 succeed **/
	public String getSucceed() {
		return succeed;
	}

	/** 返回 overtime **/
	public String getOvertime() {
		// Timeout threshold as text; units are not set by this class.
		return overtime;
	}

	/**
	 * (对overtime进行赋值)
	 * 
	 * @param overtime
	 */
	public void setOvertime(String overtime) {
		this.overtime = overtime;
	}

	/**
	 * (对avgOvertime进行赋值)
	 * 
	 * @param avgOvertime
	 */
	public void setAvgOvertime(String avgOvertime) {
		this.avgOvertime = avgOvertime;
	}

	/** 返回 avgOvertime **/
	public String getAvgOvertime() {
		return avgOvertime;
	}

	/** 返回 cmpSsidList **/
	public List<CompleteSsidDto> getCmpSsidList() {
		// May be null when never set; callers should check before iterating.
		return cmpSsidList;
	}

	/**
	 * @param cmpSsidList
	 *            对cmpSsidList进行赋值
	 */
	public void setCmpSsidList(List<CompleteSsidDto> cmpSsidList) {
		this.cmpSsidList = cmpSsidList;
	}

}
