/*
 * Holds the platform line separator that the file readers, writers and template code join and
 * split lines on.
 */
package com.huawei.enterprise.nmt.as.api.util;

/**
 * NMT公共常量
 */
public final class Utility
{
    /**
     * 换行符：读入的配置按行以它连接，输出时按它拆分
     */
    public static final String LINE_SEPR = System.getProperty("line.separator");

    private Utility()
    {
    }
}
