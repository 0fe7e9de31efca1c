/*
 * Looks up UI text in a resource bundle loaded for the default locale when the class is first
 * used.
 */
package com.huawei.enterprise.esuit.update.ui;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
	private static final String BUNDLE_NAME = "com.huawei.enterprise.esuit.update.ui.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}
    
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key returns the key in exclamation marks: Foo gives !Foo!.
			return '!' + key + '!';
		}
	}
}
