package com.pelnetro.bigapp.config;

import com.dto.TabbarContainerDTO;

/** The tab bar's configuration, as the tab bar component received it. */
public class Config {
    public static TabbarContainerDTO tabbarContainerDTO;
}
