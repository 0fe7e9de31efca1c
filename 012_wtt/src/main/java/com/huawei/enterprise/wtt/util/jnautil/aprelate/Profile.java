/*
 * Builds the Windows WLAN profile XML used by ApRelate.isApConnect for WlanSetProfile. The privacy
 * string from SSIDInfoModel is split on "-" into an authentication part and a cipher part. These
 * two parts choose the authentication element, the encryption element, and whether a sharedKey
 * block is added. The profile name and SSID name are both the SSID, so the profile can later be
 * selected by SSID name.
 */
package com.huawei.enterprise.wtt.util.jnautil.aprelate;

import com.huawei.enterprise.unikit.util.StringUtil;
import com.huawei.enterprise.wtt.util.jnautil.WlanUtil;
import com.huawei.enterprise.wtt.util.testutil.model.SSIDInfoModel;

/**
 * <获取profile文件>
 * 
 */
public final class Profile {
	/**
	 * 私有构造函数
	 */
	private Profile() {

	}

	/**
	 * <获取profile文件 参数值>
	 * @param ssidInfo
	 * @return profile文件内容
	 */
	public static String getProfile(SSIDInfoModel ssidInfo) {
		// The privacy string needs at least one "-", since index 1 is read below. For example,
		// "WPA2-AES" gives authentication WPA2PSK, encryption AES and a passPhrase key.
		String[] arrPrivacy = ssidInfo.getPrivacy().split("-");
		StringBuffer sb = new StringBuffer();
		sb.append("<?xml version=\"1.0\"?>");
		sb.append("<WLANProfile xmlns=\"http://www.microsoft.com/networking/WLAN/profile/v1\">");
		sb.append("<name>");
		sb.append(StringUtil.changeHtmlSpecailChar(ssidInfo.getSsidName()));
		sb.append("</name>");
		sb.append("<SSIDConfig>");
		sb.append("<SSID>");
		sb.append("<name>");
		sb.append(StringUtil.changeHtmlSpecailChar(ssidInfo.getSsidName()));
		sb.append("</name>");
		sb.append("</SSID>");
		// These elements are written only when not on XP and the network is not "Open-None"; the
		// same test guards autoSwitch below.
		if (!WlanUtil.isXP() && (!"Open".equals(arrPrivacy[0])
				|| !"None".equals(arrPrivacy[1]))) {
			sb.append("<nonBroadcast>false</nonBroadcast>");
		}
		sb.append("</SSIDConfig>");
		sb.append("<connectionType>ESS</connectionType>");
		sb.append("<connectionMode>manual</connectionMode>");
		if (!WlanUtil.isXP() && (!"Open".equals(arrPrivacy[0])
				|| !"None".equals(arrPrivacy[1]))) {
			sb.append("<autoSwitch>false</autoSwitch>");
		}
		sb.append("<MSM>");
		sb.append("<security>");
		sb.append("<authEncryption>");
		sb.append("<authentication>");
		addAuthentication(sb, arrPrivacy);
		sb.append("</authentication>");
		sb.append("<encryption>");
		// Only the exact value "None" is lowercased; any other cipher name is copied verbatim.
		if ("None".equals(arrPrivacy[1])) {
			sb.append("none");
		} else {
			sb.append(arrPrivacy[1]);
		}
		sb.append("</encryption>");
		sb.append("<useOneX>false</useOneX>");
		sb.append("</authEncryption>");
		addSharedKey(sb, arrPrivacy, ssidInfo);
		sb.append("</security>");
		sb.append("</MSM>");
		sb.append("</WLANProfile>");

		return sb.toString();
	}

	/**
	 * Any first part other than Open, Shared or WPA falls through to WPA2PSK.
	 */
	private static void addAuthentication(StringBuffer sb, String[] arrPrivacy) {
		// Open maps to open authentication whatever the cipher; Shared maps to shared authentication.
		if ("Open".equals(arrPrivacy[0])) {
			sb.append("open");
		} else if ("Shared".equals(arrPrivacy[0])) {
			sb.append("shared");
		} else if ("WPA".equals(arrPrivacy[0])) {
			sb.append("WPAPSK");
		} else {
			sb.append("WPA2PSK");
		}
	}

	private static void addSharedKey(StringBuffer sb, String[] arrPrivacy, SSIDInfoModel ssidInfo) {
		// Only "Open-None" skips the key block entirely; "Open" with a cipher still gets one.
		if (!"Open".equals(arrPrivacy[0])
				|| !"None".equals(arrPrivacy[1])) {
			sb.append("<sharedKey>");
			sb.append("<keyType>");
			// Open and Shared authentication take a networkKey, while the WPA forms take a
			// passPhrase.
			if ("Open".equals(arrPrivacy[0])
					|| "Shared".equals(arrPrivacy[0])) {
				sb.append("networkKey");
			} else {
				sb.append("passPhrase");
			}
			sb.append("</keyType>");
			sb.append("<protected>false</protected>");
			sb.append("<keyMaterial>");
			String password = ssidInfo.getPassword();
			sb.append(null == password ? password : StringUtil.changeHtmlSpecailChar(password));
			sb.append("</keyMaterial>");
			sb.append("</sharedKey>");
			// On XP with Shared authentication, a keyIndex of 0 is added after the sharedKey
			// block.
			if (WlanUtil.isXP() && "Shared".equals(arrPrivacy[0])) {
				sb.append("<keyIndex>0</keyIndex>");
			}
		}
	}
}
