package com.pelnetro.innochina.entity.dto.generalconfig.appbanner;

/** A banner (start ad, interstitial ad): image, link, seconds shown, who sees it (0 all, 1 logged in, 2 guests). */
public class AppBannerDTO {
    private String title;
    private String imgUrl;
    private String linkUrl;
    private int appLinkType;
    private int stayTime;
    private int showObject;

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getAppLinkType() {
        return appLinkType;
    }

    public int getStayTime() {
        return stayTime;
    }

    public int getShowObject() {
        return showObject;
    }
}
