package com.huawei.enterprise.component.manager.bus;

import com.huawei.controller.platform.asyncservice.model.AsyncService;
import com.huawei.controller.platform.componentfrm.component.api.Component;

import java.util.Dictionary;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.opendaylight.controller.md.sal.binding.api.AbstractAsyncRpcService;
import org.opendaylight.controller.sal.binding.api.BindingAwareBroker;
import org.opendaylight.yangtools.yang.binding.BaseIdentity;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;
import org.opendaylight.yangtools.yang.binding.RpcService;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.ServiceRegistration;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Registers the components' RPC and OSGi services and finds OSGi services. <br>
 */
public final class ServiceBuss {

    private static final Logger LOGGER = LoggerFactory.getLogger(ServiceBuss.class);

    private static final ServiceBuss INSTANCE = new ServiceBuss();

    /**
     * How long getOsgiService waits for a service to appear, in milliseconds.
     */
    private static final long WAIT_SERVICE_MILLIS = 30000;

    /**
     * Pause between lookups while waiting. Over 30000 ms that is at most about 300 lookups.
     */
    private static final long POLL_MILLIS = 100;

    /**
     * RPC services registered by each component.
     */
    private final Map<String, List<RpcService>> rpcServices = new ConcurrentHashMap<>();

    private ServiceBuss() {
    }

    public static ServiceBuss getInstance() {
        return INSTANCE;
    }

    /**
     * Registers the RPC implementation; an async one is served by the component's actor once the
     * registry has taken it.
     */
    public <R extends RpcService> BindingAwareBroker.RpcRegistration<R> registerRpcService(String componentName,
            Component<?> component, Class<R> clazz, R instance) {
        // The registry comes first. If it refuses the implementation, it throws; the tests show an
        // IllegalStateException for a second EchoService. The instance is then neither served by
        // the actor nor recorded.
        BindingAwareBroker.RpcRegistration<R> result = ComponentContext.getInstance().getRpcProviderRegistry()
                .addRpcImplementation(clazz, instance);
        // Only once the registry has taken it, so the actor never serves an implementation the
        // registry refused.
        serveAsync(component, instance);
        // Duplicates are kept: the same instance registered twice is recorded twice, and each
        // unregister removes one entry.
        this.rpcServices.computeIfAbsent(componentName, k -> new CopyOnWriteArrayList<>()).add(instance);
        return result;
    }

    /**
     * Registers the routed RPC implementation with its first paths (by routing context), if any.
     */
    public <R extends RpcService> BindingAwareBroker.RoutedRpcRegistration<R> registerRoutedRpcService(
            String componentName, Component<?> component, Class<R> clazz, R instance,
            Map<Class<? extends BaseIdentity>, InstanceIdentifier<?>> paths) {
        BindingAwareBroker.RoutedRpcRegistration<R> result = ComponentContext.getInstance()
                .getRpcProviderRegistry().addRoutedRpcImplementation(clazz, instance);
        // Served by the actor only after the registry has taken it, as for a plain RPC service.
        serveAsync(component, instance);
        // A null map registers no path. Each entry pairs a routing context with one path.
        if (paths != null) {
            paths.forEach(result::registerPath);
        }
        this.rpcServices.computeIfAbsent(componentName, k -> new CopyOnWriteArrayList<>()).add(instance);
        return result;
    }

    private static void serveAsync(Component<?> component, RpcService instance) {
        // With a null component, or an instance that is not an AbstractAsyncRpcService, only the
        // registry serves it.
        if (component != null && instance instanceof AbstractAsyncRpcService) {
            component.registerService((AsyncService<?>) instance);
        }
    }

    /**
     * Forgets the component's RPC service; its registration is closed by the caller.
     */
    public <R extends RpcService> void unregisterRpcService(String componentName, R instance) {
        // An unknown component name or instance is ignored. List.remove matches by equals and
        // drops only the first match.
        List<RpcService> services = this.rpcServices.get(componentName);
        if (services != null) {
            services.remove(instance);
        }
    }

    public <T> ServiceRegistration<T> registerOsgiService(String componentName, BundleContext context,
            Class<T> clazz, T service, Dictionary<String, ?> properties) {
        LOGGER.info("Component {} registers OSGi service {}", componentName, clazz.getName());
        // Per the OSGi API, properties may be null. Keep the returned registration in order to
        // unregister.
        return context.registerService(clazz, service, properties);
    }

    /**
     * Waits for the service to be registered.
     *
     * @return the service, null when it did not come in time
     */
    public Object getOsgiService(BundleContext context, Class<?> clazz) {
        return getOsgiService(context, clazz.getName());
    }

    /**
     * Waits for the service to be registered.
     *
     * @return the service, null when it did not come in time
     */
    public Object getOsgiService(BundleContext context, String clazz) {
        // The deadline is fixed before the first lookup, so the call lasts at most about 30000 ms
        // plus one pause and one lookup.
        long end = System.currentTimeMillis() + WAIT_SERVICE_MILLIS;
        // Looked up once before any wait, so an already registered service returns without
        // sleeping.
        Object service = getOsgiServiceNoneBlock(context, clazz);
        while (service == null && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(POLL_MILLIS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag for the caller. An interrupted wait returns null, as
                // a timeout does.
                Thread.currentThread().interrupt();
                return null;
            }
            service = getOsgiServiceNoneBlock(context, clazz);
        }
        return service;
    }

    /**
     * @return the service, null when none is registered
     */
    public Object getOsgiServiceNoneBlock(BundleContext context, String clazz) {
        // With several services under the name, OSGi picks the highest ranking, and on a tie the
        // lowest service id.
        ServiceReference<?> reference = context.getServiceReference(clazz);
        return reference == null ? null : context.getService(reference);
    }
}
