/*
 * Checks lifecycle rules of a component inside one embedded OSGi framework and one RPC registry,
 * both shared by every test in the class. A failing initial must make startLogic throw. stopLogic
 * must call close once and remove the OSGi and RPC services the component registered. A routed
 * service, once unregistered and closed, must no longer be found. Each test uses its own component
 * name.
 */
package com.huawei.enterprise.component.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.huawei.controller.platform.asyncservice.model.AbstractAsyncService;
import com.huawei.enterprise.component.manager.bus.ComponentContext;
import com.huawei.enterprise.component.manager.exception.ComponentInitialException;

import java.nio.file.Files;
import java.util.Collections;
import java.util.ServiceLoader;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.opendaylight.controller.sal.binding.api.BindingAwareBroker;
import org.opendaylight.controller.sal.binding.impl.RpcProviderRegistryImpl;
import org.opendaylight.yangtools.yang.binding.RpcService;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

/**
 * Rules of a (synchronous) component: start failure, stop, routed RPC services.
 */
public class AbstractHWActivatorTest {

    private static Framework framework;

    private static BundleContext bundleContext;

    /**
     * One registry for the whole class; startHost puts it into ComponentContext, so the assertions
     * look where the components register.
     */
    private static RpcProviderRegistryImpl registry = new RpcProviderRegistryImpl();

    public interface Routed extends RpcService {
    }

    /**
     * Serves as the Routed RPC implementation under the name "routed".
     */
    static final class RoutedService extends AbstractAsyncService<Routed> implements Routed {
        RoutedService() {
            super("routed");
        }
    }

    /**
     * Minimal component: initial either throws or registers a Runnable OSGi service, and
     * closeCount records each close for the assertions.
     */
    static class TestComponent extends AbstractHWActivator {
        private final String name;

        private int closeCount;

        private boolean failInitial;

        TestComponent(String name) {
            this.name = name;
        }

        @Override
        public String getComponentName() {
            return this.name;
        }

        @Override
        public void initial() throws ComponentInitialException {
            if (this.failInitial) {
                // The message reads "inner: broken", because the constructor joins the name and
                // the message.
                throw new ComponentInitialException("inner", "broken");
            }
            // This Runnable service is what stopClosesOnceAndUnregistersServices expects to be
            // gone after stop.
            registerOsgiService(Runnable.class, () -> { });
        }

        @Override
        public void close() {
            this.closeCount++;
        }
    }

    @BeforeClass
    public static void startHost() throws Exception {
        // A fresh temporary storage directory, so no bundle state from an earlier run is reused.
        framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(
                Collections.singletonMap(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("osgi").toString()));
        framework.start();
        bundleContext = framework.getBundleContext();
        // Set before any component starts; this class never sets the data broker.
        ComponentContext.getInstance().setRpcProviderRegistry(registry);
    }

    @AfterClass
    public static void stopHost() throws Exception {
        framework.stop();
    }

    @Test(expected = ComponentInitialException.class)
    public void failedInitialFailsStart() throws Exception {
        TestComponent component = new TestComponent("failing");
        component.failInitial = true;
        // Called without start(bundleContext); the exception thrown by initial must reach the
        // caller of startLogic.
        component.startLogic();
    }

    @Test
    public void stopClosesOnceAndUnregistersServices() throws Exception {
        TestComponent component = new TestComponent("stopping");
        component.start(bundleContext);
        component.startLogic();
        // Registered directly through the component after startLogic, yet stopLogic is still
        // expected to remove it from the registry.
        component.registerRpcService(Routed.class, new RoutedService());
        component.stopLogic();
        // close must run exactly once during stop.
        assertEquals(1, component.closeCount);
        assertNull(bundleContext.getServiceReference(Runnable.class));
        assertNull(registry.getRpcService(Routed.class));
    }

    @Test
    public void unregisteredRoutedServiceIsGone() throws Exception {
        TestComponent component = new TestComponent("routing");
        component.start(bundleContext);
        component.startLogic();
        RoutedService service = new RoutedService();
        BindingAwareBroker.RoutedRpcRegistration<Routed> reg = component.registerRoutedRpcService(Routed.class, service);
        // The component forgets the service first, and then the test closes the registration
        // itself; context and path are null because the service was registered without a path.
        component.unregisterRoutedRpcService(Routed.class, service, reg, null, null);
        reg.close();
        // getComponentService must now find no Routed implementation.
        assertNull(component.getComponentService(Routed.class));
        component.stopLogic();
    }
}
