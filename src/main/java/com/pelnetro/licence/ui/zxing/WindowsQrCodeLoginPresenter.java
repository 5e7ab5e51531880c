/*
 * Drives a screen for logging in by a scanned QR code. The code arrives as the "data" intent
 * extra, and if a user is cached, the presenter fetches and shows the requesting system's details.
 * Confirming goes through requestPin, which signs with the cached PIN. The sign callback can ask
 * for a random code through sendSmsCode, and once it yields a verification string, confirmLogin
 * submits that string with the QR code and device details. The user, QR code and verification code
 * are fields shared by these steps, and each Rx subscription is handed to addSubscription.
 */
package com.pelnetro.licence.ui.zxing;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelnetro.licence.base.BasePresenter2;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.RadomCode;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.entity.publicEntity;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.util.DeviceUtils;
import com.pelnetro.licence.util.LogUtils2;
import com.pelnetro.licence.util.NetworkUtil;
import com.pelnetro.licence.util.StringUtils2;
import com.pelnetro.licence.util.ToastUtil;

import api.LicenseApi3;

import sign.Callback;
import sign.SignRequest;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class WindowsQrCodeLoginPresenter extends BasePresenter2<WindowsQrCodeLoginActivity> {

    private LicenseApi3 apiService;

    private CachConfigDataUtil cacheUtil;

    /**
     * Raw QR payload from the launching intent; it may be null or empty, and then neither network
     * call is made.
     */
    private String qrCode;

    private User user;

    /**
     * Filled only by the sign callback's string result, just before confirmLogin reads it.
     */
    private String verifyCode;

    @Inject
    public WindowsQrCodeLoginPresenter(LicenseApi3 apiService, CachConfigDataUtil cacheUtil) {
        this.apiService = apiService;
        this.cacheUtil = cacheUtil;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        qrCode = view.getIntent().getStringExtra("data");
        // The cache is read twice here. Without a cached user, user stays null, so requestPin and
        // confirmLogin do nothing either.
        if (getCachedUser() != null) {
            user = getCachedUser();
            loadServiceInfo();
        }
    }

    public void loadServiceInfo() {
        // Both the user and a non-empty QR code are required, so a screen opened without "data"
        // never shows login info.
        if (user != null && !StringUtils2.isEmpty(qrCode)) {
            Subscription s = apiService.getLicenseLoginQrCodeInfo(user.userId,qrCode)
                    .subscribe(new Observer<publicEntity>() {
                        @Override
                        public void onNext(publicEntity data) {
                            bindEntity(data);
                        }

                        public void bindEntity(publicEntity data) {
                            // A null entity is ignored, and errors are swallowed by the empty
                            // onError, so the view then keeps whatever it showed before.
                            if(data!=null){
                                view.setLoginInfo(data.applySystemInfo);
                                view.showRequestReason(data.serviceName);
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
            addSubscription(s);

        }
    }


    /**
     * Starts the confirm flow. The loading indicator shown here is closed by the failure callback
     * or by a later step of the chain, but it is never closed if user is null because nothing
     * runs.
     */
    public void requestPin() {
        if (user != null) {
            view.showLoading();
            SignRequest.create("")
                    .setCallback(new Callback() {
                        @Override
                        public void onSuccess(Object result, SignRequest request) {
                            // This success variant gives back the request itself, which is then
                            // fed a random code fetched from the server.
                            sendSmsCode(request);
                        }

                        @Override
                        public void onSuccess(String str) {
                            // The string success delivers the verification code, so it must be
                            // stored before confirmLogin reads the field.
                            verifyCode = str;
                            confirmLogin();
                        }

                        @Override
                        public void onFailure(SignRequest request) {
                            view.closeLoading();
                        }


                    }).sign(user, cacheUtil.getPin(user.userId), false,
                    "nojson");
        }
    }

    // Requests a random code and hands it to the pending sign request.
    public void sendSmsCode(final SignRequest signRequest) {

        // Wraps the random-code request in an Observable that never emits or completes, so the
        // outer no-op subscriber only serves to run the inner call on a background scheduler. Both
        // the inner and the outer subscription are registered.
        addSubscription(Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                final Subscription subscription = apiService.requestSecurityRandomCode("DEFAULT", user.phone, DeviceUtils.getImei(), "4")
                        .subscribe(new Observer<RadomCode>() {
                            @Override
                            public void onNext(RadomCode radomCode) {
                                handleRandomCode(radomCode);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Only MyException carries a user-facing message and code. The
                                // code "-200" also closes the screen, while any other error just
                                // ends loading and leaves the screen open.
                                if (e instanceof MyException) {
                                    MyException myException = (MyException) e;
                                    ToastUtil.showToast(myException.getMsg());
                                    if ("-200".equals(myException.getCode())) {
                                        view.finish();
                                    }
                                }
                                LogUtils2.logError("ext:" + e.getMessage());
                                view.closeLoading();
                            }

                            public void handleRandomCode(RadomCode radomCode) {
                                if (radomCode != null) {
                                    LogUtils2.logObjects("ext:------>" + (signRequest == null));
                                    // Setting the random code is the only way the pending sign
                                    // request can move on. If the code is null, nothing advances,
                                    // but loading stays on.
                                    signRequest.setRandomCode(radomCode.value);
                                }
                            }

                            @Override
                            public void onCompleted() {

                            }

                        });
                addSubscription(subscription);
            }
        }).subscribeOn(Schedulers.io()).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {

                    }
                }));


    }

    public void confirmLogin(){
        // Uses the same guard as loadServiceInfo. When it fails, the loading shown by requestPin
        // is not closed here.
        if (user != null && !StringUtils2.isEmpty(qrCode)) {
            // The last argument is picked from securityPasswdStatus: "1" sends "2", and any other
            // value, null included, sends "3".
            Subscription s = apiService.validateLicenseLoginQrCode(user.userId,qrCode,verifyCode,user.userName,
                    DeviceUtils.getImei(),NetworkUtil.getNetworkType(),"1".equals(user.securityPasswdStatus)?"2":"3")
                    .subscribe(new Observer<Object>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed validation only hides loading, so the screen stays open for
                            // another attempt.
                            view.closeLoading();
                        }

                        @Override
                        public void onNext(Object o) {
                            // The emitted value must be a String. It becomes the toast text when
                            // not empty, and then the screen closes.
                            handleLoginResult((String) o);
                        }

                        private void handleLoginResult(String o) {
                            if(!StringUtils2.isEmpty(o)){
                                ToastUtil.showToast(o);
                            }
                            view.closeLoading();
                            view.finish();
                        }


                    });
            addSubscription(s);
        }
    }

    /**
     * Reads the cache on every call. Nothing here is memoized.
     */
    public User getCachedUser() {
        return cacheUtil.getUser();
    }
}
