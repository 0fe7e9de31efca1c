package com.huawei.enterprise.unikit.util.ui.tag;

import com.huawei.enterprise.unikit.util.I18nResource;
import com.huawei.enterprise.unikit.util.StringUtil;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.SimpleTagSupport;

/**
 * Renders a textarea whose content comes from the request attribute named by the name attribute,
 * followed by an unselectable span.
 */
public class TextAreaTagHandler extends SimpleTagSupport
{

    private String elementId;

    private String elementName;

    private String maxLength;

    private String maxLengthMessage;

    private String cssStyle;

    private String validator;

    private String dataType;

    private String onBlurScript;

    private String charactorType;

    private String cols;

    private String rows;

    public void setCols (String cols) {
		this.cols = cols;
	}
    
    public void setRows (String rows) {
		this.rows = rows;
	}

    public void setCharactorType (String charactorType) {
		this.charactorType = charactorType;
	}

    /**
     * Sets the script passed as second argument to textValidateBlur on blur.
     * 
     * @param onBlurScript
     */
    public void setOnBlur (String onBlurScript) {
        this.onBlurScript = onBlurScript;
    }

    /**
     * Sets the id.
     * 
     * @param id the id to set
     */
    public void setId (String id) {
        this.elementId = id;
    }

    /**
     * Sets the name.
     * 
     * @param name the name to set
     */
    public void setName (String name) {
        this.elementName = name;
    }

    /**
     * Sets the maxlength.
     * 
     * @param maxlength the maxlength to set
     */
    public void setMaxlength (String maxlength) {
        this.maxLength = maxlength;
    }

    /**
     * Sets the style.
     * 
     * @param style the style to set
     */
    public void setStyle (String style) {
        this.cssStyle = style;
    }

    /**
     * Sets the validator.
     * 
     * @param validator the validator to set
     */
    public void setValidator (String validator) {
        // An empty value leaves the field unchanged. Lower-casing makes "TRUE" and "True" match
        // the "true" check in appendValidator.
        if (!StringUtil.isEmpty(validator)) {
            this.validator = validator.toLowerCase(Locale.getDefault());
        }
    }

    /**
     * Sets the maxlengthMsg.
     * 
     * @param maxlengthMsg the maxlengthMsg to set
     */
    public void setMaxlengthMsg (String maxlengthMsg) {
        this.maxLengthMessage = maxlengthMsg;
    }

    /**
     * Sets the dataType.
     * 
     * @param dataType the dataType to set
     */
    public void setDataType(String dataType) {
        // Lower-cased so "TextArea" still matches the "textarea" check in appendAttributes. An
        // empty value leaves the field unset.
        if (!StringUtil.isEmpty(dataType)) {
            this.dataType = dataType.toLowerCase(Locale.getDefault());
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.servlet.jsp.tagext.SimpleTagSupport#doTag()
     */
    public void doTag () throws IOException {
        PageContext pageContext = (PageContext)getJspContext();

        JspWriter writer = pageContext.getOut();

        writer.print("<textarea");

        // Attributes must be written before the closing ">" below, so all three append calls stay
        // between the open tag and line 143.
        appendAttributes(pageContext);
        appendOtherAttributes(pageContext);
        appendValidator(pageContext);

        writer.println(">");

        // The body is filled only from a request attribute with the element's name. When there is
        // none, the textarea is written empty.
        if (null != pageContext.getRequest().getAttribute(elementName)) {

            // escape markup so the request value cannot close the textarea
            writer.print(pageContext.getRequest().getAttribute(elementName)
                    .toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));

        }

        writer.print("</textarea>");

        writer.print("<span");
        writer.print(UniKitTagUtil.appendAttribute("class", "inputspan unselectable"));
        writer.print(UniKitTagUtil.appendAttribute("unselectable", "on"));
        writer.print(UniKitTagUtil.appendAttribute("onselectstart", "return false;"));
        writer.print(">");
        writer.println("</span>");
    }

    /**
     * Appends html attributes.
     * 
     * @param pageContext PageContext to write on
     */
    private void appendAttributes (PageContext pageContext) throws IOException {
        JspWriter writer = pageContext.getOut();
        // When a data type other than "textarea" is given, no id, name, cols or rows is written.
        // Only the messages and validation handlers follow.
        if (!StringUtil.isEmpty(dataType) && !"textarea".equals(dataType)) {
            // attributes are only written for the textarea data type or when none is given
            return;
        }
        writer.print(UniKitTagUtil.appendAttribute("dataType", dataType));
        writer.print(UniKitTagUtil.appendAttribute("class", "inputfiled"));
        // Derives an id from the name when none is given, e.g. "user.note" becomes "user_note_id".
        // The name must be non-null here.
        if (StringUtil.isEmpty(elementId)) {
            elementId = elementName.replace(".", "_") + "_id";
        }
        writer.print(UniKitTagUtil.appendAttribute("id", elementId));
        writer.print(UniKitTagUtil.appendAttribute("name", elementName));
        writer.print(UniKitTagUtil.appendAttribute("cols", cols));
        writer.print(UniKitTagUtil.appendAttribute("rows", rows));

        writer.print(UniKitTagUtil.appendAttribute("style", cssStyle));

        // umaxlength is written only for a non-empty maxLength, and it also drives the default
        // maxlengthMsg.
        if (!StringUtil.isEmpty(maxLength))
            writer.print(UniKitTagUtil.appendAttribute("umaxlength", maxLength));
        if (StringUtil.isEmpty(dataType))
            writer.print(UniKitTagUtil.appendAttribute("dataType", "textarea"));
        else
            writer.print(UniKitTagUtil.appendAttribute("dataType", dataType));
        writer.print(UniKitTagUtil.appendAttribute("charactorType", charactorType));
    }

    /**
     * Appends html common attributes.
     * 
     * @param pageContext PageContext to write on
     */
    private void appendOtherAttributes (PageContext pageContext) throws IOException {
        JspWriter writer = pageContext.getOut();
        // The suffix is already entity-encoded text, because appendAttribute does not escape it.
        String specialCharactorMsg = I18nResource.getResource(
                "unikit.input.check.text.esdCharactorMsg") + "/\\*?&lt;&gt;&amp;&quot;|&apos;";
        writer.print(UniKitTagUtil.appendAttribute("specialCharactorMsg", specialCharactorMsg));
        // With no custom message key but a maxLength, the default message is formatted with
        // maxLength as its argument. Otherwise maxLengthMessage itself is looked up as a resource
        // key.
        if (StringUtil.isEmpty(maxLengthMessage) && !StringUtil.isEmpty(maxLength))
            writer.print(UniKitTagUtil.appendAttribute("maxlengthMsg", I18nResource.getResource(
                    "unikit.input.check.text.maxlengthMsg", new String[] {maxLength})));
        else
            writer.print(UniKitTagUtil
                    .appendAttribute("maxlengthMsg", I18nResource.getResource(maxLengthMessage)));
    }

    private void appendValidator (PageContext pageContext) throws IOException {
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
                // onBlurScript is inserted verbatim as a script expression and becomes the second
                // argument of textValidateBlur.
                writer.print(UniKitTagUtil.appendAttribute("onBlur", "textValidateBlur(this, "
                        + onBlurScript + ")"));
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
    public static String changeHtmlSpecailChar(String original) {
        // "&" is replaced first so the "&" inside the entities added later is not escaped again.
        // For example, "a<b" becomes "a&lt;b", not "a&amp;lt;b".
        original = original.replaceAll("&", "&amp;");
        original = original.replaceAll("\"", "&quot;");
        original = original.replaceAll(" ", "&nbsp;");
        original = original.replaceAll("<", "&lt;");
        original = original.replaceAll(">", "&gt;");
        original = original.replaceAll("'", "&apos;");
        return original;
    }
}
