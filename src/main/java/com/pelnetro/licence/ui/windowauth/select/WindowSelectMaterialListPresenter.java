/*
 * Fetches the signed-in user's material types for the activity. loadMaterialTypes reads the user
 * from the cache and calls the API with the user id. A non-null result goes to the activity's
 * setupTabs, and a loading indicator is shown around the request. The subscription is registered
 * through addSubscription.
 */
package com.pelnetro.licence.ui.windowauth.select;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.pelnetro.licence.base.BasePresenter2;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.MaterialTypeEntity;
import com.pelnetro.licence.entity.User;

import java.util.List;

import javax.inject.Inject;

import api.LicenseApi;
import rx.Observer;
import rx.Subscription;

public class WindowSelectMaterialListPresenter extends BasePresenter2<WindowSelectMaterialListActivity> {
    private LicenseApi materialService;
    private CachConfigDataUtil cacheUtil;

    @Inject
    public WindowSelectMaterialListPresenter(LicenseApi api, CachConfigDataUtil cacheUtil) {
        this.materialService = api;
        this.cacheUtil = cacheUtil;
    }

    @Override
    public void onCreate(@Nullable Bundle savedState) {
        super.onCreate(savedState);
    }

    /**
     * 加载页面分类列表
     */
    public void loadMaterialTypes() {
        // Without a cached user, or with an empty userId, no request is made and no loading
        // indicator appears.
        User user = getCurrentUser();
        if (user != null && !TextUtils.isEmpty(user.userId)) {
            view.showLoading();
            Subscription subscription = materialService.getMaterialTypeList(user.userId)
                    .subscribe(new Observer<List<MaterialTypeEntity>>() {
                        @Override
                        public void onCompleted() {
                            // Loading is closed on completion, on error and again in
                            // handleMaterialTypes, so every path clears it. Errors are otherwise
                            // silent.
                            view.closeLoading();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            view.closeLoading();
                        }

                        @Override
                        public void onNext(List<MaterialTypeEntity> list) {
                            handleMaterialTypes(list);
                        }

                        public void handleMaterialTypes(List<MaterialTypeEntity> list) {
                            view.closeLoading();
                            // A null list leaves the tabs unchanged.
                            if (list != null) {
                                view.setupTabs(list);
                            }
                        }
                    });
            addSubscription(subscription);
        }
    }

    /**
     * Returns the cached user or null; the cache is read twice when a user exists.
     */
    public User getCurrentUser() {
        if (cacheUtil.getUser() != null) {
            return cacheUtil.getUser();
        }
        return null;
    }
}
