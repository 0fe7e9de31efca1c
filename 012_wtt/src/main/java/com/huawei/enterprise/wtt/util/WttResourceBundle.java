/*
 * Looks up localized strings from the "wtt.ApplicationResourcesWtt" bundle, optionally filling
 * placeholders through MessageFormat. A static block sets the JVM-wide default locale once, when
 * the class loads. Both lookups then use that default. A failed lookup is logged and the key
 * itself is returned instead of a message.
 */
package com.huawei.enterprise.wtt.util;

import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.resourceutil.UniKitResourceUtil;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * WTT Resource Bundle.
 */
public class WttResourceBundle {
    private static UniKitLog log = new UniKitLog(WttResourceBundle.class);

    static {
        String language = UniKitResourceUtil.getLocaleLanguage();

        // Only a configured language equal to Locale.CHINA's string form selects China; any other
        // value, including null, selects US.
        if (Locale.CHINA.toString().equals(language)) {
            Locale.setDefault(Locale.CHINA);
        } else {
            Locale.setDefault(Locale.US);
        }
    }

    private WttResourceBundle() {
    }

    /***
     * 获取资源.
     * 
     * @param resourceKey
     *            key
     * 
     * @return key对应的value
     */
    public static String getResource(String resourceKey) {
        try {
            ResourceBundle resb = ResourceBundle.getBundle("wtt.ApplicationResourcesWtt", Locale.getDefault());
            return resb.getString(resourceKey);
        } catch (Exception e) {
            log.error("getText error. key : " + resourceKey);
        }
        return resourceKey;
    }

    /***
     * 获取资源.
     * 
     * @param resourceKey
     *            key
     * @param params
     *            参数
     * 
     * @return key对应的value
     */
    public static String getResource(String resourceKey, String[] params) {
        try {
            ResourceBundle resb = ResourceBundle.getBundle("wtt.ApplicationResourcesWtt", Locale.getDefault());
            // The params fill the {0}, {1} placeholders in order; the pattern "Point {0}" with
            // {"5"} gives "Point 5".
            MessageFormat mf = new MessageFormat(resb.getString(resourceKey), Locale.getDefault());
            return mf.format(params);
        } catch (Exception e) {
            log.error("getText error. key : " + resourceKey);
        }
        return resourceKey;
    }
}
