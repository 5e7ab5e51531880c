/*
 * Loads the entrusted licences for the cached user and sends them to the fragment, either as
 * refresh data or as an empty or error state. onPrepare must run before any load, because it sets
 * roleType (and the area code) from the cache and loadLicenses reads roleType directly. resetPage
 * starts a load only when the cache holds a user. loadLicenses then picks the identifier by role
 * and subscribes to LicenseApi.getEntrustLicenses, registering the subscription through
 * addSubscription.
 */
package com.pelnetro.licence.ui.license.print;

import android.os.Bundle;
import android.support.annotation.Nullable;

import api.LicenseApi;
import api.LicenseApi3;

import com.pelnetro.licence.base.BaseRefreshFragmentPresenter;
import com.pelnetro.licence.base.ExceptionFragment;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.AuthLicenseEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.util.LogUtils2;
import com.pelnetro.licence.util.ToastUtil;

import javax.inject.Inject;

import rx.Observer;

public class EntrustLicenseListPresenter extends BaseRefreshFragmentPresenter<EntrustLicenseListFragment> {
    private LicenseApi3 licenseApi3;
    private LicenseApi licenseApi;
    private CachConfigDataUtil cacheUtil;
    private String roleType;

    @Inject
    public EntrustLicenseListPresenter(LicenseApi3 licenseApi3, LicenseApi licenseApi, CachConfigDataUtil cacheUtil) {
        this.licenseApi3 = licenseApi3;
        this.licenseApi = licenseApi;
        this.cacheUtil = cacheUtil;
    }

    private User user;
    /**
     * Default value, replaced in onPrepare only when the cached location is non-empty.
     */
    private String areaCode = "000000";

    @Override
    public void onPrepare(@Nullable Bundle savedState) {
        super.onPrepare(savedState);
        // The location is a comma-separated string whose third field becomes the area code, so it
        // needs at least three parts. For example, "x,y,z" sets areaCode to "z".
        if (cacheUtil.getLocationInfo() != null && !"".equals(cacheUtil.getLocationInfo())) {
            areaCode = cacheUtil.getLocationInfo().split(",")[2];
        }
        roleType = cacheUtil.getRoleType();
    }

    @Override
    public void resetPage() {
        if (cacheUtil.getUser() != null) {
            clearState();
            // Every reset reloads with the fixed value "1" for param, page index, page size and
            // matter id.
            loadLicenses("1","1","1","1");
        }
    }

    @Override
    public void loadPage(int nextPage) {

    }

    public void clearState() {
    }

    public void loadLicenses(String param,String pageIndex,String pageSize,String matterId) {
       String idcard="";
       String creditCode="";
        // Roles "1" and "5" query by the cached company ID as credit code with an empty ID card.
        // Every other role queries by the user's ID card with an empty credit code.
        if(roleType.equals("1")||roleType.equals("5")){//企业用户
            creditCode=cacheUtil.getCompanyId();
        }else{
            idcard = cacheUtil.getUser().idCard;
        }
        addSubscription(licenseApi.getEntrustLicenses(idcard,param,pageIndex,pageSize,creditCode,matterId,"1")
                .subscribe(new Observer<AuthLicenseEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only MyException supplies a message to show, but every error ends in
                        // state TYPE_ERROR.
                        if (e instanceof MyException) {
                            ToastUtil.showToast(((MyException) e).getMsg());
                        }
                        view.showState(ExceptionFragment.TYPE_ERROR);
                    }

                    @Override
                    public void onNext(AuthLicenseEntity o) {
                        handleResult(o);
                    }

                    public void handleResult(AuthLicenseEntity o){
                        // A null list is logged as size 0.
                        LogUtils2.logError(" o oooo:"+(o.list != null ? o.list.size() : 0));
                        // A missing or empty list shows state TYPE_EMPTY instead of calling setRefreshData.
                        if (o.list != null && o.list.size() > 0) {
                            view.setRefreshData(o.list);
                        } else {
                            view.showState(ExceptionFragment.TYPE_EMPTY);
                        }
                    }

                }));
    }
}
