/*
 * Contain and not-contain tests bound by constant name; fromValue throws IllegalArgumentException
 * on unknown text.
 */
package com.huawei.enterprise.nmt.as.api.model.custom;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "EnumConditionType")
@XmlEnum
public enum EnumConditionType
{

    CONTAIN,
    NOTCONTAIN;

    public String value()
    {
        return name();
    }

    public static EnumConditionType fromValue(String v)
    {
        return valueOf(v);
    }

}
