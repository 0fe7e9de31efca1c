package com.huawei.enterprise.component.manager;

import akka.actor.ActorRef;

import ats.Ats;

import com.huawei.controller.platform.asyncservice.model.AsyncService;
import com.huawei.controller.platform.asyncservice.model.ServiceInstance;
import com.huawei.controller.platform.componentfrm.component.api.AsyncServiceRegistration;
import com.huawei.enterprise.component.manager.api.AsyncServiceSession;
import com.huawei.enterprise.component.manager.api.ComponentService;
import com.huawei.enterprise.component.manager.api.ComponentStatus;
import com.huawei.enterprise.component.manager.api.ComponentStorageOsgi;
import com.huawei.enterprise.component.manager.bus.ComponentContext;
import com.huawei.enterprise.component.manager.bus.ServiceBuss;
import com.huawei.enterprise.component.manager.exception.ComponentCloseException;
import com.huawei.enterprise.component.manager.exception.ComponentInitialException;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.List;

import org.opendaylight.controller.md.sal.binding.api.DataBroker;
import org.opendaylight.controller.sal.binding.api.BindingAwareBroker;
import org.opendaylight.yangtools.yang.binding.BaseIdentity;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;
import org.opendaylight.yangtools.yang.binding.RpcService;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base component service for all components. <br>
 */
@SuppressWarnings("deprecation")
public abstract class AbstractHWComponentService implements BundleActivator, ComponentService {

    private static final Logger LOGGER = LoggerFactory.getLogger(AbstractHWComponentService.class);

    /**
     * componentContext.
     */
    protected ComponentContext componentContext;

    /**
     * Context.
     */
    protected BundleContext context;

    /**
     * Registrations made through registerOsgiService, unregistered and cleared in stopLogic.
     */
    private final List<ServiceRegistration<?>> serviceRegistrationList = new ArrayList<>();

    /**
     * unregister.
     */
    private ComponentStatus currentStatus = ComponentStatus.UNREGISTER;

    /**
     * ATS.
     */
    private Ats ats;

    /**
     * @param <T>
     *            parameter
     * @param clazz
     *            service key
     * @param classT
     *            service to be registered
     */
    public <T> ServiceRegistration<T> registerOsgiService(Class<T> clazz, T classT) {
        return registerOsgiService(clazz, classT, null);
    }

    /**
     * @param <T>
     *            parameter
     * @param clazz
     *            service key
     * @param classT
     *            service to be registered
     * @param properties
     *            properties
     */
    public <T> ServiceRegistration<T> registerOsgiService(Class<T> clazz, T classT,
            Dictionary<String, ?> properties) {
        LOGGER.info("register Osgi service for {} ", clazz);
        ServiceRegistration<T> result = ServiceBuss.getInstance().registerOsgiService(this.getComponentName(),
                this.context, clazz, classT, properties);

        this.serviceRegistrationList.add(result);

        return result;
    }

    /**
     * @param <T>
     *            parameter
     * @param clazz
     *            the name of service.
     * @return the service object.
     */
    @SuppressWarnings("unchecked")
    public <T> T getOsgiService(Class<T> clazz) {
        return (T) ServiceBuss.getInstance().getOsgiService(this.context, clazz);
    }

    /**
     * @param <T>
     *            parameter
     * @param clazz
     *            the name of service.
     * @return the service object.
     */
    @SuppressWarnings("unchecked")
    public <T> T getOsgiService(String clazz) {
        return (T) ServiceBuss.getInstance().getOsgiService(this.context, clazz);
    }

    /**
     * @param <T>
     *            parameter
     * @param clazz
     *            the name of service.
     * @return the service object.
     */
    @SuppressWarnings("unchecked")
    public <T> T getOsgiServiceNoneBlock(String clazz) {
        return (T) ServiceBuss.getInstance().getOsgiServiceNoneBlock(this.context, clazz);
    }

    @Override
    public abstract void initial() throws ComponentInitialException;

    /**
     * Called before the component is unregistered.<br>
     *
     */
    @Override
    public abstract void close() throws ComponentCloseException;

    /**
     * Set the status of the component.<br>
     * 
     * @param componentStatus
     *            the new status
     */
    public void setComponentStatus(ComponentStatus componentStatus) {
        this.currentStatus = componentStatus;
    }

    /**
     * Obtain the current status of the component.<br>
     * 
     * @return current status of the component.
     */
    @Override
    public ComponentStatus getComponentStatus() {
        return this.currentStatus;
    }

    /**
     * @return the ats.
     */
    public Ats getAts() {
        return this.ats;
    }

    /**
     * 
     * Fire the start logic, call initial method.<br>
     * 
     * @throws ComponentInitialException
     *             ComponentInitialException
     */
    public void startLogic() throws ComponentInitialException {
        LOGGER.info("Component--hwComponentSrv:{} startLogic by class {}!", this.getComponentName(), this.getClass());
        this.componentContext = ComponentContext.getInstance();
        this.ats = new Ats(this.getComponentName());
        try {
            LOGGER.info("start to inject dependency for {} ", this.getClass());
            LOGGER.info("end inject dependency for {} ", this.getClass());
            LOGGER.info("start to call initial method for {} ", this.getClass());
            this.initial();
        } catch (ComponentInitialException e) {
            LOGGER.error("Initial method has some problems for class: {} ,error is : ", this.getClass(), e);
            throw new ComponentInitialException(this.getComponentName(), e.getMessage());
        }
        LOGGER.info("end to call initial method for {} ", this.getClass());
    }

    /**
     * 
     * Fire the stop logic, call close method.<br>
     * 
     * @throws ComponentCloseException
     *             ComponentCloseException
     */
    public void stopLogic() throws ComponentCloseException {
        LOGGER.warn("Component:{} stopLogic begin", this.getComponentName());
        try {
            this.close();

            for (ServiceRegistration<?> serviceRegistration : this.serviceRegistrationList) {
                serviceRegistration.unregister();
            }
            this.serviceRegistrationList.clear();
        } catch (Throwable e) {
            LOGGER.error("Fail to release asyncService: {}", this.getComponentName(), e);
            throw new ComponentCloseException(this.getComponentName(), "AsyncService release fail");
        }
        LOGGER.warn("Component:{} stopLogic end", this.getComponentName());
    }

    @Override
    public void start(BundleContext bundleContextin) {
        this.context = bundleContextin;
        // register this component in the component storage
        try {
            ComponentStorageOsgi.getInstance().registerComponent(this.getComponentName(), this);
        } catch (Exception e) {
            LOGGER.error("Fail to start class:{}", this.getClass(), e);
        }
    }
    
    @Override
    public void stop(BundleContext bundleContextin) {
        // do nothing
    }

    /**
     * Register the AsyncService.<br>
     * 
     * @param service
     *            the service to be registered
     * @return registryResult the registration result
     */
    @Override
    public AsyncServiceRegistration registerAsyncService(AsyncService<?> service) {
        return null;
    }

    /**
     * get AsyncService instance.
     * 
     * @param serviceName
     *            Asynservice name
     * @return result AsyncService
     */
    @Override
    public AsyncService<?> getAsyncService(String serviceName) {
        return null;
    }

    /**
     * get AsyncService instance.
     * 
     * @param serviceName
     *            Asynservice name
     * @return result AsyncServiceInstance
     */
    @Override
    public ServiceInstance<?> getAsyncServiceInstance(String serviceName) {
        return null;
    }

    /**
     * get asynServiceSession.<br>
     * 
     * @return Asynco service session
     */
    @Override
    public AsyncServiceSession getAsyncServiceSession() {
        return null;
    }

    /**
     * @return the DataBroker
     */
    @Override
    public DataBroker getDataBroker() {
        return null;
    }

    /**
     * @param <R>
     *            parameter
     * @param clazz
     *            key of the service
     * @param instance
     *            the service to registered
     * @return the RPC registration
     */
    @Override
    public <R extends RpcService> BindingAwareBroker.RpcRegistration<R> registerRpcService(Class<R> clazz,
            R instance) {
        return null;
    }

    /**
     * Unregisters the RPC service associated with the object.
     * 
     * @param <R>
     *            RPC Service Type
     * @param clazz
     *            parameter
     * @param instance
     *            the service instance
     * @param reg
     *            the RPC registration
     */
    @Override
    public <R extends RpcService> void unregisterRpcService(Class<R> clazz, R instance,
            BindingAwareBroker.RpcRegistration<R> reg) {
    }

    /**
     * @param <R>
     *            RPC Service Type
     * @param clazz
     *            parameter
     * @param instance
     *            the service instance
     * @return the RPC registration
     */
    @Override
    public <R extends RpcService> BindingAwareBroker.RoutedRpcRegistration<R> registerRoutedRpcService(
            Class<R> clazz, R instance) {
        return null;
    }

    /**
     * Unregisters the routed RPC service associated with the object. The paths
     * associated with the service are also unregistered.
     * 
     * @param <R>
     *            RPC Service Type
     * @param clazz
     *            parameter
     * @param instance
     *            the service instance
     * @param reg
     *            the RPC registration
     * @param contextIn
     *            the context
     * @param path
     *            path
     */
    @Override
    public <R extends RpcService> void unregisterRoutedRpcService(Class<R> clazz, R instance,
            BindingAwareBroker.RoutedRpcRegistration<R> reg, Class<? extends BaseIdentity> contextIn,
            InstanceIdentifier<?> path) {
    }

    /**
     * @param <R>
     *            parameter
     * @param service
     *            service name
     * @return The Asynco RPC service
     */
    @Override
    public <R extends RpcService> R getRpcService(Class<R> service) {
        return null;
    }

    @Override
    public Object getComponentService(Class<?> serviceClass) {
        return null;
    }

    /**
     * @return component actor
     */
    @Override
    public ActorRef getActor() {
        return null;
    }

}
