/*
 * Contract between the component manager and one controller component: lifecycle calls (initial,
 * close, status), registering and looking up async services and their session, the data broker,
 * plain and routed RPC registration and lookup, lookup of other services, and the component's
 * actor. A component is known by getComponentName; initial may fail with ComponentInitialException
 * and close with ComponentCloseException.
 */
package com.huawei.enterprise.component.manager.api;

import akka.actor.ActorRef;

import com.huawei.controller.platform.asyncservice.model.AsyncService;
import com.huawei.controller.platform.asyncservice.model.ServiceInstance;
import com.huawei.controller.platform.componentfrm.component.api.AsyncServiceRegistration;
import com.huawei.enterprise.component.manager.exception.ComponentCloseException;
import com.huawei.enterprise.component.manager.exception.ComponentInitialException;

import org.opendaylight.controller.md.sal.binding.api.DataBroker;
import org.opendaylight.controller.sal.binding.api.BindingAwareBroker;
import org.opendaylight.yangtools.yang.binding.BaseIdentity;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;
import org.opendaylight.yangtools.yang.binding.RpcService;

/**
 * A controller component as the component manager sees it. <br>
 */
public interface ComponentService {

    /**
     * @return the unique name of the component
     */
    String getComponentName();

    /**
     * Called when the component starts.<br>
     */
    void initial() throws ComponentInitialException;

    /**
     * Called before the component is unregistered.<br>
     */
    void close() throws ComponentCloseException;

    ComponentStatus getComponentStatus();

    /**
     * The returned AsyncServiceRegistration is the handle of this one registration.
     */
    AsyncServiceRegistration registerAsyncService(AsyncService<?> service);

    /**
     * Both lookups take the service name; this one gives the service itself, the next gives its
     * ServiceInstance.
     */
    AsyncService<?> getAsyncService(String serviceName);

    ServiceInstance<?> getAsyncServiceInstance(String serviceName);

    /**
     * Every request and reply sent through the session names its source actor.
     */
    AsyncServiceSession getAsyncServiceSession();

    DataBroker getDataBroker();

    <R extends RpcService> BindingAwareBroker.RpcRegistration<R> registerRpcService(Class<R> clazz, R instance);

    <R extends RpcService> void unregisterRpcService(Class<R> clazz, R instance,
            BindingAwareBroker.RpcRegistration<R> reg);

    <R extends RpcService> BindingAwareBroker.RoutedRpcRegistration<R> registerRoutedRpcService(Class<R> clazz,
            R instance);

    <R extends RpcService> void unregisterRoutedRpcService(Class<R> clazz, R instance,
            BindingAwareBroker.RoutedRpcRegistration<R> reg, Class<? extends BaseIdentity> contextIn,
            InstanceIdentifier<?> path);

    <R extends RpcService> R getRpcService(Class<R> service);

    /**
     * The result is an untyped Object, so callers cast it to the class they asked for.
     */
    Object getComponentService(Class<?> serviceClass);

    /**
     * Callers pass this actor as the source of the requests they send through the async session.
     */
    ActorRef getActor();
}
