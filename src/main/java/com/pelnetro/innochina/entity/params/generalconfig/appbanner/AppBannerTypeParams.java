package com.pelnetro.innochina.entity.params.generalconfig.appbanner;

import com.pelnetro.innochina.core.entity.params.base.BaseParams;

/** Asks for the banners of one type (AppBannerType code). */
public class AppBannerTypeParams extends BaseParams {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
