package org.opendaylight.controller.md.sal.binding.api;

import com.huawei.controller.platform.asyncservice.model.AbstractAsyncService;

import org.opendaylight.yangtools.yang.binding.RpcService;

/**
 * Stand-in for the controller's forked OpenDaylight async RPC implementation base (absent from the
 * public Carbon artifacts): an RPC service served by a component's actor, which receives each call
 * as an ExecuteAsyncRpc message.
 *
 * @param <T> the service's own type
 */
public abstract class AbstractAsyncRpcService<T> extends AbstractAsyncService<T> implements RpcService {
    protected AbstractAsyncRpcService(String name) {
        super(name);
    }
}
