package org.opendaylight.controller.sal.core.api.utils;

/**
 * Stand-in for the controller's forked OpenDaylight RPC timeout settings.
 */
public final class RpcTimeoutUtil {
    /**
     * Longest async RPC timeout, in minutes.
     */
    private static final long MAX_ASYNC_RPC_TIMEOUT = 3;

    private RpcTimeoutUtil() {
    }

    public static long getMaxAsyncRpcTimeout() {
        return MAX_ASYNC_RPC_TIMEOUT;
    }
}
