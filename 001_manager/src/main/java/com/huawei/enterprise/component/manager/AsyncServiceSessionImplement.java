/*
 * Adapts an RpcProviderRegistry to the AsyncServiceSession interface by handing each asynchronous
 * RPC request and reply, with its source actor, straight to the registry.
 */
package com.huawei.enterprise.component.manager;

import akka.actor.ActorRef;

import com.huawei.enterprise.component.manager.api.AsyncServiceSession;

import java.io.Serializable;

import org.opendaylight.controller.sal.binding.api.RpcProviderRegistry;
import org.opendaylight.controller.sal.core.api.message.ExecuteAsyncRpc;
import org.opendaylight.controller.sal.core.api.message.ExecuteAsyncRpcReply;

public class AsyncServiceSessionImplement implements AsyncServiceSession {
    RpcProviderRegistry session;

    @Override
    public void rpcRequest(ActorRef source, ExecuteAsyncRpc msg, long timeout) {
        // The timeout is passed through unchanged, and no per-request state is kept here.
        session.rpcRequest(source, msg, timeout);
    }

    @Override
    public <T extends Serializable> void rpcReponse(ActorRef source, ExecuteAsyncRpcReply<T> reply) {
        session.rpcResponse(source, reply);
    }

    /**
     * Both methods delegate to this registry, so it must be supplied before either is called.
     */
    public AsyncServiceSessionImplement(RpcProviderRegistry session) {
        this.session = session;
    }
}
