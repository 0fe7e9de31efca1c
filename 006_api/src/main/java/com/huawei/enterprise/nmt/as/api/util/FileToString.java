package com.huawei.enterprise.nmt.as.api.util;

import java.io.File;

/**
 * 读取文件内容为字符串
 */
public final class FileToString
{
    private FileToString()
    {
    }

    /**
     * 读取文件内容
     * 
     * @param file 文件
     * @param str 读取失败时返回的原内容
     * @return 文件内容，读取失败时为str
     */
    public static String fileToStr(File file, String str)
    {
        // Uses a fresh buffer; on a failed read the caller gets str back instead.
        StringBuffer sb = new StringBuffer();
        if (ReadFile.getInstance().read(file, sb))
        {
            return sb.toString();
        }
        return str;
    }
}
