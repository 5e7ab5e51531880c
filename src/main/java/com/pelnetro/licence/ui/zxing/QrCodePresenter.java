/*
 * Shows a one-time QR code that lets a scanner read or authorize the user's licences, materials or
 * identity, and closes the screen once the code is used. onCreate and refreshView read the cached
 * user and the QRData from the launching intent, fill in the header, usage count and range text,
 * then call requestCodeInfo. That sets up a SignRequest whose callbacks fetch a random code
 * (requestRandomCode), sign it, and send the signed result to makeQrCode. makeQrCode picks a
 * server endpoint by code and company type, draws the returned content with QrCodeGenerator, and
 * starts a two-second poll bounded by expireTime.
 */
package com.pelnetro.licence.ui.zxing;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.zxing.WriterException;
import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BasePresenter2;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.CodeScan;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.entity.QRData;
import com.pelnetro.licence.entity.QrCodeEntity;
import com.pelnetro.licence.entity.RadomCode;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.entity.publicEntity;
import com.pelnetro.licence.glide.progress.GlideProgressLoader;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.ui.license.licenseAuth.AuthResultActivity;
import com.pelnetro.licence.util.DeviceUtils;
import com.pelnetro.licence.util.LogUtils2;
import com.pelnetro.licence.util.ToastUtil;
import com.pelnetro.licence.view.dialog.ZDDialog.DialogButtonListener;
import com.pelnetro.licence.view.dialog.ZDDialog;

import api.LicenseApi3;
import qrcode.QrCodeGenerator;
import sign.SignCallback;
import sign.SignRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import static com.pelnetro.licence.util.StringUtils2.isEmpty;

public class QrCodePresenter extends BasePresenter2<QRCodeActivity> {
    /**
     * PIN sent with each SignRequest; refreshView replaces it with the cached PIN for this user
     * only when that value is non-empty, otherwise the earlier value stays.
     */
    public  String pin = "";
    /**
     * Latest random code value from the server; it is handed to SignRequest.sign.
     */
    private String randomCode;
    /**
     * Lifetime in seconds from the last random code response; it bounds both polling loops and
     * stays 0 until the first response arrives.
     */
    private int expireTime = 0;//二维码授权时间
    /**
     * Signed string from the SignRequest result, with extra JSON fields added for code type "5";
     * every make…QrCode endpoint receives it as the content to embed.
     */
    private String qrContent = "";
    /**
     * Guard so that only one random code request is made per requestCodeInfo call, even when both
     * onRequest overloads fire; requestCodeInfo resets it to false.
     */
    private boolean requesting = false;
    private String phone;
    /**
     * Parcelled screen parameters from the intent extra EXTRA_QR_DATA; nearly every method reads
     * it, so they must run after onCreate has set it.
     */
    private QRData qrData;
    public String userId;
    public String userName;
    private String userIdCard;
    public static final String EXTRA_QR_DATA = "qrdata";
    private User user;
    private LicenseApi3 apiService;
    /**
     * Licences listed behind the "more" view; refreshView seeds it from qrData, and any QR
     * response that lists more than one service replaces it.
     */
    private ArrayList<LincenseEntity> licenseEntities = new ArrayList<>();
    /**
     * Risk level sent to the QR endpoints: qrData.serviceSecurityLevel when non-empty, else
     * DEFAULT_SECURITY_LEVEL.
     */
    private String securityLevel = "";

    private static final String DEFAULT_SECURITY_LEVEL = "3";//默认风险等级
    /* 服务二维码类型*/
    private static final String CODE_TYPE_SERVICE = "2";
    /* 材料二维码类型*/
    private static final String CODE_TYPE_MATERIAL = "6";
    /**
     * Cache that supplies the user, PIN, role type, company id, user role and location info.
     */
    private CachConfigDataUtil cacheConfig;
    /**
     * Set only when refreshView finds a cached user; requestCodeInfo does nothing until then.
     */
    private boolean userLoaded;
    public static final String LICENSE_PRINT = "license_print";
    /**
     * Third comma-separated field of the cached location info, e.g. "a,b,c" gives "c"; a string
     * with fewer than three fields throws an index exception at the split.
     */
    private String districtCode;
    public static final int MAX_RETRY_COUNT = 10;

    @Inject
    public QrCodePresenter(LicenseApi3 apiService, CachConfigDataUtil cacheConfig) {
        this.apiService = apiService;
        this.cacheConfig = cacheConfig;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user = getUser();
        userId = user.userId;
        phone = user.phone;
        userName = user.userName;
        userIdCard = user.userIdCard;
        qrData = view.getIntent().getParcelableExtra(EXTRA_QR_DATA);
        refreshView();
    }

    /**
     * Asks the server to validate a verification code. If isVcCode is "0", the view shows its auth
     * dialog. Any other value calls refreshView, which builds a new QR code.
     */
    public void verifyCode(String vcCode) {
        addSubscription(apiService.validateVcCode(vcCode).subscribe(new rx.Observer<publicEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable error) {
                // MyException code -305 opens the error dialog, and its OK button also finishes
                // the screen. Any other MyException only changes the loading text to "service
                // error, please retry".
                if (error instanceof MyException) {
                    MyException myException = (MyException) error;
                    if ("-305".equals(myException.getCode())) {
                        showErrorDialog(myException.getMsg());
                    }else{
                        view.setLoadingText("服务异常，请重试！");
                    }

                }
                // Runs for every error, MyException or not, so the screen closes right after the
                // message is set.
                view.finish();
            }

            @Override
            public void onNext(publicEntity publicEntity) {
                LogUtils2.logError("ssssssssssssssss:" + publicEntity.isVcCode);
                if (publicEntity.isVcCode.equals("0")) {
                    view.showAuthDialog();
                } else {
                    refreshView();
                }
            }
        }));
    }


    /**
     * Rebuilds the whole screen from the cached user and the intent's QRData, then starts a new
     * code request. Without a cached user it returns silently, and userLoaded stays false.
     */
    public void refreshView() {
        if (cacheConfig.getUser() != null) {
            userLoaded = true;
            user = cacheConfig.getUser();
            userId = user.userId;
            phone = user.phone;
            userName = user.userName;
            userIdCard = user.userIdCard;
            qrData = view.getIntent().getParcelableExtra(EXTRA_QR_DATA);
            //多证合码时，证照id集合及名称集合，可以直接赋值
            if (qrData.lincenseEntities != null) {
                // Clearing first keeps repeated refreshes from adding the same licences twice.
                licenseEntities.clear();
                licenseEntities.addAll(qrData.lincenseEntities);
            }

            securityLevel = DEFAULT_SECURITY_LEVEL;
            if (!isEmpty(qrData.serviceSecurityLevel)) {
                securityLevel = qrData.serviceSecurityLevel;
            }

            if (qrData.isLicenseCode) {
                view.setCtidLogoVisible(false);
                // Several comma-separated names show the first name plus "等" ("and others"), e.g.
                // "A,B,C" gives "A等", and turn on the "more" view.
                if (qrData.licenseNames.contains(",")) {
                    view.setHeaderTitle(qrData.licenseNames.split(",")[0] + "等");
                    view.setMoreVisible(true);
                } else {
                    view.setHeaderTitle(qrData.licenseNames);
                }

                if (qrData.isShowFoot) {
                    // licenseApplica 1 counts by licence. Company codes, or a user whose role type
                    // is "1", use countFootprintList; others use countLicenseFootprints and show
                    // the same id as the remark. The id is applicationId when set, else
                    // licenseIds.
                    if (qrData.licenseApplica == 1) {
                        //当前用户角色
                        String roleType = cacheConfig.getRoleType();
                        if (qrData.isCompany || "1".equals(roleType)) {
                            loadLicenseCount(isEmpty(qrData.applicationId) ? qrData.licenseIds : qrData.applicationId);
                        } else {
                            loadApplyCount(isEmpty(qrData.applicationId) ? qrData.licenseIds : qrData.applicationId);
                            view.setRemark(isEmpty(qrData.applicationId) ? qrData.licenseIds : qrData.applicationId);
                        }
                    } else {
                        // Otherwise the count and remark are keyed by applicationId, or by the
                        // user's ID card number when applicationId is empty.
                        loadCountByIdCard(isEmpty(qrData.applicationId) ? userIdCard : qrData.applicationId);
                        view.setRemark(isEmpty(qrData.applicationId) ? userIdCard : qrData.applicationId);
                    }
                }
            } else {
                // Non-licence codes show the identity logo and always count by applicationId or ID
                // card, as long as the footer is shown.
                view.setCtidLogoVisible(true);
                if (qrData.isShowFoot) {

                    loadCountByIdCard(isEmpty(qrData.applicationId) ? userIdCard : qrData.applicationId);
                    view.setRemark(isEmpty(qrData.applicationId) ? userIdCard : qrData.applicationId);
                }
                view.setHeaderTitle(qrData.licenseNames);
            }

            // Track count is 2 when there is no applicationId and 1 when there is one.
            view.setTrackCount(isEmpty(qrData.applicationId) ? 2 : 1);
            view.setBarTitle(qrData.titleName);
            view.setDescription(qrData.des);
            view.showAuthDesc();

            if (!qrData.isShowFoot) {
                view.hideFootPrint();
            }

            // The cache is read twice; the PIN is replaced only when the stored value is neither
            // null nor empty.
            if (cacheConfig.getPin(userId) != null && !"".equals(cacheConfig.getPin(userId))) {
                pin = cacheConfig.getPin(userId);
            }

            // The usage-range row appears only when qrData.description has text.
            if (!TextUtils.isEmpty(qrData.description)) {
                view.setUseRangeVisible(true);
                view.setRangeText(qrData.description);
            } else {
                view.setUseRangeVisible(false);
            }
            // Shows the loading state before the sign → random code → make-code chain begins.
            view.showQrLoading();
            requestCodeInfo();
        }
    }

    /**
     * Delegates to qrData, so calling it before onCreate would throw.
     */
    public boolean isMaterial() {
        return qrData.isMaterial;
    }

    public String getServiceId() {

        // Same fallback used across the presenter: applicationId when non-empty, else licenseIds.
        return isEmpty(qrData.applicationId) ? qrData.licenseIds : qrData.applicationId;
    }

    public boolean isCompany() {
        return qrData.isCompany;
    }

    public String getYingshangEnv() {
        return qrData.yingshangEnv;
    }

    public String getPin(String userId) {
        // Reads the PIN stored for the given user id straight from the cache, with no fallback.
        return cacheConfig.getPin(userId);
    }

    //请求签名与随机码，然后请求二维码信息
    public void requestCodeInfo() {
        // Both guards must pass: a cached user must exist, and refreshView must already have
        // marked the user as loaded.
        if (cacheConfig.getUser() == null) return;
        if (!userLoaded) return;

        User user = cacheConfig.getUser();
        // Reset so that the new SignRequest's first onRequest can start a random code request.
        requesting = false;
        // Both onRequest overloads go to requestRandomCode, and onResult takes the signed string
        // and calls makeQrCode. The request is started with the cached user and the current pin.
        SignRequest.create("").setCallback(new SignCallback() {

            @Override
            public void onRequest(SignRequest signRequest) {
                requestRandomCode(signRequest);
            }

            @Override
            public void onRequest(Object o, SignRequest signRequest) {
                requestRandomCode(signRequest);
            }

            @Override
            public void onResult(String s) {
                //类型 5 时需要拼接的字段
                if (qrData.mCodeType.equals("5")) {
                    // For type "5" the result is parsed as JSON and given usage, date-range and
                    // licence fields. companyId is the cached company id only when the role type
                    // is "1", otherwise "". If parsing fails, qrContent keeps its earlier value
                    // and makeQrCode still runs.
                    try {
                        LogUtils2.logError("json result :" + s);
                        JSONObject object = new JSONObject(s);
                        object.put("useFor", qrData.useFor);
                        object.put("startDate", qrData.startDate);
                        object.put("endDate", qrData.endDate);
                        object.put("licenseIds", qrData.licenseIds);
                        object.put("companyId", cacheConfig.getRoleType().equals("1") ? cacheConfig.getCompanyId() : "");
                        qrContent = object.toString();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Other code types use the signed string unchanged.
                    qrContent = s;
                }
                makeQrCode();
            }
        }).request(user, pin, false);
    }

    /**
     * Fetches a random code and signs with it. Only the first call after requestCodeInfo goes
     * through, because the requesting flag is set at once. The inner API request is started from
     * within an Observable.create that never emits, so the empty Action1 at the end gets no items.
     */
    public void requestRandomCode(final SignRequest signRequest) {
        if (requesting) return;
        requesting = true;
        Observable<Object> observable = Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                LogUtils2.logError("makeRadomCode---->" + apiService + "," + phone + "," + qrData.licenseIds);
                // Code type argument: materials use "6"; otherwise "3" when both licenseIds and
                // licenseTypeCode are empty, else "2". For example, a non-material with licenseIds
                // "a" sends "2".
                addSubscription(apiService.requestCertificateRandomCode("", phone, DeviceUtils.getImei(), (qrData.isMaterial ? CODE_TYPE_MATERIAL :
                        isEmpty(qrData.licenseIds) && isEmpty(qrData.licenseTypeCode) ? "3" : CODE_TYPE_SERVICE))
                        .subscribe(new Observer<Object>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable error) {
                                // A MyException shows its message as a toast, and code -200 also
                                // finishes the screen. Every error, of any type, then sets the
                                // retry text.
                                if (error instanceof MyException) {
                                    MyException myException = (MyException) error;
                                    ToastUtil.showToast(myException.getMsg());
                                    if ("-200".equals(myException.getCode())) {
                                        view.finish();
                                    }
                                }
                               view.setLoadingText("服务异常，请重试！");
                                LogUtils2.logError("ext:" + error.getMessage());
                            }

                            @Override
                            public void onNext(Object o) {
                                // expireTime must be stored here, before signing, because the
                                // polling loops started later by makeQrCode read it to know when
                                // to stop.
                                if (o != null) {
                                    RadomCode radomCode = (RadomCode) o;
                                    expireTime = radomCode.expireTime;
                                    randomCode = radomCode.value;
                                    LogUtils2.logObjects("ext:------>" + (signRequest == null));
                                    signRequest.sign(randomCode);
                                    view.startCountdown();
                                }
                            }
                        }));
            }
        });

        addSubscription(observable.subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                    }
                }));

    }

    /**
     * Requests the QR content from one of six endpoints. The checks run in order: mCodeType "5",
     * then mCompanyType "4", "1", "2" and "3", and each needs non-empty licenseIds. After those
     * come the licence/material endpoint (licenseIds or licenseTypeCode set) and the personal
     * security code. For example, mCodeType "5" with licenseIds "a" takes the first branch even
     * when mCompanyType is "4".
     */
    public void makeQrCode() {
        LogUtils2.logInfo(qrData.mCodeType + ":makeQrCode mCodeType = " + qrData.licenseTypeCode);
        if (qrData.mCodeType.equals("5") && !isEmpty(qrData.licenseIds)) {
            // Licence-based branches all send the same core arguments: the district from location
            // info, applicationId/applicationName (falling back to the user's ID card number and
            // name), the ID card, "DEFAULT", qrContent and securityLevel.
            districtCode = cacheConfig.getLocationInfo().split(",")[2];
            addSubscription(apiService.makeCompanyAndPersonalAuthQrCode(qrData.licenseIds, qrData.licenseNames, districtCode, isEmpty(qrData.applicationId) ? userIdCard : qrData.applicationId, isEmpty(qrData.applicationName) ? userName : qrData.applicationName, qrData.licenseTypeCode, userIdCard, "DEFAULT",
                    qrContent, securityLevel)
                    .subscribe(new Observer<Object>() {
                        @Override
                        public void onCompleted() {
                            // The QR area becomes visible only when the request completes, after
                            // onNext has drawn the bitmap.
                            view.showQrCode();
                        }

                        @Override
                        public void onError(Throwable error) {
                            // Errors of any other type are ignored here, so the loading state
                            // stays as it was.
                            if (error instanceof MyException) {
                                MyException myException = (MyException) error;
                                if ("-305".equals(myException.getCode())) {
                                    showErrorDialog(myException.getMsg());
                                }else{
                                    view.setLoadingText("服务异常，请重试！");
                                }

                            }
                        }

                        @Override
                        public void onNext(Object object) {
                            if (object != null) {
                                // A null response draws nothing. With more than one service, the
                                // "more" view is shown and licenseEntities is replaced. The header
                                // uses the first certificate name, adding "等" when there are
                                // several.
                                QrCodeEntity entity = (QrCodeEntity) object;
                                try {
                                    List<LincenseEntity> serviceName = entity.serviceList;
                                    if (serviceName != null && serviceName.size() > 0) {
                                        if(serviceName.size()>1){
                                            view.setMoreVisible(true);
                                            licenseEntities.clear();
                                            licenseEntities.addAll(serviceName);
                                        }
                                        view.setHeaderTitle(serviceName.size() > 1 ? serviceName.get(0).certificateName + "等" : serviceName.get(0).certificateName);
                                        view.mTitleBar.hideRightView();
                                    }
                                    // Encodes the server's content as a plain QR bitmap; a
                                    // WriterException skips the remaining steps, including
                                    // polling.
                                    view.showQrBitmap(QrCodeGenerator.encode(entity.qrCodeContent));
                                    view.showDetailButton(qrData.isShowDatileBtn, qrData.licenseIds, qrData.isProveIn, qrData.isNeedShowLisenceDetail, qrData.isMaterial);
                                    String uid = "";
                                    String cid = "";
                                    // Role type "1" polls with the company id and an empty user
                                    // id; any other role sends the user id and an empty company
                                    // id.
                                    if ("1".equals(cacheConfig.getRoleType())) {
                                        cid = cacheConfig.getCompanyId();
                                    } else {
                                        uid = userId;
                                    }

                                    // Only this type "5" branch polls through scanQrCode for an
                                    // authorization result; the other branches use
                                    // pollScanFinished.
                                    pollAuthResult(entity.qrCodeContent, qrData.licenseIds, uid, cid);
                                } catch (WriterException e) {
                                    // Shows "QR code generation failed" as a toast; no poll is
                                    // started, so the screen stays open.
                                    ToastUtil.showToast("二维码生成失败");
                                    e.printStackTrace();
                                }
                            }
                        }
                    }));
        } else if (qrData.mCompanyType.equals("4") && !isEmpty(qrData.licenseIds)) {
            // Company type "4" follows the type "5" handling but calls makeCompanyCardQrCode and
            // ends with pollScanFinished.
            districtCode = cacheConfig.getLocationInfo().split(",")[2];
            addSubscription(apiService.makeCompanyCardQrCode(qrData.licenseIds, qrData.licenseNames, districtCode, isEmpty(qrData.applicationId) ? userIdCard : qrData.applicationId, isEmpty(qrData.applicationName) ? userName : qrData.applicationName, qrData.licenseTypeCode, userIdCard, "DEFAULT",
                    qrContent, securityLevel)
                    .subscribe(new Observer<Object>() {
                        @Override
                        public void onCompleted() {
                            view.showQrCode();
                        }

                        @Override
                        public void onError(Throwable error) {
                            if (error instanceof MyException) {
                                MyException myException = (MyException) error;
                                if ("-305".equals(myException.getCode())) {
                                    showErrorDialog(myException.getMsg());
                                }else{
                                    view.setLoadingText("服务异常，请重试！");
                                }

                            }
                        }

                        @Override
                        public void onNext(Object object) {
                            if (object != null) {
                                QrCodeEntity entity = (QrCodeEntity) object;
                                try {
                                    // The service list is cast to ArrayList here; the type "5"
                                    // branch reads it as a List.
                                    ArrayList<LincenseEntity> serviceName = (ArrayList<LincenseEntity>) entity.serviceList;
                                    if (serviceName != null && serviceName.size() > 0) {
                                        if(serviceName.size()>1){
                                            view.setMoreVisible(true);
                                            licenseEntities.clear();
                                            licenseEntities.addAll(serviceName);
                                        }
                                        view.setHeaderTitle(serviceName.size() > 1 ? serviceName.get(0).certificateName + "等" : serviceName.get(0).certificateName);
                                        view.mTitleBar.hideRightView();
                                    }
                                    view.showQrBitmap(QrCodeGenerator.encode(entity.qrCodeContent));
                                    view.showDetailButton(qrData.isShowDatileBtn, qrData.licenseIds, qrData.isProveIn, qrData.isNeedShowLisenceDetail, qrData.isMaterial);
                                    // Polls only for whether the code was used; no result screen
                                    // is opened.
                                    pollScanFinished(entity.qrCodeContent);
                                } catch (WriterException e) {
                                    ToastUtil.showToast("二维码生成失败");
                                    e.printStackTrace();
                                }
                            }
                        }
                    }));
        } else if (qrData.mCompanyType.equals("1") && !isEmpty(qrData.licenseIds)) {
            // Company type "1" uses makeCompanyAuthQrCode, with otherwise the same handling as the
            // type "4" branch.
            districtCode = cacheConfig.getLocationInfo().split(",")[2];
            addSubscription(apiService.makeCompanyAuthQrCode(qrData.licenseIds, qrData.licenseNames, districtCode, isEmpty(qrData.applicationId) ? userIdCard : qrData.applicationId, isEmpty(qrData.applicationName) ? userName : qrData.applicationName, qrData.licenseTypeCode, userIdCard, "DEFAULT",
                    qrContent, securityLevel)
                    .subscribe(new Observer<Object>() {
                        @Override
                        public void onCompleted() {
                            view.showQrCode();
                        }

                        @Override
                        public void onError(Throwable error) {
                            if (error instanceof MyException) {
                                MyException myException = (MyException) error;
                                if ("-305".equals(myException.getCode())) {
                                    showErrorDialog(myException.getMsg());
                                }else{
                                    view.setLoadingText("服务异常，请重试！");
                                }

                            }
                        }

                        @Override
                        public void onNext(Object object) {
                            if (object != null) {
                                QrCodeEntity entity = (QrCodeEntity) object;
                                try {
                                    ArrayList<LincenseEntity> serviceName = (ArrayList<LincenseEntity>) entity.serviceList;
                                    if (serviceName != null && serviceName.size() > 0) {
                                        if(serviceName.size()>1){
                                            view.setMoreVisible(true);
                                            licenseEntities.clear();
                                            licenseEntities.addAll(serviceName);
                                        }
                                        view.setHeaderTitle(serviceName.size() > 1 ? serviceName.get(0).certificateName + "等" : serviceName.get(0).certificateName);
                                        view.mTitleBar.hideRightView();
                                    }
                                    view.showQrBitmap(QrCodeGenerator.encode(entity.qrCodeContent));
                                    view.showDetailButton(qrData.isShowDatileBtn, qrData.licenseIds, qrData.isProveIn, qrData.isNeedShowLisenceDetail, qrData.isMaterial);
                                    pollScanFinished(entity.qrCodeContent);
                                } catch (WriterException e) {
                                    ToastUtil.showToast("二维码生成失败");
                                    e.printStackTrace();
                                }
                            }
                        }
                    }));
        } else if (qrData.mCompanyType.equals("2") && !isEmpty(qrData.licenseIds)) {//生成企业证件号二维码
            // Company type "2" uses makeCompanyCertQrCode, with otherwise the same handling as the
            // type "4" branch.
            districtCode = cacheConfig.getLocationInfo().split(",")[2];
            addSubscription(apiService.makeCompanyCertQrCode(qrData.licenseIds, qrData.licenseNames, districtCode, isEmpty(qrData.applicationId) ? userIdCard : qrData.applicationId, isEmpty(qrData.applicationName) ? userName : qrData.applicationName, qrData.licenseTypeCode, userIdCard, "DEFAULT",
                    qrContent, securityLevel)
                    .subscribe(new Observer<Object>() {
                        @Override
                        public void onCompleted() {
                            view.showQrCode();
                        }

                        @Override
                        public void onError(Throwable error) {
                            if (error instanceof MyException) {
                                MyException myException = (MyException) error;
                                if ("-305".equals(myException.getCode())) {
                                    showErrorDialog(myException.getMsg());
                                }else{
                                    view.setLoadingText("服务异常，请重试！");
                                }

                            }
                        }

                        @Override
                        public void onNext(Object object) {
                            if (object != null) {
                                QrCodeEntity entity = (QrCodeEntity) object;
                                try {
                                    ArrayList<LincenseEntity> serviceName = (ArrayList<LincenseEntity>) entity.serviceList;
                                    if (serviceName != null && serviceName.size() > 0) {
                                        if(serviceName.size()>1){
                                            view.setMoreVisible(true);
                                            licenseEntities.clear();
                                            licenseEntities.addAll(serviceName);
                                        }
                                        view.setHeaderTitle(serviceName.size() > 1 ? serviceName.get(0).certificateName + "等" : serviceName.get(0).certificateName);
                                        view.mTitleBar.hideRightView();
                                    }
                                    view.showQrBitmap(QrCodeGenerator.encode(entity.qrCodeContent));
                                    view.showDetailButton(qrData.isShowDatileBtn, qrData.licenseIds, qrData.isProveIn, qrData.isNeedShowLisenceDetail, qrData.isMaterial);
                                    pollScanFinished(entity.qrCodeContent);
                                } catch (WriterException e) {
                                    ToastUtil.showToast("二维码生成失败");
                                    e.printStackTrace();
                                }
                            }
                        }
                    }));
        } else if (qrData.mCompanyType.equals("3") && !isEmpty(qrData.licenseIds)) {
            // Company type "3" uses makeCompanyMaterialQrCode, with otherwise the same handling as
            // the type "4" branch.
            districtCode = cacheConfig.getLocationInfo().split(",")[2];
            addSubscription(apiService.makeCompanyMaterialQrCode(qrData.licenseIds, qrData.licenseNames, districtCode, isEmpty(qrData.applicationId) ? userIdCard : qrData.applicationId, isEmpty(qrData.applicationName) ? userName : qrData.applicationName, qrData.licenseTypeCode, userIdCard, "DEFAULT",
                    qrContent, securityLevel)
                    .subscribe(new Observer<Object>() {
                        @Override
                        public void onCompleted() {
                            view.showQrCode();
                        }

                        @Override
                        public void onError(Throwable error) {
                            if (error instanceof MyException) {
                                MyException myException = (MyException) error;
                                if ("-305".equals(myException.getCode())) {
                                    showErrorDialog(myException.getMsg());
                                }else{
                                    view.setLoadingText("服务异常，请重试！");
                                }

                            }
                        }

                        @Override
                        public void onNext(Object object) {
                            if (object != null) {
                                QrCodeEntity entity = (QrCodeEntity) object;
                                try {
                                    ArrayList<LincenseEntity> serviceName = (ArrayList<LincenseEntity>) entity.serviceList;
                                    if (serviceName != null && serviceName.size() > 0) {
                                        if(serviceName.size()>1){
                                            view.setMoreVisible(true);
                                            licenseEntities.clear();
                                            licenseEntities.addAll(serviceName);
                                        }
                                        view.setHeaderTitle(serviceName.size() > 1 ? serviceName.get(0).certificateName + "等" : serviceName.get(0).certificateName);
                                        view.mTitleBar.hideRightView();
                                    }
                                    view.showQrBitmap(QrCodeGenerator.encode(entity.qrCodeContent));
                                    view.showDetailButton(qrData.isShowDatileBtn, qrData.licenseIds, qrData.isProveIn, qrData.isNeedShowLisenceDetail, qrData.isMaterial);
                                    pollScanFinished(entity.qrCodeContent);
                                } catch (WriterException e) {
                                    ToastUtil.showToast("二维码生成失败");
                                    e.printStackTrace();
                                }
                            }
                        }
                    }));
        } else {
            // Reached when no earlier case applies; any licence id or licence type code selects
            // the general endpoint, which also receives isMaterial.
            if (!isEmpty(qrData.licenseIds) || !isEmpty(qrData.licenseTypeCode)) {
                districtCode = cacheConfig.getLocationInfo().split(",")[2];
                addSubscription(apiService.makeLicenseOrMaterialQrCode(qrData.licenseIds, qrData.licenseNames, districtCode, isEmpty(qrData.applicationId) ? userIdCard : qrData.applicationId, isEmpty(qrData.applicationName) ? userName : qrData.applicationName, qrData.licenseTypeCode, userIdCard, "DEFAULT",
                        qrContent, securityLevel, qrData.isMaterial)
                        .subscribe(new Observer<Object>() {
                            @Override
                            public void onCompleted() {
                                view.showQrCode();
                            }

                            @Override
                            public void onError(Throwable error) {
                                if (error instanceof MyException) {
                                    MyException myException = (MyException) error;
                                    if ("-305".equals(myException.getCode())) {
                                        showErrorDialog(myException.getMsg());
                                    }else{
                                        view.setLoadingText("服务异常，请重试！");
                                    }

                                }
                            }

                            @Override
                            public void onNext(Object object) {
                                if (object != null) {
                                    QrCodeEntity entity = (QrCodeEntity) object;
                                    try {
                                        ArrayList<LincenseEntity> serviceName = (ArrayList<LincenseEntity>) entity.serviceList;
                                        if (serviceName != null && serviceName.size() > 0) {
                                            if(serviceName.size()>1){
                                                view.setMoreVisible(true);
                                                licenseEntities.clear();
                                                licenseEntities.addAll(serviceName);
                                            }
                                            view.setHeaderTitle(serviceName.size() > 1 ? serviceName.get(0).certificateName + "等" : serviceName.get(0).certificateName);
                                            view.mTitleBar.hideRightView();
                                        }
                                        // Logo choice depends on the user's authLogoStatus. "1"
                                        // loads the app logo URL into the view (when set) and
                                        // draws a plain code. "2" draws a 1000×1000 code with the
                                        // bundled icon_40 bitmap passed in. Any other value, or no
                                        // user, draws a plain code.
                                        User user = getUser();
                                        if (user != null && !TextUtils.isEmpty(user.authLogoStatus) && "1".equals(user.authLogoStatus)) {
                                            if (!TextUtils.isEmpty(user.appLogoUrl)) {
                                                view.loadLogo(user.appLogoUrl);
                                            }
                                            view.showQrBitmap(QrCodeGenerator.encode(entity.qrCodeContent));
                                        } else if (user != null && !TextUtils.isEmpty(user.authLogoStatus) && "2".equals(user.authLogoStatus)) {
                                            Bitmap bitmap = BitmapFactory.decodeResource(view.getResources(), R.drawable.icon_40);
                                            view.showQrBitmap(QrCodeGenerator.encode(entity.qrCodeContent, 1000, 1000, bitmap));
                                        } else {
                                            view.showQrBitmap(QrCodeGenerator.encode(entity.qrCodeContent));
                                        }
                                        view.showDetailButton(qrData.isShowDatileBtn, qrData.licenseIds, qrData.isProveIn, qrData.isNeedShowLisenceDetail, qrData.isMaterial);
                                        pollScanFinished(entity.qrCodeContent);
                                    } catch (WriterException e) {
                                        ToastUtil.showToast("二维码生成失败");
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }));
            } else {
                // Personal identity code: it is chosen when there is neither a licence id nor a
                // licence type code, and it shows the identity layout before the request is made.
                LogUtils2.logError("makePersonQrCode ------->" + qrContent + "," + isEmpty(qrData.applicationId) + "," + isEmpty(qrData.applicationName) + "," + securityLevel);
                view.showCtidLayout();

                addSubscription(apiService.makeSecurityQrCode("DEFAULT", qrContent, isEmpty(qrData.applicationId) ? userIdCard : qrData.applicationId,
                        isEmpty(qrData.applicationName) ? userName : qrData.applicationName, securityLevel)
                        .subscribe(new Observer<Object>() {
                            @Override
                            public void onCompleted() {
                                view.showQrCode();
                            }

                            @Override
                            public void onError(Throwable error) {
                                if (error instanceof MyException) {
                                    MyException myException = (MyException) error;
                                    if ("-305".equals(myException.getCode())) {
                                        showErrorDialog(myException.getMsg());
                                    }else{
                                        view.setLoadingText("服务异常，请重试！");
                                    }

                                }
                            }

                            @Override
                            public void onNext(Object object) {
                                if (object != null) {
                                    QrCodeEntity entity = (QrCodeEntity) object;
                                    try {
                                        // Marks the code as personal and shows the "more" view
                                        // only after the bitmap encodes without error.
                                        view.showQrBitmap(QrCodeGenerator.encode(entity.qrCodeContent));
                                        view.setPersonQrCode(true);
                                        view.setMoreVisible(true);
                                        pollScanFinished(entity.qrCodeContent);
                                    } catch (WriterException e) {
                                        ToastUtil.showToast("二维码生成失败");
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }));
                // Runs right after subscribing, without waiting for the response, and hides the
                // identity info when the user has no appEidCode.
                User user = getUser();

                if (user != null && TextUtils.isEmpty(user.appEidCode)) {
                    view.hideCtidInfo();
                }
            }
        }
    }

    /**
     * Returns the cached user, or null when the cache holds none; callers such as onCreate then
     * dereference the result.
     */
    public User getUser() {
        if (cacheConfig.getUser() != null) {
            return cacheConfig.getUser();
        }
        return null;
    }

    /**
     * Loads an image from a URL with Glide and draws qrContent with it as a 1000×1000 code. If the
     * load fails, it draws a plain code instead. A WriterException at either point is only
     * printed.
     */
    private void loadQrImage(String url, final String qrContent) {
        GlideProgressLoader.with(view).prepare()
                .load(url)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        try {
                            view.showQrBitmap(QrCodeGenerator.encode(qrContent));
                        } catch (WriterException e1) {
                            e1.printStackTrace();
                        }
                        // Returning false leaves the failure unhandled by the listener, so Glide
                        // goes on with its normal target callbacks.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets the SimpleTarget below receive the bitmap.
                        return false;
                    }
                }).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        try {
                            if (resource != null) {
                                view.showQrBitmap(QrCodeGenerator.encode(qrContent, 1000, 1000, resource));
                            } else {
                                view.showQrBitmap(QrCodeGenerator.encode(qrContent));
                            }
                        } catch (WriterException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * 轮询扫码授权结果
     */
    public void pollAuthResult(final String qrContent, final String licenseId, final String userId, final String companyId) {
        // Sends scanQrCode every two seconds on the io scheduler, starting two seconds in, until a
        // timer of expireTime seconds fires. For example, expireTime 60 gives about 29 polls; with
        // 0 the timer wins before the first tick. Each tick starts a new request, so responses can
        // overlap.
        addSubscription(Observable.interval(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .takeUntil(Observable.timer(expireTime, TimeUnit.SECONDS))
                .subscribe(new Action1<Long>() {

                    @Override
                    public void call(Long aLong) {
                        addSubscription(apiService.scanQrCode(qrContent, licenseId, userId, companyId).subscribe(new Observer<CodeScan>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Failed polls are only logged; the interval keeps running.
                                LogUtils2.logObjects(e);
                            }

                            @Override
                            public void onNext(CodeScan codeScan) {
                                // On success, count is the number of comma-separated licence ids,
                                // e.g. "a,b,c" gives 3. The name is the cached user role's name,
                                // or the user's name when there is no role. The result activity is
                                // started before this screen finishes.
                                if (codeScan.authResult) {
                                    //授权成功
                                    LogUtils2.logError(qrData.licenseIds + ":sssssss:" + codeScan);
                                    int count = 1;
                                    if (qrData.licenseIds.contains(",")) {
                                        count = qrData.licenseIds.split(",").length;
                                    }
                                    AuthResultActivity.startWithExistCount(view, cacheConfig.getUserRole() != null ? cacheConfig.getUserRole().name : getUser().userName, count, false, codeScan.isExistCount);
                                    view.finish();
                                }
                            }
                        }));
                    }
                }));
    }

    /**
     * Shows the footprint count for a licence or application id; any error shows 0 instead.
     */
    private void loadLicenseCount(String uid) {
        addSubscription(apiService.countFootprintList(uid).subscribe(new Observer<Integer>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.showUsageCount(0);
            }

            @Override
            public void onNext(Integer integer) {
                view.showUsageCount(integer);
            }
        }));
    }

    /**
     * Returns this app's launcher icon, or null if the package manager cannot find the package.
     */
    private Drawable getAppIcon() {
        Drawable drawable = null;
        try {
            drawable = view.getPackageManager().getApplicationIcon(view.getPackageName());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return drawable;
    }

    /**
     * Builds a single-button notice dialog with a white title and content, centred text and the
     * error message padded by blank lines. Its only button closes the screen.
     */
    public void showErrorDialog(String errorMsg) {
        new ZDDialog.Builder(view)
                .setBannerVisible(false)
                .setTitle("温馨提示")
                .setOkTextColor(AppConstants.ThemeState.themeColor)
                .setTitleGravity(Gravity.CENTER)
                .setTitleFillColor(0xFFFFFFFF)
                .setContentGravity(Gravity.CENTER)
                .setContentText("\n\n" + errorMsg + "\n")
                .setContentBackgroundColor(0xFFFFFFFF)
                .setOkText("我知道了")
                .setCancelVisible(false)
                .setButtonListener(new DialogButtonListener() {
                    @Override
                    public void onOkClick(View view) {
                        // The qualified name is needed because the click parameter named view
                        // hides the presenter's view field.
                        QrCodePresenter.this.view.finish();
                    }
                })
                .create();

    }

    public int getExpireTime() {
        // Seconds from the last random code response; 0 before any has arrived.
        return expireTime;
    }

    /**
     * Same as loadLicenseCount but uses countLicenseFootprints; errors show 0.
     */
    public void loadApplyCount(String id) {
        addSubscription(apiService.countLicenseFootprints(id).subscribe(new Observer<Integer>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.showUsageCount(0);
            }

            @Override
            public void onNext(Integer integer) {
                view.showUsageCount(integer);
            }
        }));
    }

    /**
     * Counts application footprints by the cached user's ID card number and the given service id.
     * A user who is not cached, or has no ID card number, gets a "not verified, please verify
     * first" toast, and no count is requested.
     */
    public void loadCountByIdCard(String serviceId) {
        // This local holds the ID card number, not the user id, and hides the field of the same
        // name.
        String userId = "";
        if (cacheConfig.getUser() != null && !TextUtils.isEmpty(cacheConfig.getUser().userIdCard)) {
            userId = cacheConfig.getUser().userIdCard;
        } else {
            Toast.makeText(view, "未实名验证，请先实名认证!", Toast.LENGTH_SHORT).show();
            return;
        }

        addSubscription(apiService.countApplicationFootprints(userId, serviceId).subscribe(new Observer<Integer>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.showUsageCount(0);
            }

            @Override
            public void onNext(Integer integer) {
                view.showUsageCount(integer);
            }
        }));
    }

    /**
     * Polls checkQrCodeAuth on the same two-second schedule, bounded by expireTime, and finishes
     * the screen on the first true response. Errors and false results are ignored, so polling
     * simply goes on until the timer ends it.
     */
    public void pollScanFinished(final String qrContent) {
        addSubscription(Observable.interval(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .takeUntil(Observable.timer(expireTime, TimeUnit.SECONDS))
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        addSubscription(apiService.checkQrCodeAuth(qrContent)
                                .subscribe(new Observer<Boolean>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onNext(Boolean aBoolean) {
                                        handleScanFinished(aBoolean);
                                    }

                                    private void handleScanFinished(Boolean isFinished) {
                                        if (isFinished) {
                                            view.finish();
                                        }
                                    }
                                }));
                    }
                })
        );
    }

    public void showGenerating() {
        // Sets the loading text to "generating QR code".
        view.setLoadingText("正在生成二维码····");
    }


    public CachConfigDataUtil getCacheConfig() {
        // Exposes the injected cache so the view can read the same user and config state.
        return cacheConfig;
    }

    public String getTitleName() {
        // Reads from qrData, so it is only valid after onCreate.
        return qrData.titleName;
    }

    public ArrayList<LincenseEntity> getLicenseEntities() {
        // Returns the live list, not a copy, so changes made by the caller show up in the
        // presenter.
        return licenseEntities;
    }

    public boolean isFace() {
        // Reads the face flag from qrData; it is only valid after onCreate.
        return qrData.isFace;
    }
}
