package com.huawei.enterprise.nmt.ui.hovers;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * All hover commands for one Factory value. HoverUtility merges entries from different files by
 * this key.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "singleHover", propOrder = { "command" })
public class SingleHover {

	@XmlElement(required = true)
	protected List<SingleCommand> command;

	// This is the merge key. It is required by the schema, but an XML file that lacks it leaves
	// the field null, and compareTransinfo then throws NullPointerException.
	@XmlAttribute(name = "Factory", required = true)
	@XmlSchemaType(name = "anySimpleType")
	protected String factory;

	/**
	 * Gets the value of the command property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the command property.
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
	 * Objects of the following type(s) are allowed in the list {@link SingleCommand }
	 * 
	 * 
	 */
	public List<SingleCommand> getCommand() {
		// Created lazily, so the addAll in mergeTransform always has a list to add to.
		if (command == null) {
			command = new ArrayList<SingleCommand>();
		}
		return this.command;
	}

	/**
	 * Gets the value of the factory property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getFactory() {
		return factory;
	}

	/**
	 * Sets the value of the factory property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 * 
	 */
	public void setFactory(String value) {
		this.factory = value;
	}

}
