package com.huawei.enterprise.unikit.util.ui;

import com.huawei.enterprise.unikit.util.I18nResource;

/**
 * 
 * UiUtil
 */
public final class UiUtil {
    private UiUtil() { }
    /**
     * @param key The I18nResource Key
     * @return The String message
     */
    public static String i18n(String key) {
        // Thin delegate, so the lookup behaves exactly as I18nResource.getResource does.
        return I18nResource.getResource(key);
    }
}
