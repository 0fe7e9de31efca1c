/*
 * Holds one result value of a test item within a test record, keyed by record id, test item id and
 * sub-template id, and tied to an SSID and BSSID. The name, value, reference and valueType are all
 * strings. No field is checked or converted.
 */
package com.huawei.enterprise.wtt.common.model;

import com.huawei.enterprise.unikit.common.base.dao.entity.PageEntity;

/**
 * A result value of a test item (TBL_TESTER_TEST_RESULT) for one SSID of a record.
 */
public class TestResultEntity extends PageEntity {
    private static final long serialVersionUID = -9126083232625481039L;

    private String testRecordId;

    private String testitemId;

    private String subTplId;

    /**
     * The SSID and BSSID are stored as given, with no format check, and are independent of the
     * record's own.
     */
    private String ssid;

    private String bssid;

    private String name;

    /**
     * value and reference are both strings. Text comparison gets numbers wrong: "-65" sorts before
     * "-70" even though -65 is the larger number. Parse both before comparing them.
     */
    private String value;

    private String reference;

    /**
     * valueType is a plain string, and nothing here makes value agree with it.
     */
    private String valueType;

    public String getTestRecordId() {
        return testRecordId;
    }

    public void setTestRecordId(String testRecordId) {
        this.testRecordId = testRecordId;
    }

    public String getTestitemId() {
        return testitemId;
    }

    public void setTestitemId(String testitemId) {
        this.testitemId = testitemId;
    }

    public String getSubTplId() {
        return subTplId;
    }

    public void setSubTplId(String subTplId) {
        this.subTplId = subTplId;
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

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getValueType() {
        return valueType;
    }

    public void setValueType(String valueType) {
        this.valueType = valueType;
    }
}
