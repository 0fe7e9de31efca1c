package com.huawei.enterprise.unikit.util.ui.tag;

import com.huawei.enterprise.unikit.util.I18nResource;
import com.huawei.enterprise.unikit.util.StringUtil;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.SimpleTagSupport;

/**
 * Renders an input plus a tooltip span. The type, messages and validation handlers depend on
 * dataType, charactorType and validator.
 */
public class TextTagHandler extends SimpleTagSupport {

	private String elementId;

	private String elementName;

	private String inputSize;

	private String fieldValue;

	private String maxLength;

	private String maxLengthMessage;

	private String cssStyle;

	private String disabled; // disabled="disabled"

	private String readonly; // readonly="readonly"

	private String required;

	private String requiredMessage;

	private String validator;

	private String dataType;

	private String tooltips;

	private String onBlurScript;

	private String charactorType;

	private String charactorMessage;

	private String description;

	/**
	 * meaning of label, used as a resource key
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Sets the charactorType.
	 * 
	 * @param charactorType
	 *            the charactorType to set
	 */
	public void setCharactorType(String charactorType) {
		this.charactorType = charactorType;
	}

	/**
	 * Sets the script passed as second argument to textValidateBlur on blur.
	 * 
	 * @param onBlurScript
	 */
	public void setOnBlur(String onBlurScript) {
		this.onBlurScript = onBlurScript;
	}

	/**
	 * Sets the tooltips.
	 * 
	 * @param tooltips
	 *            the tooltips to set
	 */
	public void setTooltips(String tooltips) {
		this.tooltips = tooltips;
	}

	/**
	 * Sets the id.
	 * 
	 * @param id
	 *            the id to set
	 */
	public void setId(String id) {
		this.elementId = id;
	}

	/**
	 * Sets the name.
	 * 
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.elementName = name;
	}

	/**
	 * Sets the size.
	 * 
	 * @param size
	 *            the size to set
	 */
	public void setSize(String size) {
		this.inputSize = size;
	}

	/**
	 * Sets the value.
	 * 
	 * @param value
	 *            the value to set
	 */
	@SuppressWarnings("PMD")
	public void setValue(String value) { // NOPMD
		this.fieldValue = value;
	}

	/**
	 * Sets the maxlength.
	 * 
	 * @param maxlength
	 *            the maxlength to set
	 */
	public void setMaxlength(String maxlength) {
		this.maxLength = maxlength;
	}

	/**
	 * Sets the style.
	 * 
	 * @param style
	 *            the style to set
	 */
	public void setStyle(String style) {
		this.cssStyle = style;
	}

	/**
	 * Sets the disabled.
	 * 
	 * @param disabled
	 *            the disabled to set
	 */
	public void setDisabled(String disabled) {
		this.disabled = disabled;
	}

	/**
	 * Sets the readonly.
	 * 
	 * @param readonly
	 *            the readonly to set
	 */
	public void setReadonly(String readonly) {
		this.readonly = readonly;
	}

	/**
	 * Sets the required.
	 * 
	 * @param required
	 *            the required to set
	 */
	public void setRequired(String required) {
		if (!StringUtil.isEmpty(required)) {
			// Lower-cased before being written as urequired. An empty value leaves the field
			// unchanged.
			this.required = required.toLowerCase(Locale.getDefault());
		}
	}

	/**
	 * Sets the validator.
	 * 
	 * @param validator
	 *            the validator to set
	 */
	public void setValidator(String validator) {
		if (!StringUtil.isEmpty(validator)) {
			this.validator = validator.toLowerCase(Locale.getDefault());
		}
	}

	/**
	 * Sets the maxlengthMsg.
	 * 
	 * @param maxlengthMsg
	 *            the maxlengthMsg to set
	 */
	public void setMaxlengthMsg(String maxlengthMsg) {
		this.maxLengthMessage = maxlengthMsg;
	}

	/**
	 * Sets the requiredMsg.
	 * 
	 * @param requiredMsg
	 *            the requiredMsg to set
	 */
	public void setRequiredMsg(String requiredMsg) {
		this.requiredMessage = requiredMsg;
	}

	/**
	 * Sets the dataType.
	 * 
	 * @param dataType
	 *            the dataType to set
	 */
	public void setDataType(String dataType) {
		if (!StringUtil.isEmpty(dataType)) {
			this.dataType = dataType.toLowerCase(Locale.getDefault());
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.servlet.jsp.tagext.SimpleTagSupport#doTag()
	 */
	public void doTag() throws IOException {
		// appendAttributes must run before the tooltip span is written, because it fills in a
		// missing elementId that the span id uses.
		PageContext pageContext = (PageContext) getJspContext();

		JspWriter writer = pageContext.getOut();

		writer.print("<input");

		appendAttributes(pageContext);
		appendOtherAttributes(pageContext);
		appendValidator(pageContext);

		writer.println("/>");

		writer.print("<span");
		// Span id is the input id plus "_tooltips", e.g. "user_name_id_tooltips".
		writer.print(UniKitTagUtil.appendAttribute("id", elementId + "_tooltips"));
		writer.print(UniKitTagUtil.appendAttribute("class", "inputspan unselectable"));
		writer.print(UniKitTagUtil.appendAttribute("unselectable", "on"));
		writer.print(UniKitTagUtil.appendAttribute("onselectstart", "return false;"));
		writer.print(">");
		if (!StringUtil.isEmpty(tooltips))
			writer.print(I18nResource.getResource(tooltips));
		writer.println("</span>");
	}

	/**
	 * Appends html attributes.
	 * 
	 * @param pageContext
	 *            PageContext to write on
	 */
	private void appendAttributes(PageContext pageContext) throws IOException {
		JspWriter writer = pageContext.getOut();
		// Only "password" and "email" become real input types. Password fields also block copy and
		// paste. Every other dataType renders as a text input.
		if ("password".equals(dataType)) {
			writer.print(UniKitTagUtil.appendAttribute("type", dataType));
			writer.print(UniKitTagUtil.appendAttribute("oncopy", "return false;"));
			writer.print(UniKitTagUtil.appendAttribute("onpaste", "return false;"));
		} else if ("email".equals(dataType)) {
			writer.print(UniKitTagUtil.appendAttribute("type", dataType));
		} else {
			writer.print(UniKitTagUtil.appendAttribute("type", "text"));
		}
		writer.print(UniKitTagUtil.appendAttribute("class", "inputfiled"));

		if (StringUtil.isEmpty(elementId)) {
			// Derives an id from the name when none is given, e.g. "user.name" becomes
			// "user_name_id". The name must be non-null here.
			elementId = elementName.replace(".", "_") + "_id";
		}
		writer.print(UniKitTagUtil.appendAttribute("id", elementId));
		writer.print(UniKitTagUtil.appendAttribute("name", elementName));
		writer.print(UniKitTagUtil.appendAttribute("size", inputSize));

		String valueAttribute = null;
		// A request attribute with the element's name takes priority over the value attribute. It
		// is escaped with changeHtmlSpecailChar, which also turns spaces into &nbsp;. The escaped
		// text is stored back in fieldValue.
		if (null != pageContext.getRequest().getAttribute(elementName)) {
			fieldValue = pageContext.getRequest().getAttribute(elementName).toString();
			fieldValue = changeHtmlSpecailChar(fieldValue);
			valueAttribute = fieldValue;
		} else if (null != fieldValue) {
			// A value set on the tag is escaped without changing spaces, and apostrophes become
			// &#39;.
			valueAttribute = escapeAttributeValue(fieldValue);
		}

		// When neither source is present, valueAttribute stays null and no value attribute is
		// written.
		writer.print(UniKitTagUtil.appendAttribute("value", valueAttribute));

		writer.print(UniKitTagUtil.appendAttribute("style", cssStyle));
		writer.print(UniKitTagUtil.appendAttribute("disabled", disabled));
		writer.print(UniKitTagUtil.appendAttribute("readonly", readonly));
		writer.print(UniKitTagUtil.appendAttribute("urequired", required));
		if (!StringUtil.isEmpty(maxLength))
			writer.print(UniKitTagUtil.appendAttribute("umaxlength", maxLength));
		// The default dataType is "text" when none was set.
		if (StringUtil.isEmpty(dataType))
			writer.print(UniKitTagUtil.appendAttribute("dataType", "text"));
		else
			writer.print(UniKitTagUtil.appendAttribute("dataType", dataType));
		writer.print(UniKitTagUtil.appendAttribute("charactorType", charactorType));
		writer.print(UniKitTagUtil.appendAttribute("utooltips", I18nResource.getResource(tooltips)));
	}

	/**
	 * Appends html common attributes.
	 * 
	 * @param pageContext
	 *            PageContext to write on
	 */
	private void appendOtherAttributes(PageContext pageContext) throws IOException {
		JspWriter writer = pageContext.getOut();

		String specialCharactorMsg = I18nResource.getResource("unikit.input.check.text.esdCharactorMsg")
				+ "/\\*?&lt;&gt;&amp;&quot;|&apos;";
		writer.print(UniKitTagUtil.appendAttribute("specialCharactorMsg", specialCharactorMsg));

		// Message priority: an explicit charactorMessage key first, then a default chosen by
		// charactorType. Unknown charactorType values get no charactorMsg.
		if (!StringUtil.isEmpty(charactorMessage)) {
			writer.print(
					UniKitTagUtil.appendAttribute("charactorMsg", I18nResource.getResource(charactorMessage)));
		} else if (StringUtil.isEmpty(charactorType) || "normal".equals(charactorType)) {
			writer.print(
					UniKitTagUtil.appendAttribute("charactorMsg",
							I18nResource.getResource("unikit.input.check.text.normalCharactorMsg")));
		} else if ("half".equals(charactorType)) {
			writer.print(
					UniKitTagUtil.appendAttribute("charactorMsg",
							I18nResource.getResource("unikit.input.check.text.halfCharactorMsg")));
		} else if ("halfandnotwenhao".equals(charactorType)) {
			writer.print(
					UniKitTagUtil.appendAttribute("charactorMsg",
							I18nResource.getResource("unikit.input.check.text.halfandnotwenhaoMsg")));
		}

		// Same rule as for the textarea: a default message formatted with maxLength, or else
		// maxLengthMessage used as a resource key.
		if (StringUtil.isEmpty(maxLengthMessage) && !StringUtil.isEmpty(maxLength))
			writer.print(UniKitTagUtil.appendAttribute("maxlengthMsg",
								I18nResource.getResource("unikit.input.check.text.maxlengthMsg",
										new String[] {maxLength})));
		else
			writer.print(UniKitTagUtil.appendAttribute("maxlengthMsg", I18nResource.getResource(maxLengthMessage)));

		// requiredMsg is always written, whether or not the field is required.
		appendRequired(writer);

		// email
		if ("email".equals(dataType)) {
			writer.print(UniKitTagUtil.appendAttribute("emailValidMsg",
					I18nResource.getResource("unikit.input.check.email.validMsg")));
		}

		// ip
		if ("ip".equals(dataType)) {
			writer.print(UniKitTagUtil.appendAttribute("ipValidMsg",
					I18nResource.getResource("unikit.input.check.ip.validMsg")));
		}

		// dir
		if ("dir".equals(dataType)) {
			writer.print(
					UniKitTagUtil.appendAttribute("dirValidMsg", I18nResource.getResource("unikit.input.check.dir.validMsg")));
		}
	}

	private void appendRequired(JspWriter writer) throws IOException {
		// required
		if (StringUtil.isEmpty(requiredMessage)) {
			// Without a description, a generic message is used. With one, the resolved description
			// is inserted as the message argument.
			if (StringUtil.isEmpty(description)) {
				writer.print(UniKitTagUtil.appendAttribute("requiredMsg",
									I18nResource.getResource("unikit.input.check.common.requiredMsg2")));
			} else {
				// description is replaced by its resolved text, so the field no longer holds the
				// key after this.
				description = I18nResource.getResource(description);
				writer.print(UniKitTagUtil.appendAttribute("requiredMsg",
									I18nResource.getResource("unikit.input.check.common.requiredMsg1",
											new String[] {description})));
			}
		} else {
			writer.print(UniKitTagUtil.appendAttribute("requiredMsg", I18nResource.getResource(requiredMessage)));
		}

	}

	private void appendValidator(PageContext pageContext) throws IOException {
		JspWriter writer = pageContext.getOut();
		// Handlers are attached only when validator, after lower-casing, equals "true".
		if ("true".equals(validator)) {
			writer.print(UniKitTagUtil.appendAttribute("onkeyup", "textValidateKeyUp(this)"));
			writer.print(UniKitTagUtil.appendAttribute("onFocus", "textValidateOnFoucs(this)"));
			writer.print(UniKitTagUtil.appendAttribute("onInput", "textValidateOnChange(this)"));
			writer.print(UniKitTagUtil.appendAttribute("onChange", "textValidateOnChange(this)"));
			if (StringUtil.isEmpty(onBlurScript)) {
				writer.print(UniKitTagUtil.appendAttribute("onBlur", "textValidateBlur(this, null)"));
			} else {
				// onBlurScript is inserted verbatim as the second argument of textValidateBlur.
				writer.print(UniKitTagUtil.appendAttribute("onBlur", "textValidateBlur(this, " + onBlurScript
						+ ")"));
			}
		}
	}

	/**
	 * Replaces &amp; " space &lt; &gt; ' with their html entities so that the string
	 * can be put into a value attribute of a html tag.
	 * 
	 * @param original
	 * @return escaped String
	 */
	private static String escapeAttributeValue(String text) {
		// "&" is replaced first so the entities added afterwards keep their own "&".
		return text.replace("&", "&amp;").replace("\"", "&quot;").replace("'", "&#39;")
				.replace("<", "&lt;").replace(">", "&gt;");
	}

	/**
	 * "&" is replaced first so the entities added later are not double-escaped. Spaces become
	 * &nbsp;, e.g. "a b" becomes "a&nbsp;b".
	 */
	public static String changeHtmlSpecailChar(String original) {
		original = original.replaceAll("&", "&amp;");
		original = original.replaceAll("\"", "&quot;");
		original = original.replaceAll(" ", "&nbsp;");
		original = original.replaceAll("<", "&lt;");
		original = original.replaceAll(">", "&gt;");
		original = original.replaceAll("'", "&apos;");
		return original;
	}
}
