/*
 * Writes a select element whose options come from the config code list of codeKey, then an
 * optional tooltip span. Each option whose value matches the current value is marked selected. The
 * current value is the tag's value unless a request attribute with the field's name is present, in
 * which case the attribute wins. A blank first option is added unless required is "true", and
 * fixed blur and focus handlers are always bound.
 */
package com.huawei.enterprise.unikit.util.ui.tag;

import com.huawei.enterprise.unikit.util.I18nResource;
import com.huawei.enterprise.unikit.util.StringUtil;
import com.huawei.enterprise.unikit.util.configutil.UniKitConfigGeter;
import com.huawei.enterprise.unikit.util.configutil.dao.entity.UniKitConfigEntity;

import java.io.IOException;
import java.util.List;

import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.SimpleTagSupport;

/**
 * JSP tag handler rendering a select box
 * 
 */
public class SelectTagHandler extends SimpleTagSupport {
    private String id;

    private String name;

    private String value;

    private String codeKey;

    private String size;

    private String style;

    private String disabled;

    private String readonly;

    private String required;

    private String tooltips;

    private String onchange;
    
    /**
     * @param onchange The onchange to set.
     */
    public void setOnchange(String onchange) {
        this.onchange = onchange;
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
     * @param value The value to set.
     */
    public void setValue(String value) {
        this.value = value;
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
     * @param codeKey The codeKey to set.
     */
    public void setCodeKey(String codeKey) {
        this.codeKey = codeKey;
    }

    /**
     * @param size The size to set.
     */
    public void setSize(String size) {
        this.size = size;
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
     * @param required The required to set.
     */
    public void setRequired(String required) {
        this.required = required;
    }

    @Override
    public void doTag() throws IOException {
        PageContext pageContext = (PageContext) getJspContext();
        JspWriter out = pageContext.getOut();

        out.print("<select ");
        if (StringUtil.isEmpty(id)) {
            // Without an id, one is derived from name, e.g. "dept.code" gives "dept_code_id". name
            // must then be non-null.
            out.print(UniKitTagUtil.appendAttribute("id", name.replace(".", "_") + "_id"));
        } else {
            out.print(UniKitTagUtil.appendAttribute("id", id));
        }

        out.print(UniKitTagUtil.appendAttribute("name", name));
        // A request attribute with the field's name replaces value, even if it is empty. The
        // replaced value is both written as an attribute and used for option matching below.
        if (null != pageContext.getRequest().getAttribute(name)) {
            value = pageContext.getRequest().getAttribute(name).toString();
        }
        out.print(UniKitTagUtil.appendAttribute("value", value));
        out.print(UniKitTagUtil.appendAttribute("size", size));
        out.print(UniKitTagUtil.appendAttribute("style", style));
        out.print(UniKitTagUtil.appendAttribute("disabled", disabled));
        out.print(UniKitTagUtil.appendAttribute("readonly", readonly));
        out.print(UniKitTagUtil.appendAttribute("urequired", required));
        out.print(UniKitTagUtil.appendAttribute("utooltips", I18nResource.getResource(tooltips)));
        // selectOnBlur and selectOnFoucs are bound on every select. A custom handler can only be
        // added for change.
        out.print(UniKitTagUtil.appendAttribute("onBlur", "selectOnBlur(this)"));
        out.print(UniKitTagUtil.appendAttribute("onFocus", "selectOnFoucs(this)"));
        if (!StringUtil.isEmpty(onchange)) {
            out.print(UniKitTagUtil.appendAttribute("onchange", onchange));
        }

        out.print(">");

        // The list is iterated directly, so getCodeListByType must return a non-null list for this
        // codeKey.
        List<UniKitConfigEntity> codeList = UniKitConfigGeter.getCodeListByType(codeKey);
        // Unless required is exactly "true", an option with empty value and empty text comes
        // first.
        if (!"true".equals(required)) {
            out.println(UniKitTagUtil.appendSelectOptions("", "", false));
        }
        for (UniKitConfigEntity code : codeList) {
            String tmpValue = "";
            // Only a non-empty request attribute reassigns value here, so an empty attribute
            // leaves the value taken before the loop.
            if (null != pageContext.getRequest().getAttribute(name) && !StringUtil
                    .isEmpty(pageContext.getRequest().getAttribute(name).toString())) {
                value = pageContext.getRequest().getAttribute(name).toString();
            }
            // Matching is an exact, case-sensitive equals on the code's value, so every code must
            // have a non-null value. For example, value "2" selects code "2" but not " 2". Each
            // code with an equal value is marked selected.
            if (code.getValue().equals(value)) {
                tmpValue = UniKitTagUtil.appendSelectOptions(code.getValue(), code.getResourcesName(), true);
            } else {
                tmpValue = UniKitTagUtil.appendSelectOptions(code.getValue(), code.getResourcesName(), false);
            }
            out.println(tmpValue);
        }
        out.println("</select>");

        // The tooltip span follows the closing select tag and shows the resolved tooltips text.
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
}
