/*
 * Declares the signal detection operations: listing wireless NICs, filling a SignalDetecterDto
 * with BSS data, building chart output, stopping a scan and listing SSID/BSSID pairs and RSSI
 * rows.
 */
package com.huawei.enterprise.wtt.toolboxmgr.signaldetecter.service;

import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.wtt.util.jnautil.BssInfoDto;
import com.huawei.enterprise.wtt.util.jnautil.WirelessNicDto;

import java.io.Serializable;
import java.util.List;

public interface ISignalDetecterService extends Serializable{
	List<WirelessNicDto> getNicList(int nicIndex, int rssiThreshold)throws BusinessException;
	/**
	 * Void methods that take a SignalDetecterDto can report results only by changing that object
	 * or through other side effects.
	 */
	void getBssListContainsVendor(String serialNo, SignalDetecterDto dto);
	void getBssInfoWithChkStatus(String detecterId,
			SignalDetecterDto signalDetecterDto, String Ssid, String Bssid);
	
	void getBssInfoForClose(SignalDetecterDto signalDetecterDto);
	
	String getDisplayChart(SignalDetecterDto dto, String type);
	
	void stopScan(); 
	
	List<SsidAndBssidDto> getSsidAndMac(String detecterId,
			SignalDetecterDto signalDetecterDto);
	
	public List<BssInfoDto> getRssi(String detecterId, SignalDetecterDto signalDetecterDto);
}
