/*
 * Holds the RPC provider registry and data broker that the host sets and components then read
 * through the single instance.
 */
package com.huawei.enterprise.component.manager.bus;

import org.opendaylight.controller.md.sal.binding.api.DataBroker;
import org.opendaylight.controller.sal.binding.api.RpcProviderRegistry;

/**
 * The controller's services shared by all components, handed in by the host. <br>
 */
public final class ComponentContext {

    private static final ComponentContext INSTANCE = new ComponentContext();

    /**
     * volatile, so a value the host thread sets is seen by other threads; both getters return null
     * until set.
     */
    private volatile RpcProviderRegistry rpcProviderRegistry;

    private volatile DataBroker dataBroker;

    private ComponentContext() {
    }

    public static ComponentContext getInstance() {
        return INSTANCE;
    }

    public RpcProviderRegistry getRpcProviderRegistry() {
        return this.rpcProviderRegistry;
    }

    public void setRpcProviderRegistry(RpcProviderRegistry rpcProviderRegistry) {
        this.rpcProviderRegistry = rpcProviderRegistry;
    }

    public DataBroker getDataBroker() {
        return this.dataBroker;
    }

    public void setDataBroker(DataBroker dataBroker) {
        this.dataBroker = dataBroker;
    }
}
