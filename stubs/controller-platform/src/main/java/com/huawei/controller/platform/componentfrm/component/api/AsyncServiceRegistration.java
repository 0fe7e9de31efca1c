package com.huawei.controller.platform.componentfrm.component.api;

import com.huawei.controller.platform.asyncservice.model.AsyncService;

/**
 * Stand-in for the platform's registration of an async service with a component; closing it
 * unregisters the service.
 */
public class AsyncServiceRegistration implements AutoCloseable {
    private final Component<?> component;

    private final AsyncService<?> service;

    AsyncServiceRegistration(Component<?> component, AsyncService<?> service) {
        this.component = component;
        this.service = service;
    }

    @Override
    public void close() {
        this.component.unregisterRpcService(this.service);
    }
}
