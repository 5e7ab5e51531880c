/*
 * Favourite request that adds originId to the FavoriteParams fields it inherits.
 */
package com.pelnetro.bigapp.component.accomponentitemfavorite.api;

import com.pelnetro.innochina.core.entity.params.base.FavoriteParams;

/**
 * 收藏/取消收藏：资源及其所在元素
 */
public class AppFavoriteParams extends FavoriteParams {
    private String originId;

    public void setOriginId(String originId) {
        this.originId = originId;
    }
}
