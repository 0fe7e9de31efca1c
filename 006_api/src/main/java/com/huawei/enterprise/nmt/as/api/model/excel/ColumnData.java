/*
 * Holds one column of a spreadsheet row: its name, its cell value and the column actions set for
 * it.
 */
package com.huawei.enterprise.nmt.as.api.model.excel;

import com.huawei.enterprise.nmt.as.api.model.custom.EnumColumnAction;

import java.util.List;

/**
 * 一行excel数据中某一列的名称、值以及该列的动作
 */
public class ColumnData
{
    private String name;

    private String value;

    /**
     * Kept by reference as passed to setActions, so later changes to the caller's list show here.
     */
    private List<EnumColumnAction> actions;

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    public void setActions(List<EnumColumnAction> actions)
    {
        this.actions = actions;
    }
}
