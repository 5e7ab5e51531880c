/*
 * Presenter that starts a licence authorization (entrust). onCreate stores the user's id, id card,
 * the "type" extra and any cached PIN, and each onResume reloads whether the user has entrust
 * targets. createEntrust starts a signing request whose onSigned callback enriches the signed JSON
 * with usage, dates, licence ids, company id and the target person; generateQrCode then posts it
 * to LicenseApi3.makeCompanyAndPersonalAuthQrCode. On a QR result the presenter opens
 * AuthResultActivity, reports the entrust to any "entrust_data" callback and finishes. If signing
 * asks for a random code, sendVerifyCode fetches one and sets it on the waiting request.
 */
package com.pelnetro.licence.ui.license.licenseAuth;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelnetro.licence.base.BasePresenter2;
import com.pelnetro.licence.base.CallbackManager;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.callback.DzzzException;
import com.pelnetro.licence.entity.Entrust;
import com.pelnetro.licence.entity.QRData;
import com.pelnetro.licence.entity.QrCodeEntity;
import com.pelnetro.licence.entity.RadomCode;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.util.DeviceUtils;
import com.pelnetro.licence.util.LogUtils2;
import com.pelnetro.licence.util.StringUtils2;
import com.pelnetro.licence.util.ToastUtil;

import api.LicenseApi3;
import sign.SignCallback;
import sign.SignRequest;

import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;

public class StartLicenseAuthonPresenter extends BasePresenter2<StartLicenseAuthonActivity> {

    private boolean busy = false;
    /**
     * Set by loadEntrusts. It is true only when the latest response held at least one target, and
     * false after an error, a null or empty list, or before any response.
     */
    private boolean hasEntrust;
    private LicenseApi3 licenseApi;
    private CachConfigDataUtil cacheUtil;
    private Gson gson;
    /**
     * userId and userIdCard are copied from the cached user in onCreate; userIdCard is later sent
     * with the QR request.
     */
    private String userId;
    private String userIdCard;
    /**
     * Launching intent's "type" extra, read in onCreate and exposed through getType.
     */
    private String type;
    /**
     * 当前用户数字证书PIN码
     */
    private String pin = "";
    /**
     * 签名类型
     */
    private String signType;
    /**
     * 二维码返回的数据
     */
    private QRData qrData;
    /**
     * Holds the raw signed data from onSigned first, then the enriched JSON built from it.
     * generateQrCode sends whatever it holds at that point.
     */
    private String entrustJson;
    /**
     * Set in generateQrCode to the third comma-separated field of the cached location info.
     */
    private String districtCode;

    @Inject
    public StartLicenseAuthonPresenter(CachConfigDataUtil cacheUtil, LicenseApi3 licenseApi, Gson gson) {
        this.cacheUtil = cacheUtil;
        this.licenseApi = licenseApi;
        this.gson = gson;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getUser() is dereferenced without a null check, so a cached user is required before this
        // screen is created.
        userId = getUser().userId;
        userIdCard = getUser().userIdCard;
        type = view.getIntent().getStringExtra("type");
        // The cached PIN replaces the default only when it is non-empty for this user id.
        if (!StringUtils2.isEmpty(cacheUtil.getPin(userId))) {
            pin = cacheUtil.getPin(userId);
        }
        view.updateWtManVisibility();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up targets added on another screen, such as the
        // add-target screen, when the user returns here.
        loadEntrusts();
    }

    /**
     * 加载委托人信息
     */
    public void loadEntrusts() {
        // Non-admin roles query with an empty company id, following the same rule as getCompanyId.
        String authorCampanyId = getCompanyId();
        addSubscription(licenseApi.queryEntrustTargets(authorCampanyId, getUser().userIdCard).subscribe(new Observer() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Only a MyException shows a toast, but every error clears hasEntrust so
                // isEntrustLoaded reports false.
                if (e instanceof MyException) {
                    ToastUtil.showToast(((MyException) e).getMsg());
                }

                hasEntrust = false;
            }

            @Override
            public void onNext(Object o) {
                onLoaded((List<Entrust>) o);
            }

            public void onLoaded(List<Entrust> entrustList) {
                if (entrustList != null && entrustList.size() > 0) {
                    hasEntrust = true;
                } else {
                    hasEntrust = false;
                }
            }
        }));
    }

    /**
     * Reports only the latest completed response; while a reload is in flight it still returns the
     * previous value, which is false before the first response.
     */
    public boolean isEntrustLoaded() {
        return hasEntrust;
    }

    public String getCompanyId() {
        String authorCampanyId = "";
        if (cacheUtil.getRoleType().equals("1") || cacheUtil.getRoleType().equals("5")) {
            authorCampanyId = cacheUtil.getCompanyId();
        }
        return authorCampanyId;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns the cached user directly, which may be null when nothing is cached.
     */
    public User getUser() {
        return cacheUtil.getUser();
    }

    public String getPin(String userId) {
        return cacheUtil.getPin(userId);
    }

    /**
     * 创建二维码
     */
    public void createEntrust(QRData data, final Entrust entrust, final String startTime, final String endTime) {
        // The loading view is closed later, in generateQrCode's handlers or on a random-code
        // error.
        view.showLoading();
        // Stored in a field because the asynchronous onSigned and generateQrCode read it from
        // there, not from a parameter.
        this.qrData = data;
        // Sign type is "2" when the user's securityPasswdStatus is "1" and "3" otherwise; it is
        // sent with the QR request.
        signType = "1".equals(getUser().securityPasswdStatus) ? "2" : "3";
        view.showLoading();
        if (getUser() != null) {
            User user = getUser();
            busy = false;
            SignRequest signRequest = null;
            signRequest.withPin("")
                    .setCallback(new SignCallback() {

                        @Override
                        public void onResult(final Object outbound, SignRequest signRequest) {
                        }

                        // 用签名数据组装委托信息，再请求二维码
                        @Override
                        public void onSigned(String signData) {
                            entrustJson = signData;
                            try {
                                String companyId = "";
                                JsonEntrust jsonEntrust = new JsonEntrust();
                                JSONObject jsonObject = new JSONObject(entrustJson);
                                jsonObject.put("useFor", qrData.useFor);
                                jsonObject.put("startDate", startTime);
                                jsonObject.put("endDate", endTime);
                                jsonObject.put("licenseIds", qrData.licenseIds);
                                if (cacheUtil.getRoleType().equals("1") || cacheUtil.getRoleType().equals("5")) {/** 管理员 */
                                    companyId = cacheUtil.getCompanyId();
                                }
                                jsonObject.put("companyId", companyId);
                                // The holder is the current user's id card, while the target
                                // fields are copied from the chosen Entrust.
                                jsonEntrust.holderCode = cacheUtil.getUser().userIdCard;
                                jsonEntrust.targetUserIdcard = entrust.targetUserIdcard;
                                jsonEntrust.ownCompanyId = entrust.ownCompanyId;
                                jsonEntrust.targetCompanyId = entrust.targetCompanyId;
                                jsonEntrust.targetCompanyName = entrust.targetCompanyName;
                                jsonEntrust.targetPhone = entrust.targetPhone;
                                jsonEntrust.targetUserName = entrust.targetUserName;
                                // gson.toJson yields a string, so JSONObject stores entrustTarget
                                // as a quoted, escaped string nested in the outer JSON.
                                jsonObject.put("entrustTarget", gson.toJson(jsonEntrust));


                                // unescapeJava removes the backslashes, and the two replace calls
                                // drop the quotes around braces, turning the nested string back
                                // into an object; for example "entrustTarget":"{\"a\":1}" becomes
                                // "entrustTarget":{"a":1}. Any other quote next to a brace in the
                                // text is stripped the same way.
                                entrustJson = StringEscapeUtils.unescapeJava(jsonObject.toString())
                                        .replace("\"{", "{")
                                        .replace("}\"", "}");

                                LogUtils2.logInfo("转换之后的json串=" + entrustJson);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Runs even after a JSONException, which is only printed. In that case
                            // entrustJson still holds the raw signed data and that is what gets
                            // sent.
                            generateQrCode(entrust);
                        }

                        @Override
                        public void onRandomCodeRequired(SignRequest signRequest) {
                            // Hands the waiting request to sendVerifyCode, which sets the code on
                            // it once the server replies.
                            sendVerifyCode(signRequest);
                        }
                    }).sign(user, pin, false);
        }
    }

    /**
     * 向后台服务器请求二维码
     */
    private void generateQrCode(final Entrust entrust) {
        // Fixed key store name sent with every QR request.
        final String keyStore = "DEFAULT";
        // The cached location info needs at least three comma-separated fields; "a,b,c" gives "c",
        // and fewer fields throw ArrayIndexOutOfBoundsException.
        districtCode = cacheUtil.getLocationInfo().split(",")[2];
        addSubscription(licenseApi.makeCompanyAndPersonalAuthQrCode(qrData.licenseIds,
                qrData.licenseNames, districtCode, qrData.applicationId, qrData.applicationName,
                qrData.licenseTypeCode, userIdCard,
                keyStore, entrustJson, signType)
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof MyException) {
                            MyException exception = (MyException) e;
                            // Code "-305" is the only error whose server message is shown and
                            // forwarded to the "entrust_data" callback, as a DzzzException with
                            // code 4. Other MyException codes get a generic retry toast, and any
                            // other error shows no toast.
                            if ("-305".equals(exception.getCode())) {
                                ToastUtil.showToast(exception.getMsg());
                                if (CallbackManager.getInstance().getCallback("entrust_data") != null) {
                                    CallbackManager.getInstance().getCallback("entrust_data").onFail(new DzzzException(4, exception.getMsg()));
                                }
                            } else {
                                ToastUtil.showToast("服务异常，请重试！");
                            }
                        }
                        // Loading is closed on every error path, whatever the error type.
                        view.closeLoading();
                        LogUtils2.logError("ssssssssssssssssss=======vvvvvv111111");
                    }

                    @Override
                    public void onNext(Object o) {
                        onQrCodeGenerated((QrCodeEntity) o);
                    }

                    public void onQrCodeGenerated(QrCodeEntity result) {
                        view.closeLoading();
                        // The licence count comes from the comma-separated id list: "a,b,c" gives
                        // 3, and a value without a comma gives 1.
                        int licenseCount = qrData.licenseIds.contains(",") ? qrData.licenseIds.split(",").length : 1;
                        // The result screen opens even when the result is null; a non-null result is reported to
                        // the "entrust_data" callback where its opener (LicenseManager.openEntrust, not the home's tile) registered one.
                        AuthResultActivity.startWithYc(view, "", licenseCount, false, true, true);
                        if (result != null && CallbackManager.getInstance().getCallback("entrust_data") != null) {
                            CallbackManager.getInstance().getCallback("entrust_data").onSuccess(gson.toJson(entrust));
                        }
                        // Finishes only after the callback has been called, so the caller receives
                        // the entrust before this screen closes.
                        view.finish();

                        LogUtils2.logError("ssssssssssssssssss=======vvvvvv");
                    }
                }));
    }

    /**
     * 向服务端申请证书随机码
     */
    public void sendVerifyCode(final SignRequest signRequest) {
        // Without a cached user or phone number, the request stops here with a toast and the
        // waiting SignRequest receives no code.
        User user = getUser();
        if (user == null || TextUtils.isEmpty(user.phone)) {
            ToastUtil.showToast("用户信息不存在");
            return;
        }
        // Sends the user's phone, the device IMEI from DeviceUtils and the fixed value "2", with
        // an empty first argument.
        addSubscription(licenseApi.requestCertificateRandomCode("", user.phone,
                DeviceUtils.getImei(), "2")
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof MyException) {
                            ToastUtil.showToast(((MyException) e).getMsg());
                        }
                        view.closeLoading();
                    }

                    @Override
                    public void onNext(Object o) {
                        onCodeReceived((RadomCode) o);
                    }

                    public void onCodeReceived(RadomCode radomCode) {
                        // A null response leaves the SignRequest without a code.
                        if (radomCode != null) {
                            String verifyCode = radomCode.value;
                            LogUtils2.logObjects(Boolean.valueOf("ext:------>" + String.valueOf(signRequest) == null));
                            // Gives the server's code to the same SignRequest that asked for it in
                            // onRandomCodeRequired.
                            signRequest.setRandomCode(radomCode.value);
                        }
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // Removes the "entrust_data" callback when this screen is destroyed; generateQrCode looks
        // the callback up by that key on each response.
        CallbackManager.getInstance().unregisterCallback("entrust_data");

        super.onDestroy();
    }
}
