/*
 * Pairs async RPC replies with the requests waiting for them. addResponse files a RequestContext
 * under the sequence its request was sent with, and handlerExecuteAsyncRpcReply takes it out again
 * by the reply's context UUID, completes it through its Transform and tells it to the target
 * actor.
 */
package com.huawei.enterprise.component.manager.api.service.entity;

import akka.actor.ActorRef;

import ats.sop.view.ITokenJudge;

import com.huawei.enterprise.component.manager.api.service.Transform;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.opendaylight.controller.sal.core.api.message.ExecuteAsyncRpcReply;
import org.opendaylight.yangtools.yang.binding.DataObject;

/**
 * Requests waiting for replies, by the sequence they were sent with. <br>
 */
public class RpcCallBackHandlerImpl implements RpcCallBackHandler {

    /**
     * Concurrent, so threads can add and remove entries without a lock; adding the same sequence
     * twice keeps the later request.
     */
    private final Map<RequestSendKey, RequestContext<?>> waiting = new ConcurrentHashMap<>();

    @SuppressWarnings({ "rawtypes", "unchecked" })
    @Override
    public <E extends ITokenJudge<E>, R extends DataObject> RequestContext<?> getReuqest(String transId,
            String actionId, String serviceId, Transform<?> transform) {
        // The raw type ties the wildcard Transform to the new context's type parameter; E and R
        // play no part here.
        return new RequestContext(transId, actionId, serviceId, transform);
    }

    @Override
    public void addResponse(RequestContext<?> requestContext, String seq) {
        this.waiting.put(new RequestSendKey(seq), requestContext);
    }

    @Override
    public RequestContext<?> getRequestContext(RequestSendKey requestSendKey) {
        return this.waiting.get(requestSendKey);
    }

    @Override
    public boolean handlerExecuteAsyncRpcReply(Serializable asyncMsg, ActorRef sender, ActorRef target) {
        if (!(asyncMsg instanceof ExecuteAsyncRpcReply)) {
            return false;
        }
        ExecuteAsyncRpcReply<?> reply = (ExecuteAsyncRpcReply<?>) asyncMsg;
        // remove rather than get: a second delivery of the same reply finds nothing and returns
        // false instead of completing the request again.
        RequestContext<?> requestContext =
                this.waiting.remove(new RequestSendKey(reply.getContext().getUuid().toString()));
        if (requestContext == null) {
            return false;
        }
        requestContext.complete(reply.getResult());
        // The reply's sender stays the sender of the completed context.
        target.tell(requestContext, sender);
        return true;
    }

    @Override
    public void removeRequestContext(RequestSendKey requestKey) {
        this.waiting.remove(requestKey);
    }
}
