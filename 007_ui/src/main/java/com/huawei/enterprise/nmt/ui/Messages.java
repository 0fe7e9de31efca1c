package com.huawei.enterprise.nmt.ui;

import com.huawei.enterprise.nmt.resource.ResourceManagerEx;

/**
 * Messages
 */
public final class Messages {
    /**
     * One resource manager for the plugin, created when the class loads; every getString call goes
     * through it.
     */
    private static ResourceManagerEx resoureMgr = new ResourceManagerEx(Activator.PLUGIN_ID);

    private Messages() {
    }

    /**
     * GetString.
     * 
     * @param key the value to key
     * @return the localized string
     */
    public static String getString(String key) {
        return resoureMgr.getString(key);
    }
}
