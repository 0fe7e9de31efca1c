package com.huawei.enterprise.component.manager.example;

import org.opendaylight.yangtools.yang.binding.RpcService;

/**
 * RPC service of the example component. <br>
 */
public interface EchoService extends RpcService {

    /**
     * Served synchronously through the RPC registry and OSGi, and asynchronously by the example's
     * actor.
     */
    String echo(String text);
}
