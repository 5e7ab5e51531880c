/*
 * Launches a screen that needs a logged-in user after first passing the required checks. start
 * verifies the caller code and caches it in MZTConstant.INVOKECALLER_CODE, so later calls skip
 * that check while the field is non-empty. startActivity then picks a path from local user data:
 * the login screen when getUserInfo returns null, the target directly when the stored user id is
 * empty, and otherwise a server check of that id. Every launch uses startActivityForResult with
 * the caller's request code, and context is cast to Activity, so it must be one.
 */
package net.quamebex.android.mztapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import mzt.com.elvishew.xlog.XLog;

import net.quamebex.android.mztapp.activity.MZTLoginActivity;
import net.quamebex.android.mztapp.bean.BaseBean;
import net.quamebex.android.mztapp.bean.MZTUserInfo;
import net.quamebex.android.mztapp.constant.MZTConstant;
import net.quamebex.android.mztapp.okhttp.MZTOkHttp;

/**
 * 启动需要登录的页面
 */
public class StartMZTActivity {


    public static void start(Context context, Intent intentToStart, int REQUEST_CODE_LOGIN) {
        // An empty code means no check has passed yet, so the pending code is verified before
        // anything is launched.
        if (TextUtils.isEmpty(MZTConstant.INVOKECALLER_CODE)) {
            checkInvokecallerCode(context, intentToStart, REQUEST_CODE_LOGIN);
        } else {
            startActivity(context, intentToStart, REQUEST_CODE_LOGIN);
        }
    }


    private static void startActivity(Context context, Intent intentToStart,
                                      int REQUEST_CODE_LOGIN) {
        MZTUserInfo userInfo = UserInfoUtils.getUserInfo(context);
        // No stored user info sends the user to the login screen instead of intentToStart.
        if (userInfo == null) {
            ((Activity) context).startActivityForResult(new Intent(context,
                    MZTLoginActivity.class), REQUEST_CODE_LOGIN);
        } else {
            String userId = UserInfoUtils.getUserId(context);
            // With user info stored but no user id, the target opens without the server check.
            if (TextUtils.isEmpty(userId)) {
                ((Activity) context).startActivityForResult(intentToStart,
                        REQUEST_CODE_LOGIN);
            } else {
                // A non-empty id is checked against the server before the target opens.
                getUserInfoByServe(context, intentToStart,
                        REQUEST_CODE_LOGIN);
            }
        }
    }

    /**
     * 获取接口调用者编码（检测接口调用者编码是否有效，如果无效则提示用户通过初始化授权码获得）
     */
    static void checkInvokecallerCode(final Context context, final Intent intentToStart, final int REQUEST_CODE_LOGIN) {

        // 构造参数键值对
        Map<String, Object> param = new HashMap<>();
        // Service "004" checks the pending code INVOKECALLER_CODE_TEMP; only a success response
        // promotes it.
        param.put("INVOKESERVICE_CODE", "004");
        param.put("INVOKECALLER_CODE", MZTConstant.INVOKECALLER_CODE_TEMP);

        Map<String, String> map = new HashMap<>();
        map.put("POSTPARAM_JSON", JsonUtils.jsonFromObject(param));
        MZTOkHttp okHttp = new MZTOkHttp();
        okHttp.postMap("https://gateway.example:8303/dataset/AppSerController/invokeservice.do", map, new MZTOkHttp.OnPostListener() {
            @Override
            public void onFailure(String msg) {
                // On network failure nothing is launched; the user is told to initialize the
                // authorization code.
                ToastUtils.showBad(context, "请先初始化您的授权码");
                XLog.e("initMztResultMsg:" + msg);
            }

            @Override
            public void onSuccess(String response) {
                BaseBean baseBean = (BaseBean) JsonUtils.toObject(response, BaseBean.class);
                if (baseBean.isSuccess()) {
                    // Promoting the code before startActivity means later start calls go straight
                    // to startActivity.
                    MZTConstant.INVOKECALLER_CODE = MZTConstant.INVOKECALLER_CODE_TEMP;
                    startActivity(context, intentToStart, REQUEST_CODE_LOGIN);
                } else {
                    ToastUtils.showBad(context, "请先初始化您的授权码");
                    XLog.e("initMztResultMsg:" + baseBean.getMsg());
                }
            }
        });
    }

    // 根据userId向服务端校验用户信息，校验失败则清除本地用户信息并跳转登录
    public static void getUserInfoByServe(final Context context, final Intent intentToStart, final int REQUEST_CODE_LOGIN) {
        // The progress dialog opened here is hidden in both callbacks.
        LoadingUtils.showProgress(context, "");
        Map<String, Object> param = new HashMap<>();
        // Service "033" validates the stored user id using the already promoted caller code.
        param.put("INVOKESERVICE_CODE", "033");
        param.put("INVOKECALLER_CODE", MZTConstant.INVOKECALLER_CODE);
        param.put("USER_ID", UserInfoUtils.getUserId(context));

        Map<String, String> map = new HashMap<>();
        map.put("POSTPARAM_JSON", JsonUtils.jsonFromObject(param));

        MZTOkHttp okHttp = new MZTOkHttp();
        okHttp.postMap("https://gateway.example:8303/dataset/AppSerController/invokeservice.do", map, new MZTOkHttp.OnPostListener() {
            @Override
            public void onFailure(String msg) {
                ToastUtils.showBad(context, msg);
                LoadingUtils.hideProgress();
            }

            @Override
            public void onSuccess(String response) {
                LoadingUtils.hideProgress();
                BaseBean baseBean = (BaseBean) JsonUtils.toObject(response, BaseBean.class);
                // Only a success response opens the requested page; any other response sends the
                // user to log in again.
                if (baseBean.isSuccess()) {
                    ((Activity) context).startActivityForResult(intentToStart,
                            REQUEST_CODE_LOGIN);
                } else {
                    ((Activity) context).startActivityForResult(new Intent(context,
                            MZTLoginActivity.class), REQUEST_CODE_LOGIN);
                    // Clearing runs after the login screen is started. It also empties the token,
                    // id and name, and broadcasts a logout.
                    UserInfoUtils.clearUserInfo(context);
                }
            }
        });
    }


}
