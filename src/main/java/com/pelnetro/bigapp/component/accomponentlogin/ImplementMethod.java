/*
 * Login-component operations reached through the router, each reporting its outcome as a Boolean
 * to a RouterCallback. login answers true at once when the session says the user is logged in.
 * Otherwise it asks the MZT auth component for user info and, if any comes back, opens
 * MZTLoginActivity with it. loginOut tells the MZT component to log out, then calls the server
 * logout; on success it also routes a third-party logout and keeps the phone number.
 * accordingUserTypeStartLoginPage chains the two: it logs out first, then reopens the MZT login
 * with a chosen check type.
 */
package com.pelnetro.bigapp.component.accomponentlogin;

import android.content.Context;
import android.text.TextUtils;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;
import com.pelnetro.bigapp.component.accomponentlogin.activity.LoginActivity;
import com.pelnetro.bigapp.component.accomponentlogin.activity.MZTLoginActivity;
import com.pelnetro.bigapp.component.accomponentlogin.api.AppLoginAPI;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.http.AppResultHandler;
import com.pelnetro.common.utils.AppSessionUtils;
import com.pelnetro.common.utils.SharedPreferencesUtil;

import java.util.Map;

public class ImplementMethod {

    public void login(final Context context, final RouterCallback<Boolean> callback) {
        // When the user is already logged in, report true without opening any page.
        if (AppSessionUtils.getInstance().isLogin(context)) {
            //已登录
            RouterCallback.Result<Boolean> result =new RouterCallback.Result(0, null, true);
            callback.callback(result);
        } else {
            //登录
            startLoginPage(context, callback);
        }
    }

    /**
     * This is the default entry used by startLoginPage, with check type 1.
     */
    private void startMZTLoginPage(final Context context, final RouterCallback<Boolean> callback){
        startMZTLoginPage(context,callback,1);
    }

    private void startMZTLoginPage(final Context context, final RouterCallback<Boolean> callback,int checkLoginType){
        // The check type goes into the query string; for example, checkLoginType 2 gives
        // ...startAction?checkLoginType=2.
        String url= "ACComponentItemAuthMZT://method/startAction?checkLoginType="+checkLoginType;
        ACUri uri = new ACUri(url);
        ACRouter.getACRouter().getmClient().invoke(context, uri, new RouterCallback<String>() {
            @Override
            public void callback(Result<String> result) {
                String userInfo = result.getData();
                // Null or empty user info from the auth component means no login happened, so the
                // caller gets false and no login page opens.
                if(TextUtils.isEmpty(userInfo)){
                    RouterCallback.Result<Boolean> tmpResult =new RouterCallback.Result(0, null, false);
                    callback.callback(tmpResult);
                }else{
                    startLoginMZTPage(context,callback,userInfo);
                }

            }
        });
    }

    /**
     * Public so the router can reach it directly with user info JSON, as IntentBridge declares.
     */
    public void  startLoginMZTPage(final Context context, final RouterCallback<Boolean> callback, String userInfo){
        MZTLoginActivity.startAction(userInfo, context, callback);
    }

    public void loginOut(final Context context, final RouterCallback<Boolean> callback){

        String url="ACComponentItemAuthMZT://method/loginOut";
        //退出MZT登录
        ACUri uri = new ACUri(url);
        // The MZT logout result is not awaited, and the server logout below runs whatever it
        // returns.
        ACRouter.getACRouter().getmClient().invoke(context, uri, new RouterCallback<Map<String, String>>() {
            @Override
            public void callback(Result<Map<String, String>> result) {

            }
        });


        // The phone is read before the server logout so it can be saved afterwards. Null login
        // info gives a null phone, which is then skipped by the isEmpty check.
        final String phone = AppSessionUtils.getInstance().getLoginInfo(context)==null?null:
                AppSessionUtils.getInstance().getLoginInfo(context).getPhone();
        AppLoginAPI.getInstance(CommonConfig.getServiceUrl())
                .logoOut(context, new AppResultHandler() {
            @Override
            public boolean onSuccess(Object obj) {
                // 三方登录退出操作
                String thirdType=(String) SharedPreferencesUtil.get(context, "third_login_type", "");
                //ACComponentShare
                String url="ACComponentShare://method/thirdLoginOut?type="+thirdType;

                // Any exception from routing the third-party logout is caught here, so the success
                // path still saves the phone and reports true.
                try {
                        ACUri uri = new ACUri(url);
                        ACRouter.getACRouter().getmClient().invoke(context, uri, new RouterCallback<Map<String, String>>() {
                            @Override
                            public void callback(Result<Map<String, String>> result) {
                            }
                        });
                    }catch (Exception e){

                    }
                if(!TextUtils.isEmpty(phone)){
                    //保存手机号码
                    LoginActivity.saveUserName(context, phone);
                }
                // Only onSuccess reports true; both onFail variants report false.
                callback.callback(new RouterCallback.Result(0, null, true));
                return super.onSuccess(obj);
            }

            @Override
            public boolean onFail() {
                callback.callback(new RouterCallback.Result(0, null, false));
                return super.onFail();
            }

            @Override
            public boolean onFail(Object obj) {
                callback.callback(new RouterCallback.Result(0, null, false));
                return super.onFail(obj);
            }
        });
    }

    public void autoLogin(Context context, RouterCallback<Boolean> callback){

        AppLoginAPI.getInstance(CommonConfig.getServiceUrl()).autoLogin(context);

    }
    /**
     * 跳转登录页面
     *
     * @param context
     * @param callback
     */
    public void startLoginPage(final Context context, final RouterCallback<Boolean> callback) {
        // Every login page request goes through the MZT flow with check type 1.
        startMZTLoginPage(context,callback);
    }

    /**
     * 进入找回密码页面
     *
     * @param context
     * @param callback
     * @param userLoginType
     */
    public void startGetbackPwdPage(Context context, RouterCallback<Boolean> callback,int userLoginType){

    }

    /**
     * 退出登录后按登录类型重新跳转登录页面
     *
     * @param context
     * @param callback
     * @param userLoginType
     */
    public void accordingUserTypeStartLoginPage(final Context context, final RouterCallback<Boolean> callback,final int userLoginType) {

        String type = "0"+userLoginType;
        // loginOut always reports a non-null true or false, so unboxing result.getData() never
        // meets null here. Only a successful logout reopens the login page, and userLoginType is
        // passed on as checkLoginType.
        loginOut(context, new RouterCallback<Boolean>() {
            @Override
            public void callback(Result<Boolean> result) {
                if(result.getData()){
                    startMZTLoginPage(context,callback,userLoginType);
                }else{
                    callback.callback(new RouterCallback.Result(0, null, false));
                }
            }
        });

    }

    public void onReceiveConfigData(RouterCallback callback,String componentConfig) {
    }
}
