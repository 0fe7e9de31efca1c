package com.huawei.enterprise.wtt.templatemgr.service.templatedto;

import com.huawei.enterprise.wtt.templatemgr.service.QuickTestParamSetDto;

/**
 * 漫游配置数据对象
 *  
 */
public class RangeTestSetDto extends QuickTestParamSetDto {

	/**(默认序列化UID)**/
	private static final long serialVersionUID = -7376192462749954459L;

	/**Ping地址**/
	private String pingIpUrl;
	
	/** Ping_size**/
	private String pingSize;
	
	/** 最大平均时延**/
	private String maxAvgTime;
	
	/** 丢包阈值**/
	private String maxLosePack;
	
	/**最大切换时延**/
	private String maxSwitchTime;
	
	/**接入阈值**/
	private String minRssi;
	
	/**SSID名称**/
	private String ssidName;
	
	/**加密方式**/
	private String encrypt;
	
	/**加密密码**/
	private String encryptPassword;
	
	/**加密密码是否修改**/
	private String isEncryptPwdChange;

	/** 返回 PingIpUrl **/
	public String getPingIpUrl() {
		// Each field maps to one parameter row of the same name in the roaming service.
		return pingIpUrl;
	}

	/**
	 * (对pingIpUrl进行赋值)
	 * 
	 * @param pingIpUrl
	 */
	public void setPingIpUrl(String pingIpUrl) {
		this.pingIpUrl = pingIpUrl;
	}

	/** 返回 pingSize **/
	public String getPingSize() {
		// Stored as text in the parameter table, so no numeric checks happen here.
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

	/** 返回 maxAvgTime **/
	public String getMaxAvgTime() {
		return maxAvgTime;
	}

	/**
	 * (对maxAvgTime进行赋值)
	 * 
	 * @param maxAvgTime
	 */
	public void setMaxAvgTime(String maxAvgTime) {
		this.maxAvgTime = maxAvgTime;
	}

	/** 返回 maxLosePack **/
	public String getMaxLosePack() {
		return maxLosePack;
	}

	/**
	 * (对maxLosePack进行赋值)
	 * 
	 * @param maxLosePack
	 */
	public void setMaxLosePack(String maxLosePack) {
		this.maxLosePack = maxLosePack;
	}

	/** 返回 maxSwitchTime **/
	public String getMaxSwitchTime() {
		return maxSwitchTime;
	}

	/**
	 * (对maxSwitchTime进行赋值)
	 * 
	 * @param maxSwitchTime
	 */
	public void setMaxSwitchTime(String maxSwitchTime) {
		this.maxSwitchTime = maxSwitchTime;
	}

	/** 返回 minRssi **/
	public String getMinRssi() {
		// Access threshold, kept as text.
		return minRssi;
	}

	/**
	 * (对minRssi进行赋值)
	 * 
	 * @param minRssi
	 */
	public void setMinRssi(String minRssi) {
		this.minRssi = minRssi;
	}

	/** 返回 ssidName **/
	public String getSsidName() {
		// Kept alongside encrypt and encryptPassword; all three are handled by the service's SSID
		// branch when reading.
		return ssidName;
	}

	/**
	 * (对ssidName进行赋值)
	 * 
	 * @param ssidName
	 */
	public void setSsidName(String ssidName) {
		this.ssidName = ssidName;
	}

	/** 返回 encrypt **/
	public String getEncrypt() {
		return encrypt;
	}

	/**
	 * (对encrypt进行赋值)
	 * 
	 * @param encrypt
	 */
	public void setEncrypt(String encrypt) {
		this.encrypt = encrypt;
	}

	/** 返回 encryptPassword **/
	public String getEncryptPassword() {
		// On read it holds the stored value, turned into an empty string if null; on save it is
		// encoded only when the change flag is set.
		return encryptPassword;
	}

	/**
	 * (对encryptPassword进行赋值)
	 * 
	 * @param encryptPassword
	 */
	public void setEncryptPassword(String encryptPassword) {
		// Callers may pass null; the service converts null to an empty string before encoding.
		this.encryptPassword = encryptPassword;
	}

	/**
	 * Only the exact value "1" makes the service re-encode and save the password.
	 */
	public String getIsEncryptPwdChange() {
		return isEncryptPwdChange;
	}

	/**
	 * Any value other than "1", including null, leaves the stored password unchanged on update.
	 */
	public void setIsEncryptPwdChange(String isEncryptPwdChange) {
		this.isEncryptPwdChange = isEncryptPwdChange;
	}

}
