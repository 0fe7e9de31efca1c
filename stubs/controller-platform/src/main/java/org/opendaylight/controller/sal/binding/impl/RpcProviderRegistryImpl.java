package org.opendaylight.controller.sal.binding.impl;

import akka.actor.ActorRef;

import com.huawei.controller.platform.asyncservice.model.AbstractAsyncService;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.opendaylight.controller.sal.binding.api.BindingAwareBroker;
import org.opendaylight.controller.sal.binding.api.RpcProviderRegistry;
import org.opendaylight.controller.sal.core.api.message.ExecuteAsyncRpc;
import org.opendaylight.controller.sal.core.api.message.ExecuteAsyncRpcReply;
import org.opendaylight.yangtools.yang.binding.BaseIdentity;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;
import org.opendaylight.yangtools.yang.binding.RpcService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the controller's RPC broker (forked OpenDaylight): one implementation per RPC type,
 * routed implementations with their paths, and async requests sent to the actor serving the RPC
 * whose replies go back to the requester until the request times out.
 */
public class RpcProviderRegistryImpl implements RpcProviderRegistry {
    private static final Logger LOGGER = LoggerFactory.getLogger(RpcProviderRegistryImpl.class);

    private final Map<Class<?>, RpcService> implementations = new ConcurrentHashMap<>();

    private final Map<UUID, ActorRef> pending = new ConcurrentHashMap<>();

    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "rpc-timeout");
        thread.setDaemon(true);
        return thread;
    });

    @Override
    public <T extends RpcService> T getRpcService(Class<T> type) {
        // Gives the registered implementation itself, or null when none is registered, whereas
        // OpenDaylight's binding broker gives a proxy that forwards each call to whichever
        // implementation is registered.
        return type.cast(this.implementations.get(type));
    }

    @Override
    public <T extends RpcService> BindingAwareBroker.RpcRegistration<T> addRpcImplementation(Class<T> type,
            T implementation) {
        return add(type, implementation);
    }

    @Override
    public <T extends RpcService> BindingAwareBroker.RoutedRpcRegistration<T> addRoutedRpcImplementation(
            Class<T> type, T implementation) {
        return add(type, implementation);
    }

    private <T extends RpcService> Registration<T> add(Class<T> type, T implementation) {
        if (this.implementations.putIfAbsent(type, implementation) != null) {
            throw new IllegalStateException("An implementation of " + type.getName() + " is registered already");
        }
        return new Registration<>(type, implementation);
    }

    @Override
    public void rpcRequest(ActorRef source, ExecuteAsyncRpc msg, long timeout) {
        RpcService implementation = this.implementations.get(msg.getRpcType());
        ActorRef target = implementation instanceof AbstractAsyncService
                ? ((AbstractAsyncService<?>) implementation).getActor() : null;
        if (target == null) {
            throw new IllegalStateException("No actor serves " + msg.getRpcType().getName());
        }
        UUID uuid = msg.getContext().getUuid();
        this.pending.put(uuid, source);
        this.timer.schedule(() -> this.pending.remove(uuid), timeout, TimeUnit.MILLISECONDS);
        target.tell(msg, source);
    }

    @Override
    public <T extends Serializable> void rpcResponse(ActorRef source, ExecuteAsyncRpcReply<T> reply) {
        ActorRef requester = this.pending.get(reply.getContext().getUuid());
        if (requester == null) {
            LOGGER.warn("Reply to request {} came after its timeout, dropped", reply.getContext().getUuid());
            return;
        }
        requester.tell(reply, source);
    }

    /**
     * A registration; closing it removes the implementation.
     */
    private final class Registration<T extends RpcService> implements BindingAwareBroker.RoutedRpcRegistration<T> {
        private final Class<T> type;

        private final T instance;

        private final Set<List<Object>> paths = ConcurrentHashMap.newKeySet();

        Registration(Class<T> type, T instance) {
            this.type = type;
            this.instance = instance;
        }

        @Override
        public Class<T> getServiceType() {
            return this.type;
        }

        @Override
        public T getInstance() {
            return this.instance;
        }

        @Override
        public void registerPath(Class<? extends BaseIdentity> context, InstanceIdentifier<?> path) {
            this.paths.add(Arrays.asList(context, path));
        }

        @Override
        public void unregisterPath(Class<? extends BaseIdentity> context, InstanceIdentifier<?> path) {
            this.paths.remove(Arrays.asList(context, path));
        }

        @Override
        public void registerInstance(Class<? extends BaseIdentity> context, InstanceIdentifier<?> path) {
            registerPath(context, path);
        }

        @Override
        public void unregisterInstance(Class<? extends BaseIdentity> context, InstanceIdentifier<?> path) {
            unregisterPath(context, path);
        }

        @Override
        public void close() {
            this.paths.clear();
            RpcProviderRegistryImpl.this.implementations.remove(this.type, this.instance);
        }
    }
}
