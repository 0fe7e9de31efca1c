package org.opendaylight.controller.sal.core.api.message;

import java.io.Serializable;
import java.util.UUID;

import org.opendaylight.yangtools.yang.binding.RpcService;

/**
 * Stand-in for the controller's forked OpenDaylight async RPC request message: which RPC service is
 * called, with what input, under a new request UUID.
 */
public final class ExecuteAsyncRpc implements Serializable {
    private static final long serialVersionUID = 1L;

    private final AsyncRpcContext context = new AsyncRpcContext(UUID.randomUUID());

    private final Class<? extends RpcService> rpcType;

    private final Serializable input;

    public ExecuteAsyncRpc(Class<? extends RpcService> rpcType, Serializable input) {
        this.rpcType = rpcType;
        this.input = input;
    }

    public AsyncRpcContext getContext() {
        return this.context;
    }

    public Class<? extends RpcService> getRpcType() {
        return this.rpcType;
    }

    public Serializable getInput() {
        return this.input;
    }
}
