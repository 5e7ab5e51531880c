/*
 * The class has only getters and no code here sets its fields, so the values come from outside it.
 * A missing upgradeType reads as 0.
 */
package com.pelnetro.innochina.entity.dto.generalconfig.appversion;

/** The version check's answer: upgradeType 0 newest, 1 update offered, 2 update required. */
public class AppUpgradeDTO {
    private int upgradeType;
    private String version;
    private String content;
    private String downloadUrl;

    public int getUpgradeType() {
        return upgradeType;
    }

    public String getVersion() {
        return version;
    }

    public String getContent() {
        return content;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
