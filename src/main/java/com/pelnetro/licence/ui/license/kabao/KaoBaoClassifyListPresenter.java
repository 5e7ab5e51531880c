/*
 * Loads the card service list for one category into a refreshable fragment. onPrepare reads the
 * category from the "Type" bundle key. resetPage then calls api.getCardList with the cached user's
 * id and that category, and passes the returned serviceList to the view. loadPage does nothing, so
 * a refresh is the only path that fetches data. getUser and getThemeLicenseType read directly from
 * the config cache.
 */
package com.pelnetro.licence.ui.license.kabao;

import android.os.Bundle;
import android.support.annotation.Nullable;

import api.LicenseApi;

import com.pelnetro.licence.base.BaseRefreshFragmentPresenter;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.KaoBaoListEntity;
import com.pelnetro.licence.entity.User;

import javax.inject.Inject;

import rx.Observer;

public class KaoBaoClassifyListPresenter extends BaseRefreshFragmentPresenter<KaoBaoClassifyListFragment> {

    private LicenseApi api;
    private CachConfigDataUtil cacheUtil;
    /**
     * Category sent as the second getCardList argument; it stays null until onPrepare runs.
     */
    private String type;

    @Inject
    public KaoBaoClassifyListPresenter(LicenseApi api, CachConfigDataUtil cacheUtil) {
        this.api = api;
        this.cacheUtil = cacheUtil;
    }

    @Override
    public void onPrepare(@Nullable Bundle data) {
        super.onPrepare(data);
        // The bundle must be non-null here. A missing "Type" key leaves type null, and that null
        // is passed to getCardList as it is.
        type = data.getString("Type");
    }

    @Override
    public void resetPage() {
        loadServiceList();
        // The load result is marked shown right away, before the request has answered.
        view.showLoadResult(true);
    }

    @Override
    public void loadPage(int current) {

    }

    /**
     * 加载数据
     */
    public void loadServiceList() {
        // With no cached user no request is made, so no callback calls finishRefresh for this
        // refresh.
        if (cacheUtil.getUser() != null) {
            addSubscription(api.getCardList(cacheUtil.getUser().userId, type).subscribe(
                    new Observer<KaoBaoListEntity>() {
                        @Override
                        public void onCompleted() {
                            view.finishRefresh();
                            // Completion and error end the refresh in the same way, so the view
                            // gets no separate signal for a failed request.
                            view.showLoadResult(true);
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.finishRefresh();
                            view.showLoadResult(true);
                        }
                        @Override
                        public void onNext(KaoBaoListEntity entity) {
                            // A null entity or a null serviceList skips setRefreshData, so the
                            // view's data is not replaced by this response.
                            if (entity != null && entity.serviceList != null) {
                                view.setRefreshData(entity.serviceList);
                            }
                            view.showLoadResult(true);
                        }

                    }
            ));
        }
    }

    public User getUser() {
        return cacheUtil.getUser();
    }

    public String getThemeLicenseType() {
        // getSubjectInfo() is dereferenced without a check, so subject info must already be
        // cached.
        return cacheUtil.getSubjectInfo().themeLicenseType;
    }


}
