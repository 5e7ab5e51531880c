/*
 * Router service contract for the login component. Each method is bound by @RouterImp to the class
 * that carries it out, and by @RouterUri to either "method" or "activity". The "method" entries
 * name ImplementMethod, which has public methods with the same names and parameters. The
 * "activity" entries, the password-recovery and phone-binding pages, name activity classes
 * instead. @RouterParam gives each argument its key, and the requestCode parameters are declared
 * with type int.class. Every method takes a RouterCallback for its result.
 */
package com.pelnetro.bigapp.component.accomponentlogin;

import android.content.Context;

import com.melverio.router.RouterCallback;
import com.melverio.router.RouterService;
import com.melverio.router.annotations.RouterImp;
import com.melverio.router.annotations.RouterParam;
import com.melverio.router.annotations.RouterUri;
import com.pelnetro.bigapp.component.accomponentlogin.activity.BindPhoneActivity;
import com.pelnetro.bigapp.component.accomponentlogin.activity.GetPasswordActivity;

public interface IntentBridge extends RouterService {

    /**
     * 自动登录
     * @param context
     * @param callback
     */
    @RouterImp(impClass = ImplementMethod.class)
    @RouterUri("method")
    void autoLogin(@RouterParam("context") Context context, RouterCallback<Boolean> callback);

    /**
     * 判断是否登录，未登录则跳转登录页面
     * @param context
     * @param callback
     */
    @RouterImp(impClass = ImplementMethod.class)
    @RouterUri("method")
    void login(@RouterParam("context") Context context, RouterCallback<Boolean> callback);

    /**
     * 退出登录
     * @param context
     * @param callback
     */
    @RouterImp(impClass = ImplementMethod.class)
    @RouterUri("method")
    void loginOut(@RouterParam("context") Context context, RouterCallback<Boolean> callback);

    /**
     * 跳转登录页面
     * @param context
     * @param callback
     */
    @RouterImp(impClass = ImplementMethod.class)
    @RouterUri("method")
    void startLoginPage(@RouterParam("context") Context context, RouterCallback<Boolean> callback);

    /**
     * 进入找回密码页面
     * @param context
     * @param callback
     * @param requestCode
     */
    @RouterImp(impClass = GetPasswordActivity.class)
    @RouterUri("activity")
    void startGetbackPwdPage(@RouterParam("context") Context context, RouterCallback<Boolean> callback,
     @RouterParam(value = "requestCode", type = int.class) int requestCode);

    /**
     * 退出登录后按登录类型重新跳转登录页面
     * @param context
     * @param callback
     * @param userLoginType
     */
     @RouterImp(impClass = ImplementMethod.class)
     @RouterUri("method")
     void accordingUserTypeStartLoginPage(@RouterParam("context") Context context, RouterCallback<Boolean> callback,
     @RouterParam("userLoginType") int userLoginType);

    /**
     * 接收组件配置
     * @param callback
     * @param componentConfig
     */
     @RouterImp(impClass = ImplementMethod.class)
     @RouterUri("method")
     void onReceiveConfigData(RouterCallback callback,@RouterParam("componentConfig") String componentConfig);

    /**
     * MZT登录
     * @param context
     * @param callback
     * @param userInfoJson
     */
    @RouterImp(impClass = ImplementMethod.class)
    @RouterUri("method")
    void startLoginMZTPage(@RouterParam("context") Context context, RouterCallback<Boolean> callback,
                           @RouterParam("userInfoJson") String userInfoJson);

    /**
     * 绑定手机号
     * @param context
     * @param callback
     * @param thirdLoginType
     * @param thirdUnid
     * @param requestCode
     */
     @RouterImp(impClass = BindPhoneActivity.class)
     @RouterUri("activity")
     void startBindPhone(@RouterParam("context") Context context, RouterCallback<Boolean> callback,@RouterParam("thirdLoginType") int thirdLoginType,
     @RouterParam("thirdUnid") String thirdUnid,@RouterParam(value = "requestCode", type = int.class) int requestCode);

}
