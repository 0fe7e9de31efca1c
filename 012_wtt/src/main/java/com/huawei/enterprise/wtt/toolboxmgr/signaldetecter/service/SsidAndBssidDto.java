/*
 * A serializable holder for one string field, ssidAndBssid. It is the element type of the lists
 * that the signal detection DTO holds and that the service returns.
 */
package com.huawei.enterprise.wtt.toolboxmgr.signaldetecter.service;

import java.io.Serializable;

public class SsidAndBssidDto implements Serializable{

	private static final long serialVersionUID = 5733952850056699437L;
	
	public void setSsidAndBssid(String ssidAndBssid) {
		this.ssidAndBssid = ssidAndBssid;
	}
	public String getSsidAndBssid() {
		return ssidAndBssid;
	}
	private String ssidAndBssid;
	
}
