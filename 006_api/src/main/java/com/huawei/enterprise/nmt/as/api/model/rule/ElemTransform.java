package com.huawei.enterprise.nmt.as.api.model.rule;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for elemTransform complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="elemTransform">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="command" maxOccurs="unbounded"/>
 *         &lt;element ref="conditions" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="srcFactory" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="destFactory" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="srcType" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="destType" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="srcVersion" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="destVersion" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "elemTransform", propOrder = { "command", "conditions" })
public class ElemTransform {

    @XmlElement(required = true)
    protected List<ElemCommand> command;
    protected List<ElemConditions> conditions;
    @XmlAttribute(required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String srcFactory;
    @XmlAttribute(required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String destFactory;
    @XmlAttribute(required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String srcType;
    @XmlAttribute(required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String destType;
    @XmlAttribute(required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String srcVersion;
    @XmlAttribute(required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String destVersion;

    /**
     * 构造函数
     */
    public ElemTransform() {

    }

    // Copies only the six factory, type and version attributes. The command and conditions lists
    // start empty.
    public ElemTransform(ElemTransform model) {
        this.setDestFactory(model.getDestFactory());
        this.setDestType(model.getDestType());
        this.setDestVersion(model.getDestVersion());
        this.setSrcFactory(model.getSrcFactory());
        this.setSrcType(model.getSrcType());
        this.setSrcVersion(model.getSrcVersion());
    }

    // Like the copy above, and the commands list then holds just the given command.
    public ElemTransform(ElemTransform model, ElemCommand oneCommand) {
        this.setDestFactory(model.getDestFactory());
        this.setDestType(model.getDestType());
        this.setDestVersion(model.getDestVersion());
        this.setSrcFactory(model.getSrcFactory());
        this.setSrcType(model.getSrcType());
        this.setSrcVersion(model.getSrcVersion());
        // A new list, so adding commands here never changes the model's list.
        List<ElemCommand> oneCommands = new ArrayList<ElemCommand>();
        oneCommands.add(oneCommand);
        this.setCommand(oneCommands);
    }

    /**
     * Gets the value of the command property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getCommand().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ElemCommand }
     * 
     * 
     */
    public List<ElemCommand> getCommand() {
        // Created on demand, so callers never see null. After setCommand, the list is the caller's
        // own object.
        if (command == null) {
            command = new ArrayList<ElemCommand>();
        }
        return this.command;
    }

    /**
     * @param command the command to set
     */
    public void setCommand(List<ElemCommand> command) {
        this.command = command;
    }

    /**
     * Gets the value of the conditions property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the conditions property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getConditions().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ElemConditions }
     * 
     * 
     */
    public List<ElemConditions> getConditions() {
        if (conditions == null) {
            conditions = new ArrayList<ElemConditions>();
        }
        return this.conditions;
    }

    /**
     * Gets the value of the srcFactory property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSrcFactory() {
        return srcFactory;
    }

    /**
     * Sets the value of the srcFactory property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setSrcFactory(String value) {
        this.srcFactory = value;
    }

    /**
     * Gets the value of the destFactory property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDestFactory() {
        return destFactory;
    }

    /**
     * Sets the value of the destFactory property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setDestFactory(String value) {
        this.destFactory = value;
    }

    /**
     * Gets the value of the srcType property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSrcType() {
        return srcType;
    }

    /**
     * Sets the value of the srcType property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setSrcType(String value) {
        this.srcType = value;
    }

    /**
     * Gets the value of the destType property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDestType() {
        return destType;
    }

    /**
     * Sets the value of the destType property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setDestType(String value) {
        this.destType = value;
    }

    /**
     * Gets the value of the srcVersion property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSrcVersion() {
        return srcVersion;
    }

    /**
     * Sets the value of the srcVersion property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setSrcVersion(String value) {
        this.srcVersion = value;
    }

    /**
     * Gets the value of the destVersion property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDestVersion() {
        return destVersion;
    }

    /**
     * Sets the value of the destVersion property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setDestVersion(String value) {
        this.destVersion = value;
    }

    /**
     * 获得默认的数目，用于排序
     * 
     * @return 数目
     */
    public int getDefaultNo() {
        // Each of the four src/dest type and version values equal to "default", ignoring case,
        // adds one. The result runs from 0 to 4, and null values do not count.
        int defaultNo = 0;
        if ("default".equalsIgnoreCase(this.getSrcType())) {
            defaultNo++;
        }
        if ("default".equalsIgnoreCase(this.getSrcVersion())) {
            defaultNo++;
        }
        if ("default".equalsIgnoreCase(this.getDestType())) {
            defaultNo++;
        }
        if ("default".equalsIgnoreCase(this.getDestVersion())) {
            defaultNo++;
        }
        return defaultNo;
    }
}
