/*
 * Adds a single SSID name to the fields inherited from QuickTestParamSetDto; the test DTOs use it
 * as the element type of cmpSsidList.
 */
package com.huawei.enterprise.wtt.templatemgr.service.templatedto;

import com.huawei.enterprise.wtt.templatemgr.service.QuickTestParamSetDto;

/**
 * 
 * (完整数据)
 * 
 * 
 */
public class CompleteSsidDto extends QuickTestParamSetDto{

	/**
	 * 定义序列化id
	 */
	private static final long serialVersionUID = -46407810738312912L;
	
	private String ssidName;

	public void setSsidName(String ssidName) {
		this.ssidName = ssidName;
	}

	public String getSsidName() {
		return ssidName;
	}
		
}
