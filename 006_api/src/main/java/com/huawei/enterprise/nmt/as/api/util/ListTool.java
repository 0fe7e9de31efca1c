/*
 * Helpers that build candidate command strings by suffixing; both return a new list and leave
 * their arguments unchanged.
 */
package com.huawei.enterprise.nmt.as.api.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 命令展开用的字符串列表工具
 */
public final class ListTool
{
    private ListTool()
    {
    }

    /**
     * 在列表每一项后追加同一个字符串；列表为空时返回只含该字符串的列表
     * 
     * @param list 原列表
     * @param str 追加的字符串
     * @return 新列表
     */
    public static List<String> allAdd(List<String> list, String str)
    {
        List<String> result = new ArrayList<String>();
        // An empty list acts as one empty prefix, so allAdd([], "x") is ["x"]; a null list throws.
        if (list.isEmpty())
        {
            result.add(str);
            return result;
        }
        for (String item : list)
        {
            result.add(item + str);
        }
        return result;
    }

    /**
     * 两个列表做乘法拼接：原列表每一项依次与后一列表的每一项相连；原列表为空时返回后一列表的拷贝
     * 
     * @param list 原列表
     * @param others 后一列表
     * @return 新列表
     */
    public static List<String> multiplicationAdd(List<String> list, List<String> others)
    {
        if (list.isEmpty())
        {
            return new ArrayList<String>(others);
        }
        List<String> result = new ArrayList<String>();
        // The result has list size times others size items: ["a","b"] with ["1","2"] gives
        // ["a1","a2","b1","b2"], and an empty others list empties the result.
        for (String item : list)
        {
            for (String other : others)
            {
                result.add(item + other);
            }
        }
        return result;
    }
}
