/*
 * Maps the four banner placements to the integer codes 0 to 3 and back again.
 */
package com.pelnetro.innochina.entity.type.generalconfig.appbanner;

public enum AppBannerType {


    /**
     * 启动页广告
     */
    START_UP_BANNER(0),

    /**
     * 登陆页广告
     */
    LOGIN_BANNER(1),

    /**
     * 插屏广告
     */
    INTERSTITIAL_BANNER(2),

    /**
     * 注册广告
     */
    REGISTER_BANNER(3);

    private int code ;

    private AppBannerType(int code){
        this.code = code ;
    }

    /**
     * Scans the constants in declaration order and returns the first one whose code matches. An
     * unknown code, such as 7, gives null.
     */
    public static AppBannerType getType(int code) {
        for (AppBannerType c: AppBannerType.values()) {
            if (c.getCode() == code) {
                return c;
            }
        }
        return null;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
