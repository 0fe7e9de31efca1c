package com.huawei.enterprise.controller.configmanager.api;

import java.util.Map;

/**
 * Stand-in for the platform config manager's request context: the path parameters of the request.
 */
public class RestconfContext {
    private final Map<String, String> pathParams;

    public RestconfContext(Map<String, String> pathParams) {
        this.pathParams = pathParams;
    }

    /**
     * @param name parameter name
     * @param type wanted type; it needs a constructor from String
     * @param required whether a missing parameter is an error (else null is returned)
     * @return the parameter's value
     */
    public <T> T getPathParam(String name, Class<T> type, boolean required) throws ReflectiveOperationException {
        String value = this.pathParams.get(name);
        if (value == null) {
            if (required) {
                throw new IllegalArgumentException("Missing path parameter " + name);
            }
            return null;
        }
        return type.getConstructor(String.class).newInstance(value);
    }
}
