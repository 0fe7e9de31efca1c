package com.huawei.enterprise.nmt.ui.help;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * One help entry read from the prefixValue and path attributes. HelpConstants turns these into a
 * map from prefix to path.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HelpPath")
public class HelpPath
{
	/**
	 * Used as the map key. Uniqueness is not enforced, so a later entry with the same prefix wins.
	 */
	@XmlAttribute
	protected String prefixValue;
	
	@XmlAttribute
	protected String path;
	
	/**
	 * Gets the value of the prefixValue property.
	 * 
	 */
	public String getPrefixValue() 
	{
		return prefixValue;
	}
	
	/**
	 * Sets the value of the prefixValue property.
	 * 
	 */
	public void setPrefixValue(String prefixValue) 
	{
		this.prefixValue = prefixValue;
	}
	
	/**
	 * Gets the value of the path property.
	 * 
	 */
	public String getPath() 
	{
		return path;
	}
	
	/**
	 * Sets the value of the path property.
	 * 
	 */
	public void setPath(String path) 
	{
		this.path = path;
	}
}
