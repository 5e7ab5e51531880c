/*
 * Serializable set of public flags choosing which tabs are shown.
 */
package com.pelnetro.licence.sdk.config;

import java.io.Serializable;

/**
 * des: 启动配置tab页
 **/
public class LincenseTabConfig implements Serializable {

    /**
     * 证照--默认显示
     */
    public boolean licenseEnable;
    /**
     * 证书--默认显示
     */
    public boolean certificateEnable;

    /**
     * 代办--默认显示
     */
    public boolean agencyEnable;

    /**
     * Only this constructor turns all three tabs on.
     */
    public LincenseTabConfig() {
        this.licenseEnable = true;
        this.certificateEnable = true;
        this.agencyEnable = true;
    }

    /**
     * Flags not passed here or in the two-flag form keep Java's default false, so new
     * LincenseTabConfig(true) leaves the certificate and agency flags off.
     */
    public LincenseTabConfig(boolean licenseEnable) {
        this.licenseEnable = licenseEnable;
    }

    public LincenseTabConfig(boolean licenseEnable, boolean certificateEnable) {
        this.licenseEnable = licenseEnable;
        this.certificateEnable = certificateEnable;
    }

    public LincenseTabConfig(boolean licenseEnable, boolean certificateEnable, boolean agencyEnable) {
        this.licenseEnable = licenseEnable;
        this.certificateEnable = certificateEnable;
        this.agencyEnable = agencyEnable;
    }


}
