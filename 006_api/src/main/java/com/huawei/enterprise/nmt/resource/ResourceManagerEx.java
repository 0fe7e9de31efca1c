/*
 * Wraps a resource bundle found from a bundle id, and returns a marked key instead of failing when
 * a string is missing.
 */
package com.huawei.enterprise.nmt.resource;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * 按bundle取本地化字符串：资源文件为该bundle包下的 messages.properties（及其语言版本）
 */
public class ResourceManagerEx
{
    private final ResourceBundle bundle;

    /**
     * @param bundleId bundle的符号名，也是其资源文件所在的包名
     */
    public ResourceManagerEx(String bundleId)
    {
        // Throws MissingResourceException at construction if no messages file exists; id "a.b"
        // looks for a.b.messages.
        this.bundle = ResourceBundle.getBundle(bundleId + ".messages");
    }

    /**
     * 取本地化字符串
     * 
     * @param key 键
     * @return 键对应的字符串，找不到时为 "!" + key + "!"
     */
    public String getString(String key)
    {
        try
        {
            return bundle.getString(key);
        }
        catch (MissingResourceException e)
        {
            // A missing entry for key "title" shows as "!title!".
            return '!' + key + '!';
        }
    }
}
