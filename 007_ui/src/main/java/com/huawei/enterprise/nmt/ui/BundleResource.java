/*
 * Resolves files in the plug-in's icons folder to file-system paths and loads them as SWT images
 * on the workbench display. getIconImage builds on getIconPath, and both need Activator to have
 * started. The path field and its accessors are not used by either static helper.
 */
package com.huawei.enterprise.nmt.ui;

import com.huawei.anykit.log.logmgr.LogManager;
import com.huawei.anykit.log.logmgr.LogType;

import java.io.IOException;
import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

public class BundleResource {

	private String path = "";

	/**
	 * @return the path
	 */
	public String getPath() {
		return path;
	}

	/**
	 * @param path
	 *            the path to set
	 */
	public void setPath(String path) {
		this.path = path;
	}

	public static String getIconPath(String fileName) {
	    String path = null;
		try {
			URL url = null;
			url = FileLocator.toFileURL(Activator.getDefault().getBundle()
					.getEntry("icons"));
			path = url.getPath();
			// The file name is joined with no separator added.
			path = path + fileName;
		} catch (IOException e) {
			LogManager.recordLog(LogType.error, e.getMessage(), e);
		}
		// Stays null when the folder cannot be turned into a file URL.
		return path;
	}

	public static Image getIconImage(String fileName) {
		Display display = PlatformUI.getWorkbench().getDisplay();
		// The caller owns the new Image and must dispose it.
		return new Image(display, getIconPath(fileName));
	}

}
