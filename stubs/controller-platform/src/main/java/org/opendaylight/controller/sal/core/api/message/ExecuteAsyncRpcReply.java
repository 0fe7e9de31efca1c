package org.opendaylight.controller.sal.core.api.message;

import java.io.Serializable;

/**
 * Stand-in for the controller's forked OpenDaylight async RPC reply message: the request's context
 * and the result.
 *
 * @param <T> result type
 */
public final class ExecuteAsyncRpcReply<T extends Serializable> implements Serializable {
    private static final long serialVersionUID = 1L;

    private final AsyncRpcContext context;

    private final T result;

    public ExecuteAsyncRpcReply(AsyncRpcContext context, T result) {
        this.context = context;
        this.result = result;
    }

    public AsyncRpcContext getContext() {
        return this.context;
    }

    public T getResult() {
        return this.result;
    }
}
