/*
 * Builds the favourite endpoint URLs from the configured service root. Each call POSTs the
 * FavoriteParams it is given as JSON through AppHttpUtils and passes the result to the caller's
 * handler. FavoriteListFragment also uses getUrl for the list endpoint.
 */
package com.pelnetro.bigapp.component.accomponentitemfavorite.api;

import android.content.Context;

import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.innochina.core.entity.params.base.FavoriteParams;

/**
 * 收藏接口：收藏、批量取消、一键清空、列表
 */
public class FavoriteApi {

    public static String getUrl(String path) {
        // The path is appended after a trailing slash: getUrl("list") ends in favorite/list, and
        // addFavorite's empty path ends in favorite/ itself.
        return CommonConfig.getServiceUrl() + "/tongplatform/common/social/v1/favorite/" + path;
    }

    public static void addFavorite(Context context, FavoriteParams params, AppHttpResultHandler handler) {
        AppHttpUtils.postJson(context, getUrl(""), params, handler);
    }

    public static void multiCancelFavoriteList(Context context, FavoriteParams params, AppHttpResultHandler handler) {
        AppHttpUtils.postJson(context, getUrl("multi-cancel"), params, handler);
    }

    public static void oneKeyClearFavoriteList(Context context, FavoriteParams params, AppHttpResultHandler handler) {
        AppHttpUtils.postJson(context, getUrl("one-key-clear"), params, handler);
    }
}
