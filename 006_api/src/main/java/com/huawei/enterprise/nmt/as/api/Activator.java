/*
 * Keeps the bundle context in a static field for as long as the bundle runs. On start it passes
 * the context to the ServiceManager singleton and sets the PathManager test flag to false. On stop
 * it clears only the local field; ServiceManager keeps the context it was given.
 */
package com.huawei.enterprise.nmt.as.api;

import com.huawei.enterprise.nmt.as.api.services.ServiceManager;
import com.huawei.enterprise.nmt.as.api.util.PathManager;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * clasa activator pt initializari
 * 
 */
public class Activator implements BundleActivator
{

    /**
     * en context
     */
    private static BundleContext context;

    /**
     * function get Context
     * 
     * @return en BundleContext
     */
    static BundleContext getContext()
    {
        return context;
    }

    @Override
    public void start(BundleContext bundleContext)
    {
        // The static field is set before ServiceManager gets the context, so getContext returns it
        // from this point on.
        Activator.context = bundleContext;
        ServiceManager.getInstance().setContext(Activator.context);
        PathManager.getInstance().setTest(false);
    }

    @Override
    public void stop(BundleContext bundleContext)
    {
        // After stop, getContext returns null until start runs again.
        Activator.context = null;
    }

}
