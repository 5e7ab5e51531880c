/*
 * Holds the page statistics configuration for each resource type in a single shared instance. init
 * first loads the JSON cached in SharedPreferences, then fetches the list from the server, caches
 * the reply text and rebuilds the map from it. PageStatistics reads the map through needStatistics
 * and getConfigDTO. Until init has loaded something, the map is empty and every lookup finds
 * nothing.
 */
package com.pelnetro.common.module.stastics;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.SharedPreferencesUtil;
import com.pelnetro.common.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description:页面流量统计配置
 */
public class PageStatisticsConfig {

    private static final PageStatisticsConfig instance = new PageStatisticsConfig();
    private String KEY_SP = "KEY_SP_PAGE_STATISTICS";
    /**
     * Keyed by resource type; when the list repeats a type, the later entry replaces the earlier
     * one.
     */
    private Map<Integer, PageStatisticsConfigDTO> map = new HashMap<>();

    private PageStatisticsConfig() {
    }

    public static PageStatisticsConfig getInstance() {
        return instance;
    }

    /**
     * 获取配置 先从缓存中获取
     */
    public void init(final Context context) {

        // The cached copy gives lookups a config before the network reply arrives.
        String json = (String) SharedPreferencesUtil.get(context, KEY_SP, "");
        onRequestSuccess(json);

        String route = "tongplatform/common/generalconfig/v1/app-resource-load/";
        String url = CommonConfig.getUrl(route);
        AppHttpUtils.getJson(context, url, new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object data, JsonObject jsonObject) {
                super.onSuccess(data, jsonObject);
                String json = "";
                // A null reply is saved as an empty string, which clears both the cache and the
                // map.
                if (data != null) {
                    json = data.toString();
                }
                SharedPreferencesUtil.save(context, KEY_SP, json);
                onRequestSuccess(json);
            }

            @Override
            public boolean onFail(JsonObject error) {
                return true;
            }

            @Override
            public boolean onSysFail(JsonObject error) {
                return true;
            }
        });
    }

    private void onRequestSuccess(String json) {
        // Cleared first, so an empty string or an empty list leaves no config at all.
        map.clear();
        if (StringUtil.isEmpty(json)) {
            return;
        }
        List<PageStatisticsConfigDTO> list = GsonUtil.jsonToBean(json.toString(),
                new TypeToken<List<PageStatisticsConfigDTO>>() {
                }.getType());
        if (list == null || list.size() == 0) {
            return;
        }
        for (PageStatisticsConfigDTO pageStatisticsConfigDTO : list) {
            map.put(pageStatisticsConfigDTO.getResourceType(), pageStatisticsConfigDTO);
        }
    }

    /**
     * 判定指定的类型 是否需要统计流量
     *
     * @param resourceType
     * @return
     */
    public boolean needStatistics(int resourceType, String categoryId) {
        // No entry means no statistics. An empty category id, or an entry without a category list,
        // means yes; otherwise the list must contain the id. Example: list ["a","b"] with category
        // "c" gives false.
        PageStatisticsConfigDTO pageStatisticsConfigDTO = map.get(resourceType);
        if (pageStatisticsConfigDTO == null) {
            return false;
        }
        if (StringUtil.isEmpty(categoryId)) {
            return true;
        }
        if (pageStatisticsConfigDTO.getResourceCategory() == null || pageStatisticsConfigDTO.getResourceCategory().size() == 0) {
            return true;
        }
        return pageStatisticsConfigDTO.getResourceCategory().contains(categoryId);
    }

    public PageStatisticsConfigDTO getConfigDTO(int resourceType) {
        return map.get(resourceType);
    }

}
