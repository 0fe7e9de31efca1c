package com.huawei.ncecommon.exceptionconvert.exception.restconf;

import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

import java.util.Arrays;

import org.opendaylight.yangtools.yang.common.RpcError;

/**
 * Stand-in for the platform's RESTCONF error: an error code (the message), its RPC error type, the
 * error info and the parameters the code's text is filled with.
 */
public class RestconfException extends BaseException {
    private static final long serialVersionUID = 1L;

    private final RpcError.ErrorType errorType;

    private final String errorInfo;

    private final String[] params;

    public RestconfException(String errorCode, RpcError.ErrorType errorType, String errorInfo, String[] params) {
        super(errorCode);
        this.errorType = errorType;
        this.errorInfo = errorInfo;
        this.params = params;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + getMessage() + ", " + errorType + ", " + errorInfo + ", "
                + Arrays.toString(params) + "]";
    }
}
