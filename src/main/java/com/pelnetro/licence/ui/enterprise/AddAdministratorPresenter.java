/*
 * Sends a new administrator's details to the licence API and reports the outcome to the bound
 * AddAdministratorActivity. addAdministrator shows a loading indicator and subscribes to addAdmin
 * through addSubscription. The indicator is closed on completion, on error and on each emitted
 * result. A result whose state is "0" opens the administrator list; any other result, or any
 * error, shows a failure toast. getCompanyId reads the company id held in the config cache.
 */
package com.pelnetro.licence.ui.enterprise;

import com.pelnetro.licence.base.BasePresenter2;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.CodeMsgEntity;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.util.ToastUtil;

import api.LicenseApi;

import javax.inject.Inject;

import rx.Observer;

/**
 * 添加管理员
 */
public class AddAdministratorPresenter extends BasePresenter2<AddAdministratorActivity> {

    private CachConfigDataUtil configCache;
    private LicenseApi service;

    @Inject
    public AddAdministratorPresenter(LicenseApi service, CachConfigDataUtil configCache) {
        this.service = service;
        this.configCache = configCache;
    }


    /**
     * 添加管理员
     */
    public void addAdministrator(String aptitude,  String cardNo,
                        String name, String phone, String educational,
                        String sex, String educationPic) {
        view.showLoading();
        addSubscription(service.addAdmin(aptitude, cardNo, name, phone, educational, sex, educationPic)
                .subscribe(new Observer<CodeMsgEntity>() {

                    @Override
                    public void onCompleted() {
                        view.closeLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.closeLoading();
                        // A MyException shows a failure toast with its message. Any other error
                        // shows a plain failure toast.
                        if(e instanceof MyException){
                            MyException myex = (MyException)e;
                            ToastUtil.showToast("添加失败:"+myex.getMsg());
                        } else {
                            ToastUtil.showToast("添加失败!");
                        }
                    }

                    @Override
                    public void onNext(CodeMsgEntity codeMsgEntity) {
                        handleResult(codeMsgEntity);
                    }

                    // Closes the loading view itself, so the indicator is gone as soon as a result
                    // arrives; onCompleted closes it again afterwards.
                    public void handleResult(CodeMsgEntity companyLicenseWarpEntity) {
                        view.closeLoading();
                        // Only state "0" counts as success; a null entity or any other state, such
                        // as "1", falls through to the generic failure toast.
                        if (companyLicenseWarpEntity != null && "0".equals(companyLicenseWarpEntity.state)) {
                            view.openAdministratorList();
                        } else {
                            ToastUtil.showToast("添加失败!");
                        }
                    }
                }));
    }


    public String getCompanyId() {
        return configCache.getCompanyId();
    }

}
