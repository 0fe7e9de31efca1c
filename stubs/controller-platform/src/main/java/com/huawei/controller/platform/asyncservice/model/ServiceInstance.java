package com.huawei.controller.platform.asyncservice.model;

import akka.actor.ActorRef;

/**
 * Stand-in for the platform's running instance of an async service: the service and its actor.
 *
 * @param <T> the service's own type
 */
public class ServiceInstance<T> {
    private final AsyncService<T> service;

    private final ActorRef actor;

    public ServiceInstance(AsyncService<T> service, ActorRef actor) {
        this.service = service;
        this.actor = actor;
    }

    public AsyncService<T> getService() {
        return this.service;
    }

    public ActorRef getActor() {
        return this.actor;
    }
}
