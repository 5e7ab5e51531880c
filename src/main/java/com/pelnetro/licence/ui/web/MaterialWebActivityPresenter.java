/*
 * Builds the page URL for MaterialWebActivity from the intent's URL extra and the cached user's id
 * and token, plus the app package name. An optional qrContent and the area code taken from it are
 * added too, and the result goes to the view's loadUrl. The title extra is applied whether or not
 * a URL was loaded. complete is reached from the page's script bridge; it posts the material id on
 * EventBus and closes the activity.
 */
package com.pelnetro.licence.ui.web;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.pelnetro.licence.base.BasePresenter2;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.util.LogUtils2;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class MaterialWebActivityPresenter extends BasePresenter2<MaterialWebActivity> {
    /**
     * Extra keys shared with MaterialWebActivity.start.
     */
    public static final String WEB_URL = "url";
    public static final String TITLE = "title";


    /**
     * Injected through the constructor; getUser reads the signed-in user from it.
     */
    private CachConfigDataUtil mCache;

    @Inject
    public MaterialWebActivityPresenter(CachConfigDataUtil cachConfigDataUtil) {
        this.mCache = cachConfigDataUtil;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String tipUrl = view.getIntent().getStringExtra(WEB_URL);
       User user = getUser();
        // A missing URL, user, user id or token loads nothing, but the title is still set below.
        if (TextUtils.isEmpty(tipUrl) || user == null || TextUtils.isEmpty(user.userId)
                || TextUtils.isEmpty(user.token)) {
            LogUtils2.logInfo("参数为空!");
        } else {
            String mUrl;
            String qrContent = view.getIntent().getStringExtra("qrContent");
            if (!TextUtils.isEmpty(qrContent)) {
                String areaCode = getAreaCode(qrContent);
                if (tipUrl.contains("?")) {
                    mUrl = tipUrl + "&userId=" + user.userId + "&qrContent=" + Uri.encode(qrContent) +
                            "&token=" + user.token + "&packageName=" + view.getApplication().getPackageName() + "&areaCode=" + areaCode;
                } else {
                    mUrl = tipUrl + "?userId=" + user.userId + "&qrContent=" + Uri.encode(qrContent) +
                            "&token=" + user.token + "&packageName=" + view.getApplication().getPackageName() + "&areaCode=" + areaCode;
                }
            } else {
                if (tipUrl.contains("?")) {
                    mUrl = tipUrl + "&userId=" + user.userId + "&token=" + user.token + "&packageName=" + view.getApplication().getPackageName();
                } else {
                    mUrl = tipUrl + "?userId=" + user.userId + "&token=" + user.token + "&packageName=" + view.getApplication().getPackageName();
                }
            }
            // 不记录包含令牌的完整地址
            LogUtils2.logInfo(tipUrl);
            view.loadUrl(mUrl);
        }
        String title = view.getIntent().getStringExtra(TITLE);
        view.setTitle(title);
    }


    private String getAreaCode(String qrContent) {
        String[] spare = qrContent.split("\\?");
        String qr = "";
        if (!TextUtils.isEmpty(spare[0])) {
            String[] strings = spare[0].split("/");
            qr = strings[strings.length - 1];
            LogUtils2.logInfo("地区码：" + qr);
        }

        return qr;
    }

    /**
     * 获取缓存的用户
     * @return
     */
    public User getUser() {
        // Returns the cached user or null; the cache is read twice.
        if (mCache.getUser() != null) {
            return mCache.getUser();
        } else {
           return null;
        }
    }

    public void complete(String materialId) {
        LogUtils2.logInfo("materialId = " + materialId);
        // An empty id is ignored and the screen stays open; otherwise the "refrenMaterStute" event
        // carries the id before finish.
        if (!TextUtils.isEmpty(materialId)) {
            EventBus.getDefault().post(new EventEntity<>("refrenMaterStute", materialId));
            view.finish();
        }
    }

}
