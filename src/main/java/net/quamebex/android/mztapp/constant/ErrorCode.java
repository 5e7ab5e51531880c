/*
 * Checks a server JSON reply for the two token failure codes. When one is found it hides the
 * loading indicator, clears the stored user info and sends the user toward the login screen.
 * canOperateContinue returns false on those codes so the caller stops handling the reply, and true
 * for any other code. The class also holds named constants for other error codes and HTTP-style
 * status codes.
 */
package net.quamebex.android.mztapp.constant;

import android.app.Activity;
import android.content.Intent;

import net.quamebex.android.mztapp.activity.MZTLoginActivity;
import net.quamebex.android.mztapp.bean.BaseBean;
import net.quamebex.android.mztapp.dialog.MZTAlertDialog;
import net.quamebex.android.mztapp.utils.ActivityUtils;
import net.quamebex.android.mztapp.utils.JsonUtils;
import net.quamebex.android.mztapp.utils.LoadingUtils;
import net.quamebex.android.mztapp.utils.StartMZTActivity;
import net.quamebex.android.mztapp.utils.ToastUtils;
import net.quamebex.android.mztapp.utils.UserInfoUtils;

public class ErrorCode {

    // 令牌过期或错误
    public static final int HY_TOKEN_OVER = -1;
    public static final int HY_TOKEN_ERROR = -2;

    public static final int HY_ERROR_CODE_01 = 1;
    public static final int HY_ERROR_CODE_02 = 2;
    public static final int HY_ERROR_CODE_03 = 3;

    public void setZZBErrorCode(String string) {
    }

    public static boolean canOperateContinue(String result) {
        // The whole reply is parsed into BaseBean only to read its code and message; no other
        // field is used here.
        final BaseBean bean = (BaseBean) JsonUtils.toObject(result, BaseBean.class);
        if (bean.getCode() == HY_TOKEN_OVER) {
            LoadingUtils.hideProgress();
            final Activity activity = ActivityUtils.getCurrentActivity();
            if (UserInfoUtils.getUserInfo(activity) != null) {
                UserInfoUtils.clearUserInfo(activity);
                // The activity is final so both button listeners can use it; setOutCancel(false)
                // keeps back presses from closing the prompt, so the user has to pick a button.
                new MZTAlertDialog(activity)
                        .setTitle("提示")
                        .setMessage("您的登录状态已过期，为确保您的服务体验，请重新登录")
                        .setOk("重新登录", new MZTAlertDialog.OnButtonClickListener() {
                            @Override
                            public void onClick() {
                                UserInfoUtils.clearUserInfo(activity);
                                StartMZTActivity.start(activity, new Intent(activity, MZTLoginActivity.class),
                                        MZTLoginActivity.LOGIN_REQUEST_CODE);

                            }
                        })
                        .setCancel("取消", new MZTAlertDialog.OnButtonClickListener() {
                            @Override
                            public void onClick() {
                                UserInfoUtils.clearUserInfo(activity);
                            }
                        })
                        .setOutCancel(false)
                        .show();
            }
            return false;
        }
        if (bean.getCode() == HY_TOKEN_ERROR) {
            LoadingUtils.hideProgress();
            final Activity activity = ActivityUtils.getCurrentActivity();
            if (UserInfoUtils.getUserInfo(activity) != null) {
                // Unlike the expired case there is no prompt: the server message is shown as a
                // toast, with null turned into an empty string by getString, and the login screen
                // opens at once.
                ToastUtils.showBad(activity, getString(bean.getMsg()));
                UserInfoUtils.clearUserInfo(activity);
                StartMZTActivity.start(activity, new Intent(activity, MZTLoginActivity.class), MZTLoginActivity.LOGIN_REQUEST_CODE);
            }
            return false;
        }
        return true;
    }

    private static String getString(String msg) {
        if (msg == null) {
            return "";
        }
        return msg;
    }

    public static final int ZZB_CODE_400 = 400;// 请求错误
    public static final int ZZB_CODE_401 = 401;// 未授权
    public static final int ZZB_CODE_403 = 403;// 请求被拒绝
    public static final int ZZB_CODE_404 = 404;// 未找到资源
    public static final int ZZB_CODE_500 = 500;// 服务器内部错误
}
