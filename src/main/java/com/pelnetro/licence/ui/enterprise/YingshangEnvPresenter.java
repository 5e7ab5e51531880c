/*
 * Loads a list of services from LicenseApi3 into a refreshable activity list. loadFirstPage and
 * loadPage both call loadApps, which shows loading, calls queryServiceList with a fixed code
 * string and hands the reply's serviceList to the view. Errors only close loading. getUser exposes
 * the cached user.
 */
package com.pelnetro.licence.ui.enterprise;

import com.pelnetro.licence.base.BaseRefreshActivityPresenter;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.AllApps;
import com.pelnetro.licence.entity.User;

import api.LicenseApi3;

import javax.inject.Inject;

import rx.Subscriber;

/**
 * Description: 营商环境服务列表
 */
public class YingshangEnvPresenter extends BaseRefreshActivityPresenter<YingshangEnvActivity> {

    private LicenseApi3 service;

    private CachConfigDataUtil cacheUtil;


    @Inject
    public YingshangEnvPresenter(LicenseApi3 service, CachConfigDataUtil cacheUtil) {
        this.service = service;
        this.cacheUtil = cacheUtil;
    }

    public User  getUser() {
        return cacheUtil.getUser();
    }

    @Override
    public void loadFirstPage() {
        loadApps();
    }

    @Override
    public void loadPage(int page) {
        // Every page request runs the same loadApps query, and page is not sent to the service.
        loadApps();
    }

    private void loadApps() {
        view.showLoading();
        // The argument is a constant, so every load sends the same query.
        addSubscription(service.queryServiceList("430100")
                .subscribe(new Subscriber() {

                    @Override
                    public void onCompleted() {
                        view.closeLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                         view.closeLoading();
                    }

                    @Override
                    public void onNext(Object o) {
                        AllApps apps = (AllApps) o;
                          showServices(apps);
                    }

                    public void showServices(AllApps apps) {
                        // serviceList is passed on as received, whether it is null or empty, and
                        // loading is closed afterwards.
                        view.setRefreshData(apps.serviceList);
                        view.closeLoading();
                    }


                }));

    }


}
