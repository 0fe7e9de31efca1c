/*
 * Sets the JVM default locale from the local.language setting, then loads the UniKitResources
 * bundle once during class initialization; getResource reads keys from that bundle.
 */
package com.huawei.enterprise.unikit.common;

import java.util.Locale;
import java.util.ResourceBundle;

public final class I18nResource {
    private static ResourceBundle instance = null;

    static {
        // 读取语言的配置文件
        String language = UniKitResourceUtil.getLocaleLanguage();

        // Only the exact string zh_CN selects China; any other value, including null, falls back
        // to US.
        if (Locale.CHINA.toString().equals(language)) {
            Locale.setDefault(Locale.CHINA);

        } else {
            Locale.setDefault(Locale.US);
        }

        // The bundle is loaded after the default is set, so the lookup uses the chosen locale.
        instance = ResourceBundle
                .getBundle("UniKitResources");
    }

    private I18nResource() {

    }

    public static String getResource(String resourceKey) {
        return instance.getString(resourceKey);
    }
}
