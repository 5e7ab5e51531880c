/*
 * Wraps the user-profile HTTP endpoints: reads of base and social info, and single-field edits of
 * nickname, introduction, gender, photo and address. Each edit method only picks its endpoint path
 * through CommonConfig.getUrl and then calls changeValue. changeValue builds an
 * EditFieldValueParams, tags it with the logged-in user's id from AppSessionUtils, and sends it
 * with AppHttpUtils.putJson. It then maps the HTTP callbacks onto the simpler AppResultHandler.
 * The read methods append their query string to the URL and call AppHttpUtils.getJson, and the
 * session is read fresh on every call.
 */
package com.pelnetro.bigapp.component.accomponentitemuserinfo.api;

import android.content.Context;

import com.google.gson.JsonObject;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.http.AppResultHandler;
import com.pelnetro.common.utils.AppSessionUtils;
import com.pelnetro.innochina.core.entity.params.base.EditFieldValueParams;
import com.pelnetro.innochina.core.entity.params.base.IDParams;

public class PersonalInfoApi {

    /**
     * 获取用户信息
     */
    public static void getMyBaseInfo(Context context,AppHttpResultHandler<Object> mHandler) {
        // The user id is appended only when a login session exists; without one the request goes
        // out with an empty userId value.
        String endUrl = "/tongplatform/base/user-info/v1/user/search-base-info?userId=";
        String url = CommonConfig.getUrl(endUrl);
        if (AppSessionUtils.getInstance().getLoginInfo(context) != null) {
            url += AppSessionUtils.getInstance().getLoginInfo(context).getUserId();
        }
        AppHttpUtils.getJson(context,url, mHandler, "");
    }

    /**
     * 获取个人社交信息
     */
    public static void getMySocialInfo(Context context,String id, AppHttpResultHandler<Object> mHandler) {
        String url = CommonConfig.getUrl("user/getMySocialInfo");
        IDParams params = new IDParams();
        params.setId(id);
        // The id reaches the server only as the query parameter appended here.
        AppHttpUtils.getJson(context,url + "?id=" + id, mHandler);
    }

    /**
     * 修改名称
     */
    public static void changeNickname(Context context,String name, AppResultHandler appResultHandler,
                                      String... newCodes) {
        String url = CommonConfig.getUrl("/tongplatform/base/user-info/v1/user/change-nickname");
        changeValue(context,url, name, appResultHandler, newCodes);
    }


    /**
     * 修改个人简介
     */
    public static void changeIntroduction(Context context,String introduction, AppResultHandler appResultHandler,
                                          String... newCodes) {
        String url = CommonConfig.getUrl(
                "user/changeIntroduction");
        changeValue(context,url, introduction, appResultHandler, newCodes);
    }

    /**
     * 修改性别
     */
    public static void changeGender(Context context,String gender, AppResultHandler appResultHandler,
                                    String... newCodes) {
        String url = CommonConfig.getUrl("/tongplatform/base/user-info/v1/user/change-gender");
        changeValue(context,url, gender, appResultHandler, newCodes);
    }

    /**
     * 修改头像
     */
    public static void changePhoto(Context context,String photoId, AppResultHandler appResultHandler,
                                   String... newCodes) {
        String url = CommonConfig.getUrl("/tongplatform/base/user-info/v1/user/change-photo");
        changeValue(context,url, photoId, appResultHandler, newCodes);
    }

    /**
     * 修改地址
     */
    public static void changeAddressDetail(Context context,String addresssDetail, AppResultHandler appResultHandler,
                                           String... newCodes) {
        String url = CommonConfig.getUrl("/tongplatform/base/user-info/v1/user/update-address-detail");
        changeValue(context,url, addresssDetail, appResultHandler, newCodes);
    }

    /**
     * 通用修改接口
     *
     * @param preUrl           接口地址
     * @param value            value
     * @param appResultHandler appResultHandler
     * @param newCodes         newCodes
     */
    public static void changeValue(Context context,String preUrl, String value, AppResultHandler appResultHandler,
                                    String... newCodes) {
        // Only the first of the optional newCodes is passed on and any extra ones are ignored; a
        // null or empty array gives null.
        final String newCode = newCodes != null && newCodes.length > 0 ? newCodes[0] : null;
        EditFieldValueParams params = new EditFieldValueParams();
        params.setValue(value);
        // With no login session the params carry only the value and no id.
        if (AppSessionUtils.getInstance().getLoginInfo(context)!=null) {
            params.setId(AppSessionUtils.getInstance().getLoginInfo(context).getUserId());
        }
        // Business failures and system failures both reach the caller as the same argument-less
        // onFail, so callers cannot tell them apart. Each override still returns the base
        // handler's result, so its default failure handling decides the return value.
        AppHttpUtils.putJson(context,preUrl, params, new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object o, JsonObject jsonObject) {
                if (appResultHandler != null) {
                    appResultHandler.onSuccess(o);
                }
            }

            @Override
            public boolean onFail(JsonObject errorMsg) {
                if (appResultHandler != null) {
                    appResultHandler.onFail();
                }
                return super.onFail(errorMsg);
            }

            @Override
            public boolean onSysFail(JsonObject errorMsg) {
                if (appResultHandler != null) {
                    appResultHandler.onFail();
                }
                return super.onSysFail(errorMsg);
            }
        }, newCode);

    }


    /**
     * 获取用户基本信息
     */
    public void getUserBaseDTO(Context context,String userId,AppResultHandler resultHandler) {
        // Unlike the static getMyBaseInfo, this is an instance method that takes the user id from
        // the caller. It still appends that id only when a login session exists, so with no
        // session the request carries an empty userId.
        String endUrl = "/tongplatform/base/user-info/v1/user/search-base-info?userId=";
        String url = CommonConfig.getUrl(endUrl);
        if (AppSessionUtils.getInstance().getLoginInfo(context) != null) {
            url += userId;
        }

        // Only onSuccess is overridden, so on failure resultHandler is never called and the base
        // handler alone deals with the error.
        AppHttpUtils.getJson(context,url, new AppHttpResultHandler<JsonObject>() {
            @Override
            public void onSuccess(JsonObject jsonObject, JsonObject jsonObject1) {
                if(resultHandler !=null){
                    resultHandler.onSuccess(jsonObject);
                }
            }
        });
    }


}
