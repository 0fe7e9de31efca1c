package com.huawei.anykit.core.util;

/**
 * Stand-in for the anykit framework's string utility: the null-safe checks the NMT code calls.
 */
public final class StringUtil
{
    private StringUtil()
    {
    }

    /**
     * @param str string
     * @return true when str is null or has no characters
     */
    public static boolean isEmpty(String str)
    {
        return null == str || str.isEmpty();
    }

    /**
     * @param one first object
     * @param other second object
     * @return true when both are null or one equals the other
     */
    public static boolean isEquals(Object one, Object other)
    {
        return null == one ? null == other : one.equals(other);
    }

    /**
     * @param str string
     * @return str, or "" when str is null
     */
    public static String convertEmptyString(String str)
    {
        return null == str ? "" : str;
    }
}
