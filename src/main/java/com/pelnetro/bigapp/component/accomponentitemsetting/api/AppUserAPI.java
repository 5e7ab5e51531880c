/*
 * Wraps the user-account HTTP endpoints: SMS verification codes, phone and password changes,
 * single-field profile edits and the basic profile fetch. Each request builds a params object,
 * adds a path to the base URL held in the static mServiceUrl, and passes both to AppHttpUtils with
 * an AppHttpResultHandler that forwards the outcome to the caller's AppResultHandler. getInstance
 * has to be called with the base URL before any request, because it is the only place mServiceUrl
 * is set and every method reads that one shared value. Of the optional trailing flag strings, only
 * the first is used; it is passed on to AppHttpUtils as an extra argument.
 */
package com.pelnetro.bigapp.component.accomponentitemsetting.api;

import android.content.Context;

import com.google.gson.JsonObject;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.http.AppResultHandler;
import com.pelnetro.common.utils.SystemUtils;
import com.pelnetro.innochina.core.entity.params.base.BaseParams;
import com.pelnetro.innochina.core.entity.params.base.EditFieldValueParams;
import com.pelnetro.innochina.core.entity.params.base.PhoneParams;
import com.pelnetro.innochina.entity.params.user.ChangePwdParams;
import com.pelnetro.innochina.entity.params.user.ResetPasswordParams;

public class AppUserAPI {

    /**
     * Overwritten on every getInstance call and read when each request method runs, so a request
     * uses the URL from the most recent getInstance call, not necessarily the one its caller
     * passed in.
     */
    private static String mServiceUrl;

    //修改邮箱
    public static final String EMAIL_URL = "user/changeEmail";
    //修改邮政编码
    public static final String POST_CODE_URL = "user/changeZipCode";
    //修改联系电话
    public static final String TELE_PHONE_URL = "user/changeTelephone";
    //修改所在地
    public static final String Address_URL = "user/changeProvinceAndCity";
    //修改详细地址
    public static final String ADDRESS_DETAIL_URL = "user/changeAddressDetail";

    /**
     * Created eagerly when the class loads; with the constructor private, every caller shares this
     * one object.
     */
    private static AppUserAPI instance = new AppUserAPI();

    private AppUserAPI() {
    }

    /**
     * Synchronization covers only the assignment. It does not bind the URL to the caller, since
     * all callers get the same instance and the same static field.
     */
    public synchronized static AppUserAPI getInstance(String serviceUrl) {
        mServiceUrl = serviceUrl;
        return instance;
    }

    /**
     * 获取通用验证码。
     *
     * @param flag 首个元素作为附加参数传给请求
     */
    public void getCommonVertifyCode(Context context, String phone,
                                     final AppResultHandler appResultHandler, String... flag) {
        // A null or empty flag gives null; for flag ("a", "b"), "a" is passed on and "b" is
        // ignored.
        String needAsynCallBack = flag != null && flag.length > 0 ? flag[0] : null;
        PhoneParams phoneParams = new PhoneParams();
        phoneParams.setPhone(phone);
        AppHttpUtils.postJson(context, mServiceUrl + "/tongplatform/common/third-party-extranet/v1/sms/common-vertify-code", phoneParams,
                new AppHttpResultHandler<Object>() {

                    @Override
                    public void onSuccess(Object result, JsonObject object) {
                        // If the caller's onSuccess throws, the exception is caught and reported
                        // through the no-argument onFail, so the caller sees a failure instead of
                        // an uncaught exception.
                        if (appResultHandler != null) {
                            try {
                                appResultHandler.onSuccess(result);
                            } catch (Exception e) {
                                appResultHandler.onFail();
                            }
                        }
                    }

                    @Override
                    public boolean onFail(JsonObject object) {
                        // Only this method passes the response body to the caller's onFail. If the
                        // caller returns true, the failure counts as handled and the default
                        // handling in super.onFail is skipped; if it returns false, the default
                        // handling runs as well.
                        if (appResultHandler != null && appResultHandler.onFail(object)) {
                            return true;
                        }
                        return super.onFail(object);
                    }

                    @Override
                    public boolean onSysFail(JsonObject object) {
                        // System failures take the same path: the caller may claim them, otherwise
                        // the base handler's onSysFail runs.
                        if (appResultHandler != null && appResultHandler.onFail(object)) {
                            return true;
                        }
                        return super.onSysFail(object);
                    }

                }, needAsynCallBack
        );
    }

    /**
     * 获取修改手机号的验证码。
     *
     * @param flag 首个元素作为附加参数传给请求
     */
    public void getChangePhonePwdVertifyCode(Context context, String phone,
                                             final AppResultHandler appResultHandler, String... flag) {
        String needAsynCallBack = flag != null && flag.length > 0 ? flag[0] : null;
        PhoneParams phoneParams = new PhoneParams();
        phoneParams.setPhone(phone);
        AppHttpUtils.postJson(context, mServiceUrl + "/tongplatform/base/user-info/v1/user/get-change-phone-account-vertify-code", phoneParams,
                new AppHttpResultHandler<Object>() {

                    @Override
                    public void onSuccess(Object result, JsonObject object) {
                        if (appResultHandler != null) {
                            try {
                                appResultHandler.onSuccess(result);
                            } catch (Exception e) {
                                appResultHandler.onFail();
                            }
                        }
                    }

                    @Override
                    public boolean onFail(JsonObject object) {
                        // Here the caller is told about the failure without the response body, and
                        // the default super.onFail handling always runs afterwards, whatever the
                        // caller does.
                        if (appResultHandler != null) {
                            appResultHandler.onFail();
                        }
                        return super.onFail(object);
                    }

                    @Override
                    public boolean onSysFail(JsonObject object) {
                        // System failures are treated the same way: the caller is notified, then
                        // the default handling runs.
                        if (appResultHandler != null) {
                            appResultHandler.onFail();
                        }
                        return super.onSysFail(object);
                    }

                }, needAsynCallBack
        );
    }

    /**
     * 修改手机号。
     *
     * @param flag 首个元素作为附加参数传给请求
     */
    public void changePhone(Context context, String phone, String vertifyCode,
                            final AppResultHandler appResultHandler, String... flag) {
        String needAsynCallBack = flag != null && flag.length > 0 ? flag[0] : null;
        PhoneParams phoneParams = new PhoneParams();
        phoneParams.setPhone(phone);
        phoneParams.setVertifyCode(vertifyCode);
        // Sent as PUT, unlike the requests for verification codes, and carries both the new phone
        // number and the code obtained for it through getChangePhonePwdVertifyCode.
        AppHttpUtils.putJson(context, mServiceUrl + "/tongplatform/base/user-info/v1/user/change-phone-account", phoneParams,
                new AppHttpResultHandler<Object>() {

                    @Override
                    public void onSuccess(Object result, JsonObject object) {
                        if (appResultHandler != null) {
                            try {
                                appResultHandler.onSuccess(result);
                            } catch (Exception e) {
                                appResultHandler.onFail();
                            }
                        }
                    }

                    @Override
                    public boolean onFail(JsonObject object) {
                        if (appResultHandler != null) {
                            appResultHandler.onFail();
                        }
                        return super.onFail(object);
                    }

                    @Override
                    public boolean onSysFail(JsonObject object) {
                        if (appResultHandler != null) {
                            appResultHandler.onFail();
                        }
                        return super.onSysFail(object);
                    }

                }, needAsynCallBack
        );
    }

    /**
     * 校验验证码
     *
     * @param flag 首个元素作为附加参数传给请求
     */
    public void commonCodeVeritfy(Context context, String phone, String vertifyCode,
                                  final AppResultHandler appResultHandler, String... flag) {
        String needAsynCallBack = flag != null && flag.length > 0 ? flag[0] : null;
        PhoneParams phoneParams = new PhoneParams();
        phoneParams.setPhone(phone);
        phoneParams.setVertifyCode(vertifyCode);
        // Posts the phone and code together and reports only success or failure; the same handler
        // pattern as changePhone applies.
        AppHttpUtils.postJson(context, mServiceUrl + "/tongplatform/common/third-party-extranet/v1/sms/common-code-veritfy", phoneParams,
                new AppHttpResultHandler<Object>() {

                    @Override
                    public void onSuccess(Object result, JsonObject object) {
                        if (appResultHandler != null) {
                            try {
                                appResultHandler.onSuccess(result);
                            } catch (Exception e) {
                                appResultHandler.onFail();
                            }
                        }
                    }

                    @Override
                    public boolean onFail(JsonObject object) {
                        if (appResultHandler != null) {
                            appResultHandler.onFail();
                        }
                        return super.onFail(object);
                    }

                    @Override
                    public boolean onSysFail(JsonObject object) {
                        if (appResultHandler != null) {
                            appResultHandler.onFail();
                        }
                        return super.onSysFail(object);
                    }

                }, needAsynCallBack
        );
    }

    /**
     * 根据手机号获取忘记密码的验证码
     *
     * @param flag 首个元素作为附加参数传给请求
     */
    public void getForgotPwdVertifyCode(Context context, String phone,
                                        final AppResultHandler appResultHandler, String... flag) {

        String needAsynCallBack = flag != null && flag.length > 0 ? flag[0] : null;
        PhoneParams phoneParams = new PhoneParams();
        phoneParams.setPhone(phone);
        // Same flow as getCommonVertifyCode, but failures reach the caller only through the
        // no-argument onFail, and the default handling always runs.
        AppHttpUtils.postJson(context, mServiceUrl + "/tongplatform/common/third-party-extranet/v1/sms/forget-pwd-vertify-code", phoneParams,
                new AppHttpResultHandler<Object>() {

                    @Override
                    public void onSuccess(Object result, JsonObject object) {
                        if (appResultHandler != null) {
                            try {
                                appResultHandler.onSuccess(result);
                            } catch (Exception e) {
                                appResultHandler.onFail();
                            }
                        }
                    }

                    @Override
                    public boolean onFail(JsonObject object) {
                        if (appResultHandler != null) {
                            appResultHandler.onFail();
                        }
                        return super.onFail(object);
                    }

                    @Override
                    public boolean onSysFail(JsonObject object) {
                        if (appResultHandler != null) {
                            appResultHandler.onFail();
                        }
                        return super.onSysFail(object);
                    }

                }, needAsynCallBack
        );
    }

    /**
     * Resets the password with a phone number and an SMS code, rather than the old password as
     * changePassword uses.
     */
    public void resetPassword(Context context, String phone, String vertifyCode, String password,
                              final AppResultHandler appResultHandler, String... flag) {
        String needAsynCallBack = flag != null && flag.length > 0 ? flag[0] : null;
        ResetPasswordParams resetPasswordParams = new ResetPasswordParams();
        // The new password goes through SystemUtils.getPwdSecret before it is placed in the
        // request.
        resetPasswordParams.setNewPwd(SystemUtils.getPwdSecret(password));
        resetPasswordParams.setVertifyCode(vertifyCode);
        resetPasswordParams.setPhone(phone);
        AppHttpUtils.putJson(context, mServiceUrl + "/tongplatform/base/user-info/v1/user/reset-pwd", resetPasswordParams, new AppHttpResultHandler<Object>() {
            // Only onSuccess is overridden, so failures are left entirely to the base handler and
            // never reach the caller's AppResultHandler. An exception thrown by the caller's
            // onSuccess is not caught here, unlike in the code-related methods above.
            @Override
            public void onSuccess(Object result, JsonObject object) {
                if (appResultHandler != null) {
                    appResultHandler.onSuccess(result);
                }
            }
        }, needAsynCallBack);
    }

    public void changePassword(Context context, String oldPwd, String newPwd,
                               final AppResultHandler appResultHandler, String... flag) {
        ChangePwdParams changePwdParams = new ChangePwdParams();
        // Both the new and the old password go through getPwdSecret before sending, in the same
        // way as resetPassword.
        changePwdParams.setNewPwd(SystemUtils.getPwdSecret(newPwd));
        changePwdParams.setOldPwd(SystemUtils.getPwdSecret(oldPwd));
        String needAsynCallBack = flag != null && flag.length > 0 ? flag[0] : null;
        // As in resetPassword, only success is forwarded to the caller; failures go only to the
        // base handler.
        AppHttpUtils.putJson(context, mServiceUrl + "/tongplatform/base/user-info/v1/user/change-pwd", changePwdParams, new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object result, JsonObject object) {
                if (appResultHandler != null) {
                    appResultHandler.onSuccess(result);
                }
            }
        }, needAsynCallBack);
    }

    /**
     * 修改用户昵称
     */
    public void changeNickname(Context context, String value, AppResultHandler appResultHandler, String... flag) {
        // These paths include their own leading slash, while changeAddressDetail joins the
        // slash-less ADDRESS_DETAIL_URL with "/". Both produce base plus "/user/...": for example,
        // base "api" gives "api/user/changeNickname" here and "api/user/changeAddressDetail"
        // there.
        changeValue(context, mServiceUrl + "/user/changeNickname", value, appResultHandler, flag);
    }

    /**
     * 修改个人简介
     */
    public void changeIntroduction(Context context, String value, AppResultHandler appResultHandler, String... flag) {
        changeValue(context, mServiceUrl + "/user/changeIntroduction", value, appResultHandler, flag);
    }

    /**
     * 修改性别
     */
    public void changeGender(Context context, String value, AppResultHandler appResultHandler, String... flag) {
        changeValue(context, mServiceUrl + "/user/changeGender", value, appResultHandler, flag);
    }

    /**
     * 更改头像
     */
    public void changePhoto(Context context, String value, AppResultHandler appResultHandler, String... flag) {
        changeValue(context, mServiceUrl + "/user/changePhoto", value, appResultHandler, flag);
    }

    /**
     * 修改详细地址
     */
    public void changeAddressDetail(Context context, String value, AppResultHandler appResultHandler, String... flag) {
        changeValue(context, mServiceUrl + "/" + ADDRESS_DETAIL_URL, value, appResultHandler, flag);
    }

    /**
     * 修改用户信息
     */
    public void changeValue(Context context, String url, String value, final AppResultHandler appResultHandler, String... flag) {
        // Shared by the field-editing methods above. The URL arrives complete and only the new
        // value is sent in EditFieldValueParams, so the URL alone decides which field is changed.
        String needAsynCallBack = flag != null && flag.length > 0 ? flag[0] : null;
        EditFieldValueParams param = new EditFieldValueParams();
        param.setValue(value);
        AppHttpUtils.postJson(context, url, param, new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object result, JsonObject object) {
                // Unlike the code-related methods, the caller's onSuccess is not wrapped in a try,
                // so an exception it throws propagates out of this callback.
                if (appResultHandler != null) {
                    appResultHandler.onSuccess(result);
                }
            }

            @Override
            public boolean onFail(JsonObject object) {
                // Both failure kinds notify the caller without the response body and then always
                // run the default handling.
                if (appResultHandler != null) {
                    appResultHandler.onFail();
                }
                return super.onFail(object);
            }

            @Override
            public boolean onSysFail(JsonObject object) {
                if (appResultHandler != null) {
                    appResultHandler.onFail();
                }
                return super.onSysFail(object);
            }
        }, needAsynCallBack);
    }

    /**
     * 获取用户基本信息
     */
    public void getUserBaseDTO(Context context, final AppResultHandler appResultHandler) {
        // Sends an empty BaseParams. This call has no flag parameter and uses the postJson
        // overload without that extra argument. The handler is typed to JsonObject, so the caller
        // receives the parsed object, and failures go only to the base handler.
        BaseParams baseParams = new BaseParams();
        AppHttpUtils.postJson(context, mServiceUrl + "/user/getUserBaseDTO", baseParams, new AppHttpResultHandler<JsonObject>() {
            @Override
            public void onSuccess(JsonObject result, JsonObject object) {
                if (appResultHandler != null) {
                    appResultHandler.onSuccess(result);
                }
            }
        });
    }

}
