/*
 * Plain serializable data holder that adds three display fields to ServiceBaseDTO: whether the
 * entry is recommended on the home page, an int flag for further menu levels, and an image URL.
 */
package com.pelnetro.bigapp.componet.accomponentItementerpriseoperator.dto;

import com.pelnetro.common.service.ServiceBaseDTO;

import java.io.Serializable;

public class ServiceListDTO extends ServiceBaseDTO implements Serializable{

    /**
     * Fixed serial id, so serialized forms stay compatible while the field layout is unchanged.
     */
    private static final long serialVersionUID = 517038985687700583L;

    //是否在首页推荐
    private boolean indexRecommend;
    //是否有更多级菜单
    private int       more;
    //应用图片
    private String    appPicUrl;

    public boolean isIndexRecommend() {
        return indexRecommend;
    }

    public void setIndexRecommend(boolean indexRecommend) {
        this.indexRecommend = indexRecommend;
    }

    public int getMore() {
        return more;
    }

    public void setMore(int more) {
        this.more = more;
    }

    public String getAppPicUrl() {
        return appPicUrl;
    }

    public void setAppPicUrl(String appPicUrl) {
        this.appPicUrl = appPicUrl;
    }

}
