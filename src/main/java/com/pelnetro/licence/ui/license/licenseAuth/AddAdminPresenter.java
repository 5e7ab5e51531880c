/*
 * Presenter for the screen that adds an entrust target. onCreate reads the "type" intent extra and
 * then asks the view to lay itself out. addAdmin sends the entered company fields to
 * LicenseApi3.addEntrustTarget; a successful add shows a toast, opens EntrustTargetListActivity
 * and finishes this activity, while a failure only shows a toast. getCompanyId and getUser expose
 * the login state cached in CachConfigDataUtil.
 */
package com.pelnetro.licence.ui.license.licenseAuth;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelnetro.licence.base.BasePresenter2;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.util.LogUtils2;
import com.pelnetro.licence.util.ToastUtil;

import api.LicenseApi3;

import javax.inject.Inject;

import rx.Observer;

public class AddAdminPresenter extends BasePresenter2<AddAdminOrCampanyActivity> {

    private LicenseApi3 licenseApi;
    private CachConfigDataUtil cacheUtil;
    /**
     * Taken from the launching intent's "type" extra in onCreate; null until then or when the
     * extra is absent.
     */
    private String type;

    @Inject
    public AddAdminPresenter(LicenseApi3 licenseApi,
                             CachConfigDataUtil cacheUtil) {
        this.licenseApi = licenseApi;
        this.cacheUtil = cacheUtil;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored before showLayoutForType is called, so getType already returns it during that
        // call.
        type = view.getIntent().getStringExtra("type");
        view.showLayoutForType();
    }

    public String getType() {
        return type;
    }

    public String getCompanyId() {
        LogUtils2.logError("getCompanyId :" + cacheUtil.getRoleType() + "," + cacheUtil.getCompanyId());
        String authorCampanyId = "";
        // Only role types "1" and "5" yield the cached company id; any other role, e.g. "3",
        // returns the empty string.
        if (cacheUtil.getRoleType().equals("1") || cacheUtil.getRoleType().equals("5")) {
            authorCampanyId = cacheUtil.getCompanyId();
        }
        return authorCampanyId;
    }

    public void addAdmin(String campanyId, String campanyName, String campanyPhone, String address, String businessLicense, String businessPlace) {
        addSubscription(licenseApi.addEntrustTarget(campanyId, campanyName, campanyPhone, address, businessLicense, businessPlace).subscribe(new Observer() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof MyException) {
                    ToastUtil.showToast(((MyException) e).getMsg());
                } else {
                    ToastUtil.showToast("添加异常");
                }
            }

            @Override
            public void onNext(Object o) {
                // The emitted result code is passed on but onSuccess never inspects it, so any
                // emission counts as a successful add.
                onSuccess((Integer) o);
            }

            public void onSuccess(Integer resultCode) {
                ToastUtil.showToast("添加成功");
                // The list screen is opened before this one finishes, so it replaces the add form
                // in the back stack.
                EntrustTargetListActivity.start(view);
                view.finish();
            }
        }));
    }

    public User getUser() {
        // Returns null when no user is cached, so callers must check before dereferencing.
        User user = null;
        if (cacheUtil.getUser() != null) {
            user = cacheUtil.getUser();
        }
        return user;
    }
}
