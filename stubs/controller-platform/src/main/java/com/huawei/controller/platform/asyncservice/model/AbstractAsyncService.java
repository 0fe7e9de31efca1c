package com.huawei.controller.platform.asyncservice.model;

import akka.actor.ActorRef;

/**
 * Stand-in for the platform's base async service: knows its name and, once a component has
 * registered it, the actor that serves it.
 *
 * @param <T> the service's own type
 */
public abstract class AbstractAsyncService<T> implements AsyncService<T> {
    private final String name;

    private volatile ActorRef actor;

    protected AbstractAsyncService(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return this.name;
    }

    /**
     * @return the actor serving this service, null while it is not registered
     */
    public ActorRef getActor() {
        return this.actor;
    }

    /**
     * @param actorIn the serving actor, null when the service is unregistered
     */
    public void bind(ActorRef actorIn) {
        this.actor = actorIn;
    }
}
