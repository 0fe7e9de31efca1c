package com.huawei.enterprise.nmt.as;

import com.huawei.enterprise.nmt.as.api.services.ServiceManager;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

/**
 * Plays the OSGi host for the tests: a bundle context that keeps what is registered by name,
 * handed to both bundles' activators as the framework would. The bundles are installed as their
 * module folders of the work tree (this one is the working directory).
 */
public final class TestHost
{
    private static final String API_ID = "com.huawei.enterprise.nmt.as.api";

    /**
     * Static and guarded by the synchronized start, so the activators run once per JVM and later
     * tests reuse the services they registered.
     */
    private static boolean started;

    private TestHost()
    {
    }

    /**
     * Starts the api bundle, then the engine bundle, once per JVM.
     */
    public static synchronized void start()
    {
        if (started)
        {
            return;
        }
        // The api activator runs before the engine activator, and both share this one context.
        BundleContext context = context();
        new com.huawei.enterprise.nmt.as.api.Activator().start(context);
        new Activator().start(context);
        started = true;
    }

    /**
     * @param type service interface
     * @return the service registered under the interface's name
     */
    public static <T> T service(Class<T> type)
    {
        start();
        return type.cast(ServiceManager.getInstance().getService(type.getName()));
    }

    private static Bundle bundle(String symbolicName, String folder)
    {
        final String location = "file:" + new File(folder).getAbsolutePath();
        // Every method other than getSymbolicName returns the location string, so calling a Bundle
        // method with another return type throws ClassCastException.
        return (Bundle) Proxy.newProxyInstance(TestHost.class.getClassLoader(), new Class<?>[] {Bundle.class},
            (proxy, method, args) -> "getSymbolicName".equals(method.getName()) ? symbolicName : location);
    }

    private static BundleContext context()
    {
        final Map<String, Object> services = new HashMap<String, Object>();
        final ClassLoader loader = TestHost.class.getClassLoader();
        return (BundleContext) Proxy.newProxyInstance(loader, new Class<?>[] {BundleContext.class},
            (proxy, method, args) -> {
                switch (method.getName())
                {
                    case "registerService":
                        // Only the overload taking a String class name works. Other overloads fail
                        // on the cast.
                        services.put((String) args[0], args[1]);
                        return null;
                    case "getServiceReference":
                        final Object service = services.get((String) args[0]);
                        // The reference proxy returns the service from every method, so the
                        // property name asked for in getService does not matter.
                        return null == service ? null : Proxy.newProxyInstance(loader,
                            new Class<?>[] {ServiceReference.class}, (p, m, a) -> service);
                    case "getService":
                        return ((ServiceReference<?>) args[0]).getProperty("service");
                    case "getBundles":
                        // Locations are relative to the working directory, so the tests must run
                        // from the 005_as folder next to 006_api.
                        return new Bundle[] {bundle(Activator.PLUGIN_ID, "."), bundle(API_ID, "../006_api")};
                    default:
                        // Any other context method fails at once rather than returning null.
                        throw new UnsupportedOperationException(method.getName());
                }
            });
    }
}
