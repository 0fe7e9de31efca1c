/*
 * Registers four services with the OSGi framework when the bundle starts and keeps the bundle
 * context in a static field for this package; stop clears the field, so getContext returns null
 * before start and after stop.
 */
package com.huawei.enterprise.nmt.as;

import com.huawei.enterprise.nmt.as.api.interfaces.IParseExcel;
import com.huawei.enterprise.nmt.as.api.interfaces.IResearchFile;
import com.huawei.enterprise.nmt.as.api.interfaces.ITransformer;
import com.huawei.enterprise.nmt.as.api.interfaces.ITranslater;
import com.huawei.enterprise.nmt.as.parse.Transformer;
import com.huawei.enterprise.nmt.as.parse.TranslaterImpl;
import com.huawei.enterprise.nmt.as.parse.cfg.CheckCfgFiles;
import com.huawei.enterprise.nmt.as.parse.excel.ParsePublicExcel;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class Activator implements BundleActivator {

    /**
     * PLUGIN_ID
     */
    public static final String PLUGIN_ID = "com.huawei.enterprise.nmt.as";
    /**
     * ctx
     */
    private static BundleContext context;

    static BundleContext getContext() {
        return context;
    }

    public void start(BundleContext bundleContext) {
        Activator.context = bundleContext;
        // Each service is registered under its interface's class name with no service properties,
        // so a lookup by that interface name finds these instances.
        Activator.context.registerService(IParseExcel.class.getName(), new ParsePublicExcel(), null);
        Activator.context.registerService(IResearchFile.class.getName(), new CheckCfgFiles(), null);
        Activator.context.registerService(ITransformer.class.getName(), new Transformer(), null);
        Activator.context.registerService(ITranslater.class.getName(), new TranslaterImpl(), null);
    }

    public void stop(BundleContext bundleContext) {
        Activator.context = null;
    }

}
