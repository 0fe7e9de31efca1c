package com.huawei.enterprise.nmt.ui.hovers;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root element hovers in the hover namespace. Each file holds a list of per-factory SingleHover
 * entries.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "hover" })
@XmlRootElement(name = "hovers")
public class Hovers {

	@XmlElement(required = true)
	protected List<SingleHover> hover;

	/**
	 * Gets the value of the hover property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the hover property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getHover().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link SingleHover }
	 * 
	 * 
	 */
	public List<SingleHover> getHover() {
		// Created lazily, so merging can always add entries even when a file has no hover
		// elements.
		if (hover == null) {
			hover = new ArrayList<SingleHover>();
		}
		return this.hover;
	}

}
