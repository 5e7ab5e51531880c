/*
 * Fetches the full list of legal persons in one request and shows it, with a count, in a
 * refreshable activity list. loadFirstPage calls loadLegalPersons, which shows loading, subscribes
 * to getLegalPersonList and registers the subscription through addSubscription. loadPage only
 * disables load more.
 */
package com.pelnetro.licence.ui.enterprise;

import com.pelnetro.licence.base.BaseRefreshActivityPresenter;
import com.pelnetro.licence.base.ExceptionFragment;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.CompanyEntity;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.util.ToastUtil;

import api.LicenseApi;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;

/**
 * Description: 法人列表
 */
public class LegalPersonListPresenter extends BaseRefreshActivityPresenter<LegalPersonListActivity> {

    private LicenseApi service;

    private CachConfigDataUtil cacheUtil;


    @Inject
    public LegalPersonListPresenter(LicenseApi service, CachConfigDataUtil cacheUtil) {
        this.service = service;
        this.cacheUtil = cacheUtil;
    }

    @Override
    public void loadFirstPage() {
        // Delegates to loadLegalPersons, which fetches the whole list in one request.
        loadLegalPersons(0);
    }

    @Override
    public void loadPage(int page) {
        // getLegalPersonList returns the whole list at once, so there is no further page.
        view.setLoadMoreEnabled(false);
    }

    private void loadLegalPersons(int page) {
        view.showLoading();
        // The request takes no company or page argument.
        addSubscription(service.getLegalPersonList()
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {
                        view.closeLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.closeLoading();
                        if (e instanceof MyException) {
                            ToastUtil.showToast(((MyException) e).getMessage());
                        }
                        // Every error shows TYPE_ERROR. Only a MyException also toasts its
                        // message.
                        view.showBlankLayout(ExceptionFragment.TYPE_ERROR);
                    }

                    @Override
                    public void onNext(Object o) {
                        // The raw Observer delivers Object, so the reply is cast to a list of
                        // CompanyEntity.
                        List<CompanyEntity> dataList = (List<CompanyEntity>) o;
                         showList(dataList);
                    }

                    public void showList(List<CompanyEntity> datelist) {
                        view.closeLoading();
                        // A non-empty list sets the data and shows its size as a string, so three
                        // entries show "3". A null or empty list only closes loading and leaves
                        // the view as it was.
                        if (datelist != null && datelist.size() > 0) {
                            view.setRefreshData(datelist);
                            view.showCount(String.valueOf(datelist.size()));
                            // Load more turned on here is turned off again by the next loadPage
                            // call, because no further page exists.
                            view.setLoadMoreEnabled(true);
                        }
                    }


                }));
    }


}
