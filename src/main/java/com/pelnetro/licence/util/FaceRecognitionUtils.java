/*
 * Uploads a captured face image with LicenseApi3.uploadRealFaceForAccount and turns the returned
 * score into callbacks, with 10 as the pass mark. A single singleton keeps the context, service,
 * cache, user, view and listener from the latest call in plain fields, and a pending result reads
 * those fields when it arrives, so a newer call replaces what it sees. verifyFace reports to a
 * FaceCheckCallback. verifyFaceAndUpdate reports to a FaceCheckView and, when faceOnly is false,
 * continues through checkScoreAndRequest either to a signing request or to a changePhoneNum event
 * on EventBus.
 */
package com.pelnetro.licence.util;

import android.content.Context;
import android.text.TextUtils;

import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.entity.FaceCheckEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.http.MyException;

import org.greenrobot.eventbus.EventBus;

import api.LicenseApi3;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import sign.SignCallback;
import sign.SignRequest;

public class FaceRecognitionUtils {
    private LicenseApi3 faceService;
    private Context context;
    private CachConfigDataUtil cacheUtil;
    private User user;
    private FaceCheckView faceView;
    private String sessionId;
    private String faceSource;

    private FaceCheckCallback faceListener;
    private FaceRecognitionUtils(){}

    /**
     * INSTANCE is created on the first getInstance call, and class initialisation by the JVM
     * ensures that only one instance is ever built, even with several threads.
     */
    private static class InstanceHolder {
        private static final FaceRecognitionUtils INSTANCE = new FaceRecognitionUtils();
    }

    public static FaceRecognitionUtils getInstance(){
        return InstanceHolder.INSTANCE;
    }

    // 只进行一次人脸核验，得分通过时保存核验码，结果通过回调返回
    public void verifyFace(Context context, LicenseApi3 faceService, CachConfigDataUtil cacheUtil, User user, String baseImg, FaceCheckCallback listener) {
        this.context = context;
        this.faceService = faceService;
        this.cacheUtil = cacheUtil;
        this.user = user;
        this.faceListener = listener;
        // No subscribeOn or observeOn is applied here, so these callbacks run on whatever threads
        // the returned Observable uses. verifyFaceAndUpdate, by contrast, switches to io and then
        // the main thread.
        faceService.uploadRealFaceForAccount(user.userId, baseImg)
                .subscribe(new Observer<FaceCheckEntity>(){
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a MyException shows its message as a toast, but every error ends in
                        // onFaceCheckCancel.
                        if (e instanceof MyException){
                            ToastUtil.showToast(((MyException) e).getMsg());
                        }
                        if (faceListener != null){
                            faceListener.onFaceCheckCancel();
                        }
                    }

                    @Override
                    public void onNext(FaceCheckEntity faceCheckEntity) {
                        handleCheckEntity(faceCheckEntity);
                    }

                    public void handleCheckEntity(FaceCheckEntity faceCheckEntity) {
                        try {
                            if (faceCheckEntity != null) {
                                // The score arrives as a string. "10" passes and "9.5" cancels; a
                                // null or non-numeric score throws, and the catch below turns that
                                // into a cancel. The verifyCode is cached before the listener
                                // hears of the pass.
                                if (Float.parseFloat(faceCheckEntity.score) >= 10){
                                    FaceRecognitionUtils.this.cacheUtil.setVerifyCode(faceCheckEntity.verifyCode);
                                    if (faceListener != null){
                                        faceListener.onFaceCheckResult(faceCheckEntity);
                                    }
                                } else {
                                    if (faceListener != null){
                                        faceListener.onFaceCheckCancel();
                                    }
                                }
                            } else {
                                if (faceListener != null){
                                    faceListener.onFaceCheckCancel();
                                }
                            }
                        } catch (Exception e){
                            if (faceListener != null) {
                                faceListener.onFaceCheckCancel();
                            }
                        }
            }
        });
    }

    /**
     *     进行人脸核验并执行相应的更新操作
     * @param faceOnly true 只核验人脸；false 核验通过后继续请求签名
     * @param isUnLock true 使用缓存中的旧用户ID进行核验
     */
    public void verifyFaceAndUpdate(Context context, LicenseApi3 faceService, CachConfigDataUtil cacheUtil, User user, String baseImg, FaceCheckView faceView, boolean faceOnly, boolean isUnLock, String sessionId, String faceSource) {
        this.context = context;
        this.faceService = faceService;
        this.cacheUtil = cacheUtil;
        this.user = user;
        this.faceView = faceView;
        this.sessionId = sessionId;
        this.faceSource = faceSource;
        String userId = user.userId;
        // With isUnLock true, the old user ID is read from the application component's cache
        // rather than from the cacheUtil argument. user must still be non-null, because userId is
        // read first.
        faceService.uploadRealFaceForAccount(isUnLock ? getCacheUtil().getOldUserId() : userId, baseImg)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FaceCheckEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof MyException){
                            ToastUtil.showToast(((MyException) e).getMsg());
                        }
                        if (FaceRecognitionUtils.this.faceView != null){
                            FaceRecognitionUtils.this.faceView.onFaceCheckFailed();
                        }
                    }

                    @Override
                    public void onNext(FaceCheckEntity faceCheckEntity) {
                        handleCheckEntity(faceCheckEntity);
                    }

                    public void handleCheckEntity(FaceCheckEntity faceCheckEntity) {
                        // The verifyCode is cached whenever it is present, before the score is
                        // checked, so a failing score can still store a code.
                        if (faceCheckEntity != null && !TextUtils.isEmpty(faceCheckEntity.verifyCode)){
                            FaceRecognitionUtils.this.cacheUtil.setVerifyCode(faceCheckEntity.verifyCode);
                        }
                        LogUtils2.logError("FaceRecognitionUtils ---->update");
                        LogUtils2.logError("FaceRecognitionUtils ---->update1");

                        // When faceOnly is false, the decision passes to checkScoreAndRequest;
                        // when it is true, the same threshold of 10 is applied here.
                        if (!faceOnly) {
                            checkScoreAndRequest(Float.parseFloat(faceCheckEntity.score),isUnLock);
                        } else {
                            if (Float.parseFloat(faceCheckEntity.score) >= 10 && FaceRecognitionUtils.this.faceView != null){
                                LogUtils2.logError("FaceRecognitionUtils ---->faceThanSuccess");
                                if (FaceRecognitionUtils.this.faceView != null) {
                                    FaceRecognitionUtils.this.faceView.onFaceCheckSuccess();
                                }
                            } else {
                                ToastUtil.showToast("核验不成功，原因为照片过于模糊或非本人，请重新拍摄");
                                if (FaceRecognitionUtils.this.faceView != null) {
                                    // The view is told of the failure first and then asked to
                                    // capture again.
                                    FaceRecognitionUtils.this.faceView.onFaceCheckFailed();
                                    FaceRecognitionUtils.this.faceView.restartCapture();
                                }
                            }
                        }
                    }
                });

    }

    /**
     * 根据得分判断是否通过，通过则请求签名或通知更换手机号
     */
    private void checkScoreAndRequest(Float score, boolean isUnLock) {
        if (score >= 10) {
            // A cached flag of "1" skips signing. Instead, an event with code changePhoneNum and
            // data true is posted, and the flag is reset to "0" so the next passing check goes on
            // to request signing.
            if (!"1".equals(cacheUtil.getChangePhoneNum())){ // 1更换了手机号
                LogUtils2.logError( "FaceRecognitionUtils ---->requestLience");
                requestLicence(isUnLock);
            } else {
                LogUtils2.logError("FaceRecognitionUtils ---->EventEntity");
                EventEntity<Boolean> eventEntity = new EventEntity<>();
                eventEntity.code ="changePhoneNum";
                eventEntity.data = true;
                EventBus.getDefault().post(eventEntity);
                cacheUtil.setChangePhoneNum("0");
            }

        } else {
            ToastUtil.showToast("核验不成功，原因为照片过于模糊或非本人，请重新拍摄");
            if (faceView != null) {
                faceView.onFaceCheckFailed();
            }
        }
    }

    /**
     * 已实名的用户发起签名请求
     */
    private void requestLicence(boolean isUnlock) {
        LogUtils2.logObjects("FaceRecognitionUtils ---->requestLience :" + user == null + "," + user.isRealName);
        // Only a user whose isRealName is "1" sends a signing request; any other user, or a null
        // one, goes to onNotRealName.
        if (user != null&&"1".equals(user.isRealName)){
            LogUtils2.logError( "FaceRecognitionUtils requestLience----> :" + user.isRealName);
            // The request uses the user's cached PIN for that userId. onSigned hands the request
            // to handleLicence, which calls onLicenceResult; a failed signature reaches the view
            // as onLicenceRequestFailed.
            SignRequest.create("")
                    .setCallback(new SignCallback() {
                        @Override
                        public void onSignRequest(SignRequest signRequest) {
                        }

                        @Override
                        public void onSigned(Object data, final SignRequest signRequest) {
                            handleLicence(signRequest);
                        }

                        @Override
                        public void onSignFailed(String errorMessage) {
                            if (faceView != null){
                                faceView.onLicenceRequestFailed();
                            }
                        }
                    })
                    .request(true, user, cacheUtil.getPin(user.userId),false);
        }else{
            if (faceView != null) {
                faceView.onNotRealName();
            }
        }
    }

    public void handleLicence(final SignRequest signRequest) {
        onLicenceResult(signRequest);
    }

    public void onLicenceResult(SignRequest signRequest) {
    }

    private CachConfigDataUtil getCacheUtil() {
        // This cache comes from the application component on every call and does not depend on the
        // cacheUtil field set by the verify methods.
        return DzzzApplication.getComponent().cachConfigDataUtil();
    }

    public String getFirstRegister(){
        CachConfigDataUtil cacheUtil = getCacheUtil();
        return cacheUtil.getFitstRegister();
    }

    public void setFirstRegister(String val){
        CachConfigDataUtil cacheUtil = getCacheUtil();
        cacheUtil.setFitstRegister(val);
    }

    public void checkRegisterSuccess(String token, String target_url, BaseActivity baseActivity){
        baseActivity.showLoading();
        String isFitstRegister = getFirstRegister();
        // A stored value of registerSuccess is consumed once, by resetting it to an empty string,
        // so only the first check after registration sees it. Loading is shown on every call.
        if (!TextUtils.isEmpty(isFitstRegister)&&"registerSuccess".equals(isFitstRegister)){
            // 首次注册成功
            setFirstRegister("");
        }
    }
}
