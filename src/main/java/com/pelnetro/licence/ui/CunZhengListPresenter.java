/*
 * Loads pages of CunZhengEntity items into CunZhengListFragment from LicenseApi2 and picks the
 * company or personal endpoint by role type. onPrepare reads "Type" from the bundle and passes it
 * to view.search. resetPage loads page 1, and loadPage loads any given page. A request is sent
 * only when a cached user exists and isRealName is "1". Page 1 replaces the adapter data, higher
 * pages append, and completion notifies the adapter.
 */
package com.pelnetro.licence.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import api.LicenseApi2;

import com.pelnetro.licence.base.BaseRefreshFragmentPresenter;
import com.pelnetro.licence.base.ExceptionFragment;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.CunZhengEntity;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.util.LogUtils2;
import com.pelnetro.licence.util.StringUtils2;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;

public class CunZhengListPresenter extends BaseRefreshFragmentPresenter<CunZhengListFragment> {
    private LicenseApi2 api;
    private CachConfigDataUtil cache;
    private String type;
    /**
     * Filled lazily from the cache by getRoleType; "1" or "5" means company.
     */
    private String roleType;

    @Inject
    public CunZhengListPresenter(LicenseApi2 api, CachConfigDataUtil cache) {
        super();
        this.api = api;
        this.cache = cache;
    }

    @Override
    public void onPrepare(@Nullable Bundle savedInstanceState) {
        super.onPrepare(savedInstanceState);
        // The bundle key is "Type" with a capital T, unlike the lowercase "type" that the page and
        // detail presenters read.
        this.type = savedInstanceState.getString("Type");
        view.search(type);
    }

    @Override
    public void resetPage() {
        LogUtils2.logError("user type:" + getRoleType());

        // Always restarts at page 1, so handleList replaces the list instead of appending.
        if (getRoleType().equals("1") || getRoleType().equals("5")) {
            loadCompanyPage(1);
        } else {
            loadPersonalPage(1);
        }
    }

    @Override
    public void loadPage(int pageIndex) {
        if (getRoleType().equals("1") || getRoleType().equals("5")) {
            loadCompanyPage(pageIndex);
        } else {
            loadPersonalPage(pageIndex);
        }
    }

    public void loadPersonalPage(final int page) {
        // With no cached user, or with isRealName other than "1", this returns without a request.
        // Neither the adapter nor the empty state is touched.
        if (cache.getUser() != null) {
            //判断是否是实名
            if ("1".equals(cache.getUser().isRealName)) {
                //从接口 获取数据
                addSubscription(api.getPersonalCunZhengList(
                        cache.getUser().userIdCard, type, page).subscribe(new Observer<List<CunZhengEntity>>() {
                    @Override
                    public void onCompleted() {
                        view.getAdapter().notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only code "1" with an empty adapter switches to TYPE_EMPTY. onNetworkLoad
                        // runs for every error.
                        if (e instanceof MyException) {
                            final MyException myException = (MyException) e;
                            if (myException.getCode().equals("1")) {
                                if (view.getAdapter().getData() == null || view.getAdapter().getData().size() <= 0)
                                    //接没有数据
                                    view.showState(ExceptionFragment.TYPE_EMPTY);
                            }
                        }
                        //网络加载 判断是否加载 了更多
                        view.onNetworkLoad();
                    }

                    @Override
                    public void onNext(List<CunZhengEntity> list) {
                        handleList(list);
                    }

                    public void handleList(List<CunZhengEntity> list) {
                        if (list != null) {
                            // Page 1 or lower replaces the adapter data, so a refresh discards
                            // earlier pages. Example: page 2 appends to what page 1 loaded. A null
                            // list changes nothing.
                            if (page <= 1) {
                                view.setRefreshData(list);
                            } else {
                                view.appendData(list);
                            }
                        }
                    }
                }));
            }
        }
    }

    public void loadCompanyPage(final int page) {
        if (cache.getUser() != null) {
            //判断是否是实名
            if ("1".equals(cache.getUser().isRealName)) {
                // Company lists are keyed by the cached company id instead of the user's id card.
                // The rest of the flow matches loadPersonalPage.
                addSubscription(api.getCompanyCunZhengList(cache.getCompanyId(), type, page).subscribe(new Observer<List<CunZhengEntity>>() {
                    @Override
                    public void onCompleted() {
                        view.getAdapter().notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof MyException) {
                            final MyException myException = (MyException) e;
                            if (myException.getCode().equals("1")) {
                                if (view.getAdapter().getData() == null || view.getAdapter().getData().size() <= 0)
                                    //接没有数据
                                    view.showState(ExceptionFragment.TYPE_EMPTY);
                            }
                        }

                        //网络加载 判断是否加载 了更多
                        view.onNetworkLoad();
                    }

                    @Override
                    public void onNext(List<CunZhengEntity> list) {
                        handleList(list);
                    }

                    public void handleList(List<CunZhengEntity> list) {
                        if (list != null) {
                            if (page <= 1) {
                                view.setRefreshData(list);
                            } else {
                                view.appendData(list);
                            }
                        }
                    }
                }));
            }
        }
    }

    /**
     * The value is re-read from the cache only while it is empty. Once a non-empty value is stored
     * here, later role changes in the cache are not seen by this presenter.
     */
    public String getRoleType() {
        if (StringUtils2.isEmpty(roleType)) {
            this.roleType = cache.getRoleType();
        }

        return roleType;
    }

    public String getType() {
        return type;
    }


}
