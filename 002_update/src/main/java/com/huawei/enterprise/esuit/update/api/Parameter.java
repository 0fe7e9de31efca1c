/*
 * Holds the relative path of the local update rule file and the update file name.
 */
package com.huawei.enterprise.esuit.update.api;

/**
 * 自动更新 参数类
 *
 */
public class Parameter
{
    public static final String PATH_RULE = "rule/update.xml";
    
    public static final String FILE_UPDAE = "update.xml";
}
