package com.pelnetro.common;

import com.pelnetro.common.config.CommonConfig;

/** The platform's base address (the configuration's baseUrl). */
public class ServiceConfig {
    public static String BASE = CommonConfig.getServiceUrl();
}
