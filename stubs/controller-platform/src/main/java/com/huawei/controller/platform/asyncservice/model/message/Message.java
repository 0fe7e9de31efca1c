package com.huawei.controller.platform.asyncservice.model.message;

import java.io.Serializable;

/**
 * Stand-in for the platform's component messages.
 */
public interface Message extends Serializable {
    /**
     * A message whose processing failed, sent back to the component's own actor.
     */
    final class FailureMessage implements Message {
        private static final long serialVersionUID = 1L;

        private final transient Object message;

        private final Throwable cause;

        public FailureMessage(Object message, Throwable cause) {
            this.message = message;
            this.cause = cause;
        }

        public Object getMessage() {
            return this.message;
        }

        public Throwable getCause() {
            return this.cause;
        }
    }
}
