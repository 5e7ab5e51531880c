/*
 * Loads and saves the message-reminder setting for the cached user and drives MessageAlertActivity
 * as its view. onCreate starts loadSetting, whose result goes to view.showSetting. The activity's
 * save button calls saveSetting, which sends the four values as a JSON string and finishes the
 * activity when a reply item arrives. Both requests first require a cached user with a non-empty
 * userId and stop with a toast otherwise.
 */
package com.pelnetro.licence.ui.settings;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pelnetro.licence.base.BasePresenter2;
import com.pelnetro.licence.base.ExceptionFragment;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.QuerySetting;
import com.pelnetro.licence.entity.SettingEntity;
import com.pelnetro.licence.entity.User;

import javax.inject.Inject;

import api.LicenseApi3;

import rx.Observer;

/**
 * 消息提醒设置
 */
public class MessageAlertPresenter extends BasePresenter2<MessageAlertActivity> {
    private LicenseApi3 settingService;
    private CachConfigDataUtil cacheConfigUtil;

    @Inject
    public MessageAlertPresenter(LicenseApi3 settingService, CachConfigDataUtil cacheConfigUtil){
        this.settingService = settingService;
        this.cacheConfigUtil = cacheConfigUtil;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loading starts as soon as the presenter is created and uses view right away, so view
        // must be set by then.
        loadSetting();
    }

    public void loadSetting(){
        view.showLoading();
        if(getUser() == null || TextUtils.isEmpty(getUser().userId)){
            Toast.makeText(view, "请先登录", Toast.LENGTH_SHORT).show();
            view.closeLoading();
            return;
        }

        String userId = getUser().userId;
        // The Observer is raw, so onNext receives Object and casts it; a reply of any other type
        // throws ClassCastException.
        addSubscription(settingService.queryNoticeSetting(userId).subscribe(new Observer() {
            @Override
            public void onNext(Object data) {
                bindSetting((QuerySetting)data);
            }

            @Override
            public void onCompleted() {
                view.closeLoading();
            }

            @Override
            public void onError(Throwable e) {
                // The loading indicator is closed on every outcome: after binding, on completion
                // and here on error.
                view.closeLoading();
                view.showBlankLayout(ExceptionFragment.TYPE_ERROR);
            }

            public void bindSetting(QuerySetting setting) {
                view.showSetting(setting);
                view.closeLoading();
            }
        }));
    }

    /**
     * 保存/提交消息提醒设置
     */
    public void saveSetting(int expiredDays, String isInvalidNotice,
                            int annualInspectionDays, String isSmsNotice){
        String userId = "";

        if(getUser() == null || TextUtils.isEmpty(getUser().userId)){
            Toast.makeText(view, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }else {
            userId = getUser().userId;
        }

        SettingEntity setting = new SettingEntity();
        setting.setExpiredDay(expiredDays);
        setting.setIsInvalidNotice(isInvalidNotice);
        setting.setAnnualInspectionDay(annualInspectionDays);
        setting.setIsSmsNotice(isSmsNotice);
        // The settings travel as a JSON string of SettingEntity; for example, days 7 and 30 with
        // flags "1" and "0" become its four fields serialized by Gson.
        Gson gson = new Gson();
        String settingEntityJsonStr = gson.toJson(setting);

        addSubscription(settingService.addNoticeSetting(userId, settingEntityJsonStr).subscribe(new Observer() {
            public void onSaved(String uid){
                view.finish();
            }

            // Only a delivered item closes the screen; a stream that completes without an item
            // leaves the activity open.
            @Override
            public void onNext(Object uid) {
                onSaved((String)uid);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.showSubmitFailed();
            }
        }));
    }

    /**
     * Returns the cached user or null; cacheConfigUtil.getUser is called twice when it is
     * non-null.
     */
    public User getUser(){
        if(cacheConfigUtil.getUser() != null){
            return cacheConfigUtil.getUser();
        }
        return null;
    }

    public CachConfigDataUtil getCacheConfigUtil() {
        return cacheConfigUtil;
    }
}
