/*
 * Holds one condition on a spreadsheet row: the column to check, the value to compare with and a
 * kind. The fields are bound to XML in the order kind, columnName, value, and the accessors only
 * read and write them.
 */
package com.huawei.enterprise.nmt.as.api.model.custom;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * excel条件：配置excel中某列的值等于value时满足
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExcelCondition", propOrder = {
    "kind",
    "columnName",
    "value"
})
public class ExcelCondition
{

    protected EnumConditionKind kind;
    // columnName is the one element the schema marks as required; kind and value may be absent and
    // then stay null.
    @XmlElement(required = true)
    protected String columnName;
    protected String value;

    public EnumConditionKind getKind()
    {
        return kind;
    }

    public void setKind(EnumConditionKind kind)
    {
        this.kind = kind;
    }

    public String getColumnName()
    {
        return columnName;
    }

    public void setColumnName(String columnName)
    {
        this.columnName = columnName;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }
}
