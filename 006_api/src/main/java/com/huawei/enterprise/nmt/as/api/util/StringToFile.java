/*
 * Writes an array of strings to a file, one per line, creating missing folders first. Failures are
 * logged, not thrown, so the void return tells the caller nothing.
 */
package com.huawei.enterprise.nmt.as.api.util;

import com.huawei.anykit.log.logmgr.LogManager;
import com.huawei.anykit.log.logmgr.LogType;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * 将字符串写入文件
 */
public final class StringToFile
{
    private StringToFile()
    {
    }

    /**
     * 将每一项作为一行写入文件，文件所在目录不存在时先创建
     * 
     * @param items 行
     * @param file 目标文件
     */
    public static void strToFile(String[] items, File file)
    {
        File parent = file.getAbsoluteFile().getParentFile();
        // A folder that exists or is created lets the write go ahead; if mkdirs fails the file is
        // not touched.
        if (null != parent && !parent.exists() && !parent.mkdirs())
        {
            LogManager.recordLog(LogType.error, "Can not create directory " + parent);
            return;
        }
        // Opening truncates an existing file, and the charset matches ReadFile's, so text read
        // there is written back byte for byte.
        try (BufferedWriter writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.ISO_8859_1))
        {
            for (String item : items)
            {
                writer.write(item);
                // Every item, the last one included, ends with LINE_SEPR.
                writer.write(Utility.LINE_SEPR);
            }
        }
        catch (IOException e)
        {
            LogManager.recordLog(LogType.error, e.toString(), e);
        }
    }
}
