package com.huawei.enterprise.wtt.testrecordmgr.ssidtest.dao.entity;

import com.huawei.enterprise.unikit.common.base.dao.entity.PageEntity;

/**
 * Ssid图表数据Entity
 */
public class SsidChartEntity extends PageEntity {

    /**
     * 继承参数 :long
     */
    private static final long serialVersionUID = 6474852634930107535L;

    /**
     * 测试记录Id :String
     */
    private String testRecordId;

    /**
     * 测试项目Id :String
     */
    private String testitemId;

    /**
     * 图表坐标轴X坐标 :String
     */
    private String name;

    /**
     * 图表坐标轴Y坐标 :String
     */
    private String value;

    /**
     * ssid名称 :String
     */
    private String ssidName;

    /**
     * getter
     * 
     * @return String
     */
    public String getTestRecordId() {
        return testRecordId;
    }

    /**
     * setter
     * 
     * @param testRecordId :String
     */
    public void setTestRecordId(String testRecordId) {
        // Filled before the query so the mapped statement can select the points of one test
        // record.
        this.testRecordId = testRecordId;
    }

    /**
     * getter
     * 
     * @return String
     */
    public String getTestitemId() {
        return testitemId;
    }

    /**
     * setter
     * 
     * @param testitemId :String
     */
    public void setTestitemId(String testitemId) {
        this.testitemId = testitemId;
    }

    /**
     * getter
     * 
     * @return String
     */
    public String getName() {
        return name;
    }

    /**
     * setter
     * 
     * @param name :String
     */
    public void setName(String name) {
        // X-axis label of one chart point; kept as a String, so ordering and parsing are left to
        // the query and the chart code.
        this.name = name;
    }

    /**
     * getter
     * 
     * @return String
     */
    public String getValue() {
        return value;
    }

    /**
     * setter
     * 
     * @param value :String
     */
    public void setValue(String value) {
        // Y-axis value of one chart point, stored as text; callers that need a number must parse
        // it and handle null or non-numeric values.
        this.value = value;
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
        // Lets one chart query return points for several SSIDs in a single list, so the caller can
        // group them by this name.
        this.ssidName = ssidName;
    }
}
