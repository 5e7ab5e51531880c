/*
 * Fetches the carousel entries for one position and hands them to a caller's handler, first from a
 * page-cache copy and then from the network. getInstance stores the service base URL in a static
 * field shared by the single instance, so it must be called before getData, and each call replaces
 * the URL for every user. getData builds the request URL and decodes any cached JSON. It then
 * issues the request, refreshes the cache on success, and on a system failure posts an event
 * saying whether a cached copy exists.
 */
package com.pelnetro.bigapp.component.accomponentitemcarousel;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pelnetro.bigapp.component.accomponentitemcarousel.dto.CarouselDetailDTO;
import com.pelnetro.common.bean.event.HomeNetErrorEvent;
import com.pelnetro.common.exception.BugReporter;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.pageCache.PageCache;
import com.pelnetro.common.utils.GsonUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 轮播图适配器api
 *
 */

public class AppCarouselAPI {

    public final static String GET_APP_CAROUSEL_LIST = "/tongplatform/common/generalconfig/v1/carousels/search-by-position?positionId=";

    private static String mServiceUrl;

    private AppCarouselAPI() {
    }

    private static AppCarouselAPI instance = new AppCarouselAPI();

    /**
     * Returns the single shared instance; the passed URL overwrites mServiceUrl for every later
     * getData call, not just this caller's.
     */
    public static AppCarouselAPI getInstance(String serviceUrl) {
        mServiceUrl = serviceUrl;
        return instance;
    }

    /**
     * 获取首页banner数据
     */
    public <T> void getData(final Context context, String position, final String instanceId, final AppResultHandler<T> appResultHandler, String... isShowLoad) {
        String showLoad = null;
        // Only the first optional argument is used, as the loading flag passed on to the HTTP
        // call; with none given it stays null.
        if(isShowLoad != null && isShowLoad.length > 0){
            showLoad = isShowLoad[0];
        }

        final String serviceUrl = GET_APP_CAROUSEL_LIST;
        // The URL is also the page-cache key, so cache reads and writes for a position use the
        // same string; position 12 yields a URL ending in positionId=12.
        final String url = mServiceUrl + serviceUrl +  position;
        PageCache pageCache = PageCache.get(context);
        String json = pageCache.getString(url);

        // A cached list is delivered before the network call, so a handler may receive onSuccess
        // twice: once from cache and once from the fresh response. A cached copy that fails to
        // decode is only reported and does not call onFail.
        if (json != null) {
            List<CarouselDetailDTO> carouselDetailDTOList;
            try {
                carouselDetailDTOList = GsonUtil.jsonToBean(json, new TypeToken<List<CarouselDetailDTO>>() {
                }.getType());
                appResultHandler.onSuccess((T) carouselDetailDTOList);
            } catch (Exception e) {
                BugReporter.getInstance().postException(e);
            }
        }

        AppHttpUtils.getJson(context, url, new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object object, JsonObject rawJsonObject) {
                final String jsonStr = object.toString();

                PageCache pageCache = PageCache.get(context);
                pageCache.getString(url);
                // 保存缓存
                pageCache.saveString(url, jsonStr);

                List<CarouselDetailDTO> carouselDetailDTOList;
                try {
                    // The response was saved before this decode, so the cache holds whatever the
                    // server returned even when decoding here fails and onFail is called.
                    carouselDetailDTOList = GsonUtil.jsonToBean(jsonStr, new TypeToken<List<CarouselDetailDTO>>() {
                    }.getType());
                    appResultHandler.onSuccess((T) carouselDetailDTOList);
                } catch (Exception e) {
                    BugReporter.getInstance().postException(e);
                    appResultHandler.onFail();
                }
            }

            @Override
            public void onFail(String errMsg) {
                appResultHandler.onFail();
            }

            @Override
            public boolean onSysFail(JsonObject rawJsonObject) {
                // System failures post an EventBus event carrying the instance id and whether a
                // non-empty cached copy exists for this URL, then also report onFail to the
                // caller.
                HomeNetErrorEvent errorEvent = new HomeNetErrorEvent();
                errorEvent.setInstanceId(instanceId);

                String json = PageCache.get(context).getString(url);
                boolean hasCache = !TextUtils.isEmpty(json);
                errorEvent.setHasCache(hasCache);
                EventBus.getDefault().post(errorEvent);

                appResultHandler.onFail();
                return true;
            }
        }, showLoad);
    }

}
