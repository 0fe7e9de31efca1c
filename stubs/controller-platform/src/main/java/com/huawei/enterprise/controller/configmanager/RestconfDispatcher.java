package com.huawei.enterprise.controller.configmanager;

import com.huawei.enterprise.controller.configmanager.api.Context;
import com.huawei.enterprise.controller.configmanager.api.HttpDelete;
import com.huawei.enterprise.controller.configmanager.api.HttpGet;
import com.huawei.enterprise.controller.configmanager.api.HttpPut;
import com.huawei.enterprise.controller.configmanager.api.Identifier;
import com.huawei.enterprise.controller.configmanager.api.RestconfContext;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the platform config manager's RESTCONF framework: finds the API objects' methods by
 * their annotations and calls the one matching a request's method and path. The body comes as the
 * binding object the method takes (no JSON/XML codec).
 */
public class RestconfDispatcher {
    private final List<Object> apis = new ArrayList<>();

    public void register(Object api) {
        if (!api.getClass().isAnnotationPresent(Identifier.class)) {
            throw new IllegalArgumentException(api.getClass() + " has no @Identifier");
        }
        this.apis.add(api);
    }

    /**
     * @param httpMethod GET, PUT or DELETE
     * @param path request path, e.g. /module:container/list/entry/{key value}
     * @param body request body or null
     * @return the method's result (null for PUT and DELETE)
     * @throws Exception what the method throws
     */
    public Object invoke(String httpMethod, String path, Object body) throws Exception {
        Class<? extends Annotation> mark = "GET".equals(httpMethod) ? HttpGet.class
                : "PUT".equals(httpMethod) ? HttpPut.class : "DELETE".equals(httpMethod) ? HttpDelete.class : null;
        for (Object api : this.apis) {
            String root = api.getClass().getAnnotation(Identifier.class).value();
            for (Method method : api.getClass().getMethods()) {
                Identifier sub = method.getAnnotation(Identifier.class);
                Map<String, String> params = match(root + (sub == null ? "" : sub.value()), path);
                if (mark != null && method.isAnnotationPresent(mark) && params != null) {
                    return call(api, method, new RestconfContext(params), body);
                }
            }
        }
        throw new IllegalArgumentException("No resource for " + httpMethod + " " + path);
    }

    private static Object call(Object api, Method method, RestconfContext context, Object body) throws Exception {
        Object[] args = new Object[method.getParameterCount()];
        for (int i = 0; i < args.length; i++) {
            boolean isContext = false;
            for (Annotation annotation : method.getParameterAnnotations()[i]) {
                isContext |= annotation instanceof Context;
            }
            args[i] = isContext ? context : body;
        }
        try {
            return method.invoke(api, args);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }

    private static Map<String, String> match(String template, String path) {
        String[] want = template.split("/");
        String[] got = path.split("/");
        if (want.length != got.length) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < want.length; i++) {
            if (want[i].startsWith("{") && want[i].endsWith("}")) {
                params.put(want[i].substring(1, want[i].length() - 1), got[i]);
            } else if (!want[i].equals(got[i])) {
                return null;
            }
        }
        return params;
    }
}
