/*
 * Checked failure of a component's close.
 */
package com.huawei.enterprise.component.manager.exception;

/**
 * A component failed to stop. <br>
 */
public class ComponentCloseException extends Exception {

    private static final long serialVersionUID = 1L;

    public ComponentCloseException(String componentName, String message) {
        // For example, name "inner" and message "broken" give "inner: broken".
        super(componentName + ": " + message);
    }
}
