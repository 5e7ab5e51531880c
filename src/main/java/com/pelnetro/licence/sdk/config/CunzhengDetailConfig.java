/*
 * Serializable holder of two display settings, a flag for showing a logo and its tip text, with
 * plain accessors.
 */
package com.pelnetro.licence.sdk.config;

import java.io.Serializable;

public class CunzhengDetailConfig implements Serializable {

    private boolean isShowLogo;
    private String logoTip;

    public boolean isShowLogo() {
        return isShowLogo;
    }

    public void setShowLogo(boolean showLogo) {
        isShowLogo = showLogo;
    }

    public String getLogoTip() {
        return logoTip;
    }

    public void setLogoTip(String logoTip) {
        this.logoTip = logoTip;
    }
}
