/*
 * Loads pages of footprint entries for LicenseMsgFragment. onPrepare reads "Type" and "licenseId"
 * and adds the header. resetPage and loadPage then send every request to loadPageByIdCard when the
 * type is "1" and to loadPageByLicense otherwise. Both loaders need non-empty cached location info
 * and a cached user before they send anything. A result for page 1 replaces the list, a result for
 * a later page is appended, and an error shows the empty state only when the list holds no rows.
 */
package com.pelnetro.licence.ui.msg;

import android.os.Bundle;
import android.support.annotation.Nullable;

import api.LicenseApi2;
import com.pelnetro.licence.base.BaseRefreshFragmentPresenter;
import com.pelnetro.licence.base.ExceptionFragment;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.FootprintEntity;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;

/**
 * 消息列表
 */
public class LicenseMsgPresenter extends BaseRefreshFragmentPresenter<LicenseMsgFragment> {
    private LicenseApi2 api;
    private CachConfigDataUtil cacheUtil;
    /**
     * Both values are read in onPrepare and must be set before resetPage or loadPage runs.
     */
    private String type,licenseId;
    @Inject
    public LicenseMsgPresenter(LicenseApi2 api, CachConfigDataUtil cacheUtil) {
        this.api = api;
        this.cacheUtil = cacheUtil;
    }

    @Override
    public void onPrepare(@Nullable Bundle savedInstanceState) {
        super.onPrepare(savedInstanceState);
        type =  savedInstanceState.getString("Type");
        licenseId =  savedInstanceState.getString("licenseId");
        // getOrCreateAdapter runs before createHeadView, so the adapter exists when the header
        // sets its filter type.
        view.getOrCreateAdapter().addHeaderView(view.createHeadView(view.getContext(),type));
    }
    @Override
    public void resetPage() {
        // Refresh always asks for page 1 from the endpoint that matches the type.
        if(type.equals("1")){
            loadPageByIdCard(1);
        }else {
            loadPageByLicense(1);
        }
    }

    @Override
    public void loadPage(int page) {
        if(type.equals("1")){
            loadPageByIdCard(page);
        }else {
            loadPageByLicense(page);
        }

    }

    public void loadPageByIdCard(int page) {
        // When the location info is empty or no user is cached, no request is sent and the list is
        // left as it was.
        if(!cacheUtil.getLocationInfo().equals("") && cacheUtil.getUser()!=null ) {
            // Sends the third comma-separated field of the location info, so "a,b,c" sends "c"; it
            // also sends the cached user's userIdCard.
            addSubscription(api.getFootprintsByIdCard(licenseId,cacheUtil.getLocationInfo().split(",")[2],cacheUtil.getUser().userIdCard,page).subscribe(new Observer<List<FootprintEntity>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // The empty state appears only when no rows are loaded, so a failed later page
                    // keeps the rows already shown.
                    if(view.getOrCreateAdapter().getData()==null||view.getOrCreateAdapter().getData().size()<=0){
                        view.showState(ExceptionFragment.TYPE_EMPTY);
                    }
                }

                @Override
                public void onNext(List<FootprintEntity> footprintEntities) {
                    showList(footprintEntities);
                }
                public void showList(List<FootprintEntity> footprintEntities) {
                    // Page 1, or any lower number, replaces the data; 2 and above append to it.
                    if (page > 1) {
                        view.appendData(footprintEntities);
                    }else {
                        view.setRefreshData(footprintEntities);
                    }
                }
            }));
        }
    }
    public void loadPageByLicense(int page) {
        // Has the same location and user gate as loadPageByIdCard, although only licenseId and
        // page are sent.
        if(!cacheUtil.getLocationInfo().equals("") && cacheUtil.getUser()!=null ) {
            addSubscription(api.getFootprintsByLicense(licenseId,page).subscribe(new Observer<List<FootprintEntity>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    if(view.getOrCreateAdapter().getData()==null||view.getOrCreateAdapter().getData().size()<=0){
                        view.showState(ExceptionFragment.TYPE_EMPTY);
                    }
                }

                @Override
                public void onNext(List<FootprintEntity> footprintEntities) {
                    showList(footprintEntities);
                }
                public void showList(List<FootprintEntity> footprintEntities) {
                    if (page > 1) {
                        view.appendData(footprintEntities);
                    }else {
                        view.setRefreshData(footprintEntities);
                    }
                }
            }));
        }
    }

}
