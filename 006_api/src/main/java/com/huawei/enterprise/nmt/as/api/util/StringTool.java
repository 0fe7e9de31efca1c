/*
 * Null-safe emptiness check and escaping of text so a regular expression matches it literally.
 */
package com.huawei.enterprise.nmt.as.api.util;

/**
 * 字符串工具
 */
public final class StringTool
{
    /**
     * 正则表达式中需要转义的字符
     */
    private static final String REGEX_SPECIAL = "\\^$.|?*+()[]{}";

    private StringTool()
    {
    }

    /**
     * 判断字符串是否为空
     * 
     * @param str 字符串
     * @return null或长度为0时返回true，空白字符串不算空
     */
    public static boolean isEmpty(String str)
    {
        return null == str || str.isEmpty();
    }

    /**
     * 将普通字符串转为按字面匹配它的正则表达式，例如 "1.1" 转为 "1\.1"
     * 
     * @param str 普通字符串
     * @return 正则表达式
     */
    public static String toRegExp(String str)
    {
        StringBuilder regExp = new StringBuilder();
        for (char c : str.toCharArray())
        {
            // Puts a backslash before each character listed in REGEX_SPECIAL; "a+b" gives "a\+b",
            // while characters such as '-' or '/' pass unchanged.
            if (REGEX_SPECIAL.indexOf(c) >= 0)
            {
                regExp.append('\\');
            }
            regExp.append(c);
        }
        return regExp.toString();
    }
}
