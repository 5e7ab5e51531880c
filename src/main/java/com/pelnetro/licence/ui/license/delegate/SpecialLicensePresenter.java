/*
 * Presenter for the agent licence screen. loadSpecialLicenses calls LicenseApi.selectAgentLicenses
 * with the cached user's id and registers the subscription through addSubscription. A non-empty
 * result replaces the list through setRefreshData and hides the loading layout, while an empty
 * result shows the empty layout. On error the empty layout appears only if the adapter holds no
 * rows, and then the footer is updated. loadFirstPage runs the same load.
 */
package com.pelnetro.licence.ui.license.delegate;

import api.LicenseApi;
import com.pelnetro.licence.base.BaseRefreshActivityPresenter;
import com.pelnetro.licence.base.ExceptionFragment;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.util.LogUtils2;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;

public class SpecialLicensePresenter extends BaseRefreshActivityPresenter<SpecialLicenseActivity> {

    private LicenseApi service;
    private CachConfigDataUtil cachUtil;

    @Inject
    public SpecialLicensePresenter(LicenseApi service, CachConfigDataUtil cachUtil) {
        this.service = service;
        this.cachUtil = cachUtil;
    }

    @Override
    public void loadFirstPage() {
        loadSpecialLicenses();
    }

    public void loadSpecialLicenses() {
        // With no cached user, userId stays empty and the request is still sent.
        String userId = "";
        if (cachUtil.getUser() != null) {
            userId = cachUtil.getUser().userId;
        }
        addSubscription(service
                .selectAgentLicenses(userId)
                .subscribe(new Observer<List<LincenseEntity>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // createAdapter returns the activity's existing adapter, so this checks
                        // the rows already on screen; after a failed refresh an earlier list is
                        // kept.
                        if (view.createAdapter().getData() == null || view.createAdapter().getData().size() <= 0) {
                            view.showBlankLayout(ExceptionFragment.TYPE_EMPTY);
                        }
                        view.updateFooter();
                    }

                    @Override
                    public void onNext(List<LincenseEntity> data) {
                        handleLicenses(data);
                    }

                    private void handleLicenses(List<LincenseEntity> data) {
                        LogUtils2.logError("ssssssss:" + data.size());
                        if (data != null && data.size() > 0) {
                            view.setRefreshData(data);
                            view.hieLoadingLayout();
                        }
                        if (data.size() <= 0) {
                            view.showBlankLayout(ExceptionFragment.TYPE_EMPTY);
                        }
                    }
                }));
    }

    @Override
    public void loadPage(int pageIndex) {
    }
}
