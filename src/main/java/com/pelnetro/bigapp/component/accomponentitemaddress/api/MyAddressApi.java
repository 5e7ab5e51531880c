/*
 * Wraps the user-address HTTP endpoints and the in-process broadcasts that report address changes.
 * Each request method builds a path under the same user-address resource and passes the handler
 * straight to AppHttpUtils, so results come back only through that handler. The list, add, update
 * and default-address calls all fix the address type at 101, in the query string or in the request
 * body. After a change, screens can call the two broadcast helpers so that other screens holding
 * the same address id can react.
 */
package com.pelnetro.bigapp.component.accomponentitemaddress.api;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.IntDef;
import android.support.v4.content.LocalBroadcastManager;

import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.innochina.entity.params.user.address.UserAddressParams;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Description: 我的地址管理API
 */

public class MyAddressApi {

    /**
     * 编辑地址广播
     */
    public static final String BROADCAST_ADDRESS_EDIT = "com.pelnetro.citizencloud.BROADCAST_ADDRESS_EDIT";
    /**
     * 删除地址广播
     */
    public static final String BROADCAST_ADDRESS_DELETE = "com.pelnetro.citizencloud.BROADCAST_ADDRESS_DELETE";
    /**
     * 用户地址id
     */
    public static final String KEY_USER_ADDRESS_ID = "KEY_USER_ADDRESS_ID";
    /**
     * 用户地址dto
     */
    public static final String KEY_USER_ADDRESS_DTO = "KEY_USER_ADDRESS_DTO";
    public static final String KEY_TYPE = "KEY_TYPE";
    public static final String KEY_INIT_TYPE = "KEY_INIT_TYPE";

    /**
     * Request codes are distinct values from 1001 to 1007, so an activity result can be matched to
     * the screen that was started. AddressViewFragment, for example, opens the list with
     * REQUEST_CODE_MANAGE_ADDRESS (1003).
     */
    public static final int REQUEST_CODE_ADD_ADDRESS = 1001;
    public static final int REQUEST_CODE_SELECT_ADDRESS = 1002;
    public static final int REQUEST_CODE_MANAGE_ADDRESS = 1003;
    public static final int REQUEST_CODE_EDIT_ADDRESS = 1004;
    public static final int REQUEST_CODE_ADD_AUTO_ADDRESS = 1005;
    public static final int REQUEST_CODE_ADD_REFUND_ADDRESS = 1006;
    public static final int REQUEST_CODE_EDIT_REFUND_ADDRESS = 1007;

    /**
     * Lint accepts only these five constants for an int annotated with StartListType. With SOURCE
     * retention the check leaves no trace at runtime. RECEIPT_LIST is 10, so the accepted values
     * are not one contiguous range.
     */
    @IntDef({RECEIPT_SELECT, RECEIPT_MANAGE, ADD, EDIT, RECEIPT_LIST})

    /* 注解申明 */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StartListType{}

    /* 定义常量 */
    /**
     * 切换收货地址，1
     */
    public final static int RECEIPT_SELECT = 1;
    /**
     * 收货地址管理 2
     */
    public final static int RECEIPT_MANAGE = 2;
    /**
     * 添加收货地址 3
     */
    public final static int ADD = 3;
    /**
     * 编辑收货地址 4
     */
    public final static int EDIT = 4;

    /**
     * 地址列表页面列表展示 10
     */
    public final static int RECEIPT_LIST = 10;

    /**
     * 获取我的地址信息
     */
    public static void getMyAddressList(Context context,
                                        AppHttpResultHandler<Object> handler) {
        UserAddressParams params = new UserAddressParams();
        params.setType(101);
        // The type filter is written into the query string, so the list request has no body.
        AppHttpUtils.getJson(context, CommonConfig.getUrl("/tongplatform/base/user-info/v1/user-address/?type=101"),
                handler);
    }

    /**
     * 新增我的地址
     */
    public static void add(Context context,
                           UserAddressParams params,
                           AppHttpResultHandler<Object> handler) {
        // setType changes the caller's own params object before it is posted, so the caller sees
        // type 101 afterwards.
        params.setType(101);
        AppHttpUtils.postJson(context, CommonConfig.getUrl("/tongplatform/base/user-info/v1/user-address/receiver"),
                params,
                handler, "");
    }

    /**
     * 编辑我的地址
     */
    public static void update(Context context,
                              UserAddressParams params,
                              AppHttpResultHandler<Object> handler) {
        params.setType(101);
        // The address id comes from params, so setId must be called first. Java string
        // concatenation turns a null id into the path segment "null".
        AppHttpUtils.putJson(context, CommonConfig.getUrl("/tongplatform/base/user-info/v1/user-address/" + params.getId()),
                params,
                handler, "");
    }

    /**
     * 获取单个我的地址
     */
    public static void get(Context context,
                           String id,
                           AppHttpResultHandler<Object> handler) {
        UserAddressParams params = new UserAddressParams();
        params.setId(id);
        // Only the id in the path selects the address; the handler receives the single record.
        AppHttpUtils.getJson(context, CommonConfig.getUrl("/tongplatform/base/user-info/v1/user-address/" + id), handler);
    }

    /**
     * 删除单个我的地址
     */
    public static void remove(Context context,
                              String id,
                              AppHttpResultHandler<Object> handler) {
        UserAddressParams params = new UserAddressParams();
        params.setId(id);
        // Deletes by path id only. Callers can follow a successful delete with
        // sendAddressDeleteBroadcast so other screens learn of it.
        AppHttpUtils.deleteJson(context, CommonConfig.getUrl("/tongplatform/base/user-info/v1/user-address/" + id), handler);
    }

    /**
     * 设置默认地址
     */
    public static void setDefault(Context context,
                                  String id,
                                  AppHttpResultHandler<Object> handler) {
        UserAddressParams params = new UserAddressParams();
        params.setId(id);
        // The PUT body is a params object with only its id set; the action is named by the
        // trailing set-default segment.
        AppHttpUtils.putJson(context, CommonConfig.getUrl("/tongplatform/base/user-info/v1/user-address/" + id + "/set-default"),
                params,
                handler, "");
    }

    /**
     * 获取默认地址
     */
    public static void getDefaultAddress(Context context,
                                         AppHttpResultHandler<Object> handler) {
        // Like the list call, the type is carried in the query string rather than a body.
        AppHttpUtils.getJson(context, CommonConfig.getUrl("/tongplatform/base/user-info/v1/user-address/search-default?type=101"),
                handler);
    }

    /**
     * 发送地址删除广播
     */
    public static void sendAddressDeleteBroadcast(Context context,
                                                  String id) {
        // LocalBroadcastManager delivers only to receivers registered in this app process.
        // Receivers read the id from KEY_USER_ADDRESS_ID.
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);
        Intent deleteIntent = new Intent(MyAddressApi.BROADCAST_ADDRESS_DELETE);
        deleteIntent.putExtra(MyAddressApi.KEY_USER_ADDRESS_ID, id);
        broadcastManager.sendBroadcast(deleteIntent);
    }

    /**
     * 发送地址编辑广播
     */
    public static void sendAddressEditBroadcast(Context context, String id) {
        // Same pattern as the delete broadcast, but under the edit action, so one receiver can
        // tell the two events apart by action.
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);
        Intent deleteIntent = new Intent(MyAddressApi.BROADCAST_ADDRESS_EDIT);
        deleteIntent.putExtra(MyAddressApi.KEY_USER_ADDRESS_ID, id);
        broadcastManager.sendBroadcast(deleteIntent);
    }
}
