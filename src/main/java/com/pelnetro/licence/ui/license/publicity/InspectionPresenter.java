/*
 * Sends five query values to LicenseApi.verifyPublicity and opens the licence detail screen with
 * what comes back. loadLicenses shows the fragment's loading state and subscribes; the observer
 * either closes loading and starts PublictyLicenseDitaileActivity with the returned list, or shows
 * an error toast and closes loading.
 */
package com.pelnetro.licence.ui.license.publicity;

import api.LicenseApi;
import com.pelnetro.licence.base.BaseFragmentPresenter;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.util.ToastUtil;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Observer;

public class InspectionPresenter extends BaseFragmentPresenter<InspectionFragment> {

    private LicenseApi repository;

    @Inject
    public InspectionPresenter(LicenseApi repository) {
        this.repository = repository;}



    public void loadLicenses(String name,String marketRegistNum,String marketRegistNumRel,String enterpriseTypeCode,String tycCode){
        view.showLoading2();
        addSubscription(repository.verifyPublicity(name,marketRegistNum, marketRegistNumRel,enterpriseTypeCode,tycCode).
                subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A MyException carries its own message, which is shown as is; any other failure
                // gets a fixed text.
                if(e instanceof MyException){
                    ToastUtil.showToast(((MyException) e).getMsg());
                }else{
                    ToastUtil.showToast("校验异常");
                }
                view.closeLoading();

            }

            @Override
            public void onNext(Object o) {
                // The payload arrives as Object and is cast to ArrayList<LincenseEntity>; a value
                // of another type makes this cast throw ClassCastException.
                onLicensesLoaded((ArrayList<LincenseEntity>)o);
            }

            public void onLicensesLoaded(ArrayList<LincenseEntity> licenseItems) {
                // Loading is closed here, before the detail screen starts, because onCompleted
                // does nothing.
                view.closeLoading();
                PublictyLicenseDitaileActivity.start(view.getHostActivity(),licenseItems);

            }
        }));
    }
}
