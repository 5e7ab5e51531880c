/*
 * Singleton client for user-account requests: asking for SMS verification codes, phone
 * registration with login, changing the phone number, resetting or changing the password, editing
 * single profile fields and fetching base profile data. Each method fills a params object, sends
 * it as JSON through AppHttpUtils (POST or PUT) to a path under the shared base URL, and passes
 * the outcome to the caller's AppResultHandler. The base URL is static state that every
 * getInstance call overwrites, so call getInstance with the right URL before issuing requests.
 * Failure forwarding differs between methods: some let the handler consume a failure, others only
 * notify it.
 */
package com.pelnetro.bigapp.component.accomponentlogin.api;

import android.app.Activity;
import android.content.Context;

import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentlogin.params.BindPhoneParams;
import com.pelnetro.bigapp.component.accomponentlogin.params.UserPhoneParams;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.http.AppResultHandler;
import com.pelnetro.common.utils.MD5;
import com.pelnetro.common.utils.SharedPreferencesUtil;
import com.pelnetro.innochina.core.entity.params.base.BaseParams;
import com.pelnetro.innochina.core.entity.params.base.EditFieldValueParams;
import com.pelnetro.innochina.core.entity.params.base.PhoneParams;
import com.pelnetro.innochina.entity.params.user.ChangePwdParams;
import com.pelnetro.innochina.entity.params.user.RegisterParams;
import com.pelnetro.innochina.entity.params.user.ResetPasswordParams;

/**
 * Holds no per-request state; the only mutable state is the static base URL, so every caller
 * shares one configuration.
 */
public class AppUserAPI {

    /**
     * Read when each request URL is built, not when the instance is fetched, so the value from the
     * most recent getInstance call applies to every request sent after it.
     */
    private static String mServiceUrl;

    /**
     * Created eagerly at class load, so getInstance never returns null and never builds a second
     * instance.
     */
    private static AppUserAPI instance = new AppUserAPI();

    private AppUserAPI(){}

    /**
     * Stores serviceUrl for all holders of the instance; for example, getInstance(a) followed by
     * getInstance(b) sends later requests from both references to b.
     */
    public static  synchronized AppUserAPI getInstance(String serviceUrl){
        mServiceUrl=serviceUrl;
        return instance;
    }

    public void getCommonVertifyCode(final Context context,String phone,final AppResultHandler appUserResultHandler,String... tagUser) {
        // Only the first optional tag is used and is passed as the last argument to AppHttpUtils;
        // with no tags, or an empty array, the tag stays null, and extra tags are ignored.
        String tag=null;
        if(tagUser!=null&&tagUser.length>0){
            tag=tagUser[0];
        }
        PhoneParams phoneParams = new PhoneParams();
        phoneParams.setPhone(phone);
        // Sends only the phone number to the shared SMS endpoint; the handler's onSuccess receives
        // the response data as an untyped Object.
        AppHttpUtils.postJson(context, mServiceUrl +"/tongplatform/common/third-party-extranet/v1/sms/common-vertify-code"
                , phoneParams, new AppHttpResultHandler<Object>() {
                    @Override
                    public void onSuccess(Object data, JsonObject rawData) {
                        if (appUserResultHandler != null) {
                            // An exception thrown by the handler's onSuccess is caught here and
                            // reported through the no-argument onFail, so a bug in the handler
                            // shows up as a failure instead of escaping into the HTTP callback.
                            try{
                            appUserResultHandler.onSuccess(data);

                            }catch (Exception e){
                                appUserResultHandler.onFail();
                            }
                        }
                    }

                    @Override
                    public boolean onFail(JsonObject rawData) {
                        if (appUserResultHandler != null) {
                            // If the handler's onFail(rawData) returns true, the failure counts as
                            // consumed and the default handling in AppHttpResultHandler is
                            // skipped; otherwise the default runs as well.
                            if (appUserResultHandler.onFail(rawData)) {
                                return true;
                            }
                        }
                        return super.onFail(rawData);
                    }

                    @Override
                    public boolean onSysFail(JsonObject rawData) {
                        if (appUserResultHandler != null) {
                            if (appUserResultHandler.onFail(rawData)) {
                                return true;
                            }
                        }
                        return super.onSysFail(rawData);
                    }

                }, tag);
    }


    /**
     *获取验证码（绑定手机号的时候使用）
     * @param context
     * @param thirdPartType
     * @param phone
     * @param appUserResultHandler
     * @param tagUser
     */
	public void getBindVertifyCode( final Context context, Integer thirdPartType, String phone, final AppResultHandler appUserResultHandler, String... tagUser) {
		String tag=null;
        if(tagUser!=null&&tagUser.length>0){
            tag=tagUser[0];
        }
        // Both fields go in one body: the phone number and the third-party login type, which may
        // be null because it is a boxed Integer.
        BindPhoneParams params = new BindPhoneParams();
        params.setPhone(phone);
        params.setThirdLoginType(thirdPartType);
        // Same forwarding scheme as getCommonVertifyCode, with a different endpoint and body.
        AppHttpUtils.postJson(context, mServiceUrl +"/tongplatform/base/user-sso/v1/user/get-bind-phone-vertify-code"
                , params, new AppHttpResultHandler<Object>() {
                    @Override
                    public void onSuccess(Object data, JsonObject rawData) {
                        if (appUserResultHandler != null) {
                            try{
                                appUserResultHandler.onSuccess(data);

                            }catch (Exception e){
                                appUserResultHandler.onFail();
                            }
                        }
                    }

                    @Override
                    public boolean onFail(JsonObject rawData) {
                        if (appUserResultHandler != null) {
                            if (appUserResultHandler.onFail(rawData)) {
                                return true;
                            }
                        }
                        return super.onFail(rawData);
                    }

                    @Override
                    public boolean onSysFail(JsonObject rawData) {
                        if (appUserResultHandler != null) {
                            if (appUserResultHandler.onFail(rawData)) {
                                return true;
                            }
                        }
                        return super.onSysFail(rawData);
                    }

                }, tag);
	}


    /**
     *获取验证码（注册的时候使用）
     * @param context
     * @param phone
     * @param appUserResultHandler
     * @param tagUser
     */
    public void getRegisterVertifyCode(final Context context, String phone, final AppResultHandler appUserResultHandler,String... tagUser) {
        String tag=null;
        if(tagUser!=null&&tagUser.length>0){
            tag=tagUser[0];
        }
        UserPhoneParams phoneParams = new UserPhoneParams();
        phoneParams.setPhone(phone);
        // The same phone value is written into both the phone and the number fields of the
        // request.
        phoneParams.setNumber(phone);
        AppHttpUtils.postJson(context, mServiceUrl +"/tongplatform/base/user-info/v1/user/get-register-vertify-code"
                , phoneParams, new AppHttpResultHandler<Object>() {
                    @Override
                    public void onSuccess(Object data, JsonObject rawData) {
                        if (appUserResultHandler != null) {
                            try{
                                appUserResultHandler.onSuccess(data);

                            }catch (Exception e){
                                appUserResultHandler.onFail();
                            }
                        }
                    }

                    @Override
                    public boolean onFail(JsonObject rawData) {
                        if (appUserResultHandler != null) {
                            if (appUserResultHandler.onFail(rawData)) {
                                return true;
                            }
                        }
                        return super.onFail(rawData);
                    }

                    @Override
                    public boolean onSysFail(JsonObject rawData) {
                        if (appUserResultHandler != null) {
                            if (appUserResultHandler.onFail(rawData)) {
                                return true;
                            }
                        }
                        return super.onSysFail(rawData);
                    }

                }, tag);
    }

    /**
     * Registers the phone account and, on success, hands the response to the login flow instead of
     * straight to the caller's handler.
     */
    public void phoneRegisterAndLogin(final Context context, String phone, String pwd, String vertifyCode,String clientKey, final AppResultHandler appUserResultHandler,  String... tagUser) {
        String tag=null;
        if(tagUser!=null&&tagUser.length>0){
            tag=tagUser[0];
        }
        RegisterParams registerParams = new RegisterParams();
        registerParams.setPhone(phone);
        // The password is MD5-hashed on the device, so the server receives the hex digest rather
        // than the plain text; the verification code is sent unchanged.
        registerParams.setPwd(MD5.getMD5Code(pwd));
        registerParams.setVertifyCode(vertifyCode);
        // Reads the push client id stored under the caller-supplied key and falls back to "" when
        // nothing is stored; the cast requires the stored value to be a String.
        registerParams.setPushClientId((String) SharedPreferencesUtil.get(context,clientKey,""));

		AppHttpUtils.postJson(context, mServiceUrl +"/tongplatform/base/user-sso/v1/user/phone-register-and-login"
                , registerParams, new AppHttpResultHandler<JsonObject>() {
            @Override
            public void onSuccess(JsonObject data, JsonObject rawData) {
                // Casts context to Activity, so calling with a non-Activity Context throws
                // ClassCastException at this point; what the caller's handler then receives
                // depends on loginOnSucess, which uses the same base URL.
                AppLoginAPI.getInstance(mServiceUrl).loginOnSucess((Activity)context,data,appUserResultHandler);
            }

            @Override
            public boolean onFail(JsonObject rawData) {
                if (appUserResultHandler != null) {
                    if (appUserResultHandler.onFail(rawData)) {
                        return true;
                    }
                }
                return super.onFail(rawData);
            }

            @Override
            public boolean onSysFail(JsonObject rawData) {
                if (appUserResultHandler != null) {
                    if (appUserResultHandler.onFail(rawData)) {
                        return true;
                    }
                }
                return super.onSysFail(rawData);
            }

        }, tag);
    }

    /**
     * Requests the code needed before changePhone can switch the account to a new number.
     */
    public void getChangePhonePwdVertifyCode( final Context context, String phoneNumber, final AppResultHandler appUserResultHandler,String... tagUser){
        String tag=null;
        if(tagUser!=null&&tagUser.length>0){
            tag=tagUser[0];
        }
        PhoneParams phoneParams = new PhoneParams();
        phoneParams.setPhone(phoneNumber);
        AppHttpUtils.postJson(context, mServiceUrl +
                        "/tongplatform/base/user-info/v1/user/get-change-phone-account-vertify-code"
                , phoneParams, new AppHttpResultHandler<Object>() {
                    @Override
                    public void onSuccess(Object data, JsonObject rawData) {
                        if (appUserResultHandler != null) {
                            try{
                                appUserResultHandler.onSuccess(data);

                            }catch (Exception e){
                                appUserResultHandler.onFail();
                            }
                        }
                    }

                    // Unlike the methods above, the handler gets only the no-argument onFail,
                    // without rawData, and the default handling always runs afterwards; the
                    // handler cannot suppress it.
                    @Override
                    public boolean onFail(JsonObject rawData) {
                        if (appUserResultHandler != null) {
                            appUserResultHandler.onFail();
                        }
                        return super.onFail(rawData);
                    }

                    // A system failure produces the same notification as a business failure.
                    @Override
                    public boolean onSysFail(JsonObject rawData) {
                        if (appUserResultHandler != null) {
                            appUserResultHandler.onFail();
                        }
                        return super.onSysFail(rawData);
                    }

                }, tag);
    }


    public void changePhone(final Context context, String phoneNumber,
                                  String vertifycode, final AppResultHandler appUserResultHandler,String... tagUser) {
        String tag=null;
        if(tagUser!=null&&tagUser.length>0){
            tag=tagUser[0];
        }
        PhoneParams changePhoneParam = new PhoneParams();
        changePhoneParam.setPhone(phoneNumber);
        changePhoneParam.setVertifyCode(vertifycode);
        // Sent as PUT, not POST; the new number and its verification code travel together in one
        // PhoneParams body.
        AppHttpUtils.putJson(context, mServiceUrl +"/tongplatform/base/user-info/v1/user/change-phone-account"  , changePhoneParam,
                new AppHttpResultHandler<Object>() {
                    @Override
                    public void onSuccess(Object data, JsonObject rawData) {
                        if (appUserResultHandler != null) {
                            try{
                                appUserResultHandler.onSuccess(data);

                            }catch (Exception e){
                                // Success errors are caught as in the code-request methods, while
                                // failures use notify-only forwarding.
                                appUserResultHandler.onFail();
                            }
                        }
                    }

                    @Override
                    public boolean onFail(JsonObject rawData) {
                        if (appUserResultHandler != null) {
                            appUserResultHandler.onFail();
                        }
                        return super.onFail(rawData);
                    }

                    @Override
                    public boolean onSysFail(JsonObject rawData) {
                        if (appUserResultHandler != null) {
                            appUserResultHandler.onFail();
                        }
                        return super.onSysFail(rawData);
                    }

                },tag);
    }



    /**
     * 手机号验证码校验
     *
     * @param context
     * @param phoneNumber
     * @param vertifycode
     * @param appUserResultHandler
     */
    public void commonCodeVeritfy(final Context context, String phoneNumber, String vertifycode, final AppResultHandler appUserResultHandler,String... tagUser) {
        String tag=null;
        if(tagUser!=null&&tagUser.length>0){
            tag=tagUser[0];
        }
        final PhoneParams vertifyParams = new PhoneParams();
        vertifyParams.setPhone(phoneNumber);
        vertifyParams.setVertifyCode(vertifycode);
        // Asks the server to check the code against the phone number; the response data goes to
        // the handler unchanged.
        AppHttpUtils.postJson(context, mServiceUrl +"/tongplatform/common/third-party-extranet/v1/sms/common-code-veritfy"  , vertifyParams,
                new AppHttpResultHandler<Object>() {
                    @Override
                    public void onSuccess(Object outData, JsonObject rawData) {
                        if (appUserResultHandler != null) {
                            try{
                                appUserResultHandler.onSuccess(outData);

                            }catch (Exception e){
                                appUserResultHandler.onFail();
                            }
                        }
                    }

                    @Override
                    public boolean onFail(JsonObject rawData) {
                        if (appUserResultHandler != null) {
                            appUserResultHandler.onFail();
                        }
                        return super.onFail(rawData);
                    }

                    @Override
                    public boolean onSysFail(JsonObject rawData) {
                        if (appUserResultHandler != null) {
                            appUserResultHandler.onFail();
                        }
                        return super.onSysFail(rawData);
                    }

                },tag);
    }


    /**
     *获取验证码（忘记密码的时候使用）
     * @param context
     * @param phone
     * @param appUserResultHandler
     * @param tagUser
     */
    public void getForgotPwdVertifyCode(final Context context, String phone,   final AppResultHandler appUserResultHandler,String... tagUser) {
        String tag=null;
        if(tagUser!=null&&tagUser.length>0){
            tag=tagUser[0];
        }
        final PhoneParams phoneParams = new PhoneParams();
        phoneParams.setPhone(phone);
        // Obtains the code that resetPassword needs; failures notify the handler without rawData
        // and still run the default handling.
        AppHttpUtils.postJson(context, mServiceUrl +"/tongplatform/common/third-party-extranet/v1/sms/forget-pwd-vertify-code"
                , phoneParams, new AppHttpResultHandler<Object>() {
                    @Override
                    public void onSuccess(Object outData, JsonObject rawData) {
                        if (appUserResultHandler != null) {
                            try{
                                appUserResultHandler.onSuccess(outData);

                            }catch (Exception e){
                                appUserResultHandler.onFail();
                            }
                        }
                    }

                    @Override
                    public boolean onFail(JsonObject rawData) {
                        if (appUserResultHandler != null) {
                            appUserResultHandler.onFail();
                        }
                        return super.onFail(rawData);
                    }

                    @Override
                    public boolean onSysFail(JsonObject rawData) {
                        if (appUserResultHandler != null) {
                            appUserResultHandler.onFail();
                        }
                        return super.onSysFail(rawData);
                    }

                }, tag);
    }

    /**
     *根据验证码重设密码
     * @param context
     * @param phone
     * @param vertifyCode
     * @param pwd
     * @param appResultHandler
     * @param tagUser
     */
    public void resetPassword(final Context context, String phone, String vertifyCode, String pwd, final AppResultHandler appResultHandler,String... tagUser) {
        String tag=null;
        if(tagUser!=null&&tagUser.length>0){
            tag=tagUser[0];
        }
        ResetPasswordParams resetPasswordParams=new ResetPasswordParams();
        // Only the new password is hashed with MD5; the phone number and verification code are
        // sent as given.
        resetPasswordParams.setNewPwd(MD5.getMD5Code(pwd));
        resetPasswordParams.setVertifyCode(vertifyCode);
        resetPasswordParams.setPhone(phone);
        AppHttpUtils.putJson(context, mServiceUrl +"/tongplatform/base/user-info/v1/user/reset-pwd"
                , resetPasswordParams, new AppHttpResultHandler<Object>() {
                    @Override
                    public void onSuccess(Object outData, JsonObject rawData) {
                        // There is no try/catch here, so an exception in the handler's onSuccess
                        // propagates out of this callback.
                        if (appResultHandler != null) {
                            appResultHandler.onSuccess(outData);
                        }
                    }

                    @Override
                    public boolean onFail(JsonObject rawData) {
                        if (appResultHandler != null) {
                            // When a handler is present, its return value is passed straight back,
                            // so the superclass default never runs, even when the handler returns
                            // false; the default is used only when no handler was given.
                            return appResultHandler.onFail(rawData);
                        }
                        return super.onFail(rawData);

                    }

                    @Override
                    public boolean onSysFail(JsonObject rawData) {
                        if (appResultHandler != null) {
                            return appResultHandler.onFail(rawData);
                        }
                        return super.onSysFail(rawData);
                    }

                }, tag);
    }

    /**
     *已登录状态下，修改密码
     * @param context
     * @param oldPwd
     * @param newPwd
     * @param appResultHandler
     * @param tagUser
     */
    public void changePassword(final Context context, String oldPwd, String newPwd, final AppResultHandler appResultHandler, String... tagUser) {
        // Old and new passwords are both MD5-hashed, so the server compares digests; no phone or
        // code is sent, only the two hashes.
        ChangePwdParams changePwdParams = new ChangePwdParams();
        changePwdParams.setNewPwd(MD5.getMD5Code(newPwd));
        changePwdParams.setOldPwd(MD5.getMD5Code(oldPwd));
        String tag=null;
        if(tagUser!=null&&tagUser.length>0){
            tag=tagUser[0];
        }
        // Success and failure forwarding match resetPassword: the handler's onFail(rawData)
        // decides the result whenever a handler exists.
        AppHttpUtils.putJson(context, mServiceUrl +"/tongplatform/base/user-info/v1/user/change-pwd", changePwdParams, new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object outData, JsonObject rawData) {
                if (appResultHandler != null) {
                    appResultHandler.onSuccess(outData);
                }
            }

            @Override
            public boolean onFail(JsonObject rawData) {
                if (appResultHandler != null) {
                    return appResultHandler.onFail(rawData);
                }
                return super.onFail(rawData);
            }

            @Override
            public boolean onSysFail(JsonObject rawData) {
                if (appResultHandler != null) {
                    return appResultHandler.onFail(rawData);
                }
                return super.onSysFail(rawData);
            }
        }, tag);

    }


    //修改昵称
    public void changeNickname(final Context context, String nickname, final AppResultHandler handler, String... tagUser) {
        // The profile editors build their own path under the base URL, without the /tongplatform
        // prefix used above, and delegate to changeValue; changeValue adds no prefix of its own.
        changeValue(context, mServiceUrl +"/user/changeNickname", nickname, handler, tagUser);
    }

    //修改用户介绍
    public void changeIntroduction(final Context context, String introduction, final AppResultHandler handler, String... tagUse) {
        // Same pattern, sending the introduction text as the single value.
        changeValue(context, mServiceUrl +"/user/changeIntroduction", introduction, handler, tagUse);
    }

    //修改性别
    public void changeGender(final Context context, String gender, final AppResultHandler handler, String... tagUser) {
        // The gender is sent as a string value; this method does not check its format.
        changeValue(context, mServiceUrl +"/user/changeGender", gender, handler, tagUser);
    }

   //修改头像
    public void changePhoto(final Context context, String changePhoto, final AppResultHandler handler, String... tagUser) {
        // Sends the photo string as the value; the code does not specify whether it is a link or
        // an identifier.
        changeValue(context, mServiceUrl +"/user/changePhoto", changePhoto, handler, tagUser);
    }

    //修改地址对应的详细地址
    public void changeAddressDetail(final Context context, String addressDetail, final AppResultHandler handler, String... tagUser) {
        // The constant has no leading slash, so the "/" is added here; without it the path would
        // be joined straight onto the base URL.
        changeValue(context, mServiceUrl + "/" + ADDRESS_DETAIL_URL, addressDetail, handler, tagUser);

    }

    //修改地址对应的区域和市
    public static final String Address_URL = "user/changeProvinceAndCity";

    //修改地址对应的详细地址
    public static final String ADDRESS_DETAIL_URL = "user/changeAddressDetail";

    //修改邮箱
    public static final String EMAIL_URL = "user/changeEmail";

    //修改邮编
    public static final String POST_CODE_URL = "user/changeZipCode";

    //修改联系电话
    public static final String TELE_PHONE_URL = "user/changeTelephone";





    /**
     * Posts one string inside EditFieldValueParams to the URL exactly as given, so callers must
     * pass a complete URL; the handler's onSuccess gets the raw data with no try/catch around it.
     */
    public void changeValue(final Context context, String url, String value, final AppResultHandler appResultHandler, String... tagUser) {
        String tag=null;
        if(tagUser!=null&&tagUser.length>0){
            tag=tagUser[0];
        }
        EditFieldValueParams fieldValueParams = new EditFieldValueParams();
        fieldValueParams.setValue(value);
        AppHttpUtils.postJson(context, url, fieldValueParams, new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object data, JsonObject rawData) {
                if (appResultHandler != null) {
                    appResultHandler.onSuccess(data);
                }
            }

            @Override
            public boolean onFail(JsonObject rawData) {
                // Failures notify the handler only through the no-argument onFail, and the default
                // handling always runs as well.
                if (appResultHandler != null) {
                    appResultHandler.onFail();
                }
                return super.onFail(rawData);
            }

            @Override
            public boolean onSysFail(JsonObject rawData) {

                // A system failure gives the same result as a business failure.
                if (appResultHandler != null) {
                    appResultHandler.onFail();
                }
                return super.onSysFail(rawData);
            }

        }, tag);
    }

    /**
     * Posts an empty BaseParams body, with no tag, and passes the JSON data to the handler on
     * success.
     */
    public void getUserBaseDTO(final Context context, final AppResultHandler appResultHandler) {
        BaseParams baseParams = new BaseParams();
        // Only onSuccess is overridden, so failures are left to AppHttpResultHandler's own
        // defaults and the caller's handler is not called when the request fails.
        AppHttpUtils.postJson(context, mServiceUrl +"/user/getUserBaseDTO", baseParams,
                new AppHttpResultHandler<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject outData, JsonObject rawData) {
                        if (appResultHandler != null) {
                            appResultHandler.onSuccess(outData);
                        }
                    }

                });
    }
}
