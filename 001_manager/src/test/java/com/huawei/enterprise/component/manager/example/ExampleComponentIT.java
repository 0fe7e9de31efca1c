/*
 * Integration tests of the async example component, with one embedded OSGi framework and one RPC
 * registry shared by all tests. They cover the whole flow of start, RPC and OSGi lookup, async
 * request, duplicate reply and stop. They also check that a request waiting under a sent request's
 * UUID gets the transformed reply, that a second implementation the registry refuses is not
 * served, and that a request the component fails on comes back as a failure message. Each test
 * stops its component, because the registry refuses a second EchoService while one is registered.
 */
package com.huawei.enterprise.component.manager.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.huawei.controller.platform.asyncservice.model.message.Message;
import com.huawei.enterprise.component.manager.api.ComponentStorageOsgi;
import com.huawei.enterprise.component.manager.api.service.Transform;
import com.huawei.enterprise.component.manager.api.service.entity.RequestContext;
import com.huawei.enterprise.component.manager.bus.ComponentContext;

import java.io.Serializable;
import java.nio.file.Files;
import java.util.Collections;
import java.util.ServiceLoader;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.opendaylight.controller.sal.binding.impl.RpcProviderRegistryImpl;
import org.opendaylight.controller.sal.core.api.message.ExecuteAsyncRpc;
import org.opendaylight.controller.sal.core.api.message.ExecuteAsyncRpcReply;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

/**
 * Job of an async component, run from the packaged jar (which holds component.conf).
 */
public class ExampleComponentIT {

    private static Framework framework;

    private static BundleContext bundleContext;

    /**
     * Put into ComponentContext by startHost, so the assertions see what the components register.
     */
    private static RpcProviderRegistryImpl registry = new RpcProviderRegistryImpl();

    @BeforeClass
    public static void startHost() throws Exception {
        framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(
                Collections.singletonMap(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("osgi").toString()));
        framework.start();
        bundleContext = framework.getBundleContext();
        ComponentContext.getInstance().setRpcProviderRegistry(registry);
    }

    @AfterClass
    public static void stopHost() throws Exception {
        framework.stop();
    }

    /**
     * Start with the bundle context, then startLogic, the same order the first test uses by hand.
     */
    private static ExampleComponent started() throws Exception {
        ExampleComponent component = new ExampleComponent();
        component.start(bundleContext);
        component.startLogic();
        return component;
    }

    /**
     * Polls up to 100 times every 50 ms, about five seconds, and returns silently if fewer than
     * count messages arrived; the assertions after it then fail.
     */
    private static void waitFor(ExampleComponent component, int count) throws InterruptedException {
        for (int i = 0; i < 100 && component.getReceived().size() < count; i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void registerStartServeMessageStop() throws Exception {
        new ExampleComponent().start(bundleContext);
        // Read back by the name "example", the same way ExampleHost does it.
        ExampleComponent component = (ExampleComponent) ComponentStorageOsgi.getInstance().getComponent("example");
        component.startLogic();
        assertTrue(component.isComponentAsync());
        assertEquals("echo: rpc", registry.getRpcService(EchoService.class).echo("rpc"));
        assertEquals("echo: osgi", component.<EchoService>getOsgiService(EchoService.class).echo("osgi"));

        ExecuteAsyncRpc request = new ExecuteAsyncRpc(EchoService.class, "hello");
        // The component answers its own request in process0; waitFor waits for that single result.
        component.getAsyncServiceSession().rpcRequest(component.getActor(), request, 5000);
        waitFor(component, 1);
        // Same context, so same UUID: this delivers the reply a second time.
        registry.rpcResponse(component.getActor(),
                new ExecuteAsyncRpcReply<Serializable>(request.getContext(), "echo: hello"));
        // A fixed pause, so the duplicate would be processed before the assertion if it were
        // handled at all.
        Thread.sleep(300);
        // Exactly one result: the duplicate delivery must add nothing.
        assertEquals(Collections.singletonList("echo: hello"), component.getReceived());

        component.stopLogic();
        assertEquals(1, component.getCloseCount());
        // stopLogic must have removed both the RPC and the OSGi registration.
        assertNull(registry.getRpcService(EchoService.class));
        assertNull(bundleContext.getServiceReference(EchoService.class));
    }

    @Test
    public void waitingRequestGetsTransformedReply() throws Exception {
        ExampleComponent component = started();
        // The Transform prefixes the reply's result with "got ".
        RequestContext<?> waiting = component.getReuqest("trans", "action", "echo",
                (Transform<String>) result -> "got " + result);
        ExecuteAsyncRpc request = new ExecuteAsyncRpc(EchoService.class, "x");
        // Filed under the request's UUID before sending, so the reply finds it waiting; sending
        // first could let the reply arrive with nothing waiting.
        component.addResponse(waiting, request.getContext().getUuid().toString());
        component.getAsyncServiceSession().rpcRequest(component.getActor(), request, 5000);
        waitFor(component, 1);
        component.stopLogic();
        // Input "x" gives reply "echo: x", and the Transform turns that into "got echo: x"; the
        // first message received is the completed context, not the raw result.
        assertEquals("got echo: x", ((RequestContext<?>) component.getReceived().get(0)).getResult());
    }

    @Test
    public void refusedRpcServiceIsNotServed() throws Exception {
        ExampleComponent component = started();
        ExampleComponent.EchoServiceImpl second = new ExampleComponent.EchoServiceImpl();
        try {
            // The registry already holds the EchoService registered by initial, so the second
            // implementation is expected to be refused with IllegalStateException.
            component.registerRpcService(EchoService.class, second);
            fail("the registry took a second implementation");
        } catch (IllegalStateException e) {
            // The refused instance must not have become the component's "echo" async service.
            assertNotSame(second, component.getAsyncService("echo"));
        } finally {
            // Stops the component even when an assertion fails, freeing the registry for the next
            // test.
            component.stopLogic();
        }
    }

    @Test
    public void failedMessageComesBackAsFailure() throws Exception {
        ExampleComponent component = started();
        // Input 42 is an Integer, so the echo call's cast to String fails in process0; the
        // component must then receive a FailureMessage whose cause is that ClassCastException.
        component.getAsyncServiceSession().rpcRequest(component.getActor(),
                new ExecuteAsyncRpc(EchoService.class, 42), 5000);
        waitFor(component, 1);
        component.stopLogic();
        assertTrue(((Message.FailureMessage) component.getReceived().get(0)).getCause() instanceof ClassCastException);
    }
}
