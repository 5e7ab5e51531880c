/*
 * Presenter for the licence list. loadFirstPage gets the region code from the cached location
 * string, asks LicenseApi.getLicenseKeyList for it and registers the subscription through
 * addSubscription. A non-empty result goes to the activity's updateLicenses and load-more is
 * turned off, because the whole list comes in one response. With no region code, or on error, it
 * closes loading and shows the empty layout; an error that is a MyException with a message also
 * toasts that message.
 */
package com.pelnetro.licence.ui.license.delegate;

import android.text.TextUtils;

import api.LicenseApi;
import com.pelnetro.licence.base.BaseRefreshActivityPresenter;
import com.pelnetro.licence.base.ExceptionFragment;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.LicenseKeyEntity;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.util.LogUtils2;
import com.pelnetro.licence.util.ToastUtil;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;

public class DelegateLicenseListPresenter extends
        BaseRefreshActivityPresenter<DelegateLicenseListActivity> {

    private LicenseApi service;
    private CachConfigDataUtil cachUtil;

    @Inject
    public DelegateLicenseListPresenter(LicenseApi service, CachConfigDataUtil cachUtil) {
        this.service = service;
        this.cachUtil = cachUtil;
    }

    @Override
    public void loadFirstPage() {
        view.showLoading();
        String code = "";
        // The region code is the third comma-separated item, so "a,b,c" gives "c"; a string with
        // fewer than three items leaves the code empty.
        if (cachUtil.getLocationInfo() != null) {
            String[] locations = cachUtil.getLocationInfo().split(",");
            if (locations.length > 2) {
                code = locations[2];
            }
        }
        // A missing code skips the request and shows the empty layout in place of a list.
        if (TextUtils.isEmpty(code)) {
            LogUtils2.logInfo("地区码不能为空!");
            view.closeLoading();
            view.showBlankLayout(ExceptionFragment.TYPE_EMPTY);
            return;
        }
        addSubscription(service
                .getLicenseKeyList(code)
                .subscribe(new Observer<List<LicenseKeyEntity>>() {
                    @Override public void onCompleted() {
                        view.closeLoading();
                    }

                    @Override public void onError(Throwable e) {
                        view.closeLoading();
                        if (e != null && e instanceof MyException) {
                            MyException ex = (MyException) e;
                            if (!TextUtils.isEmpty(ex.getMsg())) {
                                ToastUtil.showToast(ex.getMsg());
                            }
                        }
                        // The empty layout is shown for every error, even when an earlier list is
                        // on screen.
                        view.showBlankLayout(ExceptionFragment.TYPE_EMPTY);
                        view.setLoadMoreEnabled(false);
                    }

                    @Override
                    public void onNext(List<LicenseKeyEntity> data) {
                        handleLicenses(data);
                    }

                    private void handleLicenses(List<LicenseKeyEntity> data) {
                        view.closeLoading();
                        // A null or empty list only closes the loading indicator; the screen and
                        // the load-more setting keep their previous state.
                        if (data != null && data.size() > 0) {
                            view.updateLicenses(data);
                            view.setLoadMoreEnabled(false);
                        }
                    }
                }));
    }

    @Override
    public void loadPage(int pageIndex) {

    }
}
