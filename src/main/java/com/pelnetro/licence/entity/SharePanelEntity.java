/*
 * One entry of a share panel: a channel with an int image, a name and two int flags.
 */
package com.pelnetro.licence.entity;

public class SharePanelEntity extends BaseEntity{
    public int channelImage;
    public String channelName;
    public int isFav;
    public int channelImageCheck;

    /**
     * Leaves isFav and channelImageCheck at 0; the empty constructor leaves every field at its
     * default.
     */
    public SharePanelEntity(int channelImage, String channelName) {
        this.channelImage = channelImage;
        this.channelName = channelName;
    }

    public SharePanelEntity() {
    }
}
