package com.huawei.enterprise.component.manager.api;

/**
 * Status of a component. <br>
 */
public enum ComponentStatus {
    /**
     * Not registered with the component manager.
     */
    UNREGISTER
}
