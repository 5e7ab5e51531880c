/*
 * Loads the list of material types for the cached user when the screen is created, and hands them
 * to the activity's showTypes with a loading indicator around the request. A failed request or a
 * null list is not shown by the view. Instead it is reported to the callback registered under
 * "SelectMaterialListActivity" in CallbackManager, if one exists, with code 16 for a failed
 * request and 9 for a null list.
 */
package com.pelnetro.licence.ui.license.material.select;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import api.LicenseApi;

import com.pelnetro.licence.base.BasePresenter2;
import com.pelnetro.licence.base.CallbackManager;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.callback.DzzzCallback;
import com.pelnetro.licence.callback.DzzzException;
import com.pelnetro.licence.entity.MaterialTypeEntity;
import com.pelnetro.licence.entity.User;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;

public class SelectMaterialListPresenter extends BasePresenter2<SelectMaterialListActivity> {
    private LicenseApi service;
    private CachConfigDataUtil cacheUtil;

    @Inject
    public SelectMaterialListPresenter(LicenseApi service, CachConfigDataUtil cacheUtil) {
        this.service = service;
        this.cacheUtil = cacheUtil;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every onCreate, including re-creation with a saved state, so types are fetched
        // again each time.
        loadMaterialTypes();
    }

    /**
     * 加载材料类型列表
     */
    public void loadMaterialTypes() {
        User user = getUser();
        if (user == null || TextUtils.isEmpty(user.userId)) {
            return;
        }
        view.showLoading();
        addSubscription(service.getMaterialTypeList(user.userId)
                .subscribe(new Observer<List<MaterialTypeEntity>>() {
                    @Override
                    public void onCompleted() {
                        // closeLoading is also called in handleTypes, so a successful load closes
                        // the indicator twice.
                        view.closeLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.closeLoading();
                        DzzzCallback dzzzCallback = CallbackManager.getInstance().getCallback("SelectMaterialListActivity");
                        if (dzzzCallback != null) {
                            dzzzCallback.onFail(new DzzzException(16, "获取材料类型失败!"));
                        }
                    }

                    @Override
                    public void onNext(List<MaterialTypeEntity> types) {
                        handleTypes(types);
                    }

                    // Only a null list counts as a failure. An empty but non-null list still goes
                    // to showTypes.
                    public void handleTypes(List<MaterialTypeEntity> types) {
                        view.closeLoading();
                        if (types != null) {
                            view.showTypes(types);
                        } else {
                            DzzzCallback dzzzCallback = CallbackManager.getInstance().getCallback("SelectMaterialListActivity");
                            if (dzzzCallback != null) {
                                dzzzCallback.onFail(new DzzzException(9, "获取材料类型数据为空!"));
                            }
                        }
                    }
                }));
    }

    /**
     * Reads the cache twice and returns the second read. It returns null when the first read is
     * null.
     */
    public User getUser() {
        if (cacheUtil.getUser() != null) {
            return cacheUtil.getUser();
        }
        return null;
    }
}
