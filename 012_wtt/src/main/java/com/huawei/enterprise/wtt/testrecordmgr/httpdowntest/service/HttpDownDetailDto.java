/*
 * Serializable row of the HTTP download detail grid, filled field by field through setters. All
 * twenty-three fields are Strings, so speeds, sizes, counts, ratios and times are held as text
 * that is not parsed or checked here. The class computes nothing from one field to fill another.
 * Any field never set stays null, so a reader of the row must allow for null in each one.
 */
package com.huawei.enterprise.wtt.testrecordmgr.httpdowntest.service;

import java.io.Serializable;

/**
 * A row of the HTTP download detail grid.
 */
public class HttpDownDetailDto implements Serializable {
    private static final long serialVersionUID = -3998169637072060100L;

    /**
     * Text as given, not tied to realSpeed or to the min and max fields, which are each set on
     * their own.
     */
    private String avgSpeed;

    private String complete;

    private String fileSize;

    private String leftTime;

    private String progress;

    /**
     * Separate from avgMaxSpeed below; both exist side by side, and neither getter falls back to
     * the other.
     */
    private String testMaxAvgSpeed;

    private String testMinAvgSpeed;

    private String testResult;

    /**
     * Kept apart from successRatio further down, and this class never copies one into the other,
     * so each must be set where it is used.
     */
    private String testSuccessRatio;

    private String avgMaxSpeed;

    private String avgMinSpeed;

    private String durationTime;

    /**
     * A count kept as a String, so no arithmetic with successNum happens here; a ratio of the two
     * must be worked out by the caller.
     */
    private String failNum;

    private String fileName;

    private String filePlace;

    /**
     * A String, so ordering rows by it alone compares text: "10" sorts before "9".
     */
    private String index;

    /**
     * A second file location held beside filePlace; the two are set independently.
     */
    private String pillarFilePlace;

    private String realSpeed;

    private String ssid;

    /**
     * A start time as preformatted text rather than a Timestamp, so any format or time zone is
     * fixed by whoever sets it.
     */
    private String startTime;

    private String successNum;

    private String successRatio;

    private String title;

    public String getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(String avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public String getComplete() {
        return complete;
    }

    public void setComplete(String complete) {
        this.complete = complete;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(String leftTime) {
        this.leftTime = leftTime;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getTestMaxAvgSpeed() {
        return testMaxAvgSpeed;
    }

    public void setTestMaxAvgSpeed(String testMaxAvgSpeed) {
        this.testMaxAvgSpeed = testMaxAvgSpeed;
    }

    public String getTestMinAvgSpeed() {
        return testMinAvgSpeed;
    }

    public void setTestMinAvgSpeed(String testMinAvgSpeed) {
        this.testMinAvgSpeed = testMinAvgSpeed;
    }

    public String getTestResult() {
        return testResult;
    }

    public void setTestResult(String testResult) {
        this.testResult = testResult;
    }

    public String getTestSuccessRatio() {
        return testSuccessRatio;
    }

    public void setTestSuccessRatio(String testSuccessRatio) {
        this.testSuccessRatio = testSuccessRatio;
    }

    public String getAvgMaxSpeed() {
        return avgMaxSpeed;
    }

    public void setAvgMaxSpeed(String avgMaxSpeed) {
        this.avgMaxSpeed = avgMaxSpeed;
    }

    public String getAvgMinSpeed() {
        return avgMinSpeed;
    }

    public void setAvgMinSpeed(String avgMinSpeed) {
        this.avgMinSpeed = avgMinSpeed;
    }

    public String getDurationTime() {
        return durationTime;
    }

    public void setDurationTime(String durationTime) {
        this.durationTime = durationTime;
    }

    public String getFailNum() {
        return failNum;
    }

    public void setFailNum(String failNum) {
        this.failNum = failNum;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePlace() {
        return filePlace;
    }

    public void setFilePlace(String filePlace) {
        this.filePlace = filePlace;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getPillarFilePlace() {
        return pillarFilePlace;
    }

    public void setPillarFilePlace(String pillarFilePlace) {
        this.pillarFilePlace = pillarFilePlace;
    }

    public String getRealSpeed() {
        return realSpeed;
    }

    public void setRealSpeed(String realSpeed) {
        this.realSpeed = realSpeed;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getSuccessNum() {
        return successNum;
    }

    public void setSuccessNum(String successNum) {
        this.successNum = successNum;
    }

    public String getSuccessRatio() {
        return successRatio;
    }

    public void setSuccessRatio(String successRatio) {
        this.successRatio = successRatio;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
