package com.huawei.controller.platform.asyncservice.model;

import akka.actor.ActorContext;
import akka.actor.ActorRef;

/**
 * Stand-in for the platform's handler a component's actor hands its start and its messages to.
 */
public interface AsyncServiceHandler {
    /**
     * Called once the actor has started.
     */
    void initial(ActorContext actorContext);

    /**
     * Called for every message the actor receives.
     */
    void process(ActorContext actorContext, Object msg, ActorRef sender);
}
