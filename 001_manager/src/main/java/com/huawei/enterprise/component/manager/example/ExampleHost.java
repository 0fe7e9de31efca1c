/*
 * Runs the example component end to end without the controller. It starts an embedded OSGi
 * framework found through ServiceLoader, puts an RPC registry and an in-memory data broker into
 * ComponentContext, then starts the component and calls its echo service over RPC and over OSGi.
 * After that it sends an async request, delivers the same reply again, stops the component and
 * prints each result. The registry is set before the component starts, and every later lookup
 * reads that same registry.
 */
package com.huawei.enterprise.component.manager.example;

import com.huawei.enterprise.component.manager.AbstractHWComponentService;
import com.huawei.enterprise.component.manager.api.ComponentStorageOsgi;
import com.huawei.enterprise.component.manager.bus.ComponentContext;

import java.io.Serializable;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;

import org.opendaylight.controller.md.sal.binding.impl.InMemoryDataBroker;
import org.opendaylight.controller.sal.binding.impl.RpcProviderRegistryImpl;
import org.opendaylight.controller.sal.core.api.message.ExecuteAsyncRpc;
import org.opendaylight.controller.sal.core.api.message.ExecuteAsyncRpcReply;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

/**
 * Does the controller platform's part for the example component (run from the packaged jar):
 * hosts it in an OSGi framework, starts it, sends it an async request, delivers the reply twice and
 * stops it. <br>
 */
public final class ExampleHost {

    private static final long TIMEOUT_MILLIS = 5000;

    private ExampleHost() {
    }

    public static void main(String[] args) throws Exception {
        Map<String, String> config = new HashMap<>();
        // A fresh temporary storage directory gives every run an empty bundle cache.
        config.put(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("osgi").toString());
        // Takes the first FrameworkFactory on the classpath; if there is none, next() throws
        // NoSuchElementException.
        Framework framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(config);
        framework.start();
        BundleContext bundleContext = framework.getBundleContext();
        RpcProviderRegistryImpl registry = new RpcProviderRegistryImpl();
        ComponentContext.getInstance().setRpcProviderRegistry(registry);
        ComponentContext.getInstance().setDataBroker(new InMemoryDataBroker());

        new ExampleComponent().start(bundleContext);
        // Looks the component up by the name getComponentName returns; the cast assumes the stored
        // entry is an ExampleComponent.
        ExampleComponent component = (ExampleComponent) ComponentStorageOsgi.getInstance().getComponent("example");
        // startLogic runs initial, which registers the echo service with the RPC registry and as
        // an OSGi service; the two lookups below depend on it.
        component.startLogic();
        System.out.println("async: " + component.isComponentAsync() + ", actor: " + component.getActor());
        System.out.println("RPC service: " + registry.getRpcService(EchoService.class).echo("rpc"));
        System.out.println("OSGi service: "
                + ((EchoService) component.getOsgiService(EchoService.class.getName())).echo("osgi"));

        ExecuteAsyncRpc request = new ExecuteAsyncRpc(EchoService.class, "hello");
        // The component serves its own request in process0, and the reply's result "echo: hello"
        // becomes the first entry of getReceived, which waitFor polls for.
        component.getAsyncServiceSession().rpcRequest(component.getActor(), request, TIMEOUT_MILLIS);
        waitFor(component, 1);
        // the reply delivered a second time, as a retried request brings it
        registry.rpcResponse(component.getActor(),
                new ExecuteAsyncRpcReply<Serializable>(request.getContext(), "echo: hello"));
        // A fixed pause so the second delivery is handled before printing; ExampleComponentIT
        // expects the list to still hold only "echo: hello".
        Thread.sleep(500);
        System.out.println("processed: " + component.getReceived());

        // ExampleComponentIT expects close to run once here and both lookups below to find
        // nothing.
        component.stopLogic();
        System.out.println("close() ran " + component.getCloseCount() + " time(s); RPC service after stop: "
                + registry.getRpcService(EchoService.class) + "; OSGi service after stop: "
                + bundleContext.getServiceReference(EchoService.class));
        framework.stop();
        // Waits at most TIMEOUT_MILLIS for the framework to stop.
        framework.waitForStop(TIMEOUT_MILLIS);
    }

    /**
     * Polls every 50 ms until count entries have arrived or TIMEOUT_MILLIS has passed; on timeout
     * it returns silently, and the caller prints whatever arrived.
     */
    private static void waitFor(ExampleComponent component, int count) throws InterruptedException {
        long end = System.currentTimeMillis() + TIMEOUT_MILLIS;
        while (component.getReceived().size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
    }
}
