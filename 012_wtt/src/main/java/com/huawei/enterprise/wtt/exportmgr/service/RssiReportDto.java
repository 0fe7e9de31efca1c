/*
 * Carries one row of a signal-strength report for a test point. The row has record, template,
 * SSID, BSSID and point name, plus average, maximum, minimum and fluctuation RSSI. It also has
 * maximum noise and interference, a signal-to-interference-plus-noise value, a pass state, and six
 * ref-prefixed counterparts. The fields are plain Strings with bare accessors and the class
 * computes nothing, so every value, including the fluctuation, is exactly what the caller set. It
 * is the row type that getPowerTable in IExportReportService returns.
 */
package com.huawei.enterprise.wtt.exportmgr.service;

import java.io.Serializable;

/**
 * The serialVersionUID is fixed; changing it makes Java serialization reject instances written
 * with the old value.
 */
public class RssiReportDto implements Serializable{

    /**
     * 序列化编号
     */
    private static final long serialVersionUID = -967669170160332331L;

    /**
     * The six ref fields pair by name with maxRssi, minRssi, waveRssi, maxNFDisturb, maxSFDisturb
     * and sir. passState is not derived from any of them, so it holds only what the caller sets.
     */
    private String refMaxRssi;

    private String refMinRssi;

    private String refWaveRssi;

    private String refMaxNFDisturb;

    private String refMaxSFDisturb;

    private String refSir;

    private String recordId;

    private String tempId;

    private String ssid;

    private String bssid;

    //测试点
    private String pointName;

    //平均值（dBm）
    private String averageRssi;

    //最大值（dBm）
    private String maxRssi;

    //最小值（dBm）
    private String minRssi;

    //波动（dBm）
    private String waveRssi;

    //最大噪声值（dBm）
    private String maxNFDisturb;

    //最大干扰值（dBm）
    private String maxSFDisturb;

    //是否达标
    private String passState;

    //信号与干扰加噪声比
    private String sir;

    /**
     * @return 返回 refMaxRssi
     */
    public String getRefMaxRssi()
    {
        return refMaxRssi;
    }

    /**
     * @param 对refMaxRssi进行赋值
     */
    public void setRefMaxRssi(String refMaxRssi)
    {
        this.refMaxRssi = refMaxRssi;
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

    /**
     * @return 返回 refWaveRssi
     */
    public String getRefWaveRssi()
    {
        return refWaveRssi;
    }

    /**
     * @param 对refWaveRssi进行赋值
     */
    public void setRefWaveRssi(String refWaveRssi)
    {
        this.refWaveRssi = refWaveRssi;
    }

    /**
     * @return 返回 refMaxNFDisturb
     */
    public String getRefMaxNFDisturb()
    {
        return refMaxNFDisturb;
    }

    /**
     * @param 对refMaxNFDisturb进行赋值
     */
    public void setRefMaxNFDisturb(String refMaxNFDisturb)
    {
        this.refMaxNFDisturb = refMaxNFDisturb;
    }

    /**
     * @return 返回 refMaxSFDisturb
     */
    public String getRefMaxSFDisturb()
    {
        return refMaxSFDisturb;
    }

    /**
     * @param 对refMaxSFDisturb进行赋值
     */
    public void setRefMaxSFDisturb(String refMaxSFDisturb)
    {
        this.refMaxSFDisturb = refMaxSFDisturb;
    }

    /**
     * @return 返回 refSir
     */
    public String getRefSir()
    {
        return refSir;
    }

    /**
     * @param 对refSir进行赋值
     */
    public void setRefSir(String refSir)
    {
        this.refSir = refSir;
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
     * bssid is separate from ssid, and nothing checks that both are present.
     */
    public String getBssid() {
        return bssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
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

    /**
     * waveRssi is stored, not calculated. For maxRssi "-40" and minRssi "-70", the class will not
     * fill in 30; the caller must set it.
     */
    public String getWaveRssi() {
        return waveRssi;
    }

    public void setWaveRssi(String waveRssi) {
        this.waveRssi = waveRssi;
    }

    public String getMaxNFDisturb() {
        return maxNFDisturb;
    }

    public void setMaxNFDisturb(String maxNFDisturb) {
        this.maxNFDisturb = maxNFDisturb;
    }

    public String getMaxSFDisturb() {
        return maxSFDisturb;
    }

    public void setMaxSFDisturb(String maxSFDisturb) {
        this.maxSFDisturb = maxSFDisturb;
    }

    /**
     * Returns exactly what was set; there is no default, so this is null until setPassState runs.
     */
    public String getPassState() {
        return passState;
    }

    public void setPassState(String passState) {
        this.passState = passState;
    }

    /**
     * sir is kept as text, and its sign and unit are whatever the caller supplied.
     */
    public String getSir() {
        return sir;
    }

    public void setSir(String sir) {
        this.sir = sir;
    }

}
