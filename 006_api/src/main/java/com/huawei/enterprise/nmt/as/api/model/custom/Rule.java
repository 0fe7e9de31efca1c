/*
 * Describes one custom rule as an XML-bound bean: a name, a description, then lists of target
 * conditions, spreadsheet conditions and actions, serialized in that order. The list getters
 * create an empty list on first call and return the live list. Callers add items to it directly,
 * since the lists have no setters.
 */
package com.huawei.enterprise.nmt.as.api.model.custom;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * 定制规则：条件（目标配置条件和excel条件）全部满足时执行其动作
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Rule", propOrder = {
    "name",
    "desc",
    "condition",
    "excelCondition",
    "action"
})
public class Rule
{

    protected String name;
    protected String desc;
    protected List<Condition> condition;
    protected List<ExcelCondition> excelCondition;
    protected List<Action> action;

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getDesc()
    {
        return desc;
    }

    public void setDesc(String desc)
    {
        this.desc = desc;
    }

    // Created lazily so the getter never returns null; a rule read from XML with no condition
    // elements gets an empty list here.
    public List<Condition> getCondition()
    {
        if (condition == null)
        {
            condition = new ArrayList<Condition>();
        }
        return this.condition;
    }

    public List<ExcelCondition> getExcelCondition()
    {
        if (excelCondition == null)
        {
            excelCondition = new ArrayList<ExcelCondition>();
        }
        return this.excelCondition;
    }

    public List<Action> getAction()
    {
        if (action == null)
        {
            action = new ArrayList<Action>();
        }
        return this.action;
    }
}
