package com.huawei.controller.platform.asyncservice.model;

/**
 * Stand-in for the platform's async service: a named service served by a component's actor.
 *
 * @param <T> the service's own type
 */
public interface AsyncService<T> {
    String getName();
}
