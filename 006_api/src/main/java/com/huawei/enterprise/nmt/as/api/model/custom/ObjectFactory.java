package com.huawei.enterprise.nmt.as.api.model.custom;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface in this package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content.
 * The Java representation of XML content can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory methods for each of these are provided in
 * this class.
 */
@XmlRegistry
public class ObjectFactory
{
    public ObjectFactory()
    {

    }

    /**
     * Create a new Case instance.
     * @return Case
     */
    public Case createCase()
    {
        return new Case();
    }

    /**
     *  Create a new Rule instance.
     * @return Rule
     */
    public Rule createRule()
    {
        return new Rule();
    }

    /**
     *  Create a new Condition instance.
     * @return Condition
     */
    public Condition createCondition()
    {
        return new Condition();
    }

    /**
     *  Create a new Action instance.
     * @return Action
     */
    public Action createAction()
    {
        return new Action();
    }

    /**
     * Create a new ExcelCondition instance.
     * @return ExcelCondition
     */
    public ExcelCondition createExcelCondition()
    {
        return new ExcelCondition();
    }

}
