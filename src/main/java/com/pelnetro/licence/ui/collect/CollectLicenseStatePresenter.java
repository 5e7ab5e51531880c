/*
 * Looks up the licenses of one type for a screen whose only job is routing, then finishes that
 * screen and reports the outcome to the application's DzzzCallback when one is registered. One
 * license opens LicenseDetailsActivity; more than one goes through MultiLicenseListActivity's
 * static holder. Success reports onSuccess(0), and finding no license reports onFail with a
 * DzzzException of code 16. A MyException toasts and reports the same code, while any other
 * throwable is neither reported nor finishes the view.
 */
package com.pelnetro.licence.ui.collect;

import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.base.BasePresenter2;
import com.pelnetro.licence.callback.DzzzCallback;
import com.pelnetro.licence.callback.DzzzException;
import com.pelnetro.licence.entity.LincenseTotalEntity;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.ui.license.LicenseDetailsActivity;
import com.pelnetro.licence.util.ToastUtil;

import javax.inject.Inject;

import api.LicenseApi;
import rx.Observer;

public class CollectLicenseStatePresenter extends BasePresenter2<CollectLicenseStateActivity> {
    private LicenseApi model;

    @Inject
    public CollectLicenseStatePresenter(LicenseApi model) {
        this.model = model;
    }



    public void openLicense(String title, String typeCode) {
        addSubscription(model.getLicenseListByType(typeCode).subscribe(new Observer<LincenseTotalEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable t) {

                if (t instanceof MyException) {
                    MyException tt = (MyException) t;
                    ToastUtil.showToast(tt.getMessage());
                    // The callback is read at the moment of the error; null means no callback is
                    // registered, and only the toast is shown.
                    DzzzCallback callback = DzzzApplication.getInstance().getCallback();
                    if(callback!=null){
                        callback.onFail(new DzzzException(16,tt.getMessage()));
                    }
                }
            }

            @Override
            public void onNext(LincenseTotalEntity lincenseTotalEntity) {
                handleLicenseTotal(lincenseTotalEntity);
            }

            private void handleLicenseTotal(LincenseTotalEntity data) {

                 // The callback is read once, before branching, so both outcomes report to the
                 // same instance.
                 DzzzCallback callback = DzzzApplication.getInstance().getCallback();

                if (data != null && data.total != 0) {
                    if (data.total == 1) {
                        String licenseId = data.list.get(0).licenseId;
                        LicenseDetailsActivity.startWithData(view, licenseId, "1", true);
                    } else {
                        MultiLicenseListActivity.setLicenseTotal(data);
                        MultiLicenseListActivity.start(view, title);
                    }
                    // The view is finished after the next screen starts, so this routing screen
                    // does not remain behind it.
                    view.finish();
                    if(callback!=null){
                        callback.onSuccess(0);
                    }
                } else {
                    ToastUtil.showToast("你当前没有这个证照");
                    view.finish();
                    if(callback!=null){
                        callback.onFail(new DzzzException(16,"你当前没有这个证照"));
                    }
                }


            }
        }));
    }

}
