/*
 * Stores one row of a ping test report: record, template, network and point identifiers, test and
 * success counts, maximum, average and minimum delay, a packet-loss value, a result, and two
 * ref-prefixed values. Each field is a String behind a bare getter and setter, so nothing is
 * parsed, bounded or checked for null. The row is Serializable and no field is linked to another.
 */
package com.huawei.enterprise.wtt.exportmgr.service;

import java.io.Serializable;

/**
 * The serialVersionUID is fixed; changing it makes previously serialized instances fail to
 * deserialize.
 */
public class PingReportDto implements Serializable{

    /**
     * 序列化编号
     */
    private static final long serialVersionUID = 4212506447470183299L;

    /**
     * refAvgOvertime and refPingSucceed pair by name with avgOvertime and pingSucceed, but the
     * class never compares them.
     */
    private String refAvgOvertime;

    private String refPingSucceed;

    private String recordId;

    private String tempId;

    private String ssid;

    private String bssid;

    //测试点
    private String pointName;

    //测试次数
    private String testNum;

    //成功次数
    private String successNum;

    //最大时延(ms)
    private String maxDelayTime;

    //平均时延(ms)
    private String avgOvertime;

    //最小时延(ms)
    private String pingMinTime;

    //丢包率
    private String pingSucceed;

    //结果
    private String result;

    /**
     * @return 返回 refAvgOvertime
     */
    public String getRefAvgOvertime()
    {
        return refAvgOvertime;
    }

    /**
     * @param 对refAvgOvertime进行赋值
     */
    public void setRefAvgOvertime(String refAvgOvertime)
    {
        this.refAvgOvertime = refAvgOvertime;
    }

    /**
     * @return 返回 refPingSucceed
     */
    public String getRefPingSucceed()
    {
        return refPingSucceed;
    }

    /**
     * @param 对refPingSucceed进行赋值
     */
    public void setRefPingSucceed(String refPingSucceed)
    {
        this.refPingSucceed = refPingSucceed;
    }

    /**
     * The record and template ids are untyped text, and nothing here ties them to a stored record.
     */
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

    public String getSuccessNum() {
        return successNum;
    }

    public void setSuccessNum(String successNum) {
        this.successNum = successNum;
    }

    public String getMaxDelayTime() {
        return maxDelayTime;
    }

    public void setMaxDelayTime(String maxDelayTime) {
        this.maxDelayTime = maxDelayTime;
    }

    /**
     * Returns the loss value exactly as stored. It is not derived from testNum and successNum, so
     * for 10 tests with 9 successes the caller must set the figure itself.
     */
    public String getPingSucceed() {
        return pingSucceed;
    }

    public void setPingSucceed(String pingSucceed) {
        this.pingSucceed = pingSucceed;
    }

    public String getAvgOvertime() {
        return avgOvertime;
    }

    public void setAvgOvertime(String avgOvertime) {
        this.avgOvertime = avgOvertime;
    }

    public String getPingMinTime() {
        return pingMinTime;
    }

    public void setPingMinTime(String pingMinTime) {
        this.pingMinTime = pingMinTime;
    }

    /**
     * result is not computed from the delays or the ref values; this returns exactly what
     * setResult stored.
     */
    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

}
