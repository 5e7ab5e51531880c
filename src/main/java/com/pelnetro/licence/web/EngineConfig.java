package com.pelnetro.licence.web;

/**
 * Settings of the web-session engine: how many preloaded pages it keeps.
 */
public class EngineConfig {

    final int maxPreloadSessions;

    private EngineConfig(Builder builder) {
        this.maxPreloadSessions = builder.maxPreloadSessions;
    }

    public static class Builder {
        private int maxPreloadSessions = 5;

        public Builder setMaxPreloadSessions(int max) {
            this.maxPreloadSessions = max;
            return this;
        }

        public EngineConfig build() {
            return new EngineConfig(this);
        }
    }
}
