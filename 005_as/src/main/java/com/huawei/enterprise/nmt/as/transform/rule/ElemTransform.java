/*
 * Maps one transform element of a rule file to and from XML through JAXB field access: a list of
 * command children, an optional list of conditions, and six required string attributes for the
 * source and destination factory, type and version. The two copy constructors take only the six
 * attributes from another instance; the second also installs a single command, so a rule can be
 * split into one transform per command. Both list getters create their list on first use and hand
 * back the live field, so callers add items straight into the instance. getDefaultNo scores how
 * many type and version attributes are set to default.
 */
package com.huawei.enterprise.nmt.as.transform.rule;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * 对rule文件transform元素的封装
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "elemTransform", propOrder = { "command", "conditions" })
public class ElemTransform {
    
    /**
     * command元素，必选元素.
     */
    @XmlElement(required = true)
    protected List<ElemCommand> command;
    
    /**
     * conditions元素，可选元素.
     */
    protected List<ElemConditions> conditions;
    
    /**
     * srcFactory属性，必选属性.
     */
    @XmlAttribute(required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String srcFactory;
    
    /**
     * destFactory属性，必选属性.
     */
    @XmlAttribute(required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String destFactory;
    
    /**
     * srcType属性，必选属性.
     */
    @XmlAttribute(required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String srcType;
    
    /**
     * destType属性，必选属性.
     */
    @XmlAttribute(required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String destType;
    
    /**
     * srcVersion属性，必选属性.
     */
    @XmlAttribute(required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String srcVersion;
    
    /**
     * destVersion属性，必选属性.
     */
    @XmlAttribute(required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String destVersion;

    // An explicit no-argument constructor is needed because the other constructors exist; JAXB and
    // ObjectFactory.createElemTransform both build instances through it.
    public ElemTransform()
    {   
    }
    
    /**
     * ElemTransform
     * @param transformIn 要拷贝基本信息的ElemTransform实例
     */
    public ElemTransform(ElemTransform transformIn)
    {
        // Only the six attribute strings are copied. command and conditions stay null, so the
        // copy's getters return fresh empty lists and never share the source's lists. A null
        // transformIn throws NullPointerException here.
        this.setDestFactory(transformIn.getDestFactory());
        this.setDestType(transformIn.getDestType());
        this.setDestVersion(transformIn.getDestVersion());
        this.setSrcFactory(transformIn.getSrcFactory());
        this.setSrcType(transformIn.getSrcType());
        this.setSrcVersion(transformIn.getSrcVersion());
    }
    
    /**
     * ElemTransform
     * @param transformIn 要拷贝基本信息的ElemTransform实例
     * @param elemCommandIn 作为唯一command元素的ElemCommand实例
     */
    public ElemTransform(ElemTransform transformIn, ElemCommand elemCommandIn)
    {
        // Same attribute copy as the one-argument constructor; conditions is left null.
        this.setDestFactory(transformIn.getDestFactory());
        this.setDestType(transformIn.getDestType());
        this.setDestVersion(transformIn.getDestVersion());
        this.setSrcFactory(transformIn.getSrcFactory());
        this.setSrcType(transformIn.getSrcType());
        this.setSrcVersion(transformIn.getSrcVersion());
        // The list is new and mutable, so later adds through getCommand work. elemCommandIn is not
        // checked, and a null argument gives a one-element list holding null.
        List<ElemCommand> commands = new ArrayList<ElemCommand>();
        commands.add(elemCommandIn);
        this.setCommand(commands);
    }
    
    /**
     * 获取command元素列表.
     * 
     * @return command元素列表
     */
    public List<ElemCommand> getCommand() {
        // Lazy creation means this never returns null, including after setCommand(null). The
        // returned list is the stored field, not a copy.
        if (command == null) {
            command = new ArrayList<ElemCommand>();
        }
        return command;
    }
    
    /**
     * 赋值command元素列表值.
     * @param command 赋值用command元素列表
     */
    public void setCommand(List<ElemCommand> command) {
        // Stores the caller's list reference as is, so later changes to that list show up in this
        // transform.
        this.command = command;
    }
    
    /**
     * 获取conditions元素列表.
     * 
     * @return conditions元素列表
     */
    public List<ElemConditions> getConditions() {
        // There is no setter for conditions, so callers fill it only by adding to this returned
        // live list.
        if (conditions == null) {
            conditions = new ArrayList<ElemConditions>();
        }
        return conditions;
    }
    
    /**
     * 获取srcFactory属性的值.
     * 
     * @return possible object is {@link String }
     */
    public String getSrcFactory() {
        return srcFactory;
    }

    /**
     * 赋值srcFactory属性.
     * 
     * @param value 赋值用值
     */
    public void setSrcFactory(String value) {
        this.srcFactory = value;
    }

    /**
     * 获取destFactory属性的值.
     * 
     * @return possible object is {@link String }
     */
    public String getDestFactory() {
        return destFactory;
    }

    /**
     * 赋值destFactory属性.
     * 
     * @param value 赋值用值
     */
    public void setDestFactory(String value) {
        this.destFactory = value;
    }

    /**
     * 获取srcType属性的值.
     * 
     * @return possible object is {@link String }
     */
    public String getSrcType() {
        return srcType;
    }

    /**
     * 赋值srcType属性.
     * 
     * @param value 赋值用值
     */
    public void setSrcType(String value) {
        this.srcType = value;
    }

    /**
     * 获取destType属性的值.
     * 
     * @return possible object is {@link String }
     */
    public String getDestType() {
        return destType;
    }

    /**
     * 赋值destType属性.
     * 
     * @param value 赋值用值
     */
    public void setDestType(String value) {
        this.destType = value;
    }

    /**
     * 获取srcVersion属性的值.
     * 
     * @return possible object is {@link String }
     */
    public String getSrcVersion() {
        return srcVersion;
    }

    /**
     * 赋值srcVersion属性.
     * 
     * @param value 赋值用值
     */
    public void setSrcVersion(String value) {
        this.srcVersion = value;
    }

    /**
     * 获取destVersion属性的值.
     * 
     * @return possible object is {@link String }
     */
    public String getDestVersion() {
        return destVersion;
    }

    /**
     * 赋值destVersion属性.
     * 
     * @param value 赋值用值
     */
    public void setDestVersion(String value) {
        this.destVersion = value;
    }
    
    /**
     * 获取默认项数
     * @return version、type中default的数目
     */
    public int getDefaultNo()
    {
        // The result runs from 0 to 4, and the factory attributes are not counted. For example,
        // srcType "Default", srcVersion "v1", destType null and destVersion "DEFAULT" give 2.
        int no = 0;
        // Putting the literal first makes a null attribute count as not default instead of
        // throwing, and equalsIgnoreCase lets any letter case match.
        if("default".equalsIgnoreCase(this.getSrcType()))
        {
            no = no + 1;
        }
        
        if("default".equalsIgnoreCase(this.getSrcVersion()))
        {
            no = no + 1;
        }
        
        if("default".equalsIgnoreCase(this.getDestType()))
        {
            no = no + 1;
        }
        
        if("default".equalsIgnoreCase(this.getDestVersion()))
        {
            no = no + 1;
        }

        return no;
    }
}
