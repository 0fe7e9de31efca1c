/*
 * JAXB binding for the root case element: each field maps straight to a child element, in the
 * listed order, and rule repeats once per rule element.
 */
package com.huawei.enterprise.nmt.as.api.model.custom;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 场景用例（case.xml 的根元素）：名称、描述、模板文件名、是否需要参数文件及其规则列表
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Case", propOrder = {
    "name",
    "desc",
    "modelFileName",
    "needParamFile",
    "rule"
})
@XmlRootElement(name = "case")
public class Case
{

    protected String name;
    protected String desc;
    protected String modelFileName;
    // A primitive, so a case without this element reads as false.
    protected boolean needParamFile;
    protected List<Rule> rule;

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

    public String getModelFileName()
    {
        return modelFileName;
    }

    public void setModelFileName(String modelFileName)
    {
        this.modelFileName = modelFileName;
    }

    public boolean isNeedParamFile()
    {
        return needParamFile;
    }

    public void setNeedParamFile(boolean needParamFile)
    {
        this.needParamFile = needParamFile;
    }

    // Never returns null: the first call creates and stores an empty list, and since there is no
    // setter, rules are added through this live list.
    public List<Rule> getRule()
    {
        if (rule == null)
        {
            rule = new ArrayList<Rule>();
        }
        return this.rule;
    }
}
