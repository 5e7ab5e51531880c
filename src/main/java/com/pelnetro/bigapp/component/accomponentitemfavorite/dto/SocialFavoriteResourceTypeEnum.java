/*
 * Maps each favorite resource kind to a fixed integer code and a Chinese display name, both set
 * once per constant and read through the two getters.
 */
package com.pelnetro.bigapp.component.accomponentitemfavorite.dto;

/**
 * 收藏资源类型
 */
public enum SocialFavoriteResourceTypeEnum {
    ARTICLE(10000003, "资讯"),
    BUSINESS_OPPORTUNITY(10000005, "商机"),
    INVEST_PROJECT(10000007, "招商项目"),
    SERVICE_GUIDE(10000008, "办事指南");

    private final int code;
    private final String nameCn;

    SocialFavoriteResourceTypeEnum(int code, String nameCn) {
        this.code = code;
        this.nameCn = nameCn;
    }

    public int getCode() {
        return code;
    }

    public String getNameCn() {
        return nameCn;
    }
}
