/*
 * Drives a fragment that lists licences open to authorisation and lets the user revoke or issue an
 * authorisation. onPrepare reads a "data" flag and a "Type" string from its bundle and caches the
 * role type. Each onResume and each resetPage reloads the list through loadLicenses, which maps
 * Type "0" to tab type "0" and any other value to "1". loadLicenseList queries by company id for
 * roles "1" and "5" and by the user's ID card number otherwise, then fills the list and updates
 * the tab total. revokeLicense and issueLicense each send a request and reload the list when a
 * reply arrives.
 */
package com.pelnetro.licence.ui.enterprise;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.pelnetro.licence.base.BaseRefreshFragmentPresenter;
import com.pelnetro.licence.base.ExceptionFragment;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.AuthLicenseEntity;
import com.pelnetro.licence.entity.CompanyEntity;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.util.DeviceUtils;
import com.pelnetro.licence.util.LogUtils2;
import com.pelnetro.licence.util.NetworkUtil;
import com.pelnetro.licence.util.ToastUtil;

import api.LicenseApi;

import javax.inject.Inject;

import rx.Observer;

/**
 * Description: 可授权证照
 */
public class AuthLicensePresenter extends BaseRefreshFragmentPresenter<AuthLicenseFragment> {

    private LicenseApi service;

    private CachConfigDataUtil cacheUtil;

    /**
     * Set from the "data" bundle key in onPrepare and read through isDataFlag.
     */
    private boolean dataFlag;

    /**
     * Bundle "Type" value. onPrepare must set it before loadLicenses runs, because loadLicenses
     * calls equals on it.
     */
    private String type;

    /**
     * Role type cached in onPrepare and read by loadLicenseList. revokeLicense and issueLicense
     * read the role type from the cache again instead.
     */
    private String roleType;

    private String companyId;

    @Inject
    public AuthLicensePresenter(LicenseApi service, CachConfigDataUtil cacheUtil) {
        this.service = service;
        this.cacheUtil = cacheUtil;
    }

    @Override
    public void onPrepare(@Nullable Bundle savedInstanceState) {
        super.onPrepare(savedInstanceState);
        // savedInstanceState must be non-null here, since getBoolean and getString are called on
        // it directly. A missing "data" key gives false.
        dataFlag = savedInstanceState.getBoolean("data");
        type = savedInstanceState.getString("Type");
        roleType = cacheUtil.getRoleType();
        companyId = cacheUtil.getCompanyId();

    }

    @Override
    public void onResume() {
        super.onResume();
        // The list reloads each time the fragment resumes, not only when it is first shown.
        loadLicenses();
    }

    public void loadLicenses() {
        // Example: Type "0" requests tab type "0", and Type "1" or any other non-null value
        // requests "1". The first three arguments are fixed at "1" in both branches.
        if (type.equals("0")) {
            loadLicenseList("1", "1", "1", "0");
        } else {
            loadLicenseList("1", "1", "1", "1");
        }
    }

    /**
     * 加载证照列表
     */
    public void loadLicenseList(String authType, String orgType, String creatType, String tabType) {
        // Exactly one of userId and companyId is filled, and the other is sent as an empty string.
        // For example, role "3" sends the ID card with companyId "", while role "5" sends the
        // company id with userId "". Roles other than "1" and "5" need a cached user.
        String userId = "";
        String companyId = "";
        /** 角色 1、5 按企业 id 查询，其余角色按身份证号查询 */
        if (!roleType.equals("1") && !roleType.equals("5")) {
            userId = cacheUtil.getUser().idCard;
        }else{
            companyId = cacheUtil.getCompanyId();
        }
        addSubscription(service.getEntrustLicenses(userId, authType, orgType, creatType, companyId, tabType, "0")
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object value) {
                        showLicenses((AuthLicenseEntity) value);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a MyException produces a toast. Every error is logged and switches
                        // the view to TYPE_ERROR.
                        if (e instanceof MyException) {
                            ToastUtil.showToast(((MyException)e).getMsg());
                        }
                        LogUtils2.logError("异常：" + e.getMessage());
                        view.showState(ExceptionFragment.TYPE_ERROR);
                    }

                    public void showLicenses(AuthLicenseEntity authLicenseEntity) {
                        LogUtils2.logError(" o oooo:" + authLicenseEntity.list.size());
                        if (authLicenseEntity.list != null && authLicenseEntity.list.size() > 0) {
                            view.setRefreshData(authLicenseEntity.list);
                        } else {
                            view.setRefreshData(authLicenseEntity.list); // an empty answer empties the list too
                            view.showState(ExceptionFragment.TYPE_EMPTY);
                        }
                        // showLoadResult(false) runs in both the filled and the empty case, before
                        // the tab count is updated.
                        view.showLoadResult(false);
                        // tabType decides which tab header receives total: "0" updates the first
                        // tab, and any other value updates the second.
                        if (tabType.equals("0")) {
                            view.switchFirstTab(authLicenseEntity.total);
                        } else {
                            view.switchSecondTab(authLicenseEntity.total);
                        }
                    }

                }));
    }

    public void revokeLicense(String empowerId) {
        String companyId = "";
       // The company id is sent only for roles "1" and "5". Any other role sends an empty string.
       if ( cacheUtil.getRoleType().equals("1") ||  cacheUtil.getRoleType().equals("5")) {
           companyId = this.cacheUtil.getCompanyId();
       }
        view.showLoading2();
        addSubscription(service.cancelCompanyAuthorize(companyId,empowerId).subscribe(new Observer() {
            @Override
            public void onError(Throwable e) {
                view.closeLoading();
                // Every error, whether or not it is a MyException, gives the same fixed toast.
                ToastUtil.showToast("撤销失败");

            }

            @Override
            public void onCompleted() {
                view.closeLoading();
            }

            @Override
            public void onNext(Object o) {
                CompanyEntity companyEntity = (CompanyEntity) o;
                handleRevokeSuccess(companyEntity);
            }


            // The reply is not inspected. Any onNext counts as success and triggers a full reload.
            public void handleRevokeSuccess(CompanyEntity empowerExtListEntity) {
                ToastUtil.showToast("撤销成功");
                loadLicenses();
            }


        }));

    }

    public void issueLicense(final String appId, String validTime) {
        // Loading is shown before the user and location checks. No request is sent if the user is
        // missing, lacks an id or a name, or the location does not split into three parts.
        view.showLoading2();
        User user = cacheUtil.getUser();
        if (user != null  && !TextUtils.isEmpty(user.userId) && !TextUtils.isEmpty(user.userName)) {
            String companyId = "";
            String uid = "";
            String roleType = this.cacheUtil.getRoleType();
            // For roles "1" and "5" the company id is sent and uid stays empty. Other roles send
            // the current user's userId and an empty company id.
            if (roleType.equals("1") || roleType.equals("5")) {
                companyId = this.cacheUtil.getCompanyId();
            } else {
                if (getCurrentUser() != null) {
                    uid = getCurrentUser().userId;
                }
            }

            String areaId, deviceId;
            // The cached location must have exactly three comma-separated parts, with the second
            // used as deviceId and the third as areaId. For "a,b,c", deviceId is "b" and areaId is
            // "c". Two or four parts send nothing.
            String strLocation = cacheUtil.getLocationInfo();
            String[] locations = strLocation.split(",");
            if (locations.length == 3) {
                areaId = locations[2];
                deviceId = locations[1];
                // Within this branch the request also carries the cached user name, the device
                // model and the network type.
                addSubscription(service.validateCompanyAuthQrCode( appId, uid, user.userName, DeviceUtils.getModel(),
                        NetworkUtil.getNetworkType(), areaId, deviceId, companyId, validTime
                        ).subscribe(new Observer() {
                            @Override
                            public void onError(Throwable e) {
                                view.closeLoading();
                                if (e instanceof MyException) {
                                    MyException myException = (MyException) e;
                                    // Error codes "-307" and "-302" share one fixed toast, and
                                    // other MyException codes toast the server message. An error
                                    // that is not a MyException only closes loading.
                                    if ("-307".equals(myException.getCode()) || "-302".equals(myException.getCode())) {
                                        ToastUtil.showToast("授权码串已经失效。");

                                    } else {
                                        ToastUtil.showToast(myException.getMsg());
                                    }
                                }

                            }

                            @Override
                            public void onCompleted() {
                                view.closeLoading();
                            }

                            @Override
                            public void onNext(Object o) {
                                LincenseEntity lincenseEntity = (LincenseEntity) o;
                                handleIssueSuccess(lincenseEntity);
                            }

                            // The returned entity is not read. Success just reloads the list.
                            public void handleIssueSuccess(LincenseEntity lincenseEntity) {
                                loadLicenses();
                            }


                        }));
            }
        }
    }

    /**
     * Returns the cached user, or null when none is cached. It reads the cache twice instead of
     * keeping the first result.
     */
    public User getCurrentUser() {
        if (cacheUtil.getUser() != null) {
            return cacheUtil.getUser();
        }
        return null;
    }

    /**
     * No paging: the whole list comes from loadLicenseList.
     */
    @Override
    public void loadPage(int page) {
    }

    @Override
    public void resetPage() {
        // After the base reset, the list is fetched again with the current Type.
        super.resetPage();
        loadLicenses();
    }


    /**
     * Reads "Type" from the fragment's arguments on each call, unlike the type field, which comes
     * from the bundle given to onPrepare.
     */
    public String getType() {
        return view.getArguments().getString("Type");
    }

    public boolean isDataFlag() {
        return dataFlag;
    }
}
