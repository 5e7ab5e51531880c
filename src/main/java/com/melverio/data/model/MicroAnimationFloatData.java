package com.melverio.data.model;

import java.io.Serializable;

/**
 * The micro-app to open, handed to the loading screen as the extra "microCommDataBean".
 */
public class MicroAnimationFloatData implements Serializable {

    private String appid;
    private String vesion;
    private boolean firstNoDownload;

    public String getAppid() {
        return appid;
    }

    public String getVesion() {
        return vesion;
    }

    public boolean isFirstNoDownload() {
        return firstNoDownload;
    }
}
