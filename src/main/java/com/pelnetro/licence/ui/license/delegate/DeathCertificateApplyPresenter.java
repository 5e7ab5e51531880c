/*
 * Presenter for the apply screen. In onCreate it reads the licence condition from the activity's
 * intent and, if the value is present, shows it as the title. submitApply takes a region code from
 * the cached location string and then calls LicenseApi.applyAgentLicense with the name, ID, code
 * and condition, registering the subscription through addSubscription. The loading indicator opens
 * at the start and is closed on each exit path: missing code, error, completion and result. A true
 * result toasts success and finishes the activity; false toasts failure and leaves the form open.
 */
package com.pelnetro.licence.ui.license.delegate;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import api.LicenseApi;
import com.pelnetro.licence.base.BasePresenter2;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.util.LogUtils2;
import com.pelnetro.licence.util.ToastUtil;

import javax.inject.Inject;

import rx.Observer;

public class DeathCertificateApplyPresenter extends
        BasePresenter2<DeathCertificateApplyActivity> {

    /**
     * This is the same key that the activity's start helper writes.
     */
    public static final String LICENSE_CONDITION_EXTRA = "licenseCondition";
    /**
     * Stays null when the extra is absent, and is then sent with the application as it is.
     */
    String licenseCondition;

    private LicenseApi licenseService;
    private CachConfigDataUtil cachUtil;

    @Inject
    public DeathCertificateApplyPresenter(LicenseApi licenseService,
                                          CachConfigDataUtil cachUtil) {
        this.licenseService = licenseService;
        this.cachUtil = cachUtil;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        licenseCondition = view.getIntent().getStringExtra(LICENSE_CONDITION_EXTRA);
        // A null or empty condition leaves the title as the layout set it.
        if (!TextUtils.isEmpty(licenseCondition)) {
            view.setTitleText(licenseCondition);
        }
    }

    public void submitApply(String name, String idCard) {
        view.showLoading();
        String code = "";
        // The location info is a comma-separated string whose third item is the region code. For
        // example, "p,c,440100" splits into three parts and yields "440100"; with two or fewer
        // parts the code stays empty.
        if (cachUtil.getLocationInfo() != null) {
            String[] locations = cachUtil.getLocationInfo().split(",");
            if (locations.length > 2) {
                code = locations[2];
            }
        }
        // Without a region code the request is never sent, and the problem is only logged, with no
        // toast shown.
        if (TextUtils.isEmpty(code)) {
            LogUtils2.logInfo("区域码不能为空!");
            view.closeLoading();
            return;
        }
        addSubscription(licenseService
                .applyAgentLicense(name, idCard, code, licenseCondition)
                .subscribe(new Observer<Boolean>() {
                    @Override public void onCompleted() {
                        view.closeLoading();
                    }

                    // Only a MyException with a non-empty message is shown to the user; any other
                    // error just closes the loading indicator.
                    @Override public void onError(Throwable e) {
                        view.closeLoading();
                        if (e == null) {
                            return;
                        }
                        if (e instanceof MyException) {
                            MyException ex = (MyException) e;
                            if (!TextUtils.isEmpty(ex.getMsg())) {
                                ToastUtil.showToast(ex.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // closeLoading runs both in handleResult and in onCompleted, so on success
                        // it is called twice.
                        handleResult(aBoolean);
                    }

                    private void handleResult(Boolean result) {
                        view.closeLoading();
                        // The Boolean is unboxed here. A value of true toasts success and calls
                        // finish, which returns the user to the previous screen.
                        boolean success = result;
                        ToastUtil.showToast(success ? "提交成功" : "提交失败");
                        if (success) {
                            view.finish();
                        }
                    }
                }));
    }

}
