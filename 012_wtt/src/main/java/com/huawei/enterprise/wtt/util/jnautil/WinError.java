package com.huawei.enterprise.wtt.util.jnautil;

/**
 * Windows错误码.
 */
public interface WinError {

    /**
     * 句柄无效（<code>6</code>）.
     */
    static final int ERROR_INVALID_HANDLE = 6;

    /**
     * 数据区不足，无法处理此命令 (<code>122</code>).
     */
    static final int ERROR_INSUFFICIENT_BUFFER = 122;
    /**
     * 还有更多数据可用 (<code>234</code>).
     */
    static final int ERROR_MORE_DATA = 234;
}
