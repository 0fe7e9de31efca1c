/*
 * Holds one row of a roaming test report per cruise line. The row has record, template and SSID
 * identifiers, the line name, average, maximum and minimum RSSI, longest and shortest switch time
 * and roam count. It also has an RSSI outcome, ping failure rate, maximum packet loss and maximum
 * delay, a ping outcome, and four ref-prefixed values. Unlike HtmlReportDto, HttpReportDto,
 * PingReportDto and RssiReportDto, it has no bssid or pointName field. Fields are Strings behind
 * bare accessors, so no value is parsed, validated or derived from another.
 */
package com.huawei.enterprise.wtt.exportmgr.service;

import java.io.Serializable;

/**
 * The serialVersionUID is fixed; changing it makes instances serialized with the old value fail to
 * deserialize.
 */
public class RoamReportDto implements Serializable{
    
    /**
     * 序列化编号
     */
    private static final long serialVersionUID = -3858988633878712512L;

    /**
     * refMaxLossPack pairs with maxLosePack even though the spellings differ, so a search by one
     * name misses the other. refMinRssi pairs with minRssi, and no pair is compared here.
     */
    private String refMaxSwitchTime;

    private String refMaxLossPack;

    private String refMinSwitchTime;

    private String refMinRssi;

    private String recordId;

    private String tempId;

    private String ssid;

    //巡航线路名称
    private String cruiseName;

    //平均值
    private String averageRssi;

    //最大值
    private String maxRssi;

    //最小值
    private String minRssi;

    //最长时间
    private String maxSwitchTime;

    //最小时间
    private String minSwitchTime;

    //漫游次数
    private String roamCount;

    //是否达标
    private String roamRssiResult;

    //ping失败率
    private String roamPingFailRate;

    //最大丢包量
    private String maxLosePack;

    //最大时延
    private String maxRoamDelay;

    //是否达标
    private String roamPingResult;

    /**
     * @return 返回 refMaxSwitchTime
     */
    public String getRefMaxSwitchTime()
    {
        return refMaxSwitchTime;
    }

    /**
     * @param 对refMaxSwitchTime进行赋值
     */
    public void setRefMaxSwitchTime(String refMaxSwitchTime)
    {
        this.refMaxSwitchTime = refMaxSwitchTime;
    }

    /**
     * @return 返回 refMaxLossPack
     */
    public String getRefMaxLossPack()
    {
        return refMaxLossPack;
    }

    /**
     * @param 对refMaxLossPack进行赋值
     */
    public void setRefMaxLossPack(String refMaxLossPack)
    {
        this.refMaxLossPack = refMaxLossPack;
    }

    /**
     * @return 返回 refMinSwitchTime
     */
    public String getRefMinSwitchTime()
    {
        return refMinSwitchTime;
    }

    /**
     * @param 对refMinSwitchTime进行赋值
     */
    public void setRefMinSwitchTime(String refMinSwitchTime)
    {
        this.refMinSwitchTime = refMinSwitchTime;
    }

    /**
     * @return 返回 refMinRssi
     */
    public String getRefMinRssi()
    {
        return refMinRssi;
    }

    /**
     * @param 对refMinRssi进行赋值
     */
    public void setRefMinRssi(String refMinRssi)
    {
        this.refMinRssi = refMinRssi;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getTempId() {
        return tempId;
    }

    public void setTempId(String tempId) {
        this.tempId = tempId;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    /**
     * cruiseName identifies the row in place of a test point, and the class does not check that it
     * is non-empty.
     */
    public String getCruiseName() {
        return cruiseName;
    }

    public void setCruiseName(String cruiseName) {
        this.cruiseName = cruiseName;
    }

    public String getAverageRssi() {
        return averageRssi;
    }

    public void setAverageRssi(String averageRssi) {
        this.averageRssi = averageRssi;
    }

    public String getMaxRssi() {
        return maxRssi;
    }

    public void setMaxRssi(String maxRssi) {
        this.maxRssi = maxRssi;
    }

    public String getMinRssi() {
        return minRssi;
    }

    public void setMinRssi(String minRssi) {
        this.minRssi = minRssi;
    }

    public String getMaxSwitchTime() {
        return maxSwitchTime;
    }

    public void setMaxSwitchTime(String maxSwitchTime) {
        this.maxSwitchTime = maxSwitchTime;
    }

    public String getMinSwitchTime() {
        return minSwitchTime;
    }

    public void setMinSwitchTime(String minSwitchTime) {
        this.minSwitchTime = minSwitchTime;
    }

    /**
     * The roam count is held as text, so "3" is returned as "3" and never incremented or parsed
     * here.
     */
    public String getRoamCount() {
        return roamCount;
    }

    public void setRoamCount(String roamCount) {
        this.roamCount = roamCount;
    }

    /**
     * roamRssiResult and roamPingResult are separate outcome fields, each set on its own. Neither
     * is derived from the other or from the measured values.
     */
    public String getRoamRssiResult() {
        return roamRssiResult;
    }

    public void setRoamRssiResult(String roamRssiResult) {
        this.roamRssiResult = roamRssiResult;
    }

    /**
     * roamPingFailRate is stored as text; nothing here relates it to roamCount or computes a
     * percentage.
     */
    public String getRoamPingFailRate() {
        return roamPingFailRate;
    }

    public void setRoamPingFailRate(String roamPingFailRate) {
        this.roamPingFailRate = roamPingFailRate;
    }

    public String getMaxLosePack() {
        return maxLosePack;
    }

    public void setMaxLosePack(String maxLosePack) {
        this.maxLosePack = maxLosePack;
    }

    /**
     * maxRoamDelay and maxSwitchTime are distinct fields, and setting one leaves the other
     * unchanged.
     */
    public String getMaxRoamDelay() {
        return maxRoamDelay;
    }

    public void setMaxRoamDelay(String maxRoamDelay) {
        this.maxRoamDelay = maxRoamDelay;
    }

    public String getRoamPingResult() {
        return roamPingResult;
    }

    /**
     * Stores the value without trimming, so null and "" stay distinct.
     */
    public void setRoamPingResult(String roamPingResult) {
        this.roamPingResult = roamPingResult;
    }

}
