/*
 * Loads the error-recovery progress record named by the activity's "recordId" intent extra and
 * passes it to the view. onCreate reads the extra and starts loadRecord only when it is non-empty.
 * loadRecord shows a loading indicator, subscribes to LicenseApi.getErrorRecoveryProgress and
 * registers the subscription through addSubscription. getCityCode separately reads the third
 * comma-separated field of the cached location string.
 */
package com.pelnetro.licence.ui.license;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import api.LicenseApi;

import app.scope.RequestScope;

import com.pelnetro.licence.base.BasePresenter2;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.ErrorRecoveryProgressEntity;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.util.ToastUtil;

import javax.inject.Inject;

import rx.Observer;

/**
 * @description 容错纠错-申报结果
 */
@RequestScope
public class AmendLicenseResultPresenter extends BasePresenter2<AmendLicenseResultActivity> {

    private LicenseApi commonRepository;
    private CachConfigDataUtil cacheUtil;

    /**
     * Set once in onCreate; it stays null when the activity has no intent or no "recordId" extra.
     */
    private String recordId;

    @Inject
    public AmendLicenseResultPresenter(LicenseApi commonRepository, CachConfigDataUtil cacheUtil) {
        this.commonRepository = commonRepository;
        this.cacheUtil = cacheUtil;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = view.getIntent();
        if(intent!=null){
            recordId = intent.getStringExtra("recordId");
            // A missing or empty id skips the request, so no loading indicator and no result ever
            // appear.
            if(!TextUtils.isEmpty(recordId)){
                loadRecord(recordId);
            }
        }
    }


    private void loadRecord(String recordId){
        view.showLoading();
        // This is a raw Observer, and onNext casts each item to ErrorRecoveryProgressEntity, so
        // the API must emit that type.
        addSubscription(commonRepository.getErrorRecoveryProgress(recordId).subscribe(new Observer() {
            @Override
            public void onCompleted() {
                view.closeLoading();
            }

            @Override
            public void onError(Throwable e) {
                // Only MyException messages are toasted; any other error just closes the loading
                // indicator.
                view.closeLoading();
                if(e instanceof MyException){
                    ToastUtil.showToast(((MyException) e).getMsg());
                }
            }

            @Override
            public void onNext(Object o) {
                handleProgress((ErrorRecoveryProgressEntity) o);
            }

            public void handleProgress(ErrorRecoveryProgressEntity data){
                // Loading is closed here and again in onCompleted; a null result leaves the view
                // as it was.
                view.closeLoading();
                if(data!=null){
                    view.showResult(data);
                }
            }
        }));
    }


    public String getCityCode() {

        String locationInfo = cacheUtil.getLocationInfo();
        if(TextUtils.isEmpty(locationInfo)){
            return "";
        }
        // Example: a cached "a,b,440300" gives "440300". A non-empty string with fewer than three
        // fields throws ArrayIndexOutOfBoundsException.
        return locationInfo.split(",")[2];
    }

}
