/*
 * Holds the share title, description, icon link, share link and QR-code image link. It offers only
 * getters, so code using it can read the values but cannot change them.
 */
package com.pelnetro.bigapp.component.accomponentitemshareapp.dto;

import java.io.Serializable;

/**
 * 分享app的内容：标题、描述、图标、链接、二维码图片
 */
public class ShareContentDTO implements Serializable {
    private String title;
    private String content;
    private String iconUrl;
    private String shareUrl;
    private String shareUrlQrcode;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareUrlQrcode() {
        return shareUrlQrcode;
    }
}
