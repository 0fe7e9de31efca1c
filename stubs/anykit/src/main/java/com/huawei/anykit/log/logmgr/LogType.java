package com.huawei.anykit.log.logmgr;

/**
 * Stand-in for the anykit framework's log level type: the levels the NMT code logs at.
 */
public enum LogType
{
    debug, info, warn, error, fatal
}
