package com.huawei.enterprise.nmt.ui.hovers;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * One view of a hover command: its text and an optional name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "singleView", propOrder = { "value" })
public class SingleView {

	// Field access: the element's text fills value and its "name" attribute fills name, without
	// setters.
	@XmlValue
	protected String value;

	// Stays null when the element has no name attribute.
	@XmlAttribute
	protected String name;

	public String getValue() {
		return value;
	}

	public String getName() {
		return name;
	}
}
