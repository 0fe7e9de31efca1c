package com.huawei.controller.platform.componentfrm.component.api;

import akka.actor.AbstractActor;
import akka.actor.ActorContext;
import akka.actor.ActorRef;
import akka.actor.ActorSystem;
import akka.actor.Props;

import com.huawei.controller.platform.asyncservice.model.AbstractAsyncService;
import com.huawei.controller.platform.asyncservice.model.AsyncService;
import com.huawei.controller.platform.asyncservice.model.AsyncServiceHandler;
import com.huawei.controller.platform.asyncservice.model.ServiceInstance;
import com.typesafe.config.Config;
import com.typesafe.config.ConfigFactory;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.opendaylight.controller.sal.binding.api.RpcProviderRegistry;
import org.osgi.framework.BundleContext;

/**
 * Stand-in for the platform's async component: an akka actor system built from the component's
 * configuration (HOCON, may be absent) whose one actor hands its start and its messages to the
 * handler; registered async services are served by that actor.
 *
 * @param <D> message type of the component
 */
public abstract class Component<D extends Serializable> {
    private static final long REGISTER_TIMEOUT_SECONDS = 60;

    private final String name;

    private final AsyncServiceHandler handler;

    private final Config config;

    private final CountDownLatch registered = new CountDownLatch(1);

    private final Map<String, ServiceInstance<?>> services = new ConcurrentHashMap<>();

    private ActorSystem system;

    private volatile ActorRef actor;

    protected Component(Class<?> componentClass, RpcProviderRegistry rpcProviderRegistry,
            AsyncServiceHandler handler, InputStream conf) throws Exception {
        this.name = componentClass.getSimpleName();
        this.handler = handler;
        if (conf == null) {
            this.config = ConfigFactory.load();
        } else {
            try (InputStreamReader reader = new InputStreamReader(conf, StandardCharsets.UTF_8)) {
                this.config = ConfigFactory.parseReader(reader).withFallback(ConfigFactory.load());
            }
        }
    }

    public abstract void initial();

    public abstract void close();

    protected abstract void process0(ActorContext actorContext, Serializable asyncMsg, ActorRef sender);

    /**
     * Starts the actor system and the component's actor; the actor calls the handler's initial.
     */
    public void start() {
        this.system = ActorSystem.create(this.name, this.config);
        this.system.actorOf(Props.create(ComponentActor.class, () -> new ComponentActor(this.handler)), this.name);
    }

    /**
     * Stops the actor system.
     */
    public void stop(BundleContext context) {
        if (this.system != null) {
            this.system.terminate();
        }
        this.services.clear();
        this.actor = null;
    }

    /**
     * Publishes the component's actor; called from the actor's own context.
     */
    public void registerSelf(ActorContext actorContext) {
        this.actor = actorContext.self();
        this.registered.countDown();
    }

    /**
     * Waits until registerSelf has been called.
     */
    public void waitForRegisterSelfFinished() throws InterruptedException, TimeoutException {
        if (!this.registered.await(REGISTER_TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
            throw new TimeoutException("component " + this.name + " did not register itself");
        }
    }

    public ActorRef getActor() {
        return this.actor;
    }

    /**
     * Lets the component's actor serve the service.
     */
    public AsyncServiceRegistration registerService(AsyncService<?> service) {
        if (this.actor == null) {
            throw new IllegalStateException("component " + this.name + " is not registered");
        }
        this.services.put(service.getName(), newInstance(service));
        if (service instanceof AbstractAsyncService) {
            ((AbstractAsyncService<?>) service).bind(this.actor);
        }
        return new AsyncServiceRegistration(this, service);
    }

    private <T> ServiceInstance<T> newInstance(AsyncService<T> service) {
        return new ServiceInstance<>(service, this.actor);
    }

    /**
     * Stops serving the service.
     */
    public void unregisterRpcService(AsyncService<?> service) {
        this.services.remove(service.getName());
        if (service instanceof AbstractAsyncService) {
            ((AbstractAsyncService<?>) service).bind(null);
        }
    }

    public AsyncService<?> getService(String serviceName) {
        ServiceInstance<?> instance = this.services.get(serviceName);
        return instance == null ? null : instance.getService();
    }

    public ServiceInstance<?> getServiceInstance(String serviceName) {
        return this.services.get(serviceName);
    }

    /**
     * The component's actor.
     */
    static final class ComponentActor extends AbstractActor {
        private final AsyncServiceHandler handler;

        ComponentActor(AsyncServiceHandler handler) {
            this.handler = handler;
        }

        @Override
        public void preStart() {
            this.handler.initial(getContext());
        }

        @Override
        public Receive createReceive() {
            return receiveBuilder().matchAny(msg -> this.handler.process(getContext(), msg, getSender())).build();
        }
    }
}
