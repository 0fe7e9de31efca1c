/*
 * Checked failure of a component's initial.
 */
package com.huawei.enterprise.component.manager.exception;

/**
 * A component failed to start. <br>
 */
public class ComponentInitialException extends Exception {

    private static final long serialVersionUID = 1L;

    public ComponentInitialException(String componentName, String message) {
        // For example, name "inner" and message "broken" give "inner: broken".
        super(componentName + ": " + message);
    }
}
