/*
 * Formats values read from Excel cells as strings: dates with a pattern, and numbers without a
 * trailing ".0" when they are whole. The class holds no state, and a single instance is created
 * lazily and then reused.
 */
package com.huawei.enterprise.unikit.poi.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 读取EXCEL文件的工具类
 * 
 */
public class POIExcelReadUtil
{
    private static POIExcelReadUtil excelReadUtil = null;
    
    /**
     * 单例公共方法
     * 
     * @return POIExcelReadUtil
     */
    public static POIExcelReadUtil getInstance()
    {
        if (excelReadUtil == null)
        {
            excelReadUtil = new POIExcelReadUtil();
        }
        return excelReadUtil;
    }
    
    /**
     * 默认日期格式
     * 
     * @param date 时间格式
     * @return 默认日期格式
     */
    public String formatDate(Date date)
    {
        return formatDate(date, "yyyy-MM-dd HH:mm:ss");
    }
    
    /**
     * 根据传入的格式返回时间类型
     * 
     * @param date 时间格式
     * @param format 时间的输入格式
     * @return 返回时间类型
     */
    public String formatDate(Date date, String format)
    {
        // A new SimpleDateFormat is built on each call, so no formatter object is shared between
        // callers.
        return new SimpleDateFormat(format).format(date);
    }
    
    /**
     * 对Excel的数值类型做转换，如果传入的参数是一个整数类型的数字，可能出现，通过Excel的 getNumericCellValue方法获取后，带有.0后缀，此处去掉.0后缀
     * 
     * @param numeric Excel的数值类型
     * @return 将参数转换成String类型
     */
    public String formatNumeric(double numeric)
    {
        String retVal = "";
        int numInt = (int)numeric;
        // The int cast drops the fraction; if the result still equals the double, the value is
        // whole, so 42.0 gives "42" and 42.5 gives "42.5".
        if (numInt != numeric)
        {
            retVal = String.valueOf(numeric);
        }
        else
        {
            retVal = String.valueOf(numInt);
        }
        
        return retVal;
    }
    
}
