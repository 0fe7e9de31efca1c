/*
 * Holds one setting as an int type plus a name and a value, both strings, read and written through
 * plain accessors.
 */
package com.huawei.enterprise.wtt.common.model;

import com.huawei.enterprise.unikit.common.base.dao.entity.PageEntity;

/**
 * A system setting as a name/value pair of a setting type.
 */
public class SystemConfigEntity extends PageEntity {
    private static final long serialVersionUID = 3132996626709895672L;

    /**
     * Because type is an int, an entity that was never set reads as type 0.
     */
    private int type;

    private String strName;

    /**
     * The value is stored as a string whatever kind of setting it is, so any numeric value must be
     * parsed by its reader.
     */
    private String strValue;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getStrName() {
        return strName;
    }

    public void setStrName(String strName) {
        this.strName = strName;
    }

    public String getStrValue() {
        return strValue;
    }

    public void setStrValue(String strValue) {
        this.strValue = strValue;
    }
}
