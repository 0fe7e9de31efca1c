/*
 * Single shared holder of an OSGi BundleContext, through which services are looked up by interface
 * name. setContext must be called before getService can return anything; until then every lookup
 * yields null.
 */
package com.huawei.enterprise.nmt.as.api.services;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

/**
 * 通过api bundle的上下文查找NMT服务
 */
public final class ServiceManager
{
    private static final ServiceManager INSTANCE = new ServiceManager();

    private BundleContext context;

    private ServiceManager()
    {
    }

    public static ServiceManager getInstance()
    {
        return INSTANCE;
    }

    public BundleContext getContext()
    {
        return context;
    }

    public void setContext(BundleContext context)
    {
        this.context = context;
    }

    /**
     * 按服务名（接口的类名）查找服务
     * 
     * @param name 服务名
     * @return 服务对象，未注册或上下文未设置时为null
     */
    public Object getService(String name)
    {
        if (null == context)
        {
            return null;
        }
        // Null when no service is registered under that name, which is passed on as null rather
        // than thrown.
        ServiceReference<?> reference = context.getServiceReference(name);
        if (null == reference)
        {
            return null;
        }
        return context.getService(reference);
    }
}
