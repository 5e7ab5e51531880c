package com.pelnetro.licence.web;

/**
 * Settings of one page session: who may rewrite its address and where its page comes from (the network unless
 * a connection factory is given).
 */
public class SessionConfig {

    final SessionInterceptor interceptor;
    final SonicSessionConnectionInterceptor connectionFactory;

    private SessionConfig(Builder builder) {
        this.interceptor = builder.interceptor;
        this.connectionFactory = builder.connectionFactory;
    }

    public static class Builder {
        private SessionInterceptor interceptor;
        private SonicSessionConnectionInterceptor connectionFactory;

        public Builder setInterceptor(SessionInterceptor interceptor) {
            this.interceptor = interceptor;
            return this;
        }

        public Builder setConnectionFactory(SonicSessionConnectionInterceptor connectionFactory) {
            this.connectionFactory = connectionFactory;
            return this;
        }

        public SessionConfig build() {
            return new SessionConfig(this);
        }
    }
}
