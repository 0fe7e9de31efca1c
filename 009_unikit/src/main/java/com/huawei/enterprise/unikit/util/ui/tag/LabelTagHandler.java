/*
 * Writes a label element whose class always ends in unselectable. Its text comes either from an
 * i18n resource key or from a request attribute, and an optional red star and colon follow it.
 * Attribute values come from the tag setters and are formatted by UniKitTagUtil.appendAttribute.
 * All output goes to the page's JspWriter in a single doTag call.
 */
package com.huawei.enterprise.unikit.util.ui.tag;

import com.huawei.enterprise.unikit.util.I18nResource;
import com.huawei.enterprise.unikit.util.StringUtil;

import java.io.IOException;

import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.SimpleTagSupport;

/**
 * JSP tag handler rendering a label
 */
public class LabelTagHandler extends SimpleTagSupport {
    private String id;

    private String name;

    private String resource;

    private String title;

    private String bind;

    private String css;

    private String requiredStar;

    private String requiredColon;

    private String style;

    private String onclick;
    
    /**
     * @param onclick The onclick to set.
     */
    public void setOnclick(String onclick) {
        this.onclick = onclick;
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
     * @param resource The resource to set.
     */
    public void setResource(String resource) {
        this.resource = resource;
    }

    /**
     * @param title The title to set.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @param bind The bind to set.
     */
    public void setBind(String bind) {
        this.bind = bind;
    }

    /**
     * @param css The css to set.
     */
    public void setCss(String css) {
        this.css = css;
    }

    /**
     * @param requiredStar The requiredStar to set.
     */
    public void setRequiredStar(String requiredStar) {
        this.requiredStar = requiredStar;
    }

    /**
     * @param requiredColon The requiredColon to set.
     */
    public void setRequiredColon(String requiredColon) {
        this.requiredColon = requiredColon;
    }

    /**
     * @param style The style to set.
     */
    public void setStyle(String style) {
        this.style = style;
    }

    @Override
    public void doTag() throws IOException {
        PageContext pageContext = (PageContext) getJspContext();
        JspWriter out = pageContext.getOut();

        out.print("<label ");

        // id is written only when it is non-empty. title, for, style and onclick are passed to
        // appendAttribute whatever their value.
        if (!StringUtil.isEmpty(id)) {
            out.print(UniKitTagUtil.appendAttribute("id", id));
        }
        out.print(UniKitTagUtil.appendAttribute("title", title));
        out.print(UniKitTagUtil.appendAttribute("for", bind));
        // This overwrites the css field itself: an empty css becomes "unselectable", and css
        // "bold" becomes "bold unselectable".
        if (StringUtil.isEmpty(css)) {
            css = "unselectable";
        } else {
            css = css + " unselectable";
        }
        out.print(UniKitTagUtil.appendAttribute("class", css));

        out.print(UniKitTagUtil.appendAttribute("style", style));
        out.print(UniKitTagUtil.appendAttribute("onclick", onclick));
        // Together these two attributes ask the browser not to let the label text be selected.
        out.print(UniKitTagUtil.appendAttribute("unselectable", "on"));
        out.print(UniKitTagUtil.appendAttribute("onselectstart", "return false;"));
        out.print(">");
        // resource wins over name. A resource key is looked up through I18nResource; otherwise the
        // request attribute called name is printed after passing through
        // TextTagHandler.changeHtmlSpecailChar. With neither set, or with a null attribute, the
        // label has no text.
        if (!StringUtil.isEmpty(resource)) {
            out.print(I18nResource.getResource(resource));
        } else if (!StringUtil.isEmpty(name)) {
            if (null != pageContext.getRequest().getAttribute(name)) {
                out.print(TextTagHandler.changeHtmlSpecailChar(pageContext.getRequest().getAttribute(name).toString()));
            }
        }
        // Only the exact string "true" prints the star, and the colon check below works the same
        // way, so "TRUE" or "yes" adds nothing. The star always comes before the colon.
        if (!StringUtil.isEmpty(requiredStar)) {
            if ("true".equals(requiredStar)) {
                out.print("<span style='color: red;'>*</span>");
            }
        }

        if (!StringUtil.isEmpty(requiredColon)) {
            if ("true".equals(requiredColon)) {
                out.print(":");
            }
        }
        out.println("</label>");
    }
}
