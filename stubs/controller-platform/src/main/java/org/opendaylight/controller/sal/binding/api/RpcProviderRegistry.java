package org.opendaylight.controller.sal.binding.api;

import akka.actor.ActorRef;

import java.io.Serializable;

import org.opendaylight.controller.sal.core.api.message.ExecuteAsyncRpc;
import org.opendaylight.controller.sal.core.api.message.ExecuteAsyncRpcReply;
import org.opendaylight.yangtools.yang.binding.RpcService;

/**
 * Stand-in for the controller's forked OpenDaylight RpcProviderRegistry, which shadows Carbon's
 * interface of the same name (this jar must come before sal-binding-api on the class path). Carbon's
 * two registrations plus the fork's async request and response between actors.
 */
public interface RpcProviderRegistry extends RpcConsumerRegistry {
    <T extends RpcService> BindingAwareBroker.RpcRegistration<T> addRpcImplementation(Class<T> type,
            T implementation);

    <T extends RpcService> BindingAwareBroker.RoutedRpcRegistration<T> addRoutedRpcImplementation(Class<T> type,
            T implementation);

    /**
     * Sends the request to the actor serving its RPC; replies reach the source until the timeout (ms).
     */
    void rpcRequest(ActorRef source, ExecuteAsyncRpc msg, long timeout);

    /**
     * Sends the reply, from source, to the actor that made the request.
     */
    <T extends Serializable> void rpcResponse(ActorRef source, ExecuteAsyncRpcReply<T> reply);
}
