package com.huawei.ncecommon.exceptionconvert.exception.restconf;

import org.opendaylight.yangtools.yang.common.RpcError;

/**
 * Stand-in for the platform's RESTCONF "data missing" error (the requested data does not exist).
 */
public class DataMissingException extends RestconfException {
    private static final long serialVersionUID = 1L;

    public DataMissingException(String errorCode, RpcError.ErrorType errorType, String errorInfo, String[] params) {
        super(errorCode, errorType, errorInfo, params);
    }
}
