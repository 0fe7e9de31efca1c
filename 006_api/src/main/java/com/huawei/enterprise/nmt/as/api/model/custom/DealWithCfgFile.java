package com.huawei.enterprise.nmt.as.api.model.custom;

import com.huawei.enterprise.nmt.as.api.util.Utility;

import java.util.regex.Matcher;

/**
 * Preprocesses configuration file content.
 */

public final class DealWithCfgFile
{
    private static DealWithCfgFile dealWithObject = null;

    private DealWithCfgFile()
    {

    }

    /**
     * Returns the singleton instance.
     * 
     * @return DealWithCfgFile
     */
    public static synchronized DealWithCfgFile getInstance()
    {
        if (dealWithObject == null)
        {
            dealWithObject = new DealWithCfgFile();
        }

        return dealWithObject;
    }

    /**
     * Preprocesses the original configuration content.
     * 
     * @param content content
     * @param delimiter delimiter
     * @param wrap wrap
     * @return String
     */
    public String dealWithOriginalCfgFile(String content, char delimiter, char wrap)
    {
        String retStr = content;

        // Strip a trailing line separator
        if ((retStr.length() > Utility.LINE_SEPR.length()) && (retStr.endsWith(Utility.LINE_SEPR)))
        {
            retStr = retStr.substring(0, (content.length() - Utility.LINE_SEPR.length()));
        }

        // Collapse delimiters separated only by line breaks into a single delimiter
        String path = "@(\\s?\\n\\s?@)+";

        path = path.replace("@", getRegex(delimiter));
        retStr = retStr.replaceAll(path, Matcher.quoteReplacement(String.valueOf(delimiter)));

        return retStr;
    }

    /**
     * Returns the delimiter as a regex, escaping the characters that need it.
     * 
     * @param delimiter delimiter
     * @return String
     */
    public String getRegex(char delimiter)
    {
        String regex = "";

        // Regex metacharacters (and '/') are escaped; any other delimiter is passed to the
        // pattern as is.
        if ("\\^$.|?*+()[]{}/".indexOf(delimiter) >= 0)
        {
            regex = "\\" + delimiter;
        }
        else
        {
            regex = delimiter + "";
        }

        return regex;
    }
}
