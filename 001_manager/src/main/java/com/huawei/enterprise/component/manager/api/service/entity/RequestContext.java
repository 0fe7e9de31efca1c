package com.huawei.enterprise.component.manager.api.service.entity;

import com.huawei.enterprise.component.manager.api.service.Transform;

import java.io.Serializable;

/**
 * A request of a transaction's action on a service, and its transformed reply once it came. <br>
 *
 * @param <T> the transformed reply type
 */
public class RequestContext<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String transId;

    private final String actionId;

    private final String serviceId;

    /**
     * Travels with the context when it is serialized, which is why Transform extends Serializable.
     */
    private final Transform<T> transform;

    /**
     * Null until complete runs, and also when the transform returns null.
     */
    private T result;

    public RequestContext(String transId, String actionId, String serviceId, Transform<T> transform) {
        this.transId = transId;
        this.actionId = actionId;
        this.serviceId = serviceId;
        this.transform = transform;
    }

    /**
     * @param replyResult the reply's result, transformed into this request's result
     */
    public void complete(Serializable replyResult) {
        // Each call overwrites the result. A null transform throws NullPointerException here.
        this.result = this.transform.transform(replyResult);
    }

    public String getTransId() {
        return this.transId;
    }

    public String getActionId() {
        return this.actionId;
    }

    public String getServiceId() {
        return this.serviceId;
    }

    public T getResult() {
        return this.result;
    }
}
