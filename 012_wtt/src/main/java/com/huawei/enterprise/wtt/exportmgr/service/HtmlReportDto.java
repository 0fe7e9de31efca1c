/*
 * Holds one row of a page-load test result as plain text: the record, template, network and point
 * identifiers, measured counts, delays and rates, a result field and three ref-prefixed
 * counterparts. Every field is a String behind a bare getter and setter, so nothing is parsed,
 * range-checked or null-guarded, and any value set, including null or empty, is returned
 * unchanged. The row is Serializable and no field is computed from another.
 */
package com.huawei.enterprise.wtt.exportmgr.service;

import java.io.Serializable;

/**
 * The serialVersionUID below is fixed; changing it makes Java serialization reject instances
 * written with the old value.
 */
public class HtmlReportDto implements Serializable{
    
    /**
     * 序列化编号
     */
    private static final long serialVersionUID = 4253568885860469326L;

    /**
     * The identifiers are kept as text, and the class never checks that they are set or that they
     * match any stored record.
     */
    private String recordId;

    private String tempId;

    private String ssid;

    private String bssid;

    //测试点
    private String pointName;

    //测试次数
    private String testNum;

    //访问网址
    private String webAddress;

    //成功次数
    private String successNum;

    //首次最大时延
    private String firstMaxOvertime;

    //平均加载时间
    private String aveloadTime;

    //成功率
    private String successRate;

    /**
     * result is free text, and nothing here derives it from the measured values or from the ref
     * fields below.
     */
    private String result;
    
    /**
     * Each ref field pairs by name with a measured field: firstMaxOvertime, aveloadTime or
     * successRate. The class keeps each pair independent, so any comparison between them belongs
     * to the caller.
     */
    private String refFirstMaxOvertime;
    
    private String refAveloadTime;
    
    private String refSuccessRate;
    
    /**
     * @return 返回 refFirstMaxOvertime
     */
    public String getRefFirstMaxOvertime()
    {
        return refFirstMaxOvertime;
    }

    /**
     * @param 对refFirstMaxOvertime进行赋值
     */
    public void setRefFirstMaxOvertime(String refFirstMaxOvertime)
    {
        this.refFirstMaxOvertime = refFirstMaxOvertime;
    }

    /**
     * @return 返回 refAveloadTime
     */
    public String getRefAveloadTime()
    {
        return refAveloadTime;
    }

    /**
     * @param 对refAveloadTime进行赋值
     */
    public void setRefAveloadTime(String refAveloadTime)
    {
        this.refAveloadTime = refAveloadTime;
    }

    /**
     * @return 返回 refSuccessRate
     */
    public String getRefSuccessRate()
    {
        return refSuccessRate;
    }

    /**
     * @param 对refSuccessRate进行赋值
     */
    public void setRefSuccessRate(String refSuccessRate)
    {
        this.refSuccessRate = refSuccessRate;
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

    public String getTestNum() {
        return testNum;
    }

    public void setTestNum(String testNum) {
        this.testNum = testNum;
    }

    public String getWebAddress() {
        return webAddress;
    }

    public void setWebAddress(String webAddress) {
        this.webAddress = webAddress;
    }

    public String getSuccessNum() {
        return successNum;
    }

    public void setSuccessNum(String successNum) {
        this.successNum = successNum;
    }

    public String getFirstMaxOvertime() {
        return firstMaxOvertime;
    }

    public void setFirstMaxOvertime(String firstMaxOvertime) {
        this.firstMaxOvertime = firstMaxOvertime;
    }

    public String getAveloadTime() {
        return aveloadTime;
    }

    public void setAveloadTime(String aveloadTime) {
        this.aveloadTime = aveloadTime;
    }

    public String getSuccessRate() {
        return successRate;
    }

    public void setSuccessRate(String successRate) {
        this.successRate = successRate;
    }

    /**
     * Returns whatever setResult last stored, or null if it was never called.
     */
    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

}
