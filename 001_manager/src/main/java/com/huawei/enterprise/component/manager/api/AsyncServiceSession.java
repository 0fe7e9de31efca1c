package com.huawei.enterprise.component.manager.api;

import akka.actor.ActorRef;

import java.io.Serializable;

import org.opendaylight.controller.sal.core.api.message.ExecuteAsyncRpc;
import org.opendaylight.controller.sal.core.api.message.ExecuteAsyncRpcReply;

/**
 * Sends async RPC requests and replies of a component. <br>
 */
public interface AsyncServiceSession {

    /**
     * Callers pass the timeout in milliseconds and pass their own actor as source.
     */
    void rpcRequest(ActorRef source, ExecuteAsyncRpc msg, long timeout);

    <T extends Serializable> void rpcReponse(ActorRef source, ExecuteAsyncRpcReply<T> reply);
}
