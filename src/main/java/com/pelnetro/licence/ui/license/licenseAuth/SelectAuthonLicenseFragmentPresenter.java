/*
 * Drives a paged, selectable licence list inside a fragment. onPrepare reads the area code, reads
 * the licence type from the bundle key "Type", and shows the loading state for real-name users.
 * resetPage (also run on a "change_city_code" event) chooses a query by licence type. Type "3"
 * loads the agent licence list from licenseApi in one request. Any other type loads page 1 of the
 * holder list from licenseListApi. loadPage fetches later pages through the holder query only.
 * Results reach the view through setRefreshData or appendData, and showState signals empty or
 * error. The user is re-read from the cache each time.
 */
package com.pelnetro.licence.ui.license.licenseAuth;

import android.os.Bundle;
import android.support.annotation.Nullable;

import api.LicenseApi;
import api.LicenseApi3;

import com.pelnetro.licence.base.BaseRefreshFragmentPresenter;
import com.pelnetro.licence.base.ExceptionFragment;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.entity.LincenseTotalEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.util.LogUtils2;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;

public class SelectAuthonLicenseFragmentPresenter extends BaseRefreshFragmentPresenter<SelectAuthonLicenseFragment> {
    /**
     * Serves only the agent list request, selectAgentLicenses.
     */
    private LicenseApi licenseApi;
    /**
     * Serves only the paged holder list request, queryHolderLicenseList.
     */
    private LicenseApi3 licenseListApi;
    private CachConfigDataUtil cache;
    public static final String CHECK_TYPE = "check";

    private String areaCode;
    /**
     * Filled only by getLicenseList from the fragment arguments.
     */
    private ArrayList<LincenseEntity> licenseList;
    /**
     * A value of "3" selects the agent query in resetPage; null or any other value selects the
     * holder query.
     */
    private String licenseType;

    /**
     * Snapshot of the cached user; loadPage and loadLicenses read it, so onPrepare or resetPage
     * must have set it.
     */
    private User user;

    @Inject
    public SelectAuthonLicenseFragmentPresenter(LicenseApi3 licenseListApi, LicenseApi licenseApi, CachConfigDataUtil cache) {
        this.licenseListApi = licenseListApi;
        this.licenseApi = licenseApi;
        this.cache = cache;
    }

    @Override
    public void onPrepare(@Nullable Bundle savedInstanceState) {
        super.onPrepare(savedInstanceState);

        if (cache.getLocationInfo() != null
                && !cache.getLocationInfo().equals("")) {
            // The third comma-separated field becomes the area code, so "a,b,c" gives "c".
            String[] strings = cache.getLocationInfo().split(",");
            areaCode = strings[2]; //地区编码
        }
        // The licence type is read only when a user is cached, and otherwise stays null.
        if (getUser() != null) {
            user = getUser();
            //获取事项类型
            licenseType = savedInstanceState.getString("Type");
            LogUtils2.logError("type:----------->" + licenseType);
        }
        if (getUser() != null) {
            // State TYPE_LOADING is shown only to users whose isRealName is "1".
            if ("1".equals(getUser().isRealName)) view.showState(ExceptionFragment.TYPE_LOADING);
        }
    }

    /**
     * 刷新列表 bus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventEntity entity) {
        // Events with any other code are ignored.
        if (entity != null && entity.code.equals("change_city_code")) {
            if (cache.getLocationInfo() != null
                    && !cache.getLocationInfo().equals("")) {
                String[] strings = cache.getLocationInfo().split(",");
                areaCode = strings[2]; //地区编码
            }
            // After the area code is refreshed, the list restarts through resetPage.
            resetPage();
        }
    }

    @Override
    public void resetPage() {
        super.resetPage();
        // When no user is cached, no request is made and the loading view is left as it is.
        if (getUser() != null) {
            user = getUser();
            if (user != null && "1".equals(user.isRealName)) {
                // For example, type "3" calls loadUserLicenses, and type "2" or null calls
                // loadLicenses("1").
                if (!"3".equals(licenseType)) {
                    loadLicenses("1");
                } else {
                    loadUserLicenses();
                }
            } else {
                // Users whose isRealName is not "1" get no request; only the loading indicator is
                // hidden.
                view.hideLoading();
            }
        }
    }

    @Override
    public void loadPage(int page) {
        // Paging always uses the holder query, whatever licenseType is.
        if (user != null)
            if ("1".equals(user.isRealName)) {
                loadLicenses(String.valueOf(page));
            }
    }

    /**
     * 查询为持证人的许可证列表
     *
     * @param pageNo 页码
     */
    public void loadLicenses( String pageNo) {
        // Exactly one id is filled: company roles "1" and "5" send companyId, and all other roles
        // send the user's id card number.
        String userCardId = "";
        String companyId = "";

        //身份证号
        if (cache.getRoleType().equals("1")
                || cache.getRoleType().equals("5")) { //设置企业id
            //企业id
            companyId = cache.getCompanyId();
        } else { //设置身份证号
            userCardId = user.userIdCard;
        }
        // The page size is fixed at 10, and the last argument is always "1".
        addSubscription(licenseListApi.queryHolderLicenseList(userCardId, companyId, licenseType, pageNo, 10, "1").subscribe(new Observer<LincenseTotalEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A MyException with code "1" shows state TYPE_EMPTY only if the list is empty. Other
                // MyException codes show state TYPE_ERROR. Any other error shows state TYPE_EMPTY.
                if (e instanceof MyException){
                    if("1".equals(((MyException) e).getCode())){
                        // A failure while rows are already listed keeps them visible instead of
                        // replacing them with the empty state.
                        if (view.createAdapter().getData() == null || view.createAdapter().getData().size() <= 0) {
                            view.showState(ExceptionFragment.TYPE_EMPTY);
                        }
                    }else {
                        view.showState(ExceptionFragment.TYPE_ERROR);
                    }
                }else {
                    view.showState(ExceptionFragment.TYPE_EMPTY);
                }
                // Every error branch ends the pending load with showLoadResult(true).
                view.showLoadResult(true);
            }

            @Override
            public void onNext(LincenseTotalEntity lincenseTotalEntity) {
                onLicensesLoaded(lincenseTotalEntity);
            }

            private void onLicensesLoaded(LincenseTotalEntity licenses) {
                view.hideLoading();
                if (licenses != null) {
                    if (licenses.list.size() > 0) {
                        // The page string is parsed back to a number: "1" replaces the list and
                        // "2" or higher appends to it.
                        if (Integer.parseInt(pageNo) > 1) {
                            view.appendData(licenses.list);
                        } else {
                            view.setRefreshData(licenses.list);
                        }
                    } else {
                        // An empty page keeps existing rows and shows state TYPE_EMPTY only when nothing is
                        // listed.
                        if (view.createAdapter().getData().size() <= 0) {
                            view.showState(ExceptionFragment.TYPE_EMPTY);
                        }
                        view.showLoadResult(true);
                    }
                } else {
                    // A null response ends the load and shows the empty state, with no check of
                    // existing rows.
                    view.showLoadResult(true);
                    view.showState(ExceptionFragment.TYPE_EMPTY);
                }
            }
        }));
    }


    /**
     * 查询为代理人的许可证列表
     */
    public void loadUserLicenses() {
        // Sent as an empty string when no user is cached.
        String userId = "";
        //用户id
        if (cache.getUser() != null) userId = cache.getUser().userId;
        addSubscription(licenseApi.selectAgentLicenses(userId).subscribe(new Observer<List<LincenseEntity>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (view.createAdapter().getData() == null || view.createAdapter().getData().size() <= 0) {
                    view.showState(ExceptionFragment.TYPE_EMPTY);
                }
                // Called after every error, whether or not the empty state was shown.
                view.onNetworkLoad();

            }

            @Override
            public void onNext(List<LincenseEntity> licenses) {
                onUserLicensesLoaded(licenses);
            }

            private void onUserLicensesLoaded(List<LincenseEntity> licenses) {

                // A non-empty result replaces the whole list. Otherwise state TYPE_EMPTY is shown and
                // existing rows stay.
                if (licenses != null && licenses.size() > 0) {
                    view.setRefreshData(licenses);
                    view.hideLoading();
                } else {
                    view.showState(ExceptionFragment.TYPE_EMPTY); //显示空
                }
            }
        }));
    }

    /**
     * Returns the cached user, or null when none is cached; the cache is queried twice when a user
     * exists.
     */
    public User getUser() {
        if (cache.getUser() != null) {
            return cache.getUser();
        }
        return null;
    }

    public String getLicenseType() {
        return licenseType;
    }

    public ArrayList<LincenseEntity> getLicenseList() {
        // Reads the "data" arguments on every call and overwrites the field, so the arguments are
        // the source of truth.
        licenseList = view.getArguments().getParcelableArrayList("data"); //已选数据
        return licenseList;
    }
}
