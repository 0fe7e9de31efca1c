/*
 * Writes a single input element for numeric entry. Its attributes carry the field's limits and
 * localized validation messages, and an optional tooltip span follows it. doTag emits the plain
 * attributes, normalizes length and scale, and then calls writeMessages, which in turn calls
 * writeRangeMessage and writeRequiredMessage. These helpers read and overwrite the same fields, so
 * the raw scale and bound-inclusion settings are written before they are rewritten. When validator
 * is "true", key, focus, input, change and blur events are bound to numberValidate script
 * functions.
 */
package com.huawei.enterprise.unikit.util.ui.tag;

import com.huawei.enterprise.unikit.util.I18nResource;
import com.huawei.enterprise.unikit.util.StringUtil;

import java.io.IOException;

import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.SimpleTagSupport;

/**
 * JSP tag handler rendering a number input field
 * 
 */
public class NumberTagHandler extends SimpleTagSupport {
    private String id;

    private String name;

    private String value;

    private String style;

    private String disabled;

    private String readonly;

    private String length;

    private String scale;

    private String maxValue;
    
    private String maxValueContain;

    private String minValue;
    
    private String minValueContain;

    private String required;

    private String requiredMsg;

    private String formatMsg;

    private String rangeMsg;

    private String validMsg;

    private String validator;

    private String size;

    private String tooltips;

    private String onBlur;

    private String description;
    
    /**
     * @param description The description to set.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @param maxValueContain The maxValueContain to set.
     */
    public void setMaxValueContain(String maxValueContain) {
        this.maxValueContain = maxValueContain;
    }

    /**
     * @param minValueContain The minValueContain to set.
     */
    public void setMinValueContain(String minValueContain) {
        this.minValueContain = minValueContain;
    }

    /**
     * @param formatMsg The formatMsg to set.
     */
    public void setFormatMsg(String formatMsg) {
        this.formatMsg = formatMsg;
    }

    /**
     * @param rangeMsg The rangeMsg to set.
     */
    public void setRangeMsg(String rangeMsg) {
        this.rangeMsg = rangeMsg;
    }

    /**
     * @param validMsg The validMsg to set.
     */
    public void setValidMsg(String validMsg) {
        this.validMsg = validMsg;
    }

    /**
     * @param onBlur The onBlur to set.
     */
    public void setOnBlur(String onBlur) {
        this.onBlur = onBlur;
    }

    /**
     * @return Returns the tooltips.
     */
    public String getTooltips() {
        return tooltips;
    }

    /**
     * @param tooltips The tooltips to set.
     */
    public void setTooltips(String tooltips) {
        this.tooltips = tooltips;
    }

    /**
     * @param id The id to set.
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @param name The name to set.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @param value The value to set.
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * @param style The style to set.
     */
    public void setStyle(String style) {
        this.style = style;
    }

    /**
     * @param disabled The disabled to set.
     */
    public void setDisabled(String disabled) {
        this.disabled = disabled;
    }

    /**
     * @param readonly The readonly to set.
     */
    public void setReadonly(String readonly) {
        this.readonly = readonly;
    }

    /**
     * @param length The length to set.
     */
    public void setLength(String length) {
        this.length = length;
    }

    /**
     * @param scale The scale to set.
     */
    public void setScale(String scale) {
        this.scale = scale;
    }

    /**
     * @param maxValue The maxValue to set.
     */
    public void setMaxValue(String maxValue) {
        this.maxValue = maxValue;
    }

    /**
     * @param minValue The minValue to set.
     */
    public void setMinValue(String minValue) {
        this.minValue = minValue;
    }

    /**
     * @param required The required to set.
     */
    public void setRequired(String required) {
        this.required = required;
    }

    /**
     * @param requiredMsg The requiredMsg to set.
     */
    public void setRequiredMsg(String requiredMsg) {
        this.requiredMsg = requiredMsg;
    }

    
    /**
     * @param validator The validator to set.
     */
    public void setValidator(String validator) {
        this.validator = validator;
    }

    /**
     * @param size The size to set.
     */
    public void setSize(String size) {
        this.size = size;
    }

    @Override
    public void doTag() throws IOException {
        PageContext pageContext = (PageContext) getJspContext();
        JspWriter out = pageContext.getOut();

        out.print("<input ");
        out.print(UniKitTagUtil.appendAttribute("class", "inputfiled"));
        // Without an id, one is derived from name with dots replaced by underscores, e.g. name
        // "user.age" gives id "user_age_id". name must then be non-null.
        if (StringUtil.isEmpty(id)) {
            out.print(UniKitTagUtil.appendAttribute("id", name.replace(".", "_") + "_id"));
        } else {
            out.print(UniKitTagUtil.appendAttribute("id", id));
        }
        out.print(UniKitTagUtil.appendAttribute("name", name));
        out.print(UniKitTagUtil.appendAttribute("size", size));
        // A request attribute named like the field overrides the tag's value, e.g. an attribute
        // age=42 renders value 42 whatever the tag's value was.
        if (null != pageContext.getRequest().getAttribute(name)) {
            value = pageContext.getRequest().getAttribute(name).toString();
        }
        out.print(UniKitTagUtil.appendAttribute("value", value));

        out.print(UniKitTagUtil.appendAttribute("style", style));
        out.print(UniKitTagUtil.appendAttribute("disabled", disabled));
        out.print(UniKitTagUtil.appendAttribute("readonly", readonly));

        if (StringUtil.isEmpty(length)) {
            // An empty length becomes "0". This overwrites the field, and no maxLength is written
            // for it.
            length = "0";
        }
        // The length attribute is always written, as "0" when none was given.
        out.print(UniKitTagUtil.appendAttribute("length", length));
        out.print(UniKitTagUtil.appendAttribute("scale", scale));
        out.print(UniKitTagUtil.appendAttribute("maxValue", maxValue));
        out.print(UniKitTagUtil.appendAttribute("minValue", minValue));
        out.print(UniKitTagUtil.appendAttribute("maxValueContain", maxValueContain));
        out.print(UniKitTagUtil.appendAttribute("minValueContain", minValueContain));
        // maxLength is one more than length when a non-zero scale is set, e.g. length "5" with
        // scale "2" gives maxLength 6. It equals length when scale is empty or "0", e.g. length
        // "5" alone gives 5. In the first case length must parse as an int, or Integer.valueOf
        // throws NumberFormatException.
        if (!StringUtil.isEmpty(scale) && !"0".equals(scale) && !"0".equals(length)) {
            // input length
            out.print(UniKitTagUtil
                    .appendAttribute("maxLength", String.valueOf(Integer.valueOf(length).intValue() + 1)));
        } else if (!"0".equals(length)) {
            // input length
            out.print(UniKitTagUtil.appendAttribute("maxLength", length));
        }
        out.print(UniKitTagUtil.appendAttribute("urequired", required));
        out.print(UniKitTagUtil.appendAttribute("validator", validator));
        // tooltips is passed through I18nResource.getResource whether or not it was set.
        out.print(UniKitTagUtil.appendAttribute("utooltips", I18nResource.getResource(tooltips)));
        // scale is defaulted to "0" only after its own attribute and maxLength have been written.
        // The scale attribute therefore keeps the tag's raw value, while writeMessages sees "0"
        // and picks the integer format message.
        if (StringUtil.isEmpty(scale)) {
            scale = "0";
        }
        // message 
        writeMessages(pageContext);

        // With validator "true", the onBlur setting is spliced in as the second script argument,
        // e.g. onBlur "afterCheck" gives numberValidateBlur(this, afterCheck). An empty onBlur
        // passes null.
        if ("true".equals(validator)) {
            out.print(UniKitTagUtil.appendAttribute("onkeyup", "numberValidateKeyUp(this)"));
            out.print(UniKitTagUtil.appendAttribute("onFocus", "numberValidateOnFoucs(this)"));
            out.print(UniKitTagUtil.appendAttribute("oninput", "numberValidateOnChange(this)"));
            out.print(UniKitTagUtil.appendAttribute("onChange", "numberValidateOnChange(this)"));
            if (StringUtil.isEmpty(onBlur)) {
                out.print(UniKitTagUtil.appendAttribute("onBlur", "numberValidateBlur(this, null)"));
            } else {
                out.print(UniKitTagUtil.appendAttribute("onBlur", "numberValidateBlur(this, " + onBlur + ")"));
            }
            
        }
        // All message and handler attributes must be printed before this line closes the input.
        out.print("/>");

        // The tooltip span after the input repeats the resolved tooltips text and is marked
        // unselectable the same way.
        if (!StringUtil.isEmpty(tooltips)) {
            out.print("<span");
            out.print(UniKitTagUtil.appendAttribute("class", "inputspan unselectable"));
            out.print(UniKitTagUtil.appendAttribute("unselectable", "on"));
            out.print(UniKitTagUtil.appendAttribute("onselectstart", "return false;"));
            out.print(">");

            out.print(I18nResource.getResource(tooltips));
            out.println("</span>");
        }
    }

    /**
     * @param pageContext the i18n message
     * 
     */
    private void writeMessages(PageContext pageContext) throws IOException {
        // Messages are written in the order validMsg, formatMsg, rangeMsg, requiredMsg. Each
        // explicit setting is a resource key resolved through I18nResource. An unset one falls
        // back to a built-in unikit.input.check key, except that rangeMsg may be omitted.
        JspWriter out = pageContext.getOut();

        if (!StringUtil.isEmpty(validMsg)) {
            out.print(UniKitTagUtil.appendAttribute("validMsg", I18nResource.getResource(validMsg)));
        } else {
            out.print(UniKitTagUtil.appendAttribute("validMsg", I18nResource
                    .getResource("unikit.input.check.number.validMsg")));
        }

        if (!StringUtil.isEmpty(formatMsg)) {
            out.print(UniKitTagUtil.appendAttribute("formatMsg", I18nResource.getResource(formatMsg)));
        } else {
            // The format message depends on the scale that doTag normalized. "0", which includes
            // an unset scale, uses formatMsg2. Any other value uses formatMsg1 with the scale as
            // its argument, e.g. scale "2" passes {"2"}.
            if ("0".equals(scale)) {
                out.print(UniKitTagUtil.appendAttribute("formatMsg", I18nResource
                        .getResource("unikit.input.check.number.formatMsg2")));
            } else {
                out.print(UniKitTagUtil.appendAttribute("formatMsg", I18nResource.getResource(
                        "unikit.input.check.number.formatMsg1", new String[] { scale })));
            }
        }

        writeRangeMessage(out);
        writeRequiredMessage(out);
    }
    
    /**
     * @param out range message
     * 
     */
    private void writeRangeMessage(JspWriter out) throws IOException {
        // An explicit rangeMsg key is used as is. Otherwise the message is built from the bounds,
        // and no rangeMsg attribute is written when neither maxValue nor minValue is set.
        if (!StringUtil.isEmpty(rangeMsg)) {
            out.print(UniKitTagUtil.appendAttribute("rangeMsg", I18nResource.getResource(rangeMsg)));
        } else {
            // The bound-inclusion flags are turned into interval brackets, overwriting the fields.
            // Empty or "true" means inclusive, "]" or "[". Any other text means exclusive, ")" or
            // "(".
            if (!StringUtil.isEmpty(maxValueContain) && !"true".equals(maxValueContain)) {
                maxValueContain = ")";
            } else {
                maxValueContain = "]";
            }

            if (!StringUtil.isEmpty(minValueContain) && !"true".equals(minValueContain)) {
                minValueContain = "(";
            } else {
                minValueContain = "[";
            }
            
            // With both bounds, rangeMsg1 receives {min bracket, min, max, max bracket}, e.g.
            // minValue "1", maxValue "10" and maxValueContain "false" give {"[", "1", "10", ")"}.
            if (!StringUtil.isEmpty(maxValue) && !StringUtil.isEmpty(minValue)) {
                out.print(UniKitTagUtil.appendAttribute("rangeMsg", I18nResource.getResource(
                        "unikit.input.check.number.rangeMsg1", new String[] { minValueContain,
                                minValue, maxValue, maxValueContain })));
            } else if (!StringUtil.isEmpty(maxValue)) {
                // A lone upper bound reuses the bracket to pick a comparison: "]" becomes "<=" and
                // ")" becomes "<", e.g. {"<=", "100"} for rangeMsg2.
                if ("]".equals(maxValueContain)) {
                    maxValueContain = "<=";
                } else {
                    maxValueContain = "<";
                }
                
                out.print(UniKitTagUtil.appendAttribute("rangeMsg",
                        I18nResource.getResource("unikit.input.check.number.rangeMsg2",
                                new String[] { maxValueContain, maxValue })));
            } else if (!StringUtil.isEmpty(minValue)) {
                // A lone lower bound maps "[" to ">=" and "(" to ">", and uses the same rangeMsg2
                // key.
                if ("[".equals(minValueContain)) {
                    minValueContain = ">=";
                } else {
                    minValueContain = ">";
                }
                out.print(UniKitTagUtil.appendAttribute("rangeMsg",
                        I18nResource.getResource("unikit.input.check.number.rangeMsg2",
                                new String[] { minValueContain, minValue })));
            }
        }

    }

    /**
     * @param out require message
     * 
     */
    private void writeRequiredMessage(JspWriter out) throws IOException {
        // An explicit requiredMsg key wins. Otherwise description, itself a resource key, is
        // resolved first, stored back into the field and used to fill the requiredMsg1 template.
        // With neither set, the generic requiredMsg2 is used.
        if (StringUtil.isEmpty(requiredMsg)) {
            if (StringUtil.isEmpty(description)) {
                out.print(UniKitTagUtil.appendAttribute("requiredMsg",
                        I18nResource.getResource("unikit.input.check.common.requiredMsg2")));
            } else {
                description = I18nResource.getResource(description);
                out.print(UniKitTagUtil.appendAttribute("requiredMsg", I18nResource.getResource(
                        "unikit.input.check.common.requiredMsg1", new String[] { description })));
            }
        } else {
            out.print(UniKitTagUtil.appendAttribute("requiredMsg", I18nResource.getResource(requiredMsg)));
        }
    }
}
