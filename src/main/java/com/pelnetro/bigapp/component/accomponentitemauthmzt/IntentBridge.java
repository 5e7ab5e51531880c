/*
 * Router service contract for the MZT auth component; the router dispatches each method to the
 * class named in @RouterImp by its URI kind. All but startGetbackPwdPage are "method" calls on
 * ImplementMethod; that one is an "activity" launch of MZTPersonAuthActivity. @RouterParam gives
 * the key under which callers supply each argument. startAuth's authStatus and requestCode are
 * declared but the implementation ignores both.
 */
package com.pelnetro.bigapp.component.accomponentitemauthmzt;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.melverio.router.RouterCallback;
import com.melverio.router.RouterService;
import com.melverio.router.annotations.RouterImp;
import com.melverio.router.annotations.RouterParam;
import com.melverio.router.annotations.RouterUri;
import com.pelnetro.bigapp.component.accomponentitemauthmzt.activity.MZTPersonAuthActivity;

public interface IntentBridge extends RouterService {

    /**
     * 接受配置数据
     *
     * @param routerCallback
     */
    @RouterUri("method")
    @RouterImp(impClass = ImplementMethod.class)
    void onReceiveConfigData(RouterCallback routerCallback,
                             @RouterParam("componentConfig") String componentConfig);

    /**
     * 获取组件的入口View
     *
     * @param context
     * @param routerCallback
     * @param id
     */
    @RouterUri("method")
    @RouterImp(impClass = ImplementMethod.class)
    void getView(@RouterParam("context") Context context,
                 RouterCallback<Fragment> routerCallback,
                 @RouterParam("id") String id);

    /**
     * 退出登录
     *
     * @param context
     * @param routerCallback
     */
    @RouterUri("method")
    @RouterImp(impClass = ImplementMethod.class)
    void loginOut(@RouterParam("context") Context context,
                  RouterCallback<Boolean> routerCallback);
    /**
     * 注销登录
     *
     * @param context
     * @param routerCallback
     */
    @RouterUri("method")
    @RouterImp(impClass = ImplementMethod.class)
    void loggingOff(@RouterParam("context") Context context,
                  RouterCallback<Boolean> routerCallback);
    /**
     * 跳转认证流程
     *
     * @param context
     * @param routerCallback
     * @param authStatus
     */
    @RouterUri("method")
    @RouterImp(impClass = ImplementMethod.class)
    void startAuth(@RouterParam("context") Context context,
                   RouterCallback<Boolean> routerCallback,
                   @RouterParam("authStatus") int authStatus,
                   @RouterParam(value = "requestCode",type = int.class) int requestCode);

    /**
     * 跳转认证列表
     *
     * @param context
     * @param routerCallback
     */
    @RouterUri("method")
    @RouterImp(impClass = ImplementMethod.class)
    void startAuthList(@RouterParam("context") Context context,
                       RouterCallback<Boolean> routerCallback);

    /**
     * The implementation casts context to Activity, so a non-activity context cannot open the
     * login flow.
     */
    @RouterUri("method")
    @RouterImp(impClass = ImplementMethod.class)
    void startAction(RouterCallback callback,
                     @RouterParam("context") Context context,
                     @RouterParam("checkLoginType") int checkLoginType);

    /**
     * The callback synchronously receives a new MZTJavaScriptinterface built for the given
     * context.
     */
    @RouterUri("method")
    @RouterImp(impClass = ImplementMethod.class)
    void getJavascriptInterface(@RouterParam("context") Context context,
                     RouterCallback<Object> routerCallback);

    /**
     * The session token is verified before the mobile-verification screen opens.
     */
    @RouterUri("method")
    @RouterImp(impClass = ImplementMethod.class)
    void startModifyPasswordAction(@RouterParam("context") Context context,
                                   RouterCallback<Boolean> routerCallback);
    /**
     * The session token is verified before the person centre opens.
     */
    @RouterUri("method")
    @RouterImp(impClass = ImplementMethod.class)
    void startPersonalEditAction(@RouterParam("context") Context context,
                                 RouterCallback<Boolean> routerCallback);


    /**
     * An "activity" route: this launches MZTPersonAuthActivity directly rather than going through
     * ImplementMethod, with requestCode typed as int.
     */
    @RouterUri("activity")
    @RouterImp(impClass = MZTPersonAuthActivity.class)
    void startGetbackPwdPage(@RouterParam("context") Context context,
                         RouterCallback<Boolean> routerCallback,
                         @RouterParam(value = "requestCode",type = int.class) int requestCode
    );

    @RouterUri("method")
    @RouterImp(impClass = ImplementMethod.class)
    void startPersonCenterActivity(RouterCallback callback,
                                   Context context
    );

}
