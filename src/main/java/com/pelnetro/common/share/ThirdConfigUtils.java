/*
 * Collects the type of each object in the application config's thirdConfig array into a set, then
 * removes from a share list each WeChat, WeChat moments, QQ or Weibo entry whose channel type is
 * missing from that set. With no config or no array, all four channel entries are removed.
 */
package com.pelnetro.common.share;

import com.pelnetro.common.StaticApplication;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Keeps only the share entries the app can serve: a third-party channel (WeChat, QQ, Weibo) appears only when the
 * configuration's thirdConfig names it; the app's own entries always stay.
 */
public class ThirdConfigUtils {

    /**
     * Entry id to the config type it needs; both WeChat entries need "wechat".
     */
    private static final String[][] CHANNELS = {
            {ThirdShareCreator.WECHAT, "wechat"}, {ThirdShareCreator.WECHAT_CIRCLE, "wechat"},
            {ThirdShareCreator.QQ, "qq"}, {ThirdShareCreator.WEIBO, "weibo"}};

    private static Set<String> configuredThirds() {
        Set<String> types = new HashSet<>();
        JSONObject appConfig = StaticApplication.appConfig;
        JSONArray thirds = appConfig == null ? null : appConfig.optJSONArray("thirdConfig");
        for (int i = 0; thirds != null && i < thirds.length(); i++) {
            JSONObject third = thirds.optJSONObject(i);
            if (third != null) {
                types.add(third.optString("type"));
            }
        }
        return types;
    }

    public void fliterShareItems(List<ShareItemBean> items) {
        Set<String> configured = configuredThirds();
        Iterator<ShareItemBean> it = items.iterator();
        while (it.hasNext()) {
            String id = it.next().getId();
            for (String[] channel : CHANNELS) {
                // E.g. config types {"qq"} keep the qq entry and remove wechat, wechatCircle and
                // weibo.
                if (channel[0].equals(id) && !configured.contains(channel[1])) {
                    it.remove();
                    break;
                }
            }
        }
    }
}
