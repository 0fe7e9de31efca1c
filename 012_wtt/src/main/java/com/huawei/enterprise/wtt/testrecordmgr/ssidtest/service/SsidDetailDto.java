package com.huawei.enterprise.wtt.testrecordmgr.ssidtest.service;

import java.io.Serializable;

/**
 * 
 * Ssid测试记录表格用模型
 */
public class SsidDetailDto implements Serializable {

    /**
     * 继承参数 :long
     */
    private static final long serialVersionUID = 5295805408602880354L;

    /**
     * 测试项标题 :String
     */
    private String ssidTitle;

    /**
     * ssid名称 :String
     */
    private String ssidName;

    /**
     * 总测试次数 :String
     */
    private String ssidNum;

    /**
     * 成功次数 :String
     */
    private String ssidSuccessNum;

    /**
     * 失败次数 :String
     */
    private String ssidFailureNum;

    /**
     * 平均时延 :String
     */
    private String avgDelayTime;

    /**
     * 成功率 :String
     */
    private String ssidSuccessRatio;

    /**
     * 测试结论 :String
     */
    private String ssidResult;

    /**
     * 最大时延 :String
     */
    private String maxDelayTime;

    /**
     * 最小时延 :String
     */
    private String minDelayTime;

    /**
     * 显示顺序 :int
     */
    private int displayOrder = -1;

    /**
     * getter
     * 
     * @return String
     */
    public String getSsidTitle() {
        return ssidTitle;
    }

    /**
     * setter
     * 
     * @param ssidTitle :String
     */
    public void setSsidTitle(String ssidTitle) {
        // Title of the test item row, kept apart from ssidName so one SSID can appear under
        // several item titles.
        this.ssidTitle = ssidTitle;
    }

    /**
     * getter
     * 
     * @return String
     */
    public String getSsidName() {
        return ssidName;
    }

    /**
     * setter
     * 
     * @param ssidName :String
     */
    public void setSsidName(String ssidName) {
        this.ssidName = ssidName;
    }

    /**
     * getter
     * 
     * @return String
     */
    public String getSsidNum() {
        return ssidNum;
    }

    /**
     * setter
     * 
     * @param ssidNum :String
     */
    public void setSsidNum(String ssidNum) {
        // All counts, ratios and delays are held as Strings, so they reach the JSON and table
        // exactly as formatted by the producer; no arithmetic is done on them here.
        this.ssidNum = ssidNum;
    }

    /**
     * getter
     * 
     * @return String
     */
    public String getSsidSuccessNum() {
        return ssidSuccessNum;
    }

    /**
     * setter
     * 
     * @param ssidSuccessNum :String
     */
    public void setSsidSuccessNum(String ssidSuccessNum) {
        this.ssidSuccessNum = ssidSuccessNum;
    }

    /**
     * getter
     * 
     * @return String
     */
    public String getSsidFailureNum() {
        return ssidFailureNum;
    }

    /**
     * setter
     * 
     * @param ssidFailureNum :String
     */
    public void setSsidFailureNum(String ssidFailureNum) {
        this.ssidFailureNum = ssidFailureNum;
    }

    /**
     * getter
     * 
     * @return String
     */
    public String getAvgDelayTime() {
        return avgDelayTime;
    }

    /**
     * setter
     * 
     * @param avgDelayTime :String
     */
    public void setAvgDelayTime(String avgDelayTime) {
        this.avgDelayTime = avgDelayTime;
    }

    /**
     * getter
     * 
     * @return String
     */
    public String getSsidSuccessRatio() {
        return ssidSuccessRatio;
    }

    /**
     * setter
     * 
     * @param ssidSuccessRatio :String
     */
    public void setSsidSuccessRatio(String ssidSuccessRatio) {
        // Stored as already formatted text; it is not recomputed from the success and total
        // counts, so the three values can disagree if set separately.
        this.ssidSuccessRatio = ssidSuccessRatio;
    }

    /**
     * getter
     * 
     * @return String
     */
    public String getSsidResult() {
        return ssidResult;
    }

    /**
     * setter
     * 
     * @param ssidResult :String
     */
    public void setSsidResult(String ssidResult) {
        // The conclusion is whatever text the producer sets; this class derives nothing from the
        // counts.
        this.ssidResult = ssidResult;
    }

    /**
     * getter
     * 
     * @return String
     */
    public String getMaxDelayTime() {
        return maxDelayTime;
    }

    /**
     * setter
     * 
     * @param maxDelayTime :String
     */
    public void setMaxDelayTime(String maxDelayTime) {
        // Max, min and average delay are set independently; nothing here checks that min is at
        // most average and average at most max.
        this.maxDelayTime = maxDelayTime;
    }

    /**
     * getter
     * 
     * @return String
     */
    public String getMinDelayTime() {
        return minDelayTime;
    }

    /**
     * setter
     * 
     * @param minDelayTime :String
     */
    public void setMinDelayTime(String minDelayTime) {
        this.minDelayTime = minDelayTime;
    }

    /**
     * getter
     * 
     * @return int
     */
    public int getDisplayOrder() {
        return this.displayOrder;
    }

    /**
     * setter
     * 
     * @param displayOrder :int
     */
    public void setDisplayOrder(int displayOrder) {
        // Default -1 means no order was assigned; code that sorts rows must either set this or
        // accept -1 rows sorting before all ordered ones.
        this.displayOrder = displayOrder;
    }
}
