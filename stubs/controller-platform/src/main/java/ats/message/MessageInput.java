package ats.message;

import ats.Ats;

/**
 * Stand-in for the platform's input of a message callback: the ATS of the component running it.
 */
public final class MessageInput {
    private final Ats ats;

    private MessageInput(Ats ats) {
        this.ats = ats;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public Ats getAts() {
        return this.ats;
    }

    /**
     * Builder of MessageInput.
     */
    public static final class Builder {
        private Ats ats;

        public Builder ats(Ats atsIn) {
            this.ats = atsIn;
            return this;
        }

        public MessageInput build() {
            return new MessageInput(this.ats);
        }
    }
}
