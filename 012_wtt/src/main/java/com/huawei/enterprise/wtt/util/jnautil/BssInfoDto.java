/*
 * Holds the data for one scanned access point as a mutable, serializable record that callers fill
 * through setters. Identity is the pair of ssid and bssid, and equals, hashCode, getBssKey and
 * toString all depend on that pair alone. The copy method refreshes the values that change between
 * scans from a newer record of the same access point. The remaining fields are display values and
 * flags that this class only stores and returns: signal strings, colours, selection and close
 * flags, and interference strings.
 */
package com.huawei.enterprise.wtt.util.jnautil;

import java.io.Serializable;
import java.util.Objects;

/**
 * 封装BSS相关的信息对象。
 */
public class BssInfoDto implements Serializable {

    /**
     * The serial version is fixed, so changing this value makes instances serialized earlier fail
     * to deserialize.
     */
    private static final long serialVersionUID = 7106041522023016411L;

    /**
     * Together with ssid this is the identity used by equals, hashCode, getBssKey and toString, so
     * set both before the object goes into a hash-based collection and do not change them
     * afterwards.
     */
    private String bssid;
    private String vendor;
    /**
     * rssi and the related range, min, max and average values are held as strings, so any numeric
     * comparison needs a parse first.
     */
    private String rssi;
    private String range;
    private String rssiMax;
    private String rssiMin;
    private int channel; // 频点
    private int secondaryChannel;
    private String privacy; // 加密方式
    private String ssid; // 热点名称
    private int beaconPeriod; // 信标周期时长
    private String infrastructure; // 基础架构
    /**
     * Starts true, so a newly created record counts as active until a caller or copy sets it
     * otherwise.
     */
    private boolean actived = true; // 是否从最新扫描中返回，不是，则表现出非活性
    private String scanTimeLast;    //最后一次扫描到的时间
    private String scanTimeFirst;   //第一次扫描到的时间
    private String state = null;     //信号变化
    private String rates;//bss速率
    private boolean chkFlg = false;
    private boolean dgSelected = false;
    private String colour;
    private boolean closeFlg = false;
    private String averageRssi; //平均场强
    private String maxSFDisturb;
    private String maxNFDisturb;
    private String minSignDisturb;

    public boolean isCloseFlg() {
        return closeFlg;
    }

    public void setCloseFlg(final boolean closeFlg) {
        this.closeFlg = closeFlg;
    }

    public String getColour() {
        return colour;
    }

    public void setColour(final String colour) {
        this.colour = colour;
    }

    public boolean isChkFlg() {
        return chkFlg;
    }

    public void setChkFlg(final boolean chkFlg) {
        this.chkFlg = chkFlg;
    }

    @Override
    public boolean equals(final Object obj) {
	// The check uses instanceof rather than comparing classes, so a subclass instance can equal a
	// BssInfoDto. No field other than ssid and bssid takes part, not even rssi or channel.
	if (obj instanceof BssInfoDto) {
	 // ssid与bssid都相同时返回true，表示来自同一热点
	    BssInfoDto bss = (BssInfoDto) obj;
	    // Objects.equals treats two nulls as equal, so two records that both lack an ssid but
	    // share a bssid compare equal.
	    if (Objects.equals(bss.ssid, this.ssid) && Objects.equals(bss.bssid, this.bssid)) {
	        return true;
	    }
	}
	return false;
    }

    @Override
    public int hashCode() {
	// Mixes the same two fields as equals, with null counting as 0, which keeps hashCode
	// consistent with equals. For example, when both fields are null the result is 59 * (59 * 7) =
	// 24367.
	int hash = 7;
	hash = 59 * hash + (this.ssid != null ? this.ssid.hashCode() : 0);
	hash = 59 * hash + (this.bssid != null ? this.bssid.hashCode() : 0);
	return hash;
    }

    public String getBssid() {
	return bssid;
    }

    public void setBssid(final String bssid) {
	this.bssid = bssid;
    }

    public String getVendor() {
	return vendor;
    }

    public void setVendor(final String vendor) {
	this.vendor = vendor;
    }

    public int getChannel() {
	return channel;
    }

    public void setChannel(final int channel) {
	this.channel = channel;
    }

    public int getSecondaryChannel() {
	return secondaryChannel;
    }

    public void setSecondaryChannel(final int secondaryChannel) {
	this.secondaryChannel = secondaryChannel;
    }

    public String getPrivacy() {
	return privacy;
    }

    public void setPrivacy(final String privacy) {
	this.privacy = privacy;
    }

    public String getRssi() {
	return rssi;
    }

    public void setRssi(final String rssi) {
	this.rssi = rssi;
    }

    public String getSsid() {
	return ssid;
    }

    public void setSsid(final String ssid) {
	this.ssid = ssid;
    }

    public int getBeaconPeriod() {
	return beaconPeriod;
    }

    public void setBeaconPeriod(final int beaconPeriod) {
	this.beaconPeriod = beaconPeriod;
    }

    public String getInfrastructure() {
	return infrastructure;
    }

    public void setInfrastructure(final String infrastructure) {
	this.infrastructure = infrastructure;
    }

    public boolean isActived() {
	return actived;
    }

    public void setActived(final boolean actived) {
	this.actived = actived;
    }

    /**
     * Copies only the per-scan values: rssi, channel, privacy, infrastructure, beaconPeriod and
     * actived. Identity, vendor, rates, secondaryChannel and the rssi statistics are left
     * unchanged. A null argument throws NullPointerException.
     */
    public void copy(final BssInfoDto bssInfo) {
	this.rssi = bssInfo.rssi;
	this.channel = bssInfo.channel;
	this.privacy = bssInfo.privacy;
	this.infrastructure = bssInfo.infrastructure;
	this.beaconPeriod = bssInfo.beaconPeriod;
	this.actived = bssInfo.actived;
    }

    public String getScanTimeFirst() {
	return scanTimeFirst;
    }

    public void setScanTimeFirst(final String scanTimeFirst) {
	this.scanTimeFirst = scanTimeFirst;
    }

    public String getScanTimeLast() {
	return scanTimeLast;
    }

    public void setScanTimeLast(final String scanTimeLast) {
	this.scanTimeLast = scanTimeLast;
    }

    public String getRssiMax() {
	return rssiMax;
    }

    public void setRssiMax(final String rssiMax) {
	this.rssiMax = rssiMax;
    }

    public String getRssiMin() {
	return rssiMin;
    }

    public void setRssiMin(final String rssiMin) {
	this.rssiMin = rssiMin;
    }

    public String getRange() {
        return range;
    }

    public void setRange(final String range) {
        this.range = range;
    }

    @Override
    public String toString() {
	// Null parts print as the text null, so an empty record prints as null[null].
	return ssid + "[" + bssid + "]";
    }

    public void setRates(final String rateStr) {
	this.rates = rateStr;
    }

    public String getRates() {
	return this.rates;
    }

    /**
     * 获取RSSI变化标识.
     *  
     * @return RSSI变化标识
     */
    public String getState() {
        return state;
    }

    public void setState(final String state) {
        this.state = state;
    }

    /**
     * 获取平均场强.
     *  
     * @return 平均场强
     */
    public String getAverageRssi() {
        return averageRssi;
    }

    public void setAverageRssi(final String averageRssi) {
        this.averageRssi = averageRssi;
    }

    /**
     * 获取最大邻频干扰.
     *  
     * @return 最大邻频干扰
     */
    public String getMaxNFDisturb() {
        return maxNFDisturb;
    }

    public void setMaxNFDisturb(final String maxNFDisturb) {
        this.maxNFDisturb = maxNFDisturb;
    }

    /**
     * 获取最大同频干扰.
     *  
     * @return 最大同频干扰
     */
    public String getMaxSFDisturb() {
        return maxSFDisturb;
    }

    public void setMaxSFDisturb(final String maxSFDisturb) {
        this.maxSFDisturb = maxSFDisturb;
    }

    /**
     * 获取最小有效信号.
     *  
     * @return 最小有效信号
     */
    public String getMinSignDisturb() {
        return minSignDisturb;
    }

    public void setMinSignDisturb(final String minSignDisturb) {
        this.minSignDisturb = minSignDisturb;
    }

    /**
     * 获取Bss识别标识.
     *
     */
    public String getBssKey() {
	// Returns null unless both parts are set, even though equals treats null parts as matching;
	// callers that use this as a map key must handle the null. For example, ssid Lab and bssid
	// 00:11 give Lab_00:11.
	String key = null;
	if (this.ssid != null && this.bssid != null) {
	    key = ssid + "_" + bssid;
	}
	return key;
    }

    /**
     * 设置力度图表中选中标识.
     *
     */
    public void setDgSelected(final boolean dgSelected) {
        this.dgSelected = dgSelected;
    }

    /**
     * 获取力度图表中选中标识.
     *
     */
    public boolean isDgSelected() {
        return dgSelected;
    }
}
