package com.huawei.enterprise.unikit.common.log;

import org.apache.log4j.Logger;

/**
 * Log4j日志类
 * 
 * 
 */
public class UniKitLog
{
    /**
     * log4j实例.
     */
    private Logger logger;

    /**
     * 构造器
     * @param clazz clazz
     */
    public UniKitLog(Class clazz)
    {
        // The logger is named after the given class, so the log4j settings for that class control
        // what this instance writes.
        logger = Logger.getLogger(clazz);
    }

    /**
     * 记录DEBUG级别log
     * @param debugInfo debugInfo
     */
    public void debug(String debugInfo)
    {
        logger.debug(debugInfo);
    }

    /**
     * 记录ERROR级别log
     * @param errorInfo errorInfo
     */
    public void error(String errorInfo)
    {
        logger.error(errorInfo);
    }
    
    /**
     * 记录ERROR级别log and exception
     * @param errorInfo errorInfo
     * @param throwable throwable
     */
    public void error(String errorInfo, Throwable throwable)
    {
        // The throwable goes to log4j as well, so its stack trace is written after the message.
        logger.error(errorInfo, throwable);
    }

    /**
     * 记录INFO级别log
     * @param info info
     */
    public void info(String info)
    {
        logger.info(info);
    }
}
