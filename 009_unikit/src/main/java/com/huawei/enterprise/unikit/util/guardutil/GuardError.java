package com.huawei.enterprise.unikit.util.guardutil;

/**
 * 授权返回值定义
 */
public class GuardError
{
    /**
     * 授权通过
     */
    public static final int LICENSE_AUTH_OK = 0;
    
    /**
     * 其他错误
     */
    public static final int LICENSE_ERROR_OTHERS = 1;
    
    /**
     * 授权文件过期
     */
    public static final int LICENSE_ERROR_OVERTIME = 2;
    
    /**
     * ESN校验失败
     */
    public static final int LICENSE_ERROR_ESN = 3;
    
    /**
     * 系统时间被更改
     */
    public static final int LICENSE_ERROR_TIMECHANGED = 4;
    
    /**
     * 免费授权时间警告
     */
    public static final int LICENSE_WARNING_OVERTIME = 5;
    
    /**
     * 连接w3服务器失败
     */
    public static final int LICENSE_W3_CONNECT_FAIL = 6;
    
    /**
     * W3密码错误
     */
    public static final int LICENSE_W3_PASSWORD_FAIL = 7;
    
    /**
     * 免费授权时间过期
     */
    public static final int LICENSE_WARNING_FREE_OVERTIME = 8;
    
    /**
     * 无免费授权升级为免费授权
     */
    public static final int LICENSE_WARNING_NOFREE_TO_FREE = 9;
}
