/*
 * Holds a process-wide count of files transformed in the current run, read and set under the class
 * lock.
 */
package com.huawei.enterprise.nmt.as.api.model;

/**
 * 转换过程的公共状态
 */
public final class Common
{
    /**
     * 本次转换已完成的文件数
     */
    private static int transformedFileCount = 0;

    private Common()
    {
    }

    public static synchronized int getTransformedFileCount()
    {
        return transformedFileCount;
    }

    public static synchronized void setTransformedFileCount(int count)
    {
        transformedFileCount = count;
    }
}
