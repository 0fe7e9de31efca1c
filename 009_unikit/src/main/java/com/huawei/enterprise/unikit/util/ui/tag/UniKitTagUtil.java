package com.huawei.enterprise.unikit.util.ui.tag;

import com.huawei.enterprise.unikit.util.StringUtil;

/**
 * Static string helpers shared by the tag handlers.
 */
public final class UniKitTagUtil {
    private static final String ATTRIBUTE_FORMAT = "%s=\"%s\"";

    private static final String OPTION_FORMAT = "<option value='%1$s'>%2$s</option>";

    private static final String SELECTED_OPTION_FORMAT = "<option value='%1$s' selected>%2$s</option>";

    private UniKitTagUtil () {

    }

    /**
     * Builds a html attribute with a leading space, or an empty string when the value
     * is empty or "null".
     * 
     * @param key attribute name
     * @param value attribute value
     * @return the attribute text
     */
    public static String appendAttribute (String key, String value) {
        // Both an empty value and the literal text "null" drop the attribute, so unset fields
        // simply disappear from the tag.
        if (StringUtil.isEmpty(value) || "null".equals(value)) {
            return "";
        }
        // The value is inserted as given, so callers must escape it first. For example, ("rows",
        // "5") gives ` rows="5"`.
        return " " + String.format(ATTRIBUTE_FORMAT, key, value);
    }

    /**
     * Builds an option element of a select.
     * 
     * @param value option value
     * @param text option text
     * @param isSelected whether the option is selected
     * @return the option element
     */
    public static String appendSelectOptions (String value, String text, boolean isSelected) {
        // Value and text are inserted as given, with the value inside single quotes.
        if (isSelected) {
            return String.format(SELECTED_OPTION_FORMAT, value, text);
        }
        return String.format(OPTION_FORMAT, value, text);
    }
}
