package com.huawei.enterprise.controller.configmanager.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the platform config manager's RESTCONF path: on a class its root path, on a method the
 * path below the root it serves ({name} marks a path parameter).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface Identifier {
    String value();
}
