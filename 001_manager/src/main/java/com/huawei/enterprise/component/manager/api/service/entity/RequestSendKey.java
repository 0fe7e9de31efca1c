package com.huawei.enterprise.component.manager.api.service.entity;

import java.util.Objects;

/**
 * Key of a sent request whose reply is awaited: the request's sequence (its UUID). <br>
 */
public final class RequestSendKey {

    /**
     * Equality and hash use only seq. A null seq is allowed and equals another null seq.
     */
    private final String seq;

    public RequestSendKey(String seq) {
        this.seq = seq;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof RequestSendKey && Objects.equals(this.seq, ((RequestSendKey) obj).seq);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.seq);
    }
}
