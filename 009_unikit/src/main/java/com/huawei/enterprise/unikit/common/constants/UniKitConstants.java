/*
 * Holds shared constants; the line separator is read from system properties once, when the class
 * loads.
 */
package com.huawei.enterprise.unikit.common.constants;

/**
 * UniKit 公共常量
 */
public final class UniKitConstants
{
    /**
     * 系统换行符
     */
    public static final String SYS_LINE_SEPARATOR = System.getProperty("line.separator");

    private UniKitConstants()
    {
    }
}
