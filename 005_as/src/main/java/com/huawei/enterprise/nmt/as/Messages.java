package com.huawei.enterprise.nmt.as;

import com.huawei.enterprise.nmt.resource.ResourceManagerEx;

/**
 * Messages
 */
public final class Messages {
    /**
     * Built once when the class loads, so Activator.PLUGIN_ID selects which bundle's resources
     * every key is resolved against.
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
