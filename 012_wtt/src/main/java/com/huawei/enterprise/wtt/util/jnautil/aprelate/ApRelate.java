/*
 * Connects the wireless adapter to a given SSID through the Windows WLAN API. First it
 * disconnects, then it replaces the stored profile with one built by Profile.getProfile, then it
 * calls WlanConnect in profile mode. After that it polls EventAlarmUtil for an association event
 * for up to 30 seconds. A success event records the connect duration in connTime and returns true.
 * Any other event or a timeout disconnects and returns false. apDisConnect opens and closes its
 * own client handle, while isApConnect uses the handle from WlanUtil.getOpenHandleRef.
 */
package com.huawei.enterprise.wtt.util.jnautil.aprelate;

import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.wtt.common.constants.WttConstants;
import com.huawei.enterprise.wtt.common.projectinfo.ProjectInfoGetter;
import com.huawei.enterprise.wtt.util.jnautil.WirelessNicDto;
import com.huawei.enterprise.wtt.util.jnautil.WlanUtil;
import com.huawei.enterprise.wtt.util.jnautil.Wlanapi;
import com.huawei.enterprise.wtt.util.jnautil.WlanapiProxy;
import com.huawei.enterprise.wtt.util.jnautil.signaldetecter.SignalDetecter;
import com.huawei.enterprise.wtt.util.testutil.common.EventAlarmType;
import com.huawei.enterprise.wtt.util.testutil.common.EventAlarmUtil;
import com.huawei.enterprise.wtt.util.testutil.model.SSIDInfoModel;
import com.sun.jna.Pointer;
import com.sun.jna.WString;
import com.sun.jna.platform.win32.Guid;
import com.sun.jna.platform.win32.WinNT;
import com.sun.jna.ptr.IntByReference;

import java.util.Date;
import java.util.List;

/**
 * <wlan连接接口>
 */
public final class ApRelate {
	
	/**
	 * Milliseconds from just before WlanConnect to the success event's time. It is set only on a
	 * successful isApConnect, so a failed attempt leaves the previous value in place.
	 */
	private static long connTime;

	private static UniKitLog log = new UniKitLog(ApRelate.class);

	/**
	 * 私有构造函数
	 */
	private ApRelate() {
	}

	public static long getConnTime() {
		return connTime;
	}

	/**
	 * 无线接口连接
	 * @param ssidInfo  
	 * @return 是否连接成功
	 * @throws BusinessException
	 */
	public static boolean isApConnect(SSIDInfoModel ssidInfo) throws BusinessException {
		 log.info("isApConnect Start!");
		WinNT.HANDLEByReference handleRef = WlanUtil.getOpenHandleRef();
		try {

			// 断开连接
			Guid.GUID.ByReference guidRef = new Guid.GUID.ByReference();
			WlanUtil.copyGUIDData(guidRef, ProjectInfoGetter.getWirelessNicDto().getGuid());
			// The disconnect must succeed before any profile work; a non-zero return code aborts
			// the connect with false.
			int ret = WlanapiProxy.INST.WlanDisconnect(handleRef.getValue(), guidRef, null);
			if (0 != ret) {
				log.error("wlan disconnect fail.");
				return false;
			}
			Thread.sleep(3000);

			// 连接AP
			String profile = Profile.getProfile(ssidInfo);
			 log.info("ssid name is " + ssidInfo.getSsidName());
			 log.info("ssid mac is " + ssidInfo.getBssid());
			 log.info("ssid privacy is " + ssidInfo.getPrivacy());
			 log.info("connect profile " + profile);
			IntByReference ir = new IntByReference();
			// A failed delete is only logged and does not abort, so setting the profile still
			// proceeds.
			ret = WlanapiProxy.INST.WlanDeleteProfile(handleRef.getValue(), guidRef, new WString(
					ssidInfo.getSsidName()), null);
			if (0 != ret) {
				log.info("WlanDeleteProfile fail.");
			}
			// Flags 0 and overwrite true replace any same-named profile; the reason code is
			// written into ir. On failure an association-failure event stamped with the current
			// time is recorded before returning false.
			ret = WlanapiProxy.INST.WlanSetProfile(handleRef.getValue(), guidRef, 0, new WString(profile),
					null, true, Pointer.NULL, ir);
			if (0 != ret) {
				Thread.sleep(3000);
				EventAlarmType connFail = new EventAlarmType();
				connFail.setType(WttConstants.EVENT_AP_ASSOCIATION_FAILURE);
				connFail.setHappenDt(new Date());
				EventAlarmUtil.convertEventInfo(connFail);
				log.error("wlan set Profile fail.");
				return false;
			}
			Thread.sleep(3000);
			EventAlarmUtil.convertWinXpConnectEvent(null);
			// 连接AP
			Wlanapi.WLAN_CONNECTION_PARAMETERS.ByReference connPara = new Wlanapi.WLAN_CONNECTION_PARAMETERS.ByReference();
			//wlan_connection_mode_profile为使用配置文件连接
			connPara.wlanConnectionMode = Wlanapi.WLAN_CONNECTION_MODE.wlan_connection_mode_profile.ordinal();
			connPara.strProfile = new WString(ssidInfo.getSsidName());
			connPara.pDot11Ssid = null;
			connPara.pDesiredBssidList = null;
			connPara.dot11BssType = 3;
			connPara.dwFlags = 0;
			// Taken before WlanConnect, so connTime includes the call itself. For example, a
			// success event 4200 ms after this instant gives connTime 4200.
			long startConnTime = System.currentTimeMillis();
			ret = WlanapiProxy.INST.WlanConnect(handleRef.getValue(), guidRef, connPara, null);
			if (0 != ret) {
				log.error("wlan connect fail.");
				return false;
			}
			//[alarm]等30s 观察连接是否成功
			long firstTime = new Date().getTime();
			EventAlarmType returnEvent = null;
			// Checks about once a second while at most 30000 ms have passed since firstTime. The
			// first non-null event decides the outcome, success or not.
			while (new Date().getTime() - firstTime <= 30000) {
				returnEvent = EventAlarmUtil.convertApRelateEventInfo(null, firstTime);
				if (null != returnEvent) {
					if(WttConstants.EVENT_AP_ASSOCIATION_SUCCESS.equals(returnEvent.getType())){
						connTime = returnEvent.getHappenDt().getTime() - startConnTime;
						return true;
					}
					// Any event other than association success counts as failure, so the adapter
					// is disconnected before returning false.
					ret = WlanapiProxy.INST.WlanDisconnect(handleRef.getValue(), guidRef, null);
					if (0 != ret) {
						log.error("wlan disconnect fail.");
					}
					return false;
				}
				Thread.sleep(1000);
			}
			ret = WlanapiProxy.INST.WlanDisconnect(handleRef.getValue(), guidRef, null);
			if (0 != ret) {
				log.error("wlan disconnect fail.");
			}
			return false;

		} catch (InterruptedException e) {
			// An interrupted sleep is reported as a connect failure under this message key.
			throw new BusinessException(e, "wtt.aprelate.apconnect.msg.connectfail", null);
		}finally{
		     log.info("isApConnect End!");
		}
	}

	public static boolean apDisConnect(SSIDInfoModel ssidInfo) throws BusinessException {
		Guid.GUID.ByReference guidRef = new Guid.GUID.ByReference();

		// Each NIC's GUID overwrites guidRef in turn, so only the last listed adapter is
		// disconnected. With an empty list, guidRef stays as constructed.
		List<WirelessNicDto> lstNic = SignalDetecter.getNicList();
		for (WirelessNicDto nic : lstNic) {
			WlanUtil.copyGUIDData(guidRef, nic.getGuid());
		}
		WinNT.HANDLEByReference handleRef = new WinNT.HANDLEByReference();
		IntByReference ir = new IntByReference();
		// Opens a separate client handle with version 2; if this fails nothing is disconnected and
		// false is returned. The finally block closes the handle on every path after a successful
		// open.
		int ret = WlanapiProxy.INST.WlanOpenHandle(2, Pointer.NULL, ir, handleRef);
		if (0 != ret) {
			return false;
		}
		try {
			ret = WlanapiProxy.INST.WlanDisconnect(handleRef.getValue(), guidRef, null);
			if (0 != ret) {
				return false;
			}
			return true;
		} finally {
			WlanapiProxy.INST.WlanCloseHandle(handleRef.getValue(), null);
		}
	}
}
