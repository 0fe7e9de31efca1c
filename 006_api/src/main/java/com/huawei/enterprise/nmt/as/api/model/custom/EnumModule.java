/*
 * Two module values bound by constant name; fromValue throws IllegalArgumentException on unknown
 * text.
 */
package com.huawei.enterprise.nmt.as.api.model.custom;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "EnumModule")
@XmlEnum
public enum EnumModule
{

    PORT,
    PUBLIC;

    public String value()
    {
        return name();
    }

    public static EnumModule fromValue(String v)
    {
        return valueOf(v);
    }

}
