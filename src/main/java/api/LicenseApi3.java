/*
 * Turns app-level actions such as login, SMS codes, real-name checks, certificates, license lists,
 * QR codes, footprints and delegation into RxJava Observables from the backend. Every method
 * builds its own RequestParams, puts its arguments under fixed string keys, and calls one
 * ApiService method. That call is either a named endpoint, a generic requestOneLevel to
 * requestFourLevel call with route segments, or postUrl/postFaceUrl with a full address. The raw
 * observable and the expected type then go to the inherited mapData, or to mapToken for the one
 * list result. Some values are not passed in but filled at call time: device IP and name, a fixed
 * osType, and the caller app key.
 */
package api;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.entity.AllApps;
import com.pelnetro.licence.entity.AuthCodeEntity;
import com.pelnetro.licence.entity.CertificateEntity;
import com.pelnetro.licence.entity.CheckUpdateEntity;
import com.pelnetro.licence.entity.CodeScan;
import com.pelnetro.licence.entity.Entrust;
import com.pelnetro.licence.entity.FaceCheckEntity;
import com.pelnetro.licence.entity.LincenseTotalEntity;
import com.pelnetro.licence.entity.PinEntity;
import com.pelnetro.licence.entity.QrCodeEntity;
import com.pelnetro.licence.entity.QuerySetting;
import com.pelnetro.licence.entity.RadomCode;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.entity.UserProtocolEntity;
import com.pelnetro.licence.entity.VerifyCode;
import com.pelnetro.licence.entity.publicEntity;
import com.pelnetro.licence.http.RequestParams;
import com.pelnetro.licence.util.DeviceUtils;
import com.pelnetro.licence.util.NetworkUtil;

import java.util.List;

import app.api.ApiService;
import app.api.ResultMapper;
import rx.Observable;

/**
 * The class declares no fields of its own. Calls share nothing but the inherited apiService,
 * because each one builds and discards its own RequestParams.
 */
public class LicenseApi3 extends ResultMapper {

    /**
     * The service is only passed up to ResultMapper. Every method below calls through the
     * inherited apiService, and nothing here checks the argument.
     */
    public LicenseApi3(ApiService apiService) {
        super(apiService);
    }

    // 获取短信验证码
    public Observable<VerifyCode> sendVerifyCode(
            //用户手机号
            String mobilePhone,
            //用户地区编码
            String areaCode,
            //用户IP地址
            String ipAddress) {

        // ipAddress comes from the caller here. loginWithVerifyCode and loginWithPassword read it
        // from NetworkUtil themselves instead.
        RequestParams params = new RequestParams();
        params.put("ipAddress", ipAddress);
        params.put("mobilePhone", mobilePhone);
        // The area code key comes from AppConstants.RequestParamKeys.areaCodeLowerKey, while sendAreaVerifyCode
        // uses the literal "areaCode". The two endpoints are kept separate, so do not merge the
        // keys without checking both services.
        params.put(AppConstants.RequestParamKeys.areaCodeLowerKey, areaCode);

        // The raw observable from sendVerificationCode and the VerifyCode class go to
        // ResultMapper.mapData, whose Observable<VerifyCode> is returned unchanged.
        return mapData(apiService.sendVerificationCode(
                params.buildParams()
        ), VerifyCode.class);
    }


    // 验证码登录
    public Observable<User> loginWithVerifyCode(
            //用户手机号
            String mobilePhone,
            //密码
            String password,
            //验证码
            String verifyCode,
            //请求流水号
            String verifyCodeId) {

        // This endpoint uses the lowercase keys "verifycode" and "verifycodeId", as do
        // checkVerifyCode and validChangeAccount. confirmIdentity and verifyPhoneCode send
        // "verifyCode" instead. Copy the key spelling from the endpoint being called, not from a
        // neighbouring method.
        RequestParams params = new RequestParams();
        params.put("password", password);
        params.put("mobilePhone", mobilePhone);
        params.put("verifycode", verifyCode);
        params.put("verifycodeId", verifyCodeId);

        // The literal "0" is also sent as osType by checkAppUpdate, updateRegisterInfo and
        // countFootprintList. loginWithPassword sends no osType at all.
        params.put("osType", "0");
        // The address is read when the request is built, not when the user typed the code. A
        // network change in between is reflected in what the server receives.
        params.put("ipAddress", NetworkUtil.getIpAddress());
        // Manufacturer and model are joined with no separator. A manufacturer "Acme" and model
        // "X1" give the deviceName "AcmeX1". loginWithPassword builds the same value the same way.
        params.put("deviceName", DeviceUtils.getManufacturer() + DeviceUtils.getModel());

        return mapData(apiService.loginByVerifyCode(
                params.buildParams()
        ), User.class);
    }

    // 登录
    public Observable<User> loginWithPassword(
            //手机号
            String userPhone,
            String password) {

        // Password login sends the phone under "userPhone", not "mobilePhone" as the code-based
        // login does. Renaming it to match would change what the "genUserLogin" route receives.
        RequestParams params = new RequestParams();

        params.put("ipAddress", NetworkUtil.getIpAddress());
        params.put("userPhone", userPhone);
        params.put("password", password);
        params.put("deviceName", DeviceUtils.getManufacturer() + DeviceUtils.getModel());

        // The generic requestTwoLevel call picks the endpoint from the two segment strings,
        // "login" and "genUserLogin", rather than from a dedicated ApiService method.
        return mapData(apiService.requestTwoLevel(
                "login",
                "genUserLogin",
                params.buildParams()
        ), User.class);
    }

    // 获取短信验证码
    public Observable<VerifyCode> sendAreaVerifyCode(
            //用户手机号
            String mobilePhone,
            //用户IP地址
            String ipAddress,
            //地区编码
            String areaCode) {

        // The parameter order differs from sendVerifyCode: ipAddress comes before areaCode here.
        // All three are Strings, so a caller that swaps them still compiles and sends the wrong
        // values.
        RequestParams params = new RequestParams();
        params.put("ipAddress", ipAddress);
        params.put("mobilePhone", mobilePhone);
        params.put("areaCode", areaCode);

        return mapData(apiService.sendAreaVerifyCode(
                params.buildParams()
        ), VerifyCode.class);
    }

    // 校验短信验证码
    public Observable<VerifyCode> checkVerifyCode(
            //用户手机号
            String mobilePhone,
            //验证码
            String verifyCode,
            //请求流水号
            String verifyCodeId) {

        // Only the phone, the code and its serial id are sent. No device or IP data is added,
        // unlike the login that uses the same three values.
        RequestParams params = new RequestParams();
        params.put("mobilePhone", mobilePhone);
        params.put("verifycode", verifyCode);
        params.put("verifycodeId", verifyCodeId);

        return mapData(apiService.verifyPhoneCode(
                params.buildParams()
        ), VerifyCode.class);
    }

    // 重置密码
    public Observable<String> resetPassword(
            //新密码
            String newPassword,
            //用户手机号
            String mobilePhone,
            //请求流水号
            String verifyCodeId

    ) {

        // Only the serial id "verifycodeId" is sent with the new password, not the code digits.
        // The server must resolve the code from that id.
        RequestParams params = new RequestParams();
        params.put("newPassword", newPassword);
        params.put("mobilePhone", mobilePhone);
        params.put("verifycodeId", verifyCodeId);


        return mapData(apiService.submitBackPassword(
                params.buildParams()
        ), String.class);
    }

    //请求证书随机数
    public Observable<RadomCode> requestCertificateRandomCode(
            //证书序列号
            String certificateSerial,
            //用户电话号
            String userPhone,
            //设备序列号
            String deviceSerialNo,
            //随机数目的
            String randomType) {

        // The key set matches requestSecurityRandomCode except that certificateSerial is used
        // instead of securityProductCode. The call also goes to makeRandomCode rather than
        // makeLicenseUseRandomCode, so the two are not interchangeable.
        RequestParams params = new RequestParams();
        params.put("deviceSerialNo", deviceSerialNo);
        params.put("certificateSerial", certificateSerial);
        params.put("userPhone", userPhone);
        params.put("randomType", randomType);

        return mapData(apiService.makeRandomCode(
                params.buildParams()
        ), RadomCode.class);
    }

    //个人实名认证-录入身份证
    public Observable<String> uploadIdCard(
            //用户ID
            String userId,
            //身份证照片
            String idCardStr) {

        // idCardStr carries the photo as a string, encoded by the caller. The endpoint address is
        // written in full in the postUrl call below, not resolved from a route name, so it must be
        // edited here if the endpoint moves.
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("idCardStr", idCardStr);

        return mapData(apiService.postUrl(
                "https://api.gateway.example/api-gateway/gateway/f5hjp9og/realname/uploadIdCard",
                params.buildParams()
        ), String.class);
    }

    //证照列表查询
    public Observable<LincenseTotalEntity> queryLicenses(
            //证照持有人编码
            String holderCode,
            //地区编码
            String areaCode,
            //证照类型
            String category,
            //当前页
            String page,
            int pageSize,
            String stateType,
            String hideFlag
    ) {

        // These six keys are built before the branch but are only used when hideFlag is present.
        RequestParams params = new RequestParams();
        params.put("holderCode", holderCode);
        params.put("areaCode", areaCode);
        params.put("category", category);
        params.put("page", page);
        params.put("pageSize", pageSize);
        params.put("stateType", stateType);
        // TextUtils.isEmpty treats both null and "" as empty. Example: hideFlag "1" adds the
        // seventh key and calls listLicenses here, while hideFlag null or "" takes the else path
        // and sends no hideFlag key at all.
        if (!TextUtils.isEmpty(hideFlag)) {
            params.put("hideFlag", hideFlag);
            return mapData(apiService.listLicenses(
                    params.buildParams()
            ), LincenseTotalEntity.class);
        } else {
            // The params built above are discarded. queryLicensesPage rebuilds the same six keys,
            // so both branches reach listLicenses with identical data apart from hideFlag.
            return queryLicensesPage(holderCode, areaCode, category, page, pageSize, stateType);
        }
    }

    public Observable<LincenseTotalEntity> queryLicensesPage(
            //证照持有人编码
            String holderCode,
            //地区编码
            String areaCode,
            //证照类型
            String category,
            //当前页
            String page,
            int pageSize,
            String stateType
    ) {
        // This method is public and is also the fallback of queryLicenses. Any key added here must
        // also be added to queryLicenses, or the two branches will send different data.
        RequestParams params = new RequestParams();
        params.put("holderCode", holderCode);
        params.put("areaCode", areaCode);
        params.put("category", category);
        params.put("page", page);
        params.put("pageSize", pageSize);
        params.put("stateType", stateType);
        return mapData(apiService.listLicenses(
                params.buildParams()
        ), LincenseTotalEntity.class);
    }

    //上传个人实名认证人脸信息
    public Observable<FaceCheckEntity> uploadRealFace(
            //用户ID
            String userId,
            //人脸照片
            String faceStr) {

        // The address and keys are the same as in uploadRealFaceForAccount. Unlike uploadIdCard,
        // it goes through postFaceUrl, not postUrl, and maps to FaceCheckEntity.
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("faceStr", faceStr);

        return mapData(apiService.postFaceUrl(
                "https://api.gateway.example/api-gateway/gateway/f5hjp9og/realname/uploadRealFaceForChangeAccount",
                params.buildParams()
        ), FaceCheckEntity.class);
    }

    //移动证书申请
    public Observable<String> applyCertificate(
            //用户Id
            String userId,
            //证书序列号
            String certificateSerial,
            //设备的序列号
            String deviceSerialNo,
            //设备MAC或IP地址
            String deviceMacIp,
            //设备型号
            String deviceModel,
            //设备系统版本
            String deviceSystemVersion,
            //有效期起
            String startDate,
            //有效期止
            String endDate,
            //颁发者
            String certificateIssuer) {

        // All nine fields, including the validity dates, are forwarded as raw strings with no
        // formatting or checks. The caller must supply them in the form the applyCertificate
        // endpoint expects.
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("certificateSerial", certificateSerial);
        params.put("deviceSerialNo", deviceSerialNo);
        params.put("deviceMacIp", deviceMacIp);
        params.put("deviceModel", deviceModel);
        params.put("deviceSystemVersion", deviceSystemVersion);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("certificateIssuer", certificateIssuer);

        return mapData(apiService.applyCertificate(
                params.buildParams()
        ), String.class);
    }

    //法人卡二维码生成
    public Observable<QrCodeEntity> makeCompanyCardQrCode(
            //证照id串
            String licenseIds,
            //证照名称
            String licenseNames,
            //地区编码
            String areaCode,
            //应用ID
            String applicationId,
            //应用名称
            String applicationName,
            //证照类型
            String licenseTypeCode,
            //用户ID或单位代码
            String licenseHolderCode,
            //密钥ID
            String securityProductCode,
            //json串
            String jsonData,
            //服务密级
            String serviceSecurityLevel) {

        // makeCompanyCertQrCode, makeCompanyMaterialQrCode, makeLicenseOrMaterialQrCode,
        // makeCompanyAuthQrCode and makeCompanyAndPersonalAuthQrCode send this same set of ten
        // keys plus "caller". A change to the set usually has to be repeated in all of them.
        RequestParams params = new RequestParams();
        params.put("areaCode", areaCode);
        params.put("licenseIds", licenseIds);
        params.put("licenseNames", licenseNames);
        params.put("applicationId", applicationId);
        params.put("applicationName", applicationName);
        params.put("licenseTypeCode", licenseTypeCode);
        params.put("licenseHolderCode", licenseHolderCode);
        params.put("securityProductCode", securityProductCode);
        params.put("jsonData", jsonData);
        params.put("serviceSecurityLevel", serviceSecurityLevel);
        // The app key is read fresh on each call through
        // DzzzApplication.getComponent().cachConfigDataUtil(). Nothing in the chain is
        // null-checked, so the application component must already exist when any QR method here
        // runs.
        params.put("caller", DzzzApplication.getComponent().cachConfigDataUtil().getAppKey());

        // Only the last segment separates this request from its siblings. They all start with "V1"
        // and "qrCode".
        return mapData(apiService.requestThreeLevel(
                "V1",
                "qrCode",
                "makeCompanyCardQrCode",
                params.buildParams()
        ), QrCodeEntity.class);
    }

    //法人证书二维码生成
    public Observable<QrCodeEntity> makeCompanyCertQrCode(
            //证照id串
            String licenseIds,
            //证照名称
            String licenseNames,
            //地区编码
            String areaCode,
            //应用ID
            String applicationId,
            //应用名称
            String applicationName,
            //证照类型
            String licenseTypeCode,
            //用户ID或单位代码
            String licenseHolderCode,
            //密钥ID
            String securityProductCode,
            //json串
            String jsonData,
            //服务密级
            String serviceSecurityLevel) {

        // This request is identical to makeCompanyCardQrCode in keys and in the first two route
        // segments. Only "makeCompanyCertQrCode" selects a different endpoint.
        RequestParams params = new RequestParams();
        params.put("areaCode", areaCode);
        params.put("licenseIds", licenseIds);
        params.put("licenseNames", licenseNames);
        params.put("applicationId", applicationId);
        params.put("applicationName", applicationName);
        params.put("licenseTypeCode", licenseTypeCode);
        params.put("licenseHolderCode", licenseHolderCode);
        params.put("securityProductCode", securityProductCode);
        params.put("jsonData", jsonData);
        params.put("serviceSecurityLevel", serviceSecurityLevel);
        params.put("caller", DzzzApplication.getComponent().cachConfigDataUtil().getAppKey());

        return mapData(apiService.requestThreeLevel(
                "V1",
                "qrCode",
                "makeCompanyCertQrCode",
                params.buildParams()
        ), QrCodeEntity.class);
    }

    //法人材料二维码生成
    public Observable<QrCodeEntity> makeCompanyMaterialQrCode(
            //证照id串
            String licenseIds,
            //证照名称
            String licenseNames,
            //地区编码
            String areaCode,
            //应用ID
            String applicationId,
            //应用名称
            String applicationName,
            //证照类型
            String licenseTypeCode,
            //用户ID或单位代码
            String licenseHolderCode,
            //密钥ID
            String securityProductCode,
            //json串
            String jsonData,
            //服务密级
            String serviceSecurityLevel) {

        // The body is the same again. The route ends in "makeCompanyMaterialQrCode", which differs
        // from the "makeMaterialQrCode" route that makeLicenseOrMaterialQrCode uses.
        RequestParams params = new RequestParams();
        params.put("areaCode", areaCode);
        params.put("licenseIds", licenseIds);
        params.put("licenseNames", licenseNames);
        params.put("applicationId", applicationId);
        params.put("applicationName", applicationName);
        params.put("licenseTypeCode", licenseTypeCode);
        params.put("licenseHolderCode", licenseHolderCode);
        params.put("securityProductCode", securityProductCode);
        params.put("jsonData", jsonData);
        params.put("serviceSecurityLevel", serviceSecurityLevel);
        params.put("caller", DzzzApplication.getComponent().cachConfigDataUtil().getAppKey());

        return mapData(apiService.requestThreeLevel(
                "V1",
                "qrCode",
                "makeCompanyMaterialQrCode",
                params.buildParams()
        ), QrCodeEntity.class);
    }

    //单证个人二维码证书申请
    public Observable<QrCodeEntity> makeSecurityQrCode(
            //密钥id
            String securityProductCode,
            //认证信息
            String jsonData,
            //应用id
            String applicationId,
            //应用名称
            String applicationName,
            //服务密级
            String serviceSecurityLevel) {

        // The personal QR request sends a subset of the company keys: no license ids or names,
        // area, type or holder. It goes through the dedicated makePersonQrCode method instead of a
        // route.
        RequestParams params = new RequestParams();
        params.put("securityProductCode", securityProductCode);
        params.put("jsonData", jsonData);
        params.put("applicationId", applicationId);
        params.put("applicationName", applicationName);
        params.put("serviceSecurityLevel", serviceSecurityLevel);
        params.put("caller", DzzzApplication.getComponent().cachConfigDataUtil().getAppKey());

        return mapData(apiService.makePersonQrCode(
                params.buildParams()
        ), QrCodeEntity.class);
    }

    //证照或材料二维码生成
    public Observable<QrCodeEntity> makeLicenseOrMaterialQrCode(
            //证照id串
            String licenseIds,
            //证照名称
            String licenseNames,
            //地区编码
            String areaCode,
            //应用ID
            String applicationId,
            //应用名称
            String applicationName,
            //证照类型
            String licenseTypeCode,
            //用户ID或单位代码
            String licenseHolderCode,
            //密钥ID
            String securityProductCode,
            //json串
            String jsonData,
            //服务密级
            String serviceSecurityLevel,
            //是否为材料
            boolean isMaterial) {

        // The key set is the common QR set. Only the route chosen below depends on isMaterial.
        RequestParams params = new RequestParams();
        params.put("areaCode", areaCode);
        params.put("licenseIds", licenseIds);
        params.put("licenseNames", licenseNames);
        params.put("applicationId", applicationId);
        params.put("applicationName", applicationName);
        params.put("licenseTypeCode", licenseTypeCode);
        params.put("licenseHolderCode", licenseHolderCode);
        params.put("securityProductCode", securityProductCode);
        params.put("jsonData", jsonData);
        params.put("serviceSecurityLevel", serviceSecurityLevel);
        params.put("caller", DzzzApplication.getComponent().cachConfigDataUtil().getAppKey());
        // When isMaterial is false, the request goes to "V2", "qrCode", "makeLicenseQrCode". When
        // it is true, it goes to "V1", "qrCode", "makeMaterialQrCode". The two branches use
        // different API versions with the same params.
        if (!isMaterial) {
            return mapData(apiService.requestThreeLevel(
                    "V2",
                    "qrCode",
                    "makeLicenseQrCode",
                    params.buildParams()
            ), QrCodeEntity.class);
        } else {
            return mapData(apiService.requestThreeLevel(
                    "V1",
                    "qrCode",
                    "makeMaterialQrCode",
                    params.buildParams()
            ), QrCodeEntity.class);
        }
    }

    //更新个人实名认证
    public Observable<String> updateRealNameStatus(
            //用户ID
            String userId,
            //个人实名认证状态
            int isRealName,
            //json字符串
            String jsonParams) {

        // The three values go to the dedicated updateUserInfo method. jsonParams is sent as a
        // string the caller has already built.
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        // The status is turned into text explicitly, so 1 becomes "1". The list queries instead
        // hand pageSize to put as an int.
        params.put("isRealName", String.valueOf(isRealName));
        params.put("jsonParams", jsonParams);

        return mapData(apiService.updateUserInfo(
                params.buildParams()
        ), String.class);
    }

    //获取用户安全密码
    public Observable<PinEntity> getSecurityPassword(
            //用户ID
            String userId) {

        // Only userId is sent. The stored security password comes back inside a PinEntity through
        // the "common" route.
        RequestParams params = new RequestParams();
        params.put("userId", userId);

        return mapData(apiService.requestTwoLevel(
                "common",
                "getSecurityPasswd",
                params.buildParams()
        ), PinEntity.class);
    }

    //更新用户安全密码
    public Observable<String> updateSecurityPassword(
            //用户ID
            String userId,
            //安全密码
            String securityPasswd) {

        // The new value is sent exactly as given. No hashing or checks happen here before it
        // leaves the device.
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("securityPasswd", securityPasswd);

        return mapData(apiService.requestTwoLevel(
                "common",
                "updateSecurityPasswd",
                params.buildParams()
        ), String.class);
    }

    //验证证照列表能否进行场景授权
    public Observable<publicEntity> validateVcCode(
            //证照ID串
            String licenseIds) {

        // Unlike the QR-generation routes, this check uses "V2" and sends only the license id
        // string. Its answer maps to publicEntity.
        RequestParams params = new RequestParams();
        params.put("licenseIds", licenseIds);

        return mapData(apiService.requestThreeLevel(
                "V2",
                "qrCode",
                "validateIsVcCode",
                params.buildParams()
        ), publicEntity.class);
    }

    //系统协议信息获取
    public Observable<UserProtocolEntity> getUserProtocol(
            //协议编码
            String protocolCode) {

        RequestParams params = new RequestParams();
        // The key name comes from AppConstants.RequestParamKeys.protocolCodeKey, so changing that
        // constant changes this request too.
        params.put(AppConstants.RequestParamKeys.protocolCodeKey, protocolCode);

        return mapData(apiService.getUserProtocol(
                params.buildParams()
        ), UserProtocolEntity.class);
    }

    //发送业务验证码
    public Observable<VerifyCode> sendChangeAccountCode(
            //发送短信类型
            String businessType,
            //用户ID
            String userId,
            //手机号
            String phoneNo,
            //用户IP地址
            String ipAddress) {

        // This request uses "phoneNo" rather than "mobilePhone". businessType selects the kind of
        // SMS, and the call goes to sendBusinessVerifyCode, not to the login code endpoints.
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("phoneNo", phoneNo);
        params.put("ipAddress", ipAddress);
        params.put("businessType", businessType);

        return mapData(apiService.sendBusinessVerifyCode(
                params.buildParams()
        ), VerifyCode.class);
    }

    //用户身份信息确认
    public Observable<String> confirmIdentity(
            //短信验证码
            String verifyCode,
            //用户ID
            String userId,
            //手机号
            String phoneNo,
            //身份证号码
            String idCard) {

        // The code is sent as camel-case "verifyCode" alongside userId, phone and ID number, with
        // no serial id. This differs from the login and check methods.
        RequestParams params = new RequestParams();
        params.put("verifyCode", verifyCode);
        params.put("userId", userId);
        params.put("phoneNo", phoneNo);
        params.put("idCard", idCard);

        return mapData(apiService.validateInfoByVerifyCode(
                params.buildParams()
        ), String.class);
    }

    //手机号更换
    public Observable<String> verifyPhoneCode(
            //用户ID
            String userId,
            //手机号
            String phoneNo,
            //短信验证码
            String verifyCode) {

        // Despite the method name, this sends the three values to updateUserPhoneNo. The
        // ApiService.verifyPhoneCode endpoint is the one checkVerifyCode uses.
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("phoneNo", phoneNo);
        params.put("verifyCode", verifyCode);

        return mapData(apiService.updateUserPhoneNo(
                params.buildParams()
        ), String.class);
    }

    // 版本更新
    public Observable<CheckUpdateEntity> checkAppUpdate() {

        // The method takes no arguments and both keys are fixed literals, so every call sends the
        // same request.
        RequestParams params = new RequestParams();
        params.put("osType", "0");
        params.put("appId", "");

        return mapData(apiService.getCurrentVersionInfo(
                params.buildParams()
        ), CheckUpdateEntity.class);
    }

    // 根据用户ID和设备查询用户证书
    public Observable<CertificateEntity> findCertificate(
            //用户ID
            String userId,
            //设备唯一标识
            String deviceSerialNo) {

        // The certificate is looked up by user and device together. The same deviceSerialNo used
        // in requestCertificateRandomCode and applyCertificate identifies the device here.
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("deviceSerialNo", deviceSerialNo);

        return mapData(apiService.requestTwoLevel(
                "certificate",
                "findCertificateByUserId",
                params.buildParams()
        ), CertificateEntity.class);
    }

    //应用授权足迹数量
    public Observable<Integer> countApplicationFootprints(
            //用户编码
            String userCode,
            //应用ID
            String applicationId) {

        // This uses a four-segment route: "footprint", "application", "authorize", "count". The
        // server's number maps directly to Integer.
        RequestParams params = new RequestParams();
        params.put("applicationId", applicationId);
        params.put("userCode", userCode);

        return mapData(apiService.requestFourLevel(
                "footprint",
                "application",
                "authorize",
                "count",
                params.buildParams()
        ), Integer.class);
    }

    //证照授权足迹数量
    public Observable<Integer> countLicenseFootprints(
            //证照licenseid
            String licenseId) {

        // The route matches countApplicationFootprints except for the second segment, "license".
        // Only the license id is sent.
        RequestParams params = new RequestParams();
        params.put("licenseId", licenseId);

        return mapData(apiService.requestFourLevel(
                "footprint",
                "license",
                "authorize",
                "count",
                params.buildParams()
        ), Integer.class);
    }

    //服务页数据接口
    public Observable<AllApps> queryServiceList(
            //地区
            String areaCode) {

        // The service page data for one area comes back as a single AllApps object through the
        // "licenseLife" route.
        RequestParams params = new RequestParams();
        params.put("areaCode", areaCode);

        return mapData(apiService.requestTwoLevel(
                "licenseLife",
                "serviceList",
                params.buildParams()
        ), AllApps.class);
    }

    //个人获取消息提醒分类设置(通知设置查询)
    public Observable<QuerySetting> queryNoticeSetting(
            //用户ID
            String userId) {

        // Only userId is sent. The user's notice categories come back as QuerySetting.
        RequestParams params = new RequestParams();
        params.put("userId", userId);

        return mapData(apiService.requestTwoLevel(
                "common",
                "queryNoticeSettingByUserId",
                params.buildParams()
        ), QuerySetting.class);
    }

    //个人添加消息提醒分类设置(通知设置)
    public Observable<String> addNoticeSetting(
            //用户ID
            String userId,
            //消息提醒设置JSON
            String settingJSON) {

        // settingJSON is forwarded as a string the caller has already built. Nothing here parses
        // or validates it.
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("settingJSON", settingJSON);

        return mapData(apiService.requestTwoLevel(
                "common",
                "addNoticeSetting",
                params.buildParams()
        ), String.class);
    }

    //个人提交特色服务内容
    public Observable<String> submitServiceContent(
            //地区编码
            String areaCode,
            //用户id
            String userId,
            //名称内容
            String content) {

        // The three strings go to the three-segment "licenseLife", "serviceSort", "submit" route.
        // The server's reply is kept as a String.
        RequestParams params = new RequestParams();
        params.put("areaCode", areaCode);
        params.put("userId", userId);
        params.put("content", content);

        return mapData(apiService.requestThreeLevel(
                "licenseLife",
                "serviceSort",
                "submit",
                params.buildParams()
        ), String.class);
    }

    //校验二维码内容
    public Observable<Boolean> checkQrCodeAuth(
            //扫码后code字符串
            String qrContent) {

        // The scanned text is sent unchanged. The reply maps to Boolean, so only a true/false
        // answer is expected from "getIsQrCodeAuth".
        RequestParams params = new RequestParams();
        params.put("qrContent", qrContent);

        return mapData(apiService.requestTwoLevel(
                "qrCode",
                "getIsQrCodeAuth",
                params.buildParams()
        ), Boolean.class);
    }

    /**
     * 登录校验用户账号
     */
    public Observable<User> validateAccount(@NonNull String mobilePhone, String idCard, String userName) {

        // mobilePhone is always sent. The other two keys are added only when non-empty.
        RequestParams params = new RequestParams();
        params.put("mobilePhone", mobilePhone);
        // Example: idCard "" and userName "Li" send mobilePhone and userName only. Null or empty
        // values are left out rather than sent blank.
        if (!TextUtils.isEmpty(idCard))
            params.put("idCard", idCard);
        if (!TextUtils.isEmpty(userName))
            params.put("userName", userName);
        return mapData(apiService.requestTwoLevel(
                "login",
                "validAccount",
                params.buildParams()
        ), User.class);
    }

    /**
     * 账户迁移人脸认证上传
     */
    public Observable<FaceCheckEntity> uploadRealFaceForAccount(
            //用户Id
            String userId,
            //人脸照片
            String faceStr) {
        // This repeats uploadRealFace exactly: same keys, same postFaceUrl address, same result
        // type.
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("faceStr", faceStr);
        return mapData(apiService.postFaceUrl(
                "https://api.gateway.example/api-gateway/gateway/f5hjp9og/realname/uploadRealFaceForChangeAccount",
                params.buildParams()
        ), FaceCheckEntity.class);
    }

    /**
     * 校验已登录用户的随机码和密码
     */
    public Observable<String> validateUserByToken(String randomCode, String password) {
        // Only the random code and password are sent, through the one-segment route
        // "validUserByTokenAndPassword". The reply is kept as a String.
        RequestParams params = new RequestParams();
        params.put("randomCode", randomCode);
        params.put("password", password);
        return mapData(apiService.requestOneLevel("validUserByTokenAndPassword", params.buildParams()), String.class);
    }

    /**
     * 账号变更发送短信验证码
     */
    public Observable<VerifyCode> sendCodeForChangeAccount(
            //手机号
            String mobilePhone,
            //证件号码
            String idCard,
            //短信应用类型
            String type,
            //ip地址
            String ipAddress,
            //地区编码
            String areaCode) {

        // This is the first of three "register" routes used for account change, together with
        // validChangeAccount and submitChangeAccount. Here the phone goes under "mobilePhone" with
        // ID number, type, IP and area.
        RequestParams params = new RequestParams();
        params.put("mobilePhone", mobilePhone);
        params.put("idCard", idCard);
        params.put("ipAddress", ipAddress);
        params.put("type", type);
        params.put("areaCode", areaCode);

        return mapData(apiService.requestTwoLevel(
                "register",
                "sendCodeForChangeAccount",
                params.buildParams()
        ), VerifyCode.class);
    }

    /**
     * 账号变更信息校验
     */
    public Observable<User> validChangeAccount(
            //验证码ID
            String verifycodeId,
            //手机号
            String mobilePhone,
            //证件号码
            String idCard,
            //验证码
            String verifycode,
            String realNameVerifyCode) {

        // Both the SMS code, keyed "verifycode" with its "verifycodeId", and a separate
        // realNameVerifyCode are sent. The result maps to a full User.
        RequestParams params = new RequestParams();
        params.put("verifycodeId", verifycodeId);
        params.put("mobilePhone", mobilePhone);
        params.put("idCard", idCard);
        params.put("verifycode", verifycode);
        params.put("realNameVerifyCode", realNameVerifyCode);

        return mapData(apiService.requestTwoLevel(
                "register",
                "validChangeAccount",
                params.buildParams()
        ), User.class);
    }

    /**
     * 账号变更提交接口
     */
    public Observable<String> submitChangeAccount(
            //手机号
            String mobilePhone,
            //证件号码
            String idCard,
            //密码
            String password,
            //确认密码
            String twicePassword,
            //实名验证码
            String realNameVerifyCode) {

        // password and twicePassword are both forwarded as given. Nothing here compares them, so
        // any match check happens elsewhere.
        RequestParams params = new RequestParams();
        params.put("mobilePhone", mobilePhone);
        params.put("idCard", idCard);
        params.put("password", password);
        params.put("twicePassword", twicePassword);
        params.put("realNameVerifyCode", realNameVerifyCode);
        return mapData(apiService.requestTwoLevel(
                "register",
                "submitChangeAccount",
                params.buildParams()
        ), String.class);
    }

    /**
     * 查询二维码信息用于登录-个人
     */
    public Observable<publicEntity> getLicenseLoginQrCodeInfo(
            //用户id
            String userId,
            //登录qr内容
            String qrContent
    ) {

        // The four-segment route "V1", "user", "qr_code" is shared with
        // validateLicenseLoginQrCode. Here the QR content is looked up for a user before that
        // authorisation step.
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("qrContent", qrContent);
        return mapData(apiService.requestFourLevel(
                "V1",
                "user",
                "qr_code",
                "getLicenseLoginQrCodeInfo",
                params.buildParams()
        ), publicEntity.class);
    }

    /**
     * 登录二维码授权-个人
     */
    public Observable<String> validateLicenseLoginQrCode(
            //用户id
            String userId,
            //登录qr内容
            String qrContent,
            //授权签名值
            String signatureValue,
            //登录名称
            String operatorName,
            //登陆设备
            String operatorDeviceModel,
            //登录ip
            String operatorMacIp,
            //服务密级
            String serviceSecurityLevel) {

        // signatureValue is produced by the caller before this call. The method only forwards it
        // with the operator details and the security level.
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("qrContent", qrContent);
        params.put("signatureValue", signatureValue);
        params.put("operatorName", operatorName);
        params.put("operatorDeviceModel", operatorDeviceModel);
        params.put("operatorMacIp", operatorMacIp);
        params.put("serviceSecurityLevel", serviceSecurityLevel);
        return mapData(apiService.requestFourLevel(
                "V1",
                "user",
                "qr_code",
                "validateLicenseLoginQrCode",
                params.buildParams()
        ), String.class);
    }

    //请求使用随机数
    public Observable<RadomCode> requestSecurityRandomCode(
            //密钥产品编码
            String securityProductCode,
            //用户电话号
            String userPhone,
            //设备序列号
            String deviceSerialNo,
            //随机数目的
            String randomType) {

        // The keys match requestCertificateRandomCode except that securityProductCode is used in
        // place of certificateSerial. The request goes to makeLicenseUseRandomCode.
        RequestParams params = new RequestParams();
        params.put("deviceSerialNo", deviceSerialNo);
        params.put("securityProductCode", securityProductCode);
        params.put("userPhone", userPhone);
        params.put("randomType", randomType);

        return mapData(apiService.makeLicenseUseRandomCode(
                params.buildParams()
        ), RadomCode.class);
    }

    /**
     * 用户中心--删除账号
     */
    public Observable<AuthCodeEntity> deleteThirdPartyUser(String idCard) {
        // Only the ID number is sent, through the one-segment "delthirduser" route. The reply maps
        // to AuthCodeEntity, the same type registerAuthCode returns.
        RequestParams params = new RequestParams();
        params.put("idCard", idCard);
        return mapData(apiService.requestOneLevel("delthirduser",
                params.buildParams()), AuthCodeEntity.class);
    }

    /**
     * 注册--读取证件，获取授权码
     */
    public Observable<AuthCodeEntity> registerAuthCode(String idCard) {
        // The ID number goes to the "sdk", "register", "authcode" route. The returned
        // AuthCodeEntity supplies the code that updateRegisterInfo takes as authCode.
        RequestParams params = new RequestParams();
        params.put("idCard", idCard);
        return mapData(apiService.requestThreeLevel(
                "sdk",
                "register",
                "authcode",
                params.buildParams()), AuthCodeEntity.class);
    }

    /**
     * 注册--更新用户信息
     *
     * @param authCode 读取证件获取的授权码
     * @param userName 用户姓名
     * @param sex      用户性别
     * @param phone    电话
     * @param idCard   身份证号
     */
    public Observable<User> updateRegisterInfo(String authCode,
                                        String userName,
                                        String sex,
                                        String phone,
                                        String idCard,
                                        String cardType,
                                        String userRealPhoto) {
        // cardType and userRealPhoto are forwarded like the other fields, and osType is fixed to
        // "0". The reply maps to a full User.
        RequestParams params = new RequestParams();
        params.put("authCode", authCode);
        params.put("userName", userName);
        params.put("sex", sex);
        params.put("phone", phone);
        params.put("idCard", idCard);
        params.put("cardType", cardType);
        params.put("userRealPhoto", userRealPhoto);
        params.put("osType", "0");
        return mapData(apiService.requestThreeLevel(
                "sdk",
                "register",
                "update",
                params.buildParams()), User.class);
    }

    /**
     * 企业授权二维码生成
     */
    public Observable<QrCodeEntity> makeCompanyAuthQrCode(
            //证照id串
            String licenseIds,
            //证照名称
            String licenseNames,
            //地区编码
            String areaCode,
            //应用ID
            String applicationId,
            //应用名称
            String applicationName,
            //证照类型
            String licenseTypeCode,
            //用户ID或单位代码
            String licenseHolderCode,
            //密钥ID
            String securityProductCode,
            //json串
            String jsonData,
            //服务密级
            String serviceSecurityLevel) {

        // The body is identical to the other company QR builders. Only the final route segment,
        // "makeCompanyAuthQrCode", differs.
        RequestParams params = new RequestParams();
        params.put("areaCode", areaCode);
        params.put("licenseIds", licenseIds);
        params.put("licenseNames", licenseNames);
        params.put("applicationId", applicationId);
        params.put("applicationName", applicationName);
        params.put("licenseTypeCode", licenseTypeCode);
        params.put("licenseHolderCode", licenseHolderCode);
        params.put("securityProductCode", securityProductCode);
        params.put("jsonData", jsonData);
        params.put("serviceSecurityLevel", serviceSecurityLevel);
        params.put("caller", DzzzApplication.getComponent().cachConfigDataUtil().getAppKey());

        return mapData(apiService.requestThreeLevel(
                "V1",
                "qrCode",
                "makeCompanyAuthQrCode",
                params.buildParams()
        ), QrCodeEntity.class);
    }

    /**
     * 个人&法人综合授权码生成
     */
    public Observable<QrCodeEntity> makeCompanyAndPersonalAuthQrCode(
            //证照id串
            String licenseIds,
            //证照名称
            String licenseNames,
            //地区编码
            String areaCode,
            //应用ID
            String applicationId,
            //应用名称
            String applicationName,
            //证照类型
            String licenseTypeCode,
            //用户ID或单位代码
            String licenseHolderCode,
            //密钥ID
            String securityProductCode,
            //json串
            String jsonData,
            //服务密级
            String serviceSecurityLevel) {

        // This is again the common QR key set under "V1" and "qrCode". The final segment
        // "makeCompanyAndPersonalAuthQrCode" selects the combined code.
        RequestParams params = new RequestParams();
        params.put("areaCode", areaCode);
        params.put("licenseIds", licenseIds);
        params.put("licenseNames", licenseNames);
        params.put("applicationId", applicationId);
        params.put("applicationName", applicationName);
        params.put("licenseTypeCode", licenseTypeCode);
        params.put("licenseHolderCode", licenseHolderCode);
        params.put("securityProductCode", securityProductCode);
        params.put("jsonData", jsonData);
        params.put("serviceSecurityLevel", serviceSecurityLevel);
        params.put("caller", DzzzApplication.getComponent().cachConfigDataUtil().getAppKey());

        return mapData(apiService.requestThreeLevel(
                "V1",
                "qrCode",
                "makeCompanyAndPersonalAuthQrCode",
                params.buildParams()
        ), QrCodeEntity.class);
    }

    /**
     * 获取法人可授权证照列表
     */
    public Observable<LincenseTotalEntity> queryCompanyLicenseList(
            //用户ID或单位代码
            String companyId,
            //证照类型
            String category,
            //当前页
            String page,
            int pageSize,
            String stateType) {

        // This query sends companyId instead of holderCode and has no areaCode, so it is not a
        // drop-in replacement for queryLicensesPage.
        RequestParams params = new RequestParams();
        params.put("companyId", companyId);
        params.put("category", category);
        params.put("page", page);
        params.put("pageSize", pageSize);
        params.put("stateType", stateType);

        // The first argument packs a multi-part path, "ecpservices/v1/company/cert", into one
        // string. Only "getLicenseList" is a separate segment.
        return mapData(apiService.requestTwoLevel(
                "ecpservices/v1/company/cert",
                "getLicenseList",
                params.buildParams()
        ), LincenseTotalEntity.class);
    }

    /**
     * 证照足迹数量
     */
    public Observable<Integer> countFootprintList(String licenseId) {

        // countFootprintList sends osType "0" with the license id and goes to a "V1", "company"
        // route. countLicenseFootprints sends only licenseId to the "footprint" route.
        RequestParams params = new RequestParams();
        params.put("licenseId", licenseId);
        params.put("osType", "0");

        return mapData(apiService.requestThreeLevel(
                "V1",
                "company",
                "getFootprintListNum",
                params.buildParams()
        ), Integer.class);
    }

    /**
     * 增加证照委托
     *
     * @param ownCompanyId     我所属单位id
     */
    public Observable<Integer> addEntrustTarget(String ownCompanyId, String holderCode,
                                                String targetUserName,
                                                String targetUserIdcard,
                                                String targetCompanyId,
                                                String targetPhone) {
        // All six values are forwarded as given under the "companyAndPerson", "cert" route. The
        // reply is read as an Integer.
        RequestParams params = new RequestParams();
        params.put("ownCompanyId", ownCompanyId);
        params.put("holderCode", holderCode);
        params.put("targetUserName", targetUserName);
        params.put("targetUserIdcard", targetUserIdcard);
        params.put("targetCompanyId", targetCompanyId);
        params.put("targetPhone", targetPhone);

        return mapData(apiService.requestThreeLevel(
                "companyAndPerson",
                "cert",
                "addEntrustTarget",
                params.buildParams()
        ), Integer.class);
    }

    /**
     * 查询委托目标
     *
     * @param ownCompanyId 我所属单位id
     * @param holderCode   委托人id
     */
    public Observable<List<Entrust>> queryEntrustTargets(String ownCompanyId, String holderCode) {
        // The same owner and holder keys as in addEntrustTarget select the targets to list.
        RequestParams params = new RequestParams();
        params.put("ownCompanyId", ownCompanyId);
        params.put("holderCode", holderCode);

        // mapToken with an anonymous TypeToken is used because a plain Class cannot express
        // List<Entrust>. The subclass keeps the element type that Gson needs, which erasure would
        // otherwise drop.
        return mapToken(apiService.requestThreeLevel(
                "companyAndPerson",
                "cert",
                "getEntrustTarget",
                params.buildParams()
        ), new TypeToken<List<Entrust>>() {
        });
    }

    /**
     * 删除委托目标
     */
    public Observable<String> deleteEntrustTarget(String id) {
        // Only the target's "id" is sent. It is the record id, not the ownCompanyId or holderCode
        // used when adding.
        RequestParams params = new RequestParams();
        params.put("id", id);

        return mapData(apiService.requestThreeLevel(
                "companyAndPerson",
                "cert",
                "deleteEntrustTarget",
                params.buildParams()
        ), String.class);
    }

    /**
     * 个人&法人证照列表查询
     */
    public Observable<LincenseTotalEntity> queryHolderLicenseList(
            //用户ID或单位代码
            String holderCode,
            //法人id
            String companyId,
            //证照类型
            String category,
            //当前页
            String page,
            int pageSize,
            String stateType
    ) {
        // This query sends both holderCode and companyId, so one call can cover personal and
        // company licenses. It goes to the "license", "licenseList" route instead of listLicenses.
        RequestParams params = new RequestParams();
        params.put("holderCode", holderCode);
        params.put("companyId", companyId);
        params.put("category", category);
        params.put("page", page);
        params.put("pageSize", pageSize);
        params.put("stateType", stateType);
        return mapData(apiService.requestTwoLevel(
                "license",
                "licenseList",
                params.buildParams()
        ), LincenseTotalEntity.class);
    }

    /**
     * 扫码
     */
    public Observable<CodeScan> scanQrCode(
            //二维码内容
            String qrContent,
            //证照id串
            String licenseIds,
            //用户ID
            String userId,
            //法人ID
            String companyId
    ) {

        // The scanned content is sent with the chosen license ids and both the user and company
        // ids. The reply maps to CodeScan.
        RequestParams params = new RequestParams();
        params.put("qrContent", qrContent);
        params.put("licenseIds", licenseIds);
        params.put("userId", userId);
        params.put("companyId", companyId);
        return mapData(apiService.requestTwoLevel(
                "qrCode",
                "qrCodeByScan",
                params.buildParams()
        ), CodeScan.class);
    }
}
