/*
 * Carries one row of a download test report as text: record, template, network and point
 * identifiers, the downloaded file name and total size, and the average, maximum-average and
 * minimum-average speeds. It also holds test and success counts, standing time, two outcome fields
 * and three ref-prefixed values. All state sits in private String fields reached through bare
 * accessors, so callers may fill them in any order, and nothing is computed, validated or
 * cross-checked. Only the implicit no-argument constructor exists, which leaves every field null
 * until it is set.
 */
package com.huawei.enterprise.wtt.exportmgr.service;

import java.io.Serializable;

/**
 * The serialVersionUID is fixed; changing it breaks deserialization of instances serialized under
 * the old value.
 */
public class HttpReportDto implements Serializable{

    /**
     * 序列化编号
     */
    private static final long serialVersionUID = -6550288989406883428L;

    /**
     * The three ref fields share no logic with the measured fields. refMaxSpeed and refMinSpeed
     * are never compared with httpDownloadTestMaxAvgSpeed or httpDownloadTestMinAvgSpeed, and
     * refSucceed is never compared with succeed.
     */
    private String refMaxSpeed;

    private String refMinSpeed;

    private String refSucceed;

    private String recordId;

    private String tempId;

    private String ssid;

    private String bssid;

    /**
     * 测试点名称
     */
    private String pointName;

    /**
     * 下载文件总大小（字节）
     */
    private String httpDownloadTestTotalSize;

    /**
     * This class fixes no unit or format for standingTime, so whatever text the caller writes is
     * returned verbatim.
     */
    private String standingTime;

    private String testNum;

    private String successNum;

    /**
     * result and httpDownloadTestResult are two separate fields, and setting one never updates the
     * other. A caller filling the row must set each one that is later read.
     */
    private String result;
    /**
     * 下载文件名称
     */
    private String httpDownloadTestFileName;

    /**
     * 平均速率(kb/s)
     */
    private String httpDownloadTestAvgSpeed;

    /**
     * 最大平均速率(kb/s)
     */
    private String httpDownloadTestMaxAvgSpeed;

    /**
     * 最小平均速率(kb/s)
     */
    private String httpDownloadTestMinAvgSpeed;

    /**
     * 是否达标
     */
    private String httpDownloadTestResult;

    /**
     * succeed is independent of successNum and testNum; the class does not derive it from their
     * ratio.
     */
    private String succeed;

    /**
     * Returns the stored reference directly, which is null when setRefMaxSpeed was never called.
     */
    public String getRefMaxSpeed()
    {
        return refMaxSpeed;
    }

    public void setRefMaxSpeed(String refMaxSpeed)
    {
        this.refMaxSpeed = refMaxSpeed;
    }

    public String getRefMinSpeed()
    {
        return refMinSpeed;
    }

    public void setRefMinSpeed(String refMinSpeed)
    {
        this.refMinSpeed = refMinSpeed;
    }

    public String getRefSucceed()
    {
        return refSucceed;
    }

    public void setRefSucceed(String refSucceed)
    {
        this.refSucceed = refSucceed;
    }

    /**
     * @return 返回 recordId
     */
    public String getRecordId()
    {
        return recordId;
    }

    /**
     * @param 对recordId进行赋值
     */
    public void setRecordId(String recordId)
    {
        this.recordId = recordId;
    }

    /**
     * @return 返回 tempId
     */
    public String getTempId()
    {
        return tempId;
    }

    /**
     * @param 对tempId进行赋值
     */
    public void setTempId(String tempId)
    {
        this.tempId = tempId;
    }

    /**
     * @return 返回 ssid
     */
    public String getSsid()
    {
        return ssid;
    }

    /**
     * @param 对ssid进行赋值
     */
    public void setSsid(String ssid)
    {
        this.ssid = ssid;
    }

    /**
     * @return 返回 bssid
     */
    public String getBssid()
    {
        return bssid;
    }

    /**
     * @param 对bssid进行赋值
     */
    public void setBssid(String bssid)
    {
        this.bssid = bssid;
    }

    /**
     * @return 返回 pointName
     */
    public String getPointName()
    {
        return pointName;
    }

    /**
     * @param 对pointName进行赋值
     */
    public void setPointName(String pointName)
    {
        this.pointName = pointName;
    }

    /**
     * @return 返回 httpDownloadTestTotalSize
     */
    public String getHttpDownloadTestTotalSize()
    {
        return httpDownloadTestTotalSize;
    }

    /**
     * @param 对httpDownloadTestTotalSize进行赋值
     */
    public void setHttpDownloadTestTotalSize(String httpDownloadTestTotalSize)
    {
        // The size is held as text, so "1048576" is stored as-is and never converted to a number.
        // Malformed input is only found by whoever parses it later.
        this.httpDownloadTestTotalSize = httpDownloadTestTotalSize;
    }

    /**
     * @return 返回 httpDownloadTestAvgSpeed
     */
    public String getHttpDownloadTestAvgSpeed()
    {
        return httpDownloadTestAvgSpeed;
    }

    /**
     * @param 对httpDownloadTestAvgSpeed进行赋值
     */
    public void setHttpDownloadTestAvgSpeed(String httpDownloadTestAvgSpeed)
    {
        this.httpDownloadTestAvgSpeed = httpDownloadTestAvgSpeed;
    }

    /**
     * @return 返回 httpDownloadTestMaxAvgSpeed
     */
    public String getHttpDownloadTestMaxAvgSpeed()
    {
        return httpDownloadTestMaxAvgSpeed;
    }

    /**
     * @param 对httpDownloadTestMaxAvgSpeed进行赋值
     */
    public void setHttpDownloadTestMaxAvgSpeed(String httpDownloadTestMaxAvgSpeed)
    {
        this.httpDownloadTestMaxAvgSpeed = httpDownloadTestMaxAvgSpeed;
    }

    /**
     * @return 返回 httpDownloadTestMinAvgSpeed
     */
    public String getHttpDownloadTestMinAvgSpeed()
    {
        return httpDownloadTestMinAvgSpeed;
    }

    /**
     * @param 对httpDownloadTestMinAvgSpeed进行赋值
     */
    public void setHttpDownloadTestMinAvgSpeed(String httpDownloadTestMinAvgSpeed)
    {
        this.httpDownloadTestMinAvgSpeed = httpDownloadTestMinAvgSpeed;
    }

    /**
     * @return 返回 httpDownloadTestResult
     */
    public String getHttpDownloadTestResult()
    {
        return httpDownloadTestResult;
    }

    /**
     * @param 对httpDownloadTestResult进行赋值
     */
    public void setHttpDownloadTestResult(String httpDownloadTestResult)
    {
        this.httpDownloadTestResult = httpDownloadTestResult;
    }

    /**
     * @return 返回 result
     */
    public String getResult()
    {
        return result;
    }

    /**
     * @param 对result进行赋值
     */
    public void setResult(String result)
    {
        this.result = result;
    }

    /**
     * This setter is declared before its getter, unlike the other pairs; the order has no effect
     * on behaviour.
     */
    public void setStandingTime(String standingTime) {
        this.standingTime = standingTime;
    }

    public String getStandingTime() {
        return standingTime;
    }

    /**
     * @return 返回 testNum
     */
    public String getTestNum()
    {
        return testNum;
    }

    /**
     * @param 对testNum进行赋值
     */
    public void setTestNum(String testNum)
    {
        this.testNum = testNum;
    }

    /**
     * @return 返回 successNum
     */
    public String getSuccessNum()
    {
        return successNum;
    }

    /**
     * @param 对successNum进行赋值
     */
    public void setSuccessNum(String successNum)
    {
        this.successNum = successNum;
    }

    /**
     * @return 返回 httpDownloadTestFileName
     */
    public String getHttpDownloadTestFileName()
    {
        return httpDownloadTestFileName;
    }

    /**
     * @param 对httpDownloadTestFileName进行赋值
     */
    public void setHttpDownloadTestFileName(String httpDownloadTestFileName)
    {
        this.httpDownloadTestFileName = httpDownloadTestFileName;
    }

    public String getSucceed() {
        return succeed;
    }

    /**
     * Stores the value without trimming or normalising, so "" and null stay distinct.
     */
    public void setSucceed(String succeed) {
        this.succeed = succeed;
    }

}
