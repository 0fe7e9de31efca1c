/*
 * Eclipse UI plug-in lifecycle class that keeps a static handle to the running instance. On start
 * it also starts each installed bundle whose symbolic name contains "enterprise" and which is
 * resolved but not yet active. A failed start of one bundle is logged and the loop moves on; any
 * other exception from start or stop is logged rather than thrown.
 */
package com.huawei.enterprise.nmt.ui;

import com.huawei.anykit.log.logmgr.LogManager;
import com.huawei.anykit.log.logmgr.LogType;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleException;

public class Activator extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.huawei.enterprise.nmt.ui";

	// The shared plugin instance
	private static Activator plugin;

	@Override
	public void start(BundleContext context) {
		try {
			super.start(context);
			plugin = this;
			//启动名称中含有enterprise且处于已解析状态的插件
			 for (Bundle bundle : context.getBundles()) {
	            int state = bundle.getState();
	            if (bundle.getSymbolicName().contains("enterprise")) {
	                // Skips every bundle not in the RESOLVED state, so installed, starting and
	                // already active bundles are left alone.
	                if (Bundle.ACTIVE == state || Bundle.RESOLVED != state) {
	                    continue;
	                }
	                try {
	                    bundle.start();
	                } catch (BundleException e) {
	                    LogManager.recordLog(LogType.error, e.toString(), e);
	                }
	            }
	        }
		} catch (Exception e) {
			LogManager.recordLog(LogType.error, e.toString(), e);
		}
	}

	@Override
	public void stop(BundleContext context) {
		try {
			// Cleared before super.stop, so getDefault returns null as soon as stopping begins.
			plugin = null;
			super.stop(context);
		} catch (Exception e) {
			LogManager.recordLog(LogType.error, e.toString(), e);
		}
	}


	public static Activator getDefault() {
		return plugin;
	}


	public static ImageDescriptor getImageDescriptor(String path) {
		return imageDescriptorFromPlugin(PLUGIN_ID, path);
	}
}
