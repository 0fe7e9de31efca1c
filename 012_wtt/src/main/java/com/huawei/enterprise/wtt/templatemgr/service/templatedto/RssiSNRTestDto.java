package com.huawei.enterprise.wtt.templatemgr.service.templatedto;

import com.huawei.enterprise.wtt.templatemgr.service.QuickTestParamSetDto;

import java.util.List;

/**
 * 
 * 信号强度/信噪比测试dto
 * 
 * 
 */
public class RssiSNRTestDto extends QuickTestParamSetDto{

	/**
	 * 定义序列化id
	 */
	private static final long serialVersionUID = 6784366766514689408L;
	
	/**
	 * (测试次数)
	 */
	private String testTime;
	
	/**
	 * (最小信号强度)
	 */
	private String minRssi;
	
	/**
	 * (最大信号强度)
	 */
	private String maxRssi;
	
	/**
	 * (最大同频干扰)
	 */
	private String maxSFDisturb;
	
	/**
	 * (最大邻频干扰)
	 */
	private String maxNFDisturb;
	
	/**
	 * (最小信号干扰比)
	 */
	private String minSignalDistComp;
	
	/**
	 * (单次测试最大波动值)
	 */
	private String maxWaveValue;
	
	/**
	 * (完整数据)
	 */
	private List<CompleteSsidDto>  cmpSsidList;

	/**
	 * @return 返回 testTime
	 */
	public String getTestTime() {
		// Despite the name, this field holds the number of test runs.
		return testTime;
	}

	/**
	 * @param testTime 对testTime进行赋值
	 */
	public void setTestTime(String testTime) {
		this.testTime = testTime;
	}

	/**
	 * @return 返回 minRssi
	 */
	public String getMinRssi() {
		// Lower signal-strength bound, kept as text; nothing here checks it against maxRssi.
		return minRssi;
	}

	/**
	 * @param minRssi 对minRssi进行赋值
	 */
	public void setMinRssi(String minRssi) {
		this.minRssi = minRssi;
	}

	/**
	 * @return 返回 maxRssi
	 */
	public String getMaxRssi() {
		// Upper signal-strength bound, also unchecked against the lower bound.
		return maxRssi;
	}

	/**
	 * @param maxRssi 对maxRssi进行赋值
	 */
	public void setMaxRssi(String maxRssi) {
		this.maxRssi = maxRssi;
	}

	/**
	 * @return 返回 maxSFDisturb
	 */
	public String getMaxSFDisturb() {
		return maxSFDisturb;
	}

	/**
	 * @param maxSFDisturb 对maxSFDisturb进行赋值
	 */
	public void setMaxSFDisturb(String maxSFDisturb) {
		this.maxSFDisturb = maxSFDisturb;
	}

	/**
	 * @return 返回 maxNFDisturb
	 */
	public String getMaxNFDisturb() {
		return maxNFDisturb;
	}

	/**
	 * @param maxNFDisturb 对maxNFDisturb进行赋值
	 */
	public void setMaxNFDisturb(String maxNFDisturb) {
		this.maxNFDisturb = maxNFDisturb;
	}

	/**
	 * @return 返回 minSignalDistComp
	 */
	public String getMinSignalDistComp() {
		// Minimum signal-to-interference ratio, kept as text.
		return minSignalDistComp;
	}

	/**
	 * @param minSignalDistComp 对minSignalDistComp进行赋值
	 */
	public void setMinSignalDistComp(String minSignalDistComp) {
		this.minSignalDistComp = minSignalDistComp;
	}

	/**
	 * @return 返回 maxWaveValue
	 */
	public String getMaxWaveValue() {
		// Maximum fluctuation allowed within a single test run.
		return maxWaveValue;
	}

	/**
	 * @param maxWaveValue 对maxWaveValue进行赋值
	 */
	public void setMaxWaveValue(String maxWaveValue) {
		this.maxWaveValue = maxWaveValue;
	}

	/**
	 * @return 返回 cmpSsidList
	 */
	public List<CompleteSsidDto> getCmpSsidList() {
		// May be null when never set; callers should check before iterating.
		return cmpSsidList;
	}

	/**
	 * @param cmpSsidList 对cmpSsidList进行赋值
	 */
	public void setCmpSsidList(List<CompleteSsidDto> cmpSsidList) {
		this.cmpSsidList = cmpSsidList;
	}

}
