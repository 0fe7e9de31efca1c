package com.huawei.ncecommon.exceptionconvert.exception;

/**
 * Stand-in for the platform's base checked exception, carrying an error code as its message.
 */
public class BaseException extends Exception {
    private static final long serialVersionUID = 1L;

    public BaseException(String errorCode) {
        super(errorCode);
    }
}
