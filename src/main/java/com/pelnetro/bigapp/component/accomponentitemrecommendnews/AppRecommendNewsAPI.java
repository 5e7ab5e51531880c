/*
 * Fetches the recommended article categories for one position from the server, and can first hand
 * back a copy cached from an earlier response. getInstance stores the base URL in a static field
 * shared by every caller and returns the single instance. getData builds the request URL from that
 * field, reads the page cache keyed by that URL, and then always sends the HTTP request. A
 * successful response is saved under the same URL key, parsed into a list of
 * ArticleCategoryRcmdDTO and passed to the caller's handler. Failures call onFail, and a system
 * failure also posts a HomeNetErrorEvent for the instance.
 */
package com.pelnetro.bigapp.component.accomponentitemrecommendnews;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pelnetro.bigapp.component.accomponentitemrecommendnews.dto.ArticleCategoryRcmdDTO;
import com.pelnetro.common.bean.event.HomeNetErrorEvent;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.exception.BugReporter;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.pageCache.PageCache;
import com.pelnetro.common.utils.GsonUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AppRecommendNewsAPI {

    /**
     * Static, so the URL from the most recent getInstance call applies to every later getData
     * call, whoever made it.
     */
    private static String mServiceUrl;

    private static AppRecommendNewsAPI instance = new AppRecommendNewsAPI();

    private AppRecommendNewsAPI() {
        //不允许从外边构造
    }

    public static AppRecommendNewsAPI getInstance(String serviceUrl) {
        mServiceUrl = serviceUrl;
        return instance;
    }

    /**
     * 获取推荐
     *
     * @param context
     * @param isUseCache       是否用缓存
     * @param posittionId
     * @param instanceId
     * @param appResultHandler
     * @param params
     */
    public <T> void getData(final Context context, boolean isUseCache, String posittionId, final String instanceId, final AppResultHandler<T> appResultHandler, String... params) {

        // Only the first vararg is forwarded to the request. Any further values are ignored, and
        // none at all gives null.
        final String extraParams;
        if (null != params && params.length > 0) {
            extraParams = params[0];
        } else {
            extraParams = null;
        }

        // A null or empty mServiceUrl falls back to CommonConfig's URL. For position "7" the URL
        // ends in "list-index-article-category?positionId=7", and that full string is also the
        // cache key.
        final String url = (TextUtils.isEmpty(mServiceUrl) ? CommonConfig.getServiceUrl() : mServiceUrl) + InnochinaServiceConfig.GET_APP_RECOMMEND_NEWS_LIST + posittionId;
        String cache = PageCache.get(context).getString(url);
        // A cache hit calls onSuccess now, and the request below can call it again, so a handler
        // may receive two lists. A cache parse failure reports onFail but does not stop the
        // request.
        if (isUseCache && cache != null) {
            try {
                List<ArticleCategoryRcmdDTO> result = (List<ArticleCategoryRcmdDTO>) GsonUtil.jsonToBean(cache, new TypeToken<List<ArticleCategoryRcmdDTO>>() {
                }.getType());

                appResultHandler.onSuccess((T) result);

            } catch (Exception e) {
                BugReporter.getInstance().postException(e);
                appResultHandler.onFail();
            }
        }

        // The request is sent whether or not the cache was used. The context has to be an Activity
        // for this cast.
        AppHttpUtils.getJson((Activity) context, url, new AppHttpResultHandler<Object>() {

            @Override
            public void onSuccess(Object s, JsonObject fullData) {
                String result = s.toString();
                // The raw body is stored before parsing, so the cache holds it even when the parse
                // below throws.
                PageCache.get(context).saveString(url, result);

                try {
                    List<ArticleCategoryRcmdDTO> mArticleCategoryRcmdDTOList = (List<ArticleCategoryRcmdDTO>) GsonUtil.jsonToBean(result, new TypeToken<List<ArticleCategoryRcmdDTO>>() {
                    }.getType());
                    appResultHandler.onSuccess((T) mArticleCategoryRcmdDTOList);
                } catch (Exception e) {
                    BugReporter.getInstance().postException(e);
                    appResultHandler.onFail();
                }
            }

            @Override
            public void onFail(String errorMsg) {
                appResultHandler.onFail();
            }

            @Override
            public boolean onSysFail(JsonObject httpResult) {

                HomeNetErrorEvent lineErrorEvent = new HomeNetErrorEvent();
                lineErrorEvent.setInstanceId(instanceId);
                // Listeners learn whether an earlier response exists that could still be shown for
                // this instance.
                boolean isHasCache = !TextUtils.isEmpty(PageCache.get(context).getString(url));
                lineErrorEvent.setHasCache(isHasCache);
                EventBus.getDefault().post(lineErrorEvent);

                appResultHandler.onFail();
                return true;
            }

        },extraParams);
    }


}
