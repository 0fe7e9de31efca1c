/*
 * Holds one process-wide flag, volatile so a change made on one thread is seen by others, marking
 * the wireless card as scanning; RoamPing checks it before each ping and waits while it is set.
 */
package com.huawei.enterprise.wtt.util.testutil.roamtest;

/**
 * roam通用类，只放静态方法
 * 用于标识网卡是否正在扫描。正在扫描时，暂停ROAM类功能
 * 
 */
public final class RoamUtil
{
    /**
     * 标识是否正在执行扫描
     */
    private static volatile boolean nicScaning = false;
    
    private RoamUtil()
    {
        
    }

    public static boolean isNicScaning()
    {
        return nicScaning;
    }

    /**
     * <p>设置是否正在执行扫描<br>
     * 
     * @param nicScaning void
     */
    public static void setNicScaning(boolean nicScaning)
    {
        RoamUtil.nicScaning = nicScaning;
    }

  
}
