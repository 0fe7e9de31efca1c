package com.huawei.anykit.log.logmgr;

import java.util.Arrays;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Stand-in for the anykit framework's log manager: static logging calls handed on to log4j.
 */
public final class LogManager
{
    private static final Logger LOGGER = Logger.getLogger("com.huawei.anykit");

    private LogManager()
    {
    }

    /**
     * Logs a message at the given level.
     * 
     * @param type level
     * @param message message
     */
    public static void recordLog(LogType type, String message)
    {
        recordLog(type, message, null);
    }

    /**
     * Logs a message and a throwable at the given level.
     * 
     * @param type level
     * @param message message
     * @param t throwable, may be null
     */
    public static void recordLog(LogType type, String message, Throwable t)
    {
        LOGGER.log(toLevel(type), message, t);
    }

    /**
     * Logs the parameters a method was called with.
     * 
     * @param type level
     * @param params parameters
     */
    public static void recordParam(LogType type, Object... params)
    {
        Level level = toLevel(type);
        if (LOGGER.isEnabledFor(level))
        {
            LOGGER.log(level, "params: " + Arrays.deepToString(params));
        }
    }

    /**
     * Logs the value a method returns.
     * 
     * @param type level
     * @param value returned value
     */
    public static void recordReturn(LogType type, Object value)
    {
        Level level = toLevel(type);
        if (LOGGER.isEnabledFor(level))
        {
            LOGGER.log(level, "return: " + value);
        }
    }

    private static Level toLevel(LogType type)
    {
        if (null == type)
        {
            return Level.DEBUG;
        }
        switch (type)
        {
            case info:
                return Level.INFO;
            case warn:
                return Level.WARN;
            case error:
                return Level.ERROR;
            case fatal:
                return Level.FATAL;
            default:
                return Level.DEBUG;
        }
    }
}
