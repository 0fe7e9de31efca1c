/*
 * Decides whether a source configuration file can be split into command blocks. It reads the whole
 * file and scans for a line that holds only the delimiter.
 */
package com.huawei.enterprise.nmt.as.api.util;

import java.io.File;

/**
 * 检查源配置文件是否有效
 */
public class CheckSourceFileValid
{
    /**
     * 可读且至少含一行仅为分隔符的行（即可分成命令块）的文件为有效的配置文件
     * 
     * @param file 源配置文件
     * @param delimSign 源厂商配置文件的命令块分隔符
     * @return 有效返回true
     */
    public boolean isConfigFileValid(File file, Character delimSign)
    {
        StringBuffer sb = new StringBuffer();
        // A null delimiter, or a file that is missing or unreadable, gives false before any scan.
        if (null == delimSign || !ReadFile.getInstance().read(file, sb))
        {
            return false;
        }
        String delim = String.valueOf(delimSign);
        for (String line : sb.toString().split(Utility.LINE_SEPR))
        {
            // Surrounding spaces are ignored, so "  # " matches delimiter '#' but "# end" does
            // not.
            if (delim.equals(line.trim()))
            {
                return true;
            }
        }
        return false;
    }
}
