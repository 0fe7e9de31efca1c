/*
 * Eagerly created singleton that offers a null-aware equality check.
 */
package com.huawei.enterprise.unikit.poi.util;

/**
 * Excel读取的单例的公共工具类
 * 
 */
public final class Utility
{
    private static Utility instance = new Utility();
    
    private Utility()
    {
        
    }
    
    /**
     * 单例获取Utility的接口
     * 
     * @return 单例
     */
    public static Utility getInstance()
    {
        return instance;
    }
    
    /**
     * 判断对象是否相等
     * 
     * @param srcObj 源对象
     * @param desObj 目标对象
     * @return 相等
     */
    public boolean isEquals(Object srcObj, Object desObj)
    {
        // Two nulls count as equal, while one null against a non-null is unequal.
        if (srcObj == null && desObj == null)
        {
            return true;
        }
        
        if (desObj == null || srcObj == null)
        {
            return false;
        }
        
        // Objects of different runtime classes are unequal here even when their equals method
        // would accept each other.
        if (!srcObj.getClass().equals(desObj.getClass()))
        {
            return false;
        }
        
        return srcObj.equals(desObj);
    }
}
