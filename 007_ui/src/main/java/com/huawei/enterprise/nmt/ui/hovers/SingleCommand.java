package com.huawei.enterprise.nmt.ui.hovers;

import com.huawei.anykit.log.logmgr.LogManager;
import com.huawei.anykit.log.logmgr.LogType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * One command template together with its views. The name attribute holds the command syntax, which
 * getProcessName turns into a regex.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "singleCommand", propOrder = { "value", "view" })
public class SingleCommand {

	@XmlElement(required = true)
	protected String value;

	@XmlElement(required = true)
	protected List<SingleView> view;

	@XmlAttribute
	protected String name;

	/**
	 * Gets the value of the value property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getValue() {
		return value;
	}

	/**
	 * Sets the value of the value property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Gets the value of the view property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the view property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getView().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link SingleView }
	 * 
	 * 
	 */
	public List<SingleView> getView() {
		if (view == null) {
			view = new ArrayList<SingleView>();
		}
		return this.view;
	}

	/**
	 * Gets the value of the name property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getName() {
		return name;
	}

	// Converts the name template into a regular expression. Numbered @param placeholders and
	// bracketed or braced optional groups become wildcards. A null or empty name gives an empty
	// string.
	public String getProcessName() {
		
		String cmdName = "";
		
		LogManager.recordLog(LogType.info, "method enter!");
		
		if( cmdName.isEmpty() )
		{
			Matcher matcher = null;
			Matcher matchergrps = null;
			if ( name != null && !name.isEmpty() )
			{
				cmdName = name;
				// An @param tag marked (s) becomes a pattern of alternating digits and non-digits.
				// For example, a name containing @param[1](s) gets that text replaced with
				// (\d*\D+\d*)+.
				matcher = Pattern.compile("@param(\\[[0-9]([,][0-9])*\\])+(\\(s\\))(\\(.*?\\))*", Pattern.CASE_INSENSITIVE).matcher(name);
				while (matcher.find()) 
				{
					// String.replace swaps every literal occurrence, not only the one just
					// matched.
					cmdName = cmdName.replace(matcher.group(), "(\\d*\\D+\\d*)+");
				}
				
				// This pass runs on cmdName, after the (s) tags are gone, so an (n) tag becomes
				// \d+ and is not caught by the general rule below.
				matchergrps = Pattern.compile("@param(\\[[0-9]([,][0-9])*\\])+(\\(n\\))(\\(.*?\\))*", Pattern.CASE_INSENSITIVE).matcher(cmdName);
				while (matchergrps.find()) 
				{
					cmdName = cmdName.replace(matchergrps.group(), "\\d+");
				}
				
				// Any @param tag left over, whatever its marker, becomes .* .
				matchergrps = Pattern.compile("@param(\\[[0-9]([,][0-9])*\\])+(\\(.*?\\))*", Pattern.CASE_INSENSITIVE).matcher(cmdName);
				while (matchergrps.find()) 
				{
					cmdName = cmdName.replace(matchergrps.group(), ".*");
				}
				
		        // Braced choices and square-bracket optional parts, including nested ones,
		        // collapse to .* . For example, "display {a|b}" becomes "display .*".
		        matcher = Pattern.compile("[{][^}]*?[|]*([{][^{]*?[}])+[|]*.*?[}]|\\[[^\\[]*?([{].*?[}]|\\[.*?\\])+.*?\\]|[{].*?[}]|\\[.*?\\]", Pattern.CASE_INSENSITIVE).matcher(cmdName);
				while (matcher.find()) 
				{
					cmdName = cmdName.replace(matcher.group(), ".*");
				}
				
			}
			// The result is thrown away, so the returned name keeps its original case.
			cmdName.toLowerCase(Locale.getDefault());
		}
		return cmdName;
	}

	
	
	/**
	 * Sets the value of the name property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setName(String value) {
		this.name = value;
	}

}
