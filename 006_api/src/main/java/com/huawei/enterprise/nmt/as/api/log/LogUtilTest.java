/*
 * JUnit tests that call LogUtil.recordLog with the default level and with an explicit error level,
 * with null arguments and with multi-line messages. They assert nothing, write to fixed absolute
 * paths, and the output files have to be checked by hand.
 */
package com.huawei.enterprise.nmt.as.api.log;

import com.huawei.anykit.log.logmgr.LogType;

import org.junit.Test;

/**
 * 
 * 日志记录测试类。
 * 
 * 参考用例的使用。
 * 
 */
public class LogUtilTest
{

    /**
     * 日志记录测试（默认级别）。
     */
    @Test
    public void testRecordLogStringString()
    {
        // 测试 一般日志记录
        // 测试 一般日志2次记录
        // 测试 日志文件部分地方（参数empty 或是 null）检查
        LogUtil.recordLog("dasdsadasd1111111111111111", null);
        // The target is null here too, so both calls append to nmt.log under PathManager.ROOTPATH.
        LogUtil.recordLog("dasdsadasd222222222222", null);
        // The null message returns at once, so this call does not create E:/1.log.
        LogUtil.recordLog(null, "E:/1.log");
        LogUtil.recordLog("dasdsadasd3333333333333", "E:/1.log");
        
    }

    /**
     * 日志记录测试（指定级别）。
     */
    @Test
    public void testRecordLogStringLogTypeString()
    {
        // 设置日志输出格式
        LogUtil.setConversionPattern("%m%n");
        
        // 测试 ERROR级别日志、日志文件输出路径为：E:/2.log
        LogUtil.recordLog("dasdsadasd1\n1111111\n1111111111", LogType.error, "E:/2.log");
        
        // 测试 ERROR级别日志、日志文件输出路径为：E:/2.log
        LogUtil.recordLog("dasdsadas\nd222222\n222222222222", LogType.error, "E:/2.log");
        // Embedded newlines are written unchanged, and the %m%n pattern adds one more line break
        // after each message.
        LogUtil.recordLog("dasdsadasd33333\n3333333333333", LogType.error, "E:/2.log");
        LogUtil.recordLog("dasdsadasd44444\n4444444444444", LogType.error, "E:/2.log");
        LogUtil.recordLog("dasdsadasd555555555555555555", LogType.error, "E:/2.log");
        
        // 请打开E:/2.log文件检查输出的日志是否为设定的格式。
        
    }
    
}
