/*
 * Turns a scanned QR code into a server check and then into the next screen. Each public entry
 * point calls one LicenseApi endpoint and subscribes an Observer whose onNext opens the matching
 * licence, material, form, signing or authorization activity and then finishes the scanning view.
 * Most handlers read the current user and the location string from the injected cache. Material
 * signing runs in order: startSignature, requestSignature, requestRandomCode when the signer asks
 * for one, then loadMaterialSign with the returned signature value.
 */
package com.pelnetro.licence.ui.zxing;

import android.text.TextUtils;

import api.LicenseApi;

import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.base.BasePresenter2;
import com.pelnetro.licence.base.CallbackManager;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.callback.DzzzCallback;
import com.pelnetro.licence.entity.FromEntity;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.entity.MaterialA7Entity;
import com.pelnetro.licence.entity.MaterialWebEntity;
import com.pelnetro.licence.entity.RadomCode;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.entity.VerifyTempEntity;
import com.pelnetro.licence.entity.WindowLincenseEntity;
import com.pelnetro.licence.entity.publicEntity;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.ui.license.BatchLicenseActivity;
import com.pelnetro.licence.ui.license.LicenseDetailsActivity;
import com.pelnetro.licence.ui.license.kabao.KaoBaoDetailsActivity;
import com.pelnetro.licence.ui.license.licenseAuth.AuthResultActivity;
import com.pelnetro.licence.ui.license.material.MaterialDetailInfoActivity;
import com.pelnetro.licence.ui.license.material.MaterialSignerActivity;
import com.pelnetro.licence.ui.multisign.MultiSignActivity;
import com.pelnetro.licence.ui.web.MaterialWebActivity;
import com.pelnetro.licence.ui.web.WebActivity;
import com.pelnetro.licence.util.DeviceUtils;
import com.pelnetro.licence.util.LogUtils2;
import com.pelnetro.licence.util.NetworkUtil;
import com.pelnetro.licence.util.ToastUtil;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import sign.SignCallback;
import sign.SignRequest;

public class ZxingPresenter extends BasePresenter2<ZxingActivity> {


    /**
     * Remote endpoints used by every scan handler; set once by the injected constructor.
     */
    private LicenseApi licenseApi;
    /**
     * Session data read by most handlers: the current user, the comma-separated location string
     * and the per-user PIN.
     */
    private CachConfigDataUtil cacheUtil;

    @Inject
    public ZxingPresenter(LicenseApi licenseApi, CachConfigDataUtil cacheUtil) {
        this.licenseApi = licenseApi;
        this.cacheUtil = cacheUtil;
    }


    /**
     * Validates a licence QR code, sending the user id and name, the IMEI, the network type and
     * two fields of the cached location; the Observer's handleLicense then picks the destination
     * screen.
     */
    public void handleLicenseCode(String code) {
        //没有用户或定位信息时不处理
        if (getUser() == null || cacheUtil.getLocationInfo().equals("")) {
            return;
        }
        // The location string is comma separated and the third field is passed before the second,
        // so for "a,b,c" the endpoint receives "c" and then "b".
        String locationStr = cacheUtil.getLocationInfo();
        // getUser is re-read from the cache for each argument rather than held in a local, so
        // every user field comes from a fresh cache lookup.
        Observable<LincenseEntity> observable = licenseApi.scanLicenseQrCode(code,
                getUser() == null ? "" : getUser().userId, getUser() == null ? "" : getUser().userName,
                DeviceUtils.getImei(), NetworkUtil.getNetworkType(), locationStr.split(",")[2],
                locationStr.split(",")[1]);

        // The subscription is registered with the base presenter so it is tracked alongside the
        // others.
        addSubscription(observable.subscribe(new Observer<LincenseEntity>() {
            @Override
            public void onCompleted() {
                view.closeLoading();
            }

            @Override
            public void onError(Throwable e) {
                // A MyException message is both toasted and passed to notifyFailure; when that
                // message is empty, notifyFailure receives a fixed fallback text instead.
                if (e instanceof MyException) {
                    MyException myException = (MyException) e;
                    ToastUtil.showToast(myException.getMsg());
                }
                view.notifyFailure(TextUtils.isEmpty(((MyException) e).getMsg()) ? "\u9a8c\u8bc1\u4e8c\u7ef4\u7801\u9519\u8bef" : ((MyException) e).getMsg());
            }

            @Override
            public void onNext(LincenseEntity lincenseEntity) {
                handleLicense(lincenseEntity);
            }

            public void handleLicense(LincenseEntity entity) {
                if (entity != null && entity != null) {
                    // A comma in licenseNames means several licences came back, so for "A,B" the
                    // batch list opens with all ids. A single name opens one detail screen:
                    // category "3" picks the KaoBao screen, and any other value opens the standard
                    // licence details with a fixed mode argument and the scanned code.
                    if (entity.licenseNames != null && !"".equals(entity.licenseNames) && entity.licenseNames.contains(",")) {
                        BatchLicenseActivity.start(view, entity.licenseIds, entity.licenseNames, code);
                    } else {
                        if ("3".equals(entity.category)) {
                            KaoBaoDetailsActivity.startWithQrVisibility(view, entity.licenseIds, "1", entity.logoFileId, false);
                        } else {
                            LicenseDetailsActivity.startWithContent(view, entity.licenseIds, "10", code);
                        }
                    }
                }

                // Finish and success run even for a null entity, so a null result closes the
                // scanner without opening another screen.
                view.finish();
                view.notifySuccess();

            }
        }));
    }

    /**
     * Looks up a licence by its QR value with a fixed second argument. Unlike handleLicenseCode it
     * needs no user or location, and on success it opens the details without passing the scanned
     * code on.
     */
    public void handleWindowLicense(String code) {
        Observable<WindowLincenseEntity> observable = licenseApi.getLicenseByQrValue(code, "350100");

        addSubscription(observable.subscribe(new Observer<WindowLincenseEntity>() {
            @Override
            public void onCompleted() {
                view.closeLoading();
            }

            @Override
            public void onError(Throwable e) {
                // Loading is closed on error, on completion and inside handleWindow, so it is
                // dismissed whichever event arrives.
                view.closeLoading();
                view.notifyFailure(TextUtils.isEmpty(((MyException) e).getMsg()) ? "\u9a8c\u8bc1\u4e8c\u7ef4\u7801\u9519\u8bef" : ((MyException) e).getMsg    ());
            }

            @Override
            public void onNext(WindowLincenseEntity lincenseEntity) {
                handleWindow(lincenseEntity);
            }

            public void handleWindow(WindowLincenseEntity entity) {
                view.closeLoading();
                // A null entity only closes loading; the scanner stays open and no success is
                // reported.
                if (entity == null) {
                    return;
                }
                LicenseDetailsActivity.startWithContent(view, entity.licenseId, "10", null);
                view.finish();
                view.notifySuccess();
            }
        }));
    }

    /**
     * Returns the cached user, or null when the cache holds none; every caller treats null as
     * having no signed-in user.
     */
    public User getUser() {
        if (cacheUtil.getUser() != null) {
            return cacheUtil.getUser();
        } else {
            return null;
        }
    }

    //扫描填写表单二维码
    public void openFillForm(final String code) {
        view.showLoading();
        User user = getUser();
        // The form URL request is keyed by user id, so a missing user or blank id stops here
        // before any request.
        if (null == user || TextUtils.isEmpty(user.userId)) {
            return;
        }
        addSubscription(licenseApi.getQrCodeFormUrl(user.userId, code).subscribe(new Observer<FromEntity>() {
            @Override
            public void onCompleted() {
                view.closeLoading();
            }

            @Override
            public void onError(Throwable e) {
                view.closeLoading();
                view.notifyFailure(TextUtils.isEmpty(((MyException) e).getMsg()) ? "\u9a8c\u8bc1\u4e8c\u7ef4\u7801\u9519\u8bef" : ((MyException) e).getMsg    ());
                // On failure the scanner finishes after the failure is reported, returning the
                // user to the previous screen.
                view.finish();
            }

            @Override
            public void onNext(FromEntity fromEntity) {
                handleFrom(fromEntity);
            }

            public void handleFrom(FromEntity entity) {
                view.closeLoading();
                // A missing or empty url only closes loading, leaving the scanner open.
                if (entity == null || TextUtils.isEmpty(entity.url)) {
                    return;
                }
                String url = entity.url;
                // The form page gets the returned URL, a fixed title and the scanned code.
                MaterialWebActivity.start(view, url, "\u586b\u5199\u8868\u5355", code);
                view.finish();
            }
        }));
    }

    /**
     * 校验材料授权二维码并打开材料详情
     */
    public void openMaterialDetail(String s) {
        //没有用户或定位信息时不处理
        if (getUser() == null || cacheUtil.getLocationInfo().equals("")) {
            return;
        }
        String locationStr = cacheUtil.getLocationInfo();
        Observable<LincenseEntity> observable;
        // Same arguments and location fields as handleLicenseCode, but sent to the
        // material-authorization endpoint.
        observable = licenseApi.checkMaterialAuthQrCode(s, getUser() == null ? "" : getUser().userId,
                getUser() == null ? "" : getUser().userName, DeviceUtils.getImei(),
                NetworkUtil.getNetworkType(), locationStr.split(",")[2],
                locationStr.split(",")[1]);
        addSubscription(observable.subscribe(new Observer<LincenseEntity>() {
            @Override
            public void onCompleted() {
                view.closeLoading();
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof MyException) {
                    MyException myException = (MyException) e;
                    ToastUtil.showToast(myException.getMsg());
                }
                view.notifyFailure(TextUtils.isEmpty(((MyException) e).getMsg()) ? "\u9a8c\u8bc1\u4e8c\u7ef4\u7801\u9519\u8bef" : ((MyException) e).getMsg());
            }

            @Override
            public void onNext(LincenseEntity lincenseEntity) {
                handleLicense(lincenseEntity);
            }

            public void handleLicense(LincenseEntity entity) {

                // Only a non-null entity opens the material detail by materialId; finish and
                // notifySuccess run either way.
                if (entity != null) {
                    MaterialDetailInfoActivity.startWithRightTitle(view, entity.materialId, false);
                }

                view.finish();
                view.notifySuccess();

            }
        }));
    }

    /**
     * 请求签名
     *
     * @param s 二维码
     */
    public void requestSignature(final String s) {
        // Without a user id nothing can be signed, so failure is reported and no SignRequest is
        // created.
        User user = getUser();
        if (user == null || TextUtils.isEmpty(user.userId)) {
            view.notifyFailure("\u83b7\u53d6\u7528\u6237\u4fe1\u606f\u5931\u8d25!");
            return;
        }
        // The PIN defaults to an empty string when the cache has none, or an empty one, for this
        // user.
        String pin = "";
        if (cacheUtil.getPin(user.userId) != null && !"".equals(cacheUtil.getPin(user.userId))) {
            pin = cacheUtil.getPin(user.userId);
        }
        // When the signer asks for a random factor, onNeedRandomCode hands the same SignRequest to
        // requestRandomCode. On success the JSON result's signatureValue field is passed on: a
        // result with signatureValue "xyz" calls loadMaterialSign with the scanned code and "xyz".
        // A result that is not JSON or lacks that field makes getString throw JSONException, which
        // is reported as a failure.
        SignRequest.create("")
                .setCallback(new SignCallback() {
                    @Override
                    public void onNeedRandomCode(SignRequest signRequest) {
                        requestRandomCode(signRequest);
                    }

                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String sign = jsonObject.getString("signatureValue");
                            loadMaterialSign(s, sign);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.notifyFailure("AES\u52a0\u5bc6\u5931\u8d25!");
                        }
                    }

                    @Override
                    public void onError(Object o, SignRequest signRequest) {

                    }
                })
                .sign(user, pin, false);
    }

    /**
     * 从服务端获取随机因子
     */
    private void requestRandomCode(final SignRequest request) {
        // The random factor is requested by phone number, so a user without one only gets a toast,
        // and the request never receives a code.
        User user = getUser();
        if (user == null || TextUtils.isEmpty(user.phone)) {
            ToastUtil.showToast("\u7528\u6237\u624b\u673a\u53f7\u4e3a\u7a7a");
            return;
        }
        String phone = user.phone;

        String imei = DeviceUtils.getImei();
        // Phone and IMEI are followed by fixed arguments; only the value string of the response is
        // used.
        addSubscription(licenseApi.makeLicenseUseRadomCode(phone, imei, "7", "DEFAULT", "")
                .subscribe(new Observer<RadomCode>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.closeLoading();
                        view.notifyFailure(TextUtils.isEmpty(((MyException) e).getMsg()) ? "\u9a8c\u8bc1\u4e8c\u7ef4\u7801\u9519\u8bef" : ((MyException) e).getMsg    ());
                    }


                    @Override
                    public void onNext(RadomCode radomCode) {
                        handleRandomCode(radomCode);
                    }

                    public void handleRandomCode(RadomCode code) {
                        // A null response or empty value ends the flow with a failure; otherwise
                        // setRandomCode hands the value back to the SignRequest that asked for it.
                        if (code == null || TextUtils.isEmpty(code.value)) {
                            view.notifyFailure("\u968f\u673a\u56e0\u5b50\u751f\u4ea7\u5931\u8d25");
                            return;
                        }
                        request.setRandomCode(code.value);
                    }
                }));
    }

    /**
     * Entry point for material signing: loading is shown first, and the later material-sign
     * request closes it when it completes or fails.
     */
    public void startSignature(String s) {
        view.showLoading();
        requestSignature(s);
    }

    //获取材料签名信息后进入材料签名页面
    private void loadMaterialSign(String s, String s1) {
        // Receives the scanned code and the signature value; an empty code is rejected before any
        // request is made.
        if (TextUtils.isEmpty(s)) {
            view.notifyFailure("\u4e8c\u7ef4\u7801\u5185\u5bb9\u4e3a\u7a7a!");
            return;
        }
        // The server returns the material's signing details for this code and signature pair.
        addSubscription(licenseApi.getMaterialUseQrCodeInfo(s, s1)
                .subscribe(new Observer<MaterialA7Entity>() {
                    @Override
                    public void onCompleted() {
                        view.closeLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.closeLoading();
                        // Unlike the other handlers, this one uses the throwable's own getMessage,
                        // so failures of any exception type are reported.
                        view.notifyFailure(TextUtils.isEmpty(e.getMessage()) ? "\u9a8c\u8bc1\u4e8c\u7ef4\u7801\u9519\u8bef" : e.getMessage());
                        view.finish();
                    }

                    @Override
                    public void onNext(MaterialA7Entity materialA7Entity) {
                        handleMaterialSign(materialA7Entity);
                    }

                    public void handleMaterialSign(MaterialA7Entity entity) {
                        view.closeLoading();
                        if (entity == null) {
                            return;
                        }

                        // A fresh MaterialWebEntity is filled in, and the null check on getData
                        // covers an entity that starts without a data bean.
                        MaterialWebEntity materialWeb = new MaterialWebEntity();

                        MaterialWebEntity.DataBean dataBean = materialWeb.getData();
                        if (dataBean == null) {
                            dataBean = new MaterialWebEntity.DataBean();
                        }
                        dataBean.setMaterialId(entity.materialId);
                        // materialType is an int and is stored as text, so 2 becomes "2".
                        dataBean.setMaterialType("" + entity.materialType);
                        dataBean.setMaterialTypeName(entity.materialTypeName);
                        dataBean.setDocSignUrl(entity.docSignUrl);
                        dataBean.setMaterialName(entity.materialName);
                        materialWeb.setData(dataBean);

                        // The entity and material id are written to the application component's
                        // cache, which outlives this presenter's view once it finishes.
                        CachConfigDataUtil util = DzzzApplication.getComponent().cachConfigDataUtil();
                        util.setMaterialWebEntity(materialWeb);
                        util.setMaterialId(entity.materialId);

                        // The callback registered under the key ZxingActivity becomes the
                        // application's current callback before the signing screen opens.
                        DzzzCallback dzzzCallback = CallbackManager.getInstance().getCallback("ZxingActivity");
                        DzzzApplication.getInstance().setCallback(dzzzCallback);
                        String materialSignType = entity.signType;
                        String signModel = entity.signModel;
                        String materialId = entity.materialId;
                        int materialType = entity.materialType;
                        String catalogId = entity.catalogId;

                        // The signing screen receives the document URL, a fixed title, and the
                        // sign type, sign model, material id, material type and catalog id from
                        // the response.
                        MaterialSignerActivity.startWithParams(view, entity.docSignUrl, "\u6750\u6599\u7b7e\u540d", materialSignType, signModel, materialId, materialType, catalogId);
                        view.finish();
                    }
                }));
    }


    //校验二维码后打开材料签名网页
    public void openMaterialSign(String code) {
        // Loading is shown before the temporary QR code is verified; every terminal path below
        // closes it.
        view.showLoading();
        addSubscription(this.licenseApi.verifyTempScanQrCode(code).subscribe(new Observer<VerifyTempEntity>() {
            @Override
            public void onCompleted() {
                view.closeLoading();
            }

            @Override
            public void onError(Throwable e) {
                view.closeLoading();
                view.notifyFailure(TextUtils.isEmpty(((MyException) e).getMsg()) ? "\u9a8c\u8bc1\u4e8c\u7ef4\u7801\u9519\u8bef" : ((MyException) e).getMsg    ());
                view.finish();
            }

            @Override
            public void onNext(VerifyTempEntity verifyTempEntity) {
                handleVerify(verifyTempEntity);
            }

            public void handleVerify(VerifyTempEntity entity) {
                view.closeLoading();
                if (entity == null) {
                    return;
                }
                DzzzCallback dzzzCallback = CallbackManager.getInstance().getCallback("ZxingActivity");
                DzzzApplication.getInstance().setCallback(dzzzCallback);
                // The query is started with "?", so entity.url is expected to carry no query of
                // its own. For url "u" and fileId "f" the result begins
                // "u?fileId=f&finish_callback_type=android&token=", followed by the user's token
                // and id, the app package name and interfaceType=1.
                String url = entity.url + "?fileId=" + entity.fileId + "&finish_callback_type=android&token=" + getUser().token + "&userId=" + getUser().userId + "&packageName=" + DzzzApplication.getAppContext().getPackageName() + "&interfaceType=1";
                WebActivity.start(view, url, "\u6750\u6599\u7b7e\u540d");
                view.finish();
            }
        }));
    }

    /**
     * Same verification, callback registration and URL building as openMaterialSign, but the
     * result opens the multi-sign screen.
     */
    public void openMultiSign(String qrCode) {
        view.showLoading();
        addSubscription(this.licenseApi.verifyTempScanQrCode(qrCode).subscribe(new Observer<VerifyTempEntity>() {
            @Override
            public void onCompleted() {
                view.closeLoading();
            }

            @Override
            public void onError(Throwable e) {
                view.closeLoading();
                view.notifyFailure(TextUtils.isEmpty(((MyException) e).getMsg()) ? "\u9a8c\u8bc1\u4e8c\u7ef4\u7801\u9519\u8bef" : ((MyException) e).getMsg    ());
                view.finish();
            }

            @Override
            public void onNext(VerifyTempEntity verifyTempEntity) {
                handleVerify(verifyTempEntity);
            }

            public void handleVerify(VerifyTempEntity entity) {
                view.closeLoading();
                if (entity == null) {
                    return;
                }

                DzzzCallback dzzzCallback = CallbackManager.getInstance().getCallback("ZxingActivity");
                DzzzApplication.getInstance().setCallback(dzzzCallback);
                String url = entity.url + "?fileId=" + entity.fileId + "&finish_callback_type=android&token=" + getUser().token + "&userId=" + getUser().userId + "&packageName=" + DzzzApplication.getAppContext().getPackageName() + "&interfaceType=1";

                // Only the bare entity url is logged, not the full URL with the token.
                LogUtils2.logInfo("url = " + entity.url);

                MultiSignActivity.start(view, url);
                view.finish();
            }
        }));
    }

    /**
     * Forwards the code to openMultiSign unchanged.
     */
    public void startMultiSign(String s) {
        openMultiSign(s);
    }

    /**
     * Validates an online form QR code and opens the returned src in a web view; no loading
     * indicator is shown or closed on this path.
     */
    public void openAggregateForm(String qrCode) {
        Subscription subscription = licenseApi.validateOnlineFillFormQrCode(qrCode)
                .subscribe(new Observer<publicEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure shows a toast, using the MyException message when there is
                        // one and a fixed text otherwise, and then finishes the scanner.
                        if (e instanceof MyException) {
                            MyException myException = (MyException) e;
                            ToastUtil.showToast(myException.getMsg());
                        } else {
                            ToastUtil.showToast("\u63a5\u53e3\u5f02\u5e38!");
                        }
                        view.finish();
                    }

                    @Override
                    public void onNext(publicEntity entity) {
                        handlePublic(entity);
                    }

                    public void handlePublic(publicEntity entity) {
                        // A null entity or empty src shows a toast and closes the scanner without
                        // opening a page.
                        if (entity == null || TextUtils.isEmpty(entity.src)) {
                            ToastUtil.showToast("\u670d\u52a1\u7aef\u8fd4\u56de\u5730\u5740\u4e3a\u7a7a!");
                            view.finish();
                            return;
                        }
                        // The flag is joined with "&", so src is expected to already hold a query:
                        // "p?a=1" becomes "p?a=1&finish_callback_type=android".
                        String url = entity.src + "&finish_callback_type=android";
                        WebActivity.start(view, url, "\u805a\u5408\u8868\u5355");

                        view.finish();
                    }
                });
        // The subscription is added directly to the base collection rather than through
        // addSubscription.
        subscriptions.add(subscription);
    }

    /**
     * Validates a company authorization QR code, reading the user, role type, company id and
     * location through the application component's cache rather than the injected field.
     */
    public void openAuthResult(String qrCode) {
        User user = DzzzApplication.getComponent().cachConfigDataUtil().getUser();
        String userId = "";
        String companyId = "";
        String roleType = DzzzApplication.getComponent().cachConfigDataUtil().getRoleType();
        // Role types "1" and "5" send the cached company id with an empty user id. Every other
        // role sends the user id, which is empty when no user is cached, together with an empty
        // company id.
        if (!roleType.equals("1") && !roleType.equals("5")) {
            userId = user != null ? user.userId : "";
        } else {
            companyId = DzzzApplication.getComponent().cachConfigDataUtil().getCompanyId();
        }
        String userName = user != null ? user.userName : "";

        Subscription subscription = licenseApi
                .validateCompanyAuthQrCode(qrCode,
                        userId, userName,
                        DeviceUtils.getImei(), NetworkUtil.getNetworkType(), DzzzApplication.getComponent().cachConfigDataUtil().getLocationInfo().split(",")[2],
                        DzzzApplication.getComponent().cachConfigDataUtil().getLocationInfo().split(",")[1], companyId, "").subscribe(new Observer<LincenseEntity>() {
                    @Override
                    public void onCompleted() {
                        view.closeLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof MyException) {
                            MyException myException = (MyException) e;
                            ToastUtil.showToast(myException.getMsg());
                        }
                    }

                    @Override
                    public void onNext(LincenseEntity lincenseEntity) {
                        handleAuthLicense(lincenseEntity);
                    }

                    public void handleAuthLicense(LincenseEntity entity) {
                        if (entity != null) {
                            int size  = 0;
                            // The count of authorized licences comes from the comma-separated
                            // licenseIds, so "a,b,c" gives 3 and "a" gives 1.
                            if(entity.licenseIds.contains(",")){
                                String [] array = entity.licenseIds.split(",");
                                size = array.length;
                            }else{
                                size = 1;
                            }

                            String companyName = "";
                            // The name shown falls back to the entity's userName when companyName
                            // is empty.
                            if (!TextUtils.isEmpty(entity.companyName)) {
                                companyName = entity.companyName;
                            } else {
                                companyName = entity.userName;
                            }

                            // The last flag is true whenever isExistCount is non-zero.
                            AuthResultActivity.startWithWT(view, companyName, size, true, entity.isExistCount != 0);
                        }

                        // The scanner closes even for a null entity, while errors only show a
                        // toast and leave it open.
                        view.finish();

                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Validates a company certificate QR code and opens licence details with the returned ids,
     * category and company id.
     */
    public void openLicenseDetailsByCategory(String qrCode) {
        //没有用户或定位信息时不处理
        if (getUser() == null || cacheUtil.getLocationInfo().equals("")) {
            return;
        }
        String locationStr = cacheUtil.getLocationInfo();

        // Same user and location arguments as handleLicenseCode, including the third location
        // field before the second.
        addSubscription(licenseApi.validateCompanyCertQrCode(qrCode,
                getUser() == null ? "" : getUser().userId, getUser() == null ? "" : getUser().userName,
                DeviceUtils.getImei(), NetworkUtil.getNetworkType(), locationStr.split(",")[2],
                locationStr.split(",")[1]).subscribe(new Observer<LincenseEntity>() {
            @Override
            public void onCompleted() {
                view.closeLoading();
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof MyException) {
                    MyException myException = (MyException) e;
                    ToastUtil.showToast(myException.getMsg());
                }
            }

            @Override
            public void onNext(LincenseEntity lincenseEntity) {
                handleLicense(lincenseEntity);
            }

            public void handleLicense(LincenseEntity entity) {
                // A null entity skips the detail screen, but the scanner still finishes.
                if (entity != null) {
                    LicenseDetailsActivity.startWithCompany(view, entity.licenseIds, entity.category, true, entity.companyId, false);
                }
                view.finish();
            }
        }));
    }


    /**
     * Validates a company material QR code and, on success, opens the material detail for the
     * returned materialId.
     */
    public void openMaterialDetailInfo(String code) {
        //没有用户或定位信息时不处理
        if (getUser() == null || cacheUtil.getLocationInfo().equals("")) {
            return;
        }
        String locationStr = cacheUtil.getLocationInfo();

        // Arguments follow the pattern of the other location-based handlers: code, user id and
        // name, IMEI, network type, then the third and second location fields.
        addSubscription(licenseApi.validateCompanyMaterialQrCode(code, getUser() == null ? "" : getUser().userId, getUser() == null ? "" : getUser().userName, DeviceUtils.getImei(),
                NetworkUtil.getNetworkType(), locationStr.split(",")[2],
                locationStr.split(",")[1])
                .subscribe(new Observer<LincenseEntity>() {
                    @Override
                    public void onCompleted() {
                        view.closeLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof MyException) {
                            MyException myException = (MyException) e;
                            ToastUtil.showToast(myException.getMsg());
                        }
                    }

                    @Override
                    public void onNext(LincenseEntity lincenseEntity) {
                        handleLicense(lincenseEntity);
                    }

                    public void handleLicense(LincenseEntity entity) {
                        if (entity != null) {
                            MaterialDetailInfoActivity.start(view, entity.materialId, true, false);
                        }
                        view.finish();
                    }
                }));


    }

    /**
     * Validates a company card QR code and opens the KaoBao detail screen.
     */
    public void openKaoBaoDetails(String code) {
        //没有用户或定位信息时不处理
        if (getUser() == null || cacheUtil.getLocationInfo().equals("")) {
            return;
        }
        String locationStr = cacheUtil.getLocationInfo();

        addSubscription(licenseApi.validateCompanyCardQrCode(code,
                getUser() == null ? "" : getUser().userId, getUser() == null ? "" : getUser().userName, DeviceUtils.getImei(),
                NetworkUtil.getNetworkType(), locationStr.split(",")[2],
                locationStr.split(",")[1]).subscribe(new Observer<LincenseEntity>() {
            @Override
            public void onCompleted() {
                view.closeLoading();
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof MyException) {
                    MyException myException = (MyException) e;
                    ToastUtil.showToast(myException.getMsg());
                }
            }

            @Override
            public void onNext(LincenseEntity lincenseEntity) {
                handleLicense(lincenseEntity);
            }

            public void handleLicense(LincenseEntity entity) {
                if (entity != null) {
                    // This passes entity.licenseId, the single-id field, where handleLicenseCode
                    // passes licenseIds to the same screen.
                    KaoBaoDetailsActivity.startWithQrVisibility(view, entity.licenseId, "1", entity.logoFileId, false);
                }

                view.finish();
            }
        }));
    }
}
