package com.huawei.enterprise.unikit.util;

import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.resourceutil.UniKitResourceUtil;
import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionSupport;
import com.opensymphony.xwork2.util.LocalizedTextUtil;

import java.util.Locale;

/**
 * Obtain i18n resource from the properties file. <br>
 * 
 */
public final class I18nResource {

    private static UniKitLog log = new UniKitLog(I18nResource.class);

    /**
     * One ActionSupport instance serves every lookup.
     */
    private static ActionSupport actionSupport = new ActionSupport();

    static {
        // Runs once at class load. Only zh_CN selects CHINA; any other value selects US.
        String language = UniKitResourceUtil.getLocaleLanguage();
        if (Locale.CHINA.toString().equals(language)) {
            Locale.setDefault(Locale.CHINA);
        } else {
            Locale.setDefault(Locale.US);
        }
    }

    private I18nResource() {
        super();
    }

    /**
     * 
     * check the language and set it to default locale;
     */
    private static void applyDefaultLocale() {
        // Needs an ActionContext on the current thread. It copies the JVM default locale into that
        // context so getText resolves in it.
        if (Locale.CHINA.equals(Locale.getDefault())) {
            ActionContext.getContext().setLocale(Locale.CHINA);
        } else {
            ActionContext.getContext().setLocale(Locale.US);
        }
    }

    /**
     * The text on a thread outside a Struts request (a Flex call, a thread that it starts), which has
     * no ActionContext with the value stack that getText needs: from the bundles Struts loads
     * (struts.custom.i18n.resources), in the JVM default locale.
     */
    private static String getDefaultText(String key, String[] params) {
        String text = LocalizedTextUtil.findDefaultText(key, Locale.getDefault(), params);
        return (null == text) ? key : text;
    }

    /**
     * Tools for the front-end display, get from the international resources <br>
     * 
     * @param key
     *            [theme key]
     * @return [result string]
     */
    public static String getResource(String key) {
        try {
            if (null == ActionContext.getContext() || null == ActionContext.getContext().getValueStack()) {
                return getDefaultText(key, null);
            }
            applyDefaultLocale();
            return actionSupport.getText(key);

        } catch (Exception e) {
            log.error("getText error. key : " + key);
        }
        // On any failure the key itself is returned, so the page shows the key.
        return key;

    }

    /**
     * Tools for the front-end display, get from the international resources <br>
     * 
     * @param key
     *            [theme key]
     * @param params
     *            [parameters]
     * @return [result string]
     */
    public static String getResource(String key, String[] params) {
        try {
            if (null == ActionContext.getContext() || null == ActionContext.getContext().getValueStack()) {
                return getDefaultText(key, params);
            }
            applyDefaultLocale();
            return actionSupport.getText(key, params);

        } catch (Exception e) {
            log.error("getText error. key : " + key);
        }
        return key;
    }

}
