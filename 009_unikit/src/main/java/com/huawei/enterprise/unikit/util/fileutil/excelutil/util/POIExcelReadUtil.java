/*
 * Turns cell values into display text: dates through a SimpleDateFormat pattern, and doubles as
 * whole numbers when they carry no fraction. The methods are reached through one lazily created
 * shared instance.
 */
package com.huawei.enterprise.unikit.util.fileutil.excelutil.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * <poi excel处理工具，实现poi excel的处理 >
 * 
 */
public class POIExcelReadUtil
{
    /**
     * <单例>
     */
private static POIExcelReadUtil instance = null;
    
    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static POIExcelReadUtil getInstance()
    {
        if (null == instance)
        {
            instance = new POIExcelReadUtil();
        }
        return instance;
    }
    
    /**
     * <格式化日期>
     */
    public String formatDate(Date date)
    {
        return formatDate(date,"yyyy-MM-dd HH:mm:ss");
    }
    
    /**
     * <格式化日期>
     */
    public String formatDate(Date date,String format)
    {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(date);
    }
    
    /**
     * <格式化数字>
     */
    public String formatNumeric(double value)
    {
        String result = "";
        // Examples: 3.0 casts to 3, differs by 0 and gives "3"; 2.5 differs by 0.5 and gives
        // "2.5"; a value beyond int range saturates the cast, so it falls to the first branch and
        // keeps its double text.
        int intValue = (int) value;
        if (Math.abs(intValue - value)>0.0000001)
        {
            result = String.valueOf(value);
        }
        else
        {
            result = String.valueOf(intValue);
        }
        return result;
    }
}
