/*
 * Gates entry to the auth center behind a login check. startAuthCenterMZT calls isLogin and routes
 * to the ACComponentItemAuthMZT startAuthList method only once the LoginCallBack reports success.
 * isLogin answers at once for a session that is already signed in. Otherwise it opens the login
 * component through the router and reports the outcome later.
 */
package com.pelnetro.bigapp.component.accomponentitemauthcenter.api;

import android.content.Context;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;
import com.pelnetro.common.utils.AppSessionUtils;

public class Auth {




    public static void startAuthCenterMZT(Context context){


        isLogin(context, new LoginCallBack() {
            @Override
            public void loginSuccess() {

                // The router result is ignored; opening the list is fire-and-forget.
                ACRouter.getACRouter().getmClient().invoke(context, new ACUri("ACComponentItemAuthMZT://method/startAuthList"), new RouterCallback() {
                    @Override
                    public void callback(Result result) {

                    }
                });
            }

            @Override
            public void loginFail() {

            }
        });



    }

    /**
     * 判断登陆
     *
     * @return true 已登录
     */
    public static boolean isLogin(Context context,LoginCallBack loginCallBack) {

        // Not logged in: this returns false at once, and the callback fires later from the login
        // component's result. The return value alone does not give the final outcome.
        if (!AppSessionUtils.getInstance().isLogin(context)) {

                ACRouter.getACRouter().getmClient().invoke(context, new ACUri("ACComponentLogin://method/login"), new RouterCallback<Boolean>() {
                @Override
                public void callback(Result<Boolean> result) {
                    Boolean successed = result.getData();
                    // The Boolean data from the login component is unboxed here to choose between
                    // the success and failure callbacks.
                    if (successed)
                    {

                        if(loginCallBack!=null)
                        {
                            loginCallBack.loginSuccess();
                        }

                    }
                    else
                    {
                        if(loginCallBack!=null)
                        {
                            loginCallBack.loginFail();
                        }
                    }


                }
            });

            return false;
        }

        // Already logged in: loginSuccess runs synchronously before true is returned.
        if(loginCallBack!=null)
        {
            loginCallBack.loginSuccess();
        }
        return true;
    }

    public interface LoginCallBack {



        void loginSuccess();
        void loginFail();
    }

}
