/*
 * Holds one name/value parameter of a test item in a template, located by template id, test item
 * id and an int subId. The value is kept as a string beside a valueType string, and both pass
 * through the accessors unchecked.
 */
package com.huawei.enterprise.wtt.common.model;

import com.huawei.enterprise.unikit.common.base.dao.entity.PageEntity;

/**
 * A parameter of a test item in a template, as a name/value pair; subId tells the sub
 * items of one test item apart.
 */
public class TestitemParameterEntity extends PageEntity {
    private static final long serialVersionUID = 4092808652641781967L;

    private String tplId;

    private String testitemId;

    /**
     * Because subId is an int, it reads as 0 when unset. A parameter never given a subId therefore
     * lands with sub item 0.
     */
    private int subId;

    private String name;

    /**
     * The value is stored as a string whatever its kind, so any numeric value must be parsed by
     * its reader.
     */
    private String value;

    private String valueType;

    public String getTplId() {
        return tplId;
    }

    public void setTplId(String tplId) {
        this.tplId = tplId;
    }

    public String getTestitemId() {
        return testitemId;
    }

    public void setTestitemId(String testitemId) {
        this.testitemId = testitemId;
    }

    public int getSubId() {
        return subId;
    }

    public void setSubId(int subId) {
        this.subId = subId;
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
