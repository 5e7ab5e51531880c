/*
 * Fetches the identity record behind a scanned QR code and shows it on IdentityQrResuitActivity.
 * onCreate reads the "qrContent" intent extra and calls loadIdentity only when both that extra and
 * the cached location string are non-empty. loadIdentity sends the code, the cached user's id and
 * name, the device IMEI, the network type and two comma-separated fields of the location string to
 * LicenseApi.getUserByQrCode. A returned User goes to view.showUser. On error, a MyException
 * message is toasted and view.hideSfLayout is called.
 */
package com.pelnetro.licence.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelnetro.licence.base.BasePresenter2;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.util.DateUtils2;
import com.pelnetro.licence.util.DeviceUtils;
import com.pelnetro.licence.util.NetworkUtil;
import com.pelnetro.licence.util.StringUtils2;
import com.pelnetro.licence.util.ToastUtil;

import api.LicenseApi;

import javax.inject.Inject;

import rx.Observer;

public class IdentityQrPresenter extends BasePresenter2<IdentityQrResuitActivity> {
    private LicenseApi identityRepository;
    private CachConfigDataUtil cacheUtil;
    /**
     * Stays null until onCreate finds a non-empty "qrContent" extra.
     */
    private String qrContent;

    @Inject
    public IdentityQrPresenter(LicenseApi identityRepository, CachConfigDataUtil cacheUtil) {
        this.identityRepository = identityRepository;
        this.cacheUtil = cacheUtil;
    }

    @Override
    public void onCreate(@Nullable Bundle savedState) {
        super.onCreate(savedState);
        if(!StringUtils2.isEmpty(view.getIntent().getStringExtra("qrContent"))){
            qrContent = view.getIntent().getStringExtra("qrContent");
            // The location string must be non-empty because loadIdentity splits it on commas and
            // reads indexes 1 and 2.
            if(!cacheUtil.getLocationInfo().equals("")){
                loadIdentity();
            }
        }
    }

    /**
     * 获取身份信息
     */
    public void loadIdentity() {
        // With no cached user, no request is sent and the view is left as it is.
        if (getCachedUser() != null) {
            // For a location string "a,b,c", index 2 ("c") is passed before index 1 ("b"). The
            // user id and name fall back to "" when getCachedUser returns null.
            addSubscription(identityRepository.getUserByQrCode(qrContent,getCachedUser() != null  ?  getCachedUser().userId:"",getCachedUser() != null  ? getCachedUser().userName:"", DeviceUtils.getImei() , NetworkUtil.getNetworkType()
                    , cacheUtil.getLocationInfo().split(",")[2]
                    , cacheUtil.getLocationInfo().split(",")[1]).subscribe(new Observer() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    // Only MyException carries a message to toast; any other error just hides the
                    // layout.
                    if (e instanceof MyException){
                        ToastUtil.showToast(((MyException) e).getMsg());
                    }
                    view.hideSfLayout();
                }

                @Override
                public void onNext(Object o) {
                    // The observer is raw, so each emitted item is cast to User here.
                    User user = (User) o;
                    handleUser(user);
                }
                public void handleUser(User user){
                    if (user != null) {
                        view.showUser(user);
                    }
                }

            }));
        }
    }
    /**
     * Gives whatever cacheUtil.getUser returns, or null when nothing is cached.
     */
    public User getCachedUser() {
        if(cacheUtil.getUser() != null){
            return cacheUtil.getUser();
        }
        return null;
    }

    /**
     * Falls back to DateUtils2.today() when the cache holds no time.
     */
    public String getCachedTime(){
        if(cacheUtil.getTime()!=null){
            return cacheUtil.getTime();
        }
        return DateUtils2.today();
    }
}
