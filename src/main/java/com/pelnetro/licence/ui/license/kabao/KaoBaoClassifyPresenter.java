/*
 * Drives the card category screen. When a user is cached, onCreate calls api.getCardTypes with
 * that user's id and turns a non-empty answer into tabs on KaoBaoClassifyActivity. The loading
 * indicator is shown before the request and closed on completion or error. A failed request
 * switches the activity to the TYPE_ERROR blank layout.
 */
package com.pelnetro.licence.ui.license.kabao;

import android.os.Bundle;
import android.support.annotation.Nullable;

import api.LicenseApi;

import com.pelnetro.licence.base.BasePresenter2;
import com.pelnetro.licence.base.ExceptionFragment;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.KaoBaoHeadEntity;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;

public class KaoBaoClassifyPresenter extends BasePresenter2<KaoBaoClassifyActivity> {

    private LicenseApi api;
    private CachConfigDataUtil cacheUtil;

    @Inject
    public KaoBaoClassifyPresenter(LicenseApi api, CachConfigDataUtil cacheUtil) {
        this.api = api;
        this.cacheUtil = cacheUtil;
    }

    @Override
    public void onCreate(@Nullable Bundle data) {
        super.onCreate(data);
        // With no cached user nothing is requested, so neither the loading indicator nor a blank
        // layout is shown.
        if (cacheUtil.getUser() != null) {
            loadHeadList(cacheUtil.getUser().userId);
        }
    }

    /**
     * 请求标题数据
     */
    public void loadHeadList(String userId) {
        // Shown before subscribing, so it is already visible when any callback closes it.
        view.showLoading();
        addSubscription(api.getCardTypes(userId).subscribe(
                new Observer<List<KaoBaoHeadEntity>>() {
                    @Override
                    public void onCompleted() {
                        view.closeLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Loading is closed before the error layout replaces the content.
                        view.closeLoading();
                        view.showBlankLayout(ExceptionFragment.TYPE_ERROR);
                    }

                    @Override
                    public void onNext(List<KaoBaoHeadEntity> list) {
                        // A null or empty list shows blank layout TYPE_EMPTY instead of tabs; a failed
                        // request shows 3.
                        if (list != null && list.size() > 0) {
                            view.setupTabs(list);
                        } else {
                            view.showBlankLayout(ExceptionFragment.TYPE_EMPTY);
                        }
                    }
                }
        ));
    }

}
