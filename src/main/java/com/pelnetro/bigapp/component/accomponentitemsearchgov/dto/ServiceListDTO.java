/*
 * Service entry for search results. It adds a recommendation flag, an int named more and an app
 * picture URL to the fields it inherits from ServiceBaseDTO. It implements Serializable so it can
 * be put into a Bundle or an Intent.
 */
package com.pelnetro.bigapp.component.accomponentitemsearchgov.dto;

import com.pelnetro.common.service.ServiceBaseDTO;

import java.io.Serializable;

public class ServiceListDTO extends ServiceBaseDTO implements Serializable{
    /**
     * Fixed explicitly, so serialized instances stay readable after compatible field changes.
     */
    private static final long serialVersionUID = 517038985687700583L;
    private boolean indexRecommend;
    private int more;

    private String appPicUrl;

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
