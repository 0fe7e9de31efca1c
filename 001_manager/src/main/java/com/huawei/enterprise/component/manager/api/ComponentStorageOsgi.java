package com.huawei.enterprise.component.manager.api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Components registered by their bundles, by name, for the component manager to start and stop. <br>
 */
public final class ComponentStorageOsgi {

    private static final ComponentStorageOsgi INSTANCE = new ComponentStorageOsgi();

    /**
     * ConcurrentHashMap rejects null keys and values, so a null name or component throws
     * NullPointerException.
     */
    private final Map<String, ComponentService> components = new ConcurrentHashMap<>();

    private ComponentStorageOsgi() {
    }

    public static ComponentStorageOsgi getInstance() {
        return INSTANCE;
    }

    /**
     * A bundle started again registers its new component under the same name, in place of the old one.
     *
     * @param name component name
     * @param componentService the component
     */
    public void registerComponent(String name, ComponentService componentService) {
        this.components.put(name, componentService);
    }

    /**
     * @param name component name
     * @return the component, null when none has the name
     */
    public ComponentService getComponent(String name) {
        // A null name also throws NullPointerException here rather than returning null.
        return this.components.get(name);
    }
}
