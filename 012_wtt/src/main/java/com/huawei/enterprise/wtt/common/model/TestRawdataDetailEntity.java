/*
 * Holds one named value of a raw test sample, keyed by both the raw data id and the test record
 * id. The value is kept as a string, with a separate valueType string beside it.
 */
package com.huawei.enterprise.wtt.common.model;

import com.huawei.enterprise.unikit.common.base.dao.entity.PageEntity;

/**
 * A name/value detail of a raw test sample (TBL_TESTER_TEST_RAWDATA_DETAIL).
 */
public class TestRawdataDetailEntity extends PageEntity {
    private static final long serialVersionUID = 3731908042882718463L;

    private String testRawdataId;

    /**
     * The record id is set separately from the raw data id, and nothing here keeps the two
     * consistent.
     */
    private String testRecordId;

    private String name;

    private String value;

    /**
     * Nothing here checks that value matches valueType. Any numeric value must be parsed by the
     * reader.
     */
    private String valueType;

    public String getTestRawdataId() {
        return testRawdataId;
    }

    public void setTestRawdataId(String testRawdataId) {
        this.testRawdataId = testRawdataId;
    }

    public String getTestRecordId() {
        return testRecordId;
    }

    public void setTestRecordId(String testRecordId) {
        this.testRecordId = testRecordId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValueType() {
        return valueType;
    }

    public void setValueType(String valueType) {
        this.valueType = valueType;
    }
}
