package com.huawei.enterprise.component.manager.api.service.entity;

import akka.actor.ActorRef;

import ats.sop.view.ITokenJudge;

import com.huawei.enterprise.component.manager.api.service.Transform;

import java.io.Serializable;

import org.opendaylight.yangtools.yang.binding.DataObject;

/**
 * Matches async RPC replies with the requests waiting for them. <br>
 */
public interface RpcCallBackHandler {

    /**
     * @return a new request of the transaction's action on the service
     */
    <E extends ITokenJudge<E>, R extends DataObject> RequestContext<?> getReuqest(String transId, String actionId,
            String serviceId, Transform<?> transform);

    /**
     * The request waits for the reply to the request sent with the sequence seq.
     */
    void addResponse(RequestContext<?> requestContext, String seq);

    /**
     * Looks up without removing, so the request keeps waiting for its reply.
     */
    RequestContext<?> getRequestContext(RequestSendKey requestSendKey);

    /**
     * @return true when the message was a reply a request waited for; the completed request is then
     *         sent to target
     */
    boolean handlerExecuteAsyncRpcReply(Serializable asyncMsg, ActorRef sender, ActorRef target);

    /**
     * After this, a late reply to the request is no longer matched, and
     * handlerExecuteAsyncRpcReply returns false for it.
     */
    void removeRequestContext(RequestSendKey requestKey);
}
