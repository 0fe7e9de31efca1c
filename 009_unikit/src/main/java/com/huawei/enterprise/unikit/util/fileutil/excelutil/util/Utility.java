/*
 * Tests two possibly null objects for equality and also requires them to have the same runtime
 * class. It is offered through an eagerly created singleton.
 */
package com.huawei.enterprise.unikit.util.fileutil.excelutil.util;

/**
 * <处理工具类>
 * 
 */
public final class Utility
{
    private static Utility instance = new Utility();
    
    private Utility()
    {
    }
    
    public static Utility getInstance()
    {
        return instance;
    }
    
    @SuppressWarnings({"rawtypes", "unchecked"})
	public boolean isEquals(Object target, Object source)
    {
        boolean rtn;
        if (null == target && null == source)
        {
            rtn = true;
        }
        else if (null == source || null == target)
        {
            rtn = false;
        }
        else if (target.getClass().equals(source.getClass()))
        {
            rtn = target.equals(source);
        }
        else
        {
            rtn = false;
        }
        return rtn;
    }
}
