package com.pelnetro.bigapp.component.accomponentitemshareapp.dto;

import java.io.Serializable;

/** What sharing the app sends: title, text, icon, the download page and (optionally) its QR code picture. */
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
