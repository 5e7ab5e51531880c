/*
 * Static holder for service-authentication state: mutable flags for face, id-card and blacklist
 * auth, plus level and status constants. Its two thin wrappers route logout and the login page to
 * the ACComponentLogin component.
 */
package com.pelnetro.bigapp.component.accomponentitemauthmzt;

import android.content.Context;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;

/**
 * 在这里处理一些和政务网服务认证有关的操作。
 */

public class InnochinaServiceConfig {

    /**
     * These are process-wide mutable statics, false until some caller sets them, and shared by
     * every reader.
     */
    public static boolean currentFaceIsAuth = false;
    public static boolean currentIdCardIsAuth = false;
    public static boolean currentBlakIsAuth = false;

    /**
     * 服务相关认证的等级，分别为身份证，人脸，黑名单
     */
    public static final int IDCARDAUTHLEVEL = 3;
    public static final int FACEAUTHLEVEL = 4;
    public static final int BLACKAUTHLEVEL = 5;

    /**
     * 认证的状态，未认证，认证中，认证成功
     */
    public static final int NOTCERTIFIED = -1;
    public static final int NOTCOMPLETED = 0;
    public static final int VERIFIED = 1;



    /**
     * 退出登录
     */
    public static void loginOut(final Context context) {

        // The logout result is ignored.
        ACRouter.getACRouter().getmClient().invoke(context, new ACUri("ACComponentLogin://method/loginOut"), new RouterCallback<Boolean>() {
            @Override
            public void callback(Result<Boolean> result) {


            }

        });


    }

    /**
     * 打开登录页面
     */
    public static void startLoginPage(Context context, RouterCallback<Boolean> loginCallback) {

        // A missing callback is replaced by a no-op, so the router always receives a non-null
        // callback.
        if(loginCallback==null)
        {
            loginCallback = new RouterCallback<Boolean>() {
                @Override
                public void callback(Result<Boolean> result) {

                }
            };
        }


        ACRouter.getACRouter().getmClient().invoke(context, new ACUri("ACComponentLogin://method/startLoginPage"), loginCallback);


    }
    /**
     * This overload opens the login page without reporting a result.
     */
    public static void startLoginPage(Context context){
        startLoginPage(context,null);
    }



}
