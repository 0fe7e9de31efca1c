package com.huawei.enterprise.nmt.ui.help;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Type of the Vendors root element. It holds one CommandHelp entry per vendor, in document order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Vendor", propOrder = { "commandHelp" })
public class Vendor {

	@XmlElement(name = "CommandHelp")
	protected List<Commands> commandHelp;

	/**
	 * Gets the value of the commandHelp property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the commandHelp property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getCommandHelp().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Commands }
	 * 
	 * 
	 */
	public List<Commands> getCommandHelp() {
		// Created lazily, so an empty Vendors element gives an empty list and not null.
		if (commandHelp == null) {
			commandHelp = new ArrayList<Commands>();
		}
		return this.commandHelp;
	}

}
