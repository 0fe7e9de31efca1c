/*
 * Shared reader that appends a text file's lines to a caller's buffer and reports success as a
 * boolean, logging errors instead of throwing. CheckSourceFileValid and FileToString build on it.
 */
package com.huawei.enterprise.nmt.as.api.util;

import com.huawei.anykit.log.logmgr.LogManager;
import com.huawei.anykit.log.logmgr.LogType;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * 读取文本文件
 */
public final class ReadFile
{
    private static final ReadFile INSTANCE = new ReadFile();

    private ReadFile()
    {
    }

    public static ReadFile getInstance()
    {
        return INSTANCE;
    }

    /**
     * 读取文件内容，每行以 Utility.LINE_SEPR 结尾追加到 sb
     * 
     * @param file 文件
     * @param sb 读到的内容
     * @return 读取成功返回true
     */
    public boolean read(File file, StringBuffer sb)
    {
        if (null == file || !file.isFile())
        {
            LogManager.recordLog(LogType.error, "File not exist: " + file);
            return false;
        }
        // ISO-8859-1 maps each byte to one char, so any byte sequence decodes without error;
        // try-with-resources closes the reader.
        try (BufferedReader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.ISO_8859_1))
        {
            String line;
            while ((line = reader.readLine()) != null)
            {
                // Each line ending in the file, \n or \r\n, becomes LINE_SEPR, and a last line
                // without one gains it.
                sb.append(line).append(Utility.LINE_SEPR);
            }
            return true;
        }
        catch (IOException e)
        {
            // Lines read before the error stay in sb, so callers should ignore sb when false is
            // returned.
            LogManager.recordLog(LogType.error, e.toString(), e);
            return false;
        }
    }
}
