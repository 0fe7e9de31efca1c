package com.huawei.enterprise.component.manager.api.service;

import java.io.Serializable;

/**
 * Turns the result of an async RPC reply into what the request waits for. <br>
 *
 * @param <T> the transformed type
 */
public interface Transform<T> extends Serializable {

    /**
     * Receives whatever Serializable the reply carries; complete passes it on unchecked.
     */
    T transform(Serializable replyResult);
}
