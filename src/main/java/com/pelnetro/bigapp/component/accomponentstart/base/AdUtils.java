/*
 * Keeps the start-up ad in the SharedPreferences file "app_start_config" as one JSON string under
 * "start_ad", and asks the server for a fresh one. getAdFromServer posts the START_UP_BANNER type
 * to url and hands the JSON answer to the caller's handler; it stores nothing itself, so saving
 * goes through saveCache.
 */
package com.pelnetro.bigapp.component.accomponentstart.base;

import android.content.Context;

import com.google.gson.JsonObject;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.SharedPreferencesUtil;
import com.pelnetro.innochina.entity.dto.generalconfig.appbanner.AppBannerDTO;
import com.pelnetro.innochina.entity.params.generalconfig.appbanner.AppBannerTypeParams;
import com.pelnetro.innochina.entity.type.generalconfig.appbanner.AppBannerType;

/** The start ad: asked of the server at url each start, the last one kept for the next start. */
public class AdUtils {

    private static final String FILE = "app_start_config";
    private static final String KEY_AD = "start_ad";
    /**
     * Has to be set before getAdFromServer is called; it starts out null.
     */
    public static String url;

    public static AppBannerDTO getCachedAd(Context context) {
        String json = (String) SharedPreferencesUtil.get(context, FILE, KEY_AD, "");
        // An empty string, whether never written or written by removeCache, means no cached ad and
        // gives null.
        return json.isEmpty() ? null : GsonUtil.jsonToBean(json, AppBannerDTO.class);
    }

    public static void saveCache(Context context, AppBannerDTO dto) {
        SharedPreferencesUtil.save(context, FILE, KEY_AD, GsonUtil.getJsonStr(dto));
    }

    public static void removeCache(Context context) {
        // Writes an empty string instead of removing the key, which getCachedAd reads as no ad.
        SharedPreferencesUtil.save(context, FILE, KEY_AD, "");
    }

    public static void getAdFromServer(Context context, AppHttpResultHandler<JsonObject> handler) {
        AppBannerTypeParams params = new AppBannerTypeParams();
        params.setType(AppBannerType.START_UP_BANNER.getCode());
        AppHttpUtils.postJson(context, url, params, handler);
    }
}
