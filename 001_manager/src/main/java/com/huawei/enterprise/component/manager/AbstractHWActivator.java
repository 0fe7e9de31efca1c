/*
 * Adds async component support to the base OSGi component service, and handles messages sent to
 * the component actor. startLogic gets the shared ComponentContext and creates an async service
 * session. If the concrete class's jar has a component.conf entry, it builds and starts a
 * component from a per-component config file under APP_ROOT. It then runs the base startup, which
 * calls the subclass initial(). RPC registrations go through ServiceBuss together with that
 * component: async RPC service instances are kept in a class-keyed map, and plain registrations
 * are kept so stopLogic can close them. Incoming messages pass through process, which drops
 * duplicate async RPC replies using a static cache shared by every activator. It then runs
 * workflow callbacks, offers the message to the callback handler delegate, and otherwise hands it
 * to process0.
 */
package com.huawei.enterprise.component.manager;

import akka.actor.ActorContext;
import akka.actor.ActorRef;

import ats.message.IMessageCallback;
import ats.message.MessageInput;
import ats.sop.view.ITokenJudge;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.huawei.controller.platform.asyncservice.model.AsyncService;
import com.huawei.controller.platform.asyncservice.model.AsyncServiceHandler;
import com.huawei.controller.platform.asyncservice.model.ServiceInstance;
import com.huawei.controller.platform.asyncservice.model.message.Message;
import com.huawei.controller.platform.componentfrm.component.api.AsyncServiceRegistration;
import com.huawei.controller.platform.componentfrm.component.api.Component;
import com.huawei.enterprise.component.manager.api.AsyncServiceSession;
import com.huawei.enterprise.component.manager.api.service.Transform;
import com.huawei.enterprise.component.manager.api.service.entity.RequestContext;
import com.huawei.enterprise.component.manager.api.service.entity.RequestSendKey;
import com.huawei.enterprise.component.manager.api.service.entity.RpcCallBackHandler;
import com.huawei.enterprise.component.manager.api.service.entity.RpcCallBackHandlerImpl;
import com.huawei.enterprise.component.manager.bus.ComponentContext;
import com.huawei.enterprise.component.manager.bus.ServiceBuss;
import com.huawei.enterprise.component.manager.exception.ComponentCloseException;
import com.huawei.enterprise.component.manager.exception.ComponentInitialException;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import com.huawei.ncecommon.starter.spring.util.SpringBaseUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.opendaylight.controller.md.sal.binding.api.AbstractAsyncRpcService;
import org.opendaylight.controller.md.sal.binding.api.DataBroker;
import org.opendaylight.controller.sal.binding.api.BindingAwareBroker;
import org.opendaylight.controller.sal.binding.api.RpcProviderRegistry;
import org.opendaylight.controller.sal.core.api.message.ExecuteAsyncRpcReply;
import org.opendaylight.controller.sal.core.api.utils.RpcTimeoutUtil;
import org.opendaylight.yangtools.yang.binding.BaseIdentity;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;
import org.opendaylight.yangtools.yang.binding.RpcService;
import org.osgi.framework.BundleContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base Activator for all components. <br>
 */
@SuppressWarnings("deprecation")
public abstract class AbstractHWActivator extends AbstractHWComponentService
        implements AsyncServiceHandler, RpcCallBackHandler {

    private static final Logger LOGGER = LoggerFactory.getLogger(AbstractHWActivator.class);

    /**
     * The cache builder reads this value as minutes, so an entry is kept until it has gone
     * unaccessed for twice the maximum async RPC timeout. For example, a timeout value of 5 gives
     * 10 idle minutes.
     */
    private static final long EXPIRE_DURATION = RpcTimeoutUtil.getMaxAsyncRpcTimeout() * 2;

    /**
     * Only a sizing hint for the cache; it does not limit how many entries the cache may hold.
     */
    private static final int INI_CAPACITY = 64;

    private static final String SEP = File.separator;

    /**
     * Config location relative to APP_ROOT. With a '/' separator, a component named foo reads
     * APP_ROOT + /controller/configuration/asynccomponent/foo_component.conf.
     */
    private static final String ASYNC_COMP_DIR = SEP + "controller" + SEP + "configuration" + SEP
            + "asynccomponent" + SEP;

    /**
     * response cache.
     */
    private static Cache<UUID, ExecuteAsyncRpcReply<?>> asyncResponseCache = CacheBuilder.newBuilder()
            .expireAfterAccess(EXPIRE_DURATION, TimeUnit.MINUTES).initialCapacity(INI_CAPACITY).build();

    /**
     * for async service.
     */
    private final Map<Class<?>, Object> selfService = new HashMap<>();

    /**
     * for async service.
     */
    private AsyncServiceSession asyncServiceSession;

    /**
     * Registrations returned by registerRpcService, closed and cleared in stopLogic; routed
     * registrations are not added here.
     */
    private final List<AutoCloseable> autoClosebaleList = new ArrayList<>();

    /**
     * Stays null unless initAsyncService found component.conf and built the component;
     * registerSelf, getActor, getAsyncService and getAsyncServiceInstance dereference it.
     */
    private Component<?> component;

    /**
     * Holds the request contexts and decides in process whether a serializable message is consumed
     * as a callback reply; the RpcCallBackHandler methods below all forward to it.
     */
    private final RpcCallBackHandler delegate = new RpcCallBackHandlerImpl();

    /**
     * Set only by initAsyncService, after the jar check succeeds.
     */
    private boolean isAsync;

    /**
     * Builds the path by prefixing the APP_ROOT environment value, resolves it to a canonical path
     * and opens it. Any IOException, such as a missing file, yields null, which is then passed on
     * to the component as its config stream. The caller owns the returned stream.
     */
    private static InputStream convert(String filePath) {
        try {
            String fullFilePath = System.getenv("APP_ROOT") + filePath;
            String canonicalPath = new File(fullFilePath).getCanonicalPath();
            return Files.newInputStream(Paths.get(canonicalPath));
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public void startLogic() throws ComponentInitialException {
        LOGGER.info("Component:{} startLogic by class {}!", this.getComponentName(), this.getClass());
        // Must be set here before the session is built, because the session and the component both
        // take the registry from this context.
        this.componentContext = ComponentContext.getInstance();
        this.asyncServiceSession = new AsyncServiceSessionImplement(this.componentContext.getRpcProviderRegistry());
        // Runs before super.startLogic, so the component already exists when the subclass
        // initial() registers services or calls registerSelf.
        this.initAsyncService();
        super.startLogic();
        LOGGER.info("end to call initial method for {} ", this.getClass());
    }

    @Override
    public void stopLogic() throws ComponentCloseException {
        LOGGER.warn("Component:{} stopLogic begin", this.getComponentName());
        // Order: subclass close() and the base OSGi registrations (both in super.stopLogic), then
        // registrations recorded by registerRpcService, then the async component. A failure at any
        // step skips the remaining steps and is rethrown as ComponentCloseException.
        try {
            super.stopLogic();
            for (AutoCloseable autoCloseable : this.autoClosebaleList) {
                autoCloseable.close();
            }
            this.autoClosebaleList.clear();
            this.selfService.clear();
            // Sync components have no component to stop.
            if (component != null) {
                component.stop(context);
            }
        } catch (Throwable e) {
            LOGGER.error("Fail to release asyncService: {}", this.getComponentName(), e);
            throw new ComponentCloseException(this.getComponentName(), "AsyncService release fail");
        }
        LOGGER.warn("Component:{} stopLogic end", this.getComponentName());
    }

    /**
     * @return if it is async service
     */
    private boolean checkIfAsyncService() {
        LOGGER.info("try to get component.conf file of current jar in spring framework");
        // Looks in the jar of the concrete subclass, so each component decides separately whether
        // it is async.
        String jarPath = SpringBaseUtil.getJarPathOfClass(this.getClass());
        String fileName = "component.conf";
        try (JarFile jarfile = new JarFile(jarPath)) {
            Enumeration<JarEntry> enumeration = jarfile.entries();
            while (enumeration.hasMoreElements()) {
                JarEntry entry = enumeration.nextElement();
                // The whole entry name must equal component.conf, ignoring case, so only a
                // root-level entry counts; for example META-INF/component.conf does not match.
                if (!entry.getName().equalsIgnoreCase(fileName)) {
                    continue;
                }
                LOGGER.info("{} exists in this jar : {}", fileName, jarPath);
                return true;
            }
        } catch (IOException e) {
            // An unreadable jar falls through to false, so the component is treated as sync.
            LOGGER.error("read jar file failed");
        }
        return false;
    }

    /**
     * Errors while building or starting the component are logged and rethrown, so startup does
     * not continue without a component.
     */
    private void initAsyncService() throws ComponentInitialException {
        if (!checkIfAsyncService()) {
            LOGGER.warn("Treated as sync component, {}", this);
            return;
        }
        // Set before the build, so it stays true even if building or starting the component then
        // fails.
        isAsync = true;

        try {

            LOGGER.info("AbstractHWActivator initAsyncService,{}", this);
            // Passes this activator as the AsyncServiceHandler; the config stream is null when the
            // per-component file cannot be opened.
            this.component = new ComponentImpl<>(this.getClass(), this.componentContext.getRpcProviderRegistry(), this,
                    AbstractHWActivator.convert(ASYNC_COMP_DIR + this.getComponentName() + "_component.conf"));
            this.component.start();
            this.component.waitForRegisterSelfFinished();
            LOGGER.info("Finish to start init AsyncService, {}", this);
        } catch (Exception e) {
            LOGGER.error("init AsyncService error,{}", this, e);
            throw new ComponentInitialException(this.getComponentName(), "init AsyncService error");
        }
    }

    @Override
    public <R extends RpcService> BindingAwareBroker.RpcRegistration<R> registerRpcService(Class<R> clazz,
            R classR) {
        BindingAwareBroker.RpcRegistration<R> result = null;
        // Only AbstractAsyncRpcService instances become visible through getComponentService; other
        // services are just registered on the bus.
        if (classR instanceof AbstractAsyncRpcService) {
            this.selfService.put(clazz, classR);
        }

        // The component is passed even when it is null, as it is for sync components.
        result = ServiceBuss.getInstance().registerRpcService(this.getComponentName(), this.component, clazz, classR);

        // addCloseable ignores a null result and a registration already in the list.
        this.addCloseable(result);
        return result;
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    @Override
    public final <R extends RpcService> void unregisterRpcService(Class<R> clazz, R classR,
            BindingAwareBroker.RpcRegistration<R> reg) {
        LOGGER.info("Begin to unregister global rpc service");
        if (classR instanceof AbstractAsyncRpcService) {
            ((Component) this.component).unregisterRpcService((AsyncService) classR);
            this.selfService.remove(clazz);
        }
        ServiceBuss.getInstance().unregisterRpcService(this.getComponentName(), classR);

        // Removed from the list before closing, so stopLogic will not close this registration a
        // second time; a null reg is skipped.
        this.removeCloseable(reg);
        if (null != reg) {
            reg.close();
        }
        LOGGER.info("Finish to unregister global rpc service. Note its actor may stop a litter later.");
    }

    @Override
    public final <R extends RpcService> R getRpcService(Class<R> clazz) {
        return this.componentContext.getRpcProviderRegistry().getRpcService(clazz);
    }

    @Override
    public final DataBroker getDataBroker() {
        return this.componentContext.getDataBroker();
    }

    /**
     * @return the RPC provider registry
     */
    public RpcProviderRegistry getRpcProviderRegistry() {
        return this.componentContext.getRpcProviderRegistry();
    }

    /**
     * Declared final, so every subclass keeps the base behaviour of storing the bundle context and
     * registering the component in component storage.
     */
    @Override
    public final void start(BundleContext bundleContext) {
        super.start(bundleContext);
    }

    @Override
    public final void stop(BundleContext bundleContext) {
        super.stop(bundleContext);
    }

    /**
     * Only forwards to registerSelf with the given actor context.
     */
    public void initial(ActorContext actorRefFactory) {
        LOGGER.info("initial registerSelf:{}: {}", actorRefFactory, this);
        this.registerSelf(actorRefFactory);
    }

    @Override
    public abstract void initial() throws ComponentInitialException;

    /**
     *
     * for async component, please invoke this method when you finish your
     * service initialiazation.
     *
     * @param actorRefFactory
     */
    public void registerSelf(ActorContext actorRefFactory) {
        LOGGER.info("this.component: {}: {}", this.component, this);
        // Requires an async component; for a sync one this field is null.
        this.component.registerSelf(actorRefFactory);
    }

    @Override
    public abstract void close() throws ComponentCloseException;

    @Override
    public AsyncServiceRegistration registerAsyncService(final AsyncService<?> service) {
        AsyncServiceRegistration result = null;
        try {
            // Failures are only logged and null is returned, so callers must check the result.
            result = this.component.registerService(service);
        } catch (Exception e) {
            LOGGER.error("register AsyncService error,{}", service.getName(), e);
        }

        return result;
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    @Override
    public <R extends RpcService> BindingAwareBroker.RoutedRpcRegistration<R> registerRoutedRpcService(
            Class<R> clazz, R classR) {
        // Routed registrations are not added to the closeable list, so stopLogic does not close
        // them.
        if (classR instanceof AbstractAsyncRpcService) {
            this.selfService.put(clazz, classR);
        }

        // Passes null as the last argument; the returned registration is not tracked for closing.
        return ServiceBuss.getInstance().registerRoutedRpcService(this.getComponentName(), this.component, clazz,
                classR, null);
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    @Override
    public final <R extends RpcService> void unregisterRoutedRpcService(Class<R> clazz, R classR,
            BindingAwareBroker.RoutedRpcRegistration<R> reg, Class<? extends BaseIdentity> contextIn,
            InstanceIdentifier<?> path) {
        LOGGER.info("Begin to unregister routed rpc service");
        if (classR instanceof AbstractAsyncRpcService) {
            ((Component) this.component).unregisterRpcService((AsyncService) classR);
            this.selfService.remove(clazz);
        }
        ServiceBuss.getInstance().unregisterRpcService(this.getComponentName(), classR);
        // Unlike unregisterRpcService, reg must not be null here, since its path is unregistered
        // directly.
        reg.unregisterPath(contextIn, path);
        LOGGER.info("Finish to unregister routed rpc service. Note its actor may stop a litter later.");
    }

    @Override
    public AsyncService<?> getAsyncService(String serviceName) {
        return this.component.getService(serviceName);
    }

    @Override
    public AsyncServiceSession getAsyncServiceSession() {
        return this.asyncServiceSession;
    }

    @Override
    public ServiceInstance<?> getAsyncServiceInstance(String serviceName) {
        return this.component.getServiceInstance(serviceName);
    }

    /**
     * Processes a message delivered to the component actor.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public final void process(ActorContext actorContext, final Object asyncMsg, ActorRef sender) {

        LOGGER.debug("AbstractHWActivator process start, sender={}", sender);

        try {
            // Reply deduplication applies only to ExecuteAsyncRpcReply; the reply still continues
            // to the steps below once it has been recorded.
            if (asyncMsg instanceof ExecuteAsyncRpcReply) {

                ExecuteAsyncRpcReply<?> asyncRpcReply = (ExecuteAsyncRpcReply<?>) asyncMsg;

                UUID msgUuid = asyncRpcReply.getContext().getUuid();
                // skip a duplicate async rpc reply for the same request.
                if (null != AbstractHWActivator.asyncResponseCache.getIfPresent(msgUuid)) {
                    LOGGER.debug("[ASYNC_RPC_REPLY] skip duplicate reply [{}] with one async request [uuid={}].",
                            asyncRpcReply, msgUuid);
                    // The second copy removes the entry, so the cache stops a single duplicate.
                    // Example: the first reply with uuid u is cached and processed, a second with
                    // u is skipped and the entry cleared, and a third with u would be processed
                    // again.
                    AbstractHWActivator.asyncResponseCache.invalidate(msgUuid);
                    return;
                }
                // remember the received async rpc reply.
                AbstractHWActivator.asyncResponseCache.put(msgUuid, asyncRpcReply);
                LOGGER.debug("[ASYNC_RPC_REPLY] process ExecuteAsyncRpcReply [{}] with  async request [uuid={}].",
                        asyncRpcReply, msgUuid);
            }
            LOGGER.debug("AbstractHWActivator process msg, sender={}", sender);
            if (asyncMsg instanceof IMessageCallback) {
                try {
                    LOGGER.debug("Componet {}'s actor is called to driver workflow!", this.getComponentName());
                    ((IMessageCallback) asyncMsg).run(MessageInput.newBuilder().ats(this.getAts()).build());
                } catch (BaseException e) {
                    LOGGER.error("Fail to deal with IMessageCallback", e);
                }
                return;
            }

            // A registered callback handles the message first; otherwise it goes to process0.
            if (asyncMsg instanceof Serializable) {
                // The delegate gets this component's actor as the target. When it returns true the
                // message counts as handled. Non-serializable messages skip this step.
                if (this.delegate.handlerExecuteAsyncRpcReply((Serializable) asyncMsg, sender, this.getActor())) {
                    return;
                }
            }

            try {
                // By default the Object overload forwards serializable messages to the older
                // Serializable overload.
                this.process0(actorContext, asyncMsg, sender);

            } catch (Exception t) {
                // Exceptions from process0 are turned into a FailureMessage told to the component
                // actor, with the original sender kept.
                LOGGER.error("Process message[{}], Exception[{}].",
                        null == asyncMsg ? null : asyncMsg.getClass(), t);
                // Handle unexpected exceptions
                this.component.getActor()
                        .tell(new Message.FailureMessage(asyncMsg, t), sender);
            }
        } catch (Throwable e) {
            // Everything is swallowed here, so no exception escapes to the actor that delivered
            // the message.
            LOGGER.error("Unexcepted exception, when deal message:{}", (null == asyncMsg ? null : asyncMsg.getClass()), e);
        }

    }

    /**
     * @param contextIn
     *            actor context
     * @param asyncMsg
     *            async msg
     * @param sender
     *            sender ref
     */
    protected void process0(ActorContext contextIn, Serializable asyncMsg, ActorRef sender) throws Exception {
        // The default implementation only logs; subclasses override one of the process0 overloads
        // to handle messages.
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(
                    "[AbstractHWActivator]Deprecated method process0 is called with message, sender[{}]."
                    + " This should only happen when user does not override both process0 methods.", sender);
        }
    }

    /**
     * @param contextIn
     *            actor context
     * @param asyncMsg
     *            async msg
     * @param sender
     *            sender ref
     * @throws Exception
     */
    protected void process0(ActorContext contextIn, Object asyncMsg, ActorRef sender) throws Exception {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(
                    "[AbstractHWActivator]Deprecated method process0 will be called if message, sender[{}] is serializable."
                    + " This should only happen when user does not override new process0 method.", sender);
        }

        // With the default implementation, non-serializable messages are dropped without further
        // handling.
        if (asyncMsg instanceof Serializable) {
            process0(contextIn, (Serializable) asyncMsg, sender);
        }
    }

    @Override
    public Object getComponentService(Class<?> serviceClass) {
        // Returns null for any class not registered as an AbstractAsyncRpcService through the
        // register methods.
        return this.selfService.get(serviceClass);
    }

    @Override
    public ActorRef getActor() {
        // Null component for sync activators; getSource returns the same actor.
        return this.component.getActor();
    }

    /**
     * @return return source
     */
    public ActorRef getSource() {
        return this.getActor();
    }

    @Override
    public <E extends ITokenJudge<E>, R extends DataObject> RequestContext<?> getReuqest(String transId,
            String actionId, String serviceId, Transform<?> transform) {
        return this.delegate.getReuqest(transId, actionId, serviceId, transform);

    }

    @Override
    public void addResponse(RequestContext<?> requestContext, String seq) {
        this.delegate.addResponse(requestContext, seq);

    }

    @Override
    public RequestContext<?> getRequestContext(RequestSendKey requestSendKey) {

        return this.delegate.getRequestContext(requestSendKey);
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    public boolean handlerExecuteAsyncRpcReply(Serializable asyncMsg, ActorRef sender, ActorRef target) {
        return this.delegate.handlerExecuteAsyncRpcReply(asyncMsg, sender, target);

    }

    @Override
    public void removeRequestContext(RequestSendKey requestKey) {

        this.delegate.removeRequestContext(requestKey);
    }

    /**
     * Add AutoCloseable object.<br>
     * 
     * @param autoCloseable
     *            AutoCloseable to be added in the <code>ComponentService</code>
     */
    private void addCloseable(AutoCloseable autoCloseable) {
        // Duplicates are detected with List.contains, i.e. by equals, which scans the list
        // linearly.
        if (null != autoCloseable && !this.autoClosebaleList.contains(autoCloseable)) {
            this.autoClosebaleList.add(autoCloseable);
        }
    }

    /**
     * Remove specified AutoCloseable object.<br>
     * 
     * @param autoCloseable
     *            AutoCloseable to be removed from the
     *            <code>ComponentService</code>
     */
    private void removeCloseable(AutoCloseable autoCloseable) {
        // A null argument, or one not in the list, leaves the list unchanged.
        if (null != autoCloseable && this.autoClosebaleList.contains(autoCloseable)) {
            this.autoClosebaleList.remove(autoCloseable);
        }
    }

    /**
     * @return the component name
     */
    public final String getServiceName() {
        return this.getComponentName();
    }

    /**
     * @return whether is async
     */
    public boolean isComponentAsync() {
        // True only after startLogic found component.conf in the jar.
        return this.isAsync;
    }

    /**
     * @return component object
     */
    public Component<?> getComponent() {
        return this.component;
    }

    /**
     * @param <D>
     *            parameter
     */
    private static class ComponentImpl<D extends Serializable> extends Component<D> {

        private static final long serialVersionUID = 5133027458411132988L;

        /**
         * Constructor.<br>
         * 
         * @param componentClass
         *            component class
         * @param rpcProviderRegistry
         *            RPC registry
         * @param delegate
         *            async service handler
         * @param is
         *            input stream
         * @throws Exception
         *             Exception
         */
        @SuppressWarnings({ "rawtypes", "unchecked" })
        ComponentImpl(Class<?> componentClass, RpcProviderRegistry rpcProviderRegistry,
                AsyncServiceHandler delegate, InputStream is) throws Exception {
            // Raw cast, because Component's constructor expects a class typed to its own generic
            // parameter.
            super((Class) componentClass, rpcProviderRegistry, delegate, is);
        }

        /**
         * The activator's own initial and close run through startLogic and stopLogic, so this
         * inner component leaves them empty.
         */
        @Override
        public void initial() {
            // Component just need run process logic, so return directly.
            return;
        }

        @Override
        public void close() {
            // Component just need run process logic, so return directly.
            return;
        }

        @Override
        @Deprecated
        protected void process0(ActorContext actorContext, Serializable asyncMsg, ActorRef sender) {
        }

    }

}
