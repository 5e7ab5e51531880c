/*
 * Loads the licences shown in the selectable licence list fragment. onPrepare reads the area code
 * from the cached location and the list type from the fragment arguments, and shows a loading
 * state for real-name users. resetPage, run on a refresh or when a change_city_code event arrives,
 * picks the source by type: "3" loads agent licences from LicenseApi as one list, while any other
 * type pages through LicenseApi3, and loadPage continues that paged query. Every load requires a
 * cached user whose isRealName is "1".
 */
package com.pelnetro.licence.ui.license;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelnetro.licence.base.BaseRefreshFragmentPresenter;
import com.pelnetro.licence.base.ExceptionFragment;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.entity.LincenseTotalEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.util.LogUtils2;

import api.LicenseApi;
import api.LicenseApi3;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;

/**
 * @describe (许可证)
 */

public class SelectLisenceListPresenter extends BaseRefreshFragmentPresenter<SelectLisenceListFragment> {

    private LicenseApi3 licenseApi3;
    private LicenseApi licenseApi;
    private CachConfigDataUtil cacheUtil;
    /**
     * User as last read in onPrepare or resetPage; loadPage relies on it, so paging does nothing
     * until one of those has run with a user present.
     */
    private User user;
    private String areaCode;
    /**
     * List type taken from the "Type" argument; "3" selects agent licences, and any other value is
     * sent to the paged query.
     */
    private String type;
    public static final String CHECK_TYPE = "check";

    @Inject
    public SelectLisenceListPresenter(LicenseApi3 licenseApi3,
                                      LicenseApi licenseApi,
                                      CachConfigDataUtil cacheUtil) {
        this.licenseApi3 = licenseApi3;
        this.licenseApi = licenseApi;
        this.cacheUtil = cacheUtil;
    }

    @Override
    public void onPrepare(@Nullable Bundle args) {
        super.onPrepare(args);
        // Third comma-separated field of the cached location, so "a,b,c" gives "c"; a null or
        // empty location leaves areaCode unchanged.
        if(cacheUtil.getLocationInfo() != null && !cacheUtil.getLocationInfo().equals("")){
            areaCode = cacheUtil.getLocationInfo().split(",")[2];
        }

        // The type is read only when a user is cached, and args must then be non-null or getString
        // would throw.
        if(getUser() != null) {
            user = getUser();
            type = args.getString("Type");
            LogUtils2.logError("type:----------->" + type);
        }

        // Only real-name users get the loading state, since only they are loaded by resetPage and
        // loadPage.
        if(getUser() != null && getUser().isRealName.equals("1")){
            view.showState(ExceptionFragment.TYPE_LOADING);
        }
    }

    /**
     * Called by EventBus on the main thread; only the change_city_code event re-reads the area
     * code and restarts from the first page, and other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventEntity eventEntity) {
        if (eventEntity != null) {
            if (eventEntity.code.equals("change_city_code")) {
                if(cacheUtil.getLocationInfo() != null && !cacheUtil.getLocationInfo().equals("")){
                    areaCode = cacheUtil.getLocationInfo().split(",")[2];
                }
                resetPage();
            }
        }
    }

    @Override
    public void resetPage() {
        // The base reset runs first, then the first page or the agent list is requested; users who
        // are not real-name get hideLoading so the loading state is dismissed.
        super.resetPage();
        if(getUser() != null) {
            user = getUser();
            if(user != null && user.isRealName.equals("1")) {
                if (!"3".equals(type)) {
                    loadLicenses(user.userIdCard, areaCode, type, "1");
                } else {
                    loadAgentLicenses();
                }
            }else {
                view.hideLoading();
            }
        }
    }

    @Override
    public void loadPage(int page) {
        if(this.user != null && this.user.isRealName.equals("1")) {
            // Uses the stored user and area code and turns the page number into the string the API
            // takes, so 2 becomes "2".
            loadLicenses(this.user.userIdCard, areaCode, type, String.valueOf(page));
        }
    }

    public void loadLicenses(String userIdCard, String city, String type, final String page) {
        // The request sends the field this.type, so the type argument has no effect on it; the 10
        // and "1" arguments are the same for every page.
        addSubscription(licenseApi3.queryLicensesPage(userIdCard, city, this.type, page, 10, "1").subscribe(new Observer<LincenseTotalEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A MyException with code "1" shows state TYPE_EMPTY only when the list is empty. Any other
                // code shows state TYPE_ERROR, and any other error shows state TYPE_EMPTY. The load result is marked
                // in every case.
                if(e instanceof MyException) {
                    if (!((MyException) e).getCode().equals("1")) {
                        view.showState(ExceptionFragment.TYPE_ERROR);
                    } else {
                        if (view.createAdapter().getData() == null || view.createAdapter().getData().size() <= 0) {
                            view.showState(ExceptionFragment.TYPE_EMPTY);
                        }
                    }
                }else {
                    view.showState(ExceptionFragment.TYPE_EMPTY);
                }
                view.showLoadResult(true);
            }

            @Override
            public void onNext(LincenseTotalEntity lincenseEntities) {
                showLicenses(lincenseEntities);
            }

            public void showLicenses(LincenseTotalEntity data) {
                // A null or empty result changes no rows but still hides loading; page "1"
                // replaces the rows and "2" onward appends.
                if (data != null && data.list.size() > 0) {
                    if (Integer.parseInt(page) > 1) {
                        view.appendData(data.list);
                    } else {
                        view.setRefreshData(data.list);
                    }
                }
                view.hideLoading();
            }
        }));
    }

    public void loadAgentLicenses() {
        // With no cached user, the agent query is sent with an empty user ID.
        String userId = "";
        if(cacheUtil.getUser() != null){
            userId = cacheUtil.getUser().userId;
        }
        addSubscription(licenseApi.selectAgentLicenses(userId).subscribe(new Observer<List<LincenseEntity>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // State TYPE_EMPTY is shown only when nothing is displayed, so earlier rows survive a
                // failure.
                if(view.createAdapter().getData() == null || view.createAdapter().getData().size() <=0) {
                    view.showState(ExceptionFragment.TYPE_EMPTY);
                }

                // onNetworkLoad is called after every failure, whatever the list holds.
                view.onNetworkLoad();
            }

            @Override
            public void onNext(List<LincenseEntity> lincenseEntities) {
                showAgentLicenses(lincenseEntities);
            }

            public void showAgentLicenses(List<LincenseEntity> data) {
                LogUtils2.logError("ssssssss:" + data.size());
                // A non-empty result replaces all rows, while an empty list shows state TYPE_EMPTY.
                if(data != null && data.size() > 0) {
                    view.setRefreshData(data);
                    view.hideLoading();
                }

                // Loading is hidden only for a non-empty result.
                if(data.size() <= 0 ){
                    view.showState(ExceptionFragment.TYPE_EMPTY);
                }
            }
        }));
    }

    /**
     * Returns the cached user, or null when none is stored; the cache is read twice when a user
     * exists.
     */
    public User getUser(){
        if(cacheUtil.getUser() != null){
            return cacheUtil.getUser();
        }else{
            return null;
        }
    }

    public String getType() {
        return type;
    }
}
