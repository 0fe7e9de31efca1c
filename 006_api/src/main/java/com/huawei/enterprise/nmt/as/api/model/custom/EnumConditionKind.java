/*
 * Two condition kinds bound to XML by constant name; fromValue throws IllegalArgumentException on
 * unknown text.
 */
package com.huawei.enterprise.nmt.as.api.model.custom;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "EnumConditionKind")
@XmlEnum
public enum EnumConditionKind
{

    EXCEL,
    TARGETCONFIG;

    public String value()
    {
        return name();
    }

    public static EnumConditionKind fromValue(String v)
    {
        return valueOf(v);
    }

}
