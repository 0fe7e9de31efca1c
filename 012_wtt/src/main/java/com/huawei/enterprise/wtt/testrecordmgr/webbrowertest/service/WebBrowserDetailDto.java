/*
 * Holds one row of web-browser test detail as String bean properties: SSID title and name, test
 * URL, counts of tests, successes and failures, average delay and load time, success ratio and
 * result. Nothing here is computed or checked. Each setter stores its argument as given, null
 * included, and each getter returns it unchanged.
 */
package com.huawei.enterprise.wtt.testrecordmgr.webbrowertest.service;

import java.io.Serializable;

public class WebBrowserDetailDto implements Serializable {

    private static final long serialVersionUID = -138653194328953647L;

    private String ssidTitle;

    private String ssidName;

    private String testUrl;

    /**
     * The counts and the ratio are stored as text, so any parsing, arithmetic or formatting has to
     * happen where they are filled in or read.
     */
    private String testTimes;

    private String successTimes;

    private String failureTimes;

    private String avgDelayTime;

    /**
     * The property name follows the all-lowercase accessor pair, so code that reads properties by
     * name sees "avgloadtime", unlike the camel-case "avgDelayTime".
     */
    private String avgloadtime;

    private String successRatio;

    private String result;

    public String getSsidTitle() {
        return ssidTitle;
    }

    public void setSsidTitle(String ssidTitle) {
        this.ssidTitle = ssidTitle;
    }

    public String getSsidName() {
        return ssidName;
    }

    public void setSsidName(String ssidName) {
        this.ssidName = ssidName;
    }

    public String getTestUrl() {
        return testUrl;
    }

    public void setTestUrl(String testUrl) {
        this.testUrl = testUrl;
    }

    public String getTestTimes() {
        return testTimes;
    }

    public void setTestTimes(String testTimes) {
        this.testTimes = testTimes;
    }

    public String getSuccessTimes() {
        return successTimes;
    }

    public void setSuccessTimes(String successTimes) {
        this.successTimes = successTimes;
    }

    public String getFailureTimes() {
        return failureTimes;
    }

    public void setFailureTimes(String failureTimes) {
        this.failureTimes = failureTimes;
    }

    public String getAvgDelayTime() {
        return avgDelayTime;
    }

    public void setAvgDelayTime(String avgDelayTime) {
        this.avgDelayTime = avgDelayTime;
    }

    public String getAvgloadtime() {
        return avgloadtime;
    }

    public void setAvgloadtime(String avgloadtime) {
        this.avgloadtime = avgloadtime;
    }

    public String getSuccessRatio() {
        return successRatio;
    }

    public void setSuccessRatio(String successRatio) {
        this.successRatio = successRatio;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

}
