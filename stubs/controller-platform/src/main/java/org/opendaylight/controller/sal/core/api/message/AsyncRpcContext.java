package org.opendaylight.controller.sal.core.api.message;

import java.io.Serializable;
import java.util.UUID;

/**
 * Stand-in for the controller's forked OpenDaylight async RPC context: the request's UUID, which its
 * replies carry too.
 */
public final class AsyncRpcContext implements Serializable {
    private static final long serialVersionUID = 1L;

    private final UUID uuid;

    public AsyncRpcContext(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID getUuid() {
        return this.uuid;
    }
}
