/*
 * Fetches the signed-in user's authentication list from the server and reports the result to up to
 * two callbacks. Setting either listener immediately starts a request through getIdentityList, so
 * each set issues its own request. Both listener fields persist, so once both are set, every later
 * response reaches both of them. With no stored user, no request is sent; a login screen is
 * started instead and neither callback is called.
 */
package net.quamebex.android.mztapp.utils;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.quamebex.android.mztapp.activity.MZTLoginActivity;
import net.quamebex.android.mztapp.bean.BaseBean;
import net.quamebex.android.mztapp.bean.MZTUserInfo;
import net.quamebex.android.mztapp.bean.mine.AuthenCode;
import net.quamebex.android.mztapp.constant.MZTConstant;
import net.quamebex.android.mztapp.okhttp.MZTOkHttp;

/**
 * API获取对象
 */
public class APIUtils {

    /**
     * Replaced with a fresh list on each successful response and stays null until then.
     */
    private List<AuthenCode> authenCodes;
    private Context context;

    public APIUtils(Context context) {
        this.context = context;
    }

    /**
     * The listener is stored before the request starts so that the response can reach it.
     */
    public void setOnUserAuthentication(OnUserAuthentication onUserAuthentication) {
        this.onUserAuthentication = onUserAuthentication;
        getIdentityList();
    }

    OnUserAuthentication onUserAuthentication;

    public interface OnUserAuthentication {
        public void onUserAuth(List<AuthenCode> authenCodes, String msg);
    }

    public void setOnCheckTokenStatus(OnCheckTokenStatus onCheckTokenStatus) {
        this.onCheckTokenStatus = onCheckTokenStatus;
        getIdentityList();
    }

    OnCheckTokenStatus onCheckTokenStatus;

    public interface OnCheckTokenStatus {
        public void onStatus(boolean isTrue, String msg);
    }

    /**
     * 获取认证列表
     */
    private void getIdentityList() {
        // These parameters are serialized to JSON and sent as the single POSTPARAM_JSON form
        // field.
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("INVOKESERVICE_CODE", "117");
        param.put("INVOKECALLER_CODE", MZTConstant.INVOKECALLER_CODE);
        MZTUserInfo userInfo = UserInfoUtils.getUserInfo(context);
        // Without a logged-in user there is no USER_ID or USER_TOKEN to send, so the user is sent
        // to login and the progress dialog is never shown.
        if(userInfo == null){
            ToastUtils.showBad(context, "请先登录");
            StartMZTActivity.start(context, new Intent(context, MZTLoginActivity.class), MZTLoginActivity.LOGIN_REQUEST_CODE);
            return;
        }
        param.put("USER_ID", userInfo.getUSER_ID());
        param.put("USER_TOKEN", userInfo.getUSER_TOKEN());

        HashMap<String, String> postMap = new HashMap<>();
        postMap.put("POSTPARAM_JSON", JsonUtils.toJson(param));
        LoadingUtils.showProgress(context, "加载中");
        new MZTOkHttp().postMap("https://mztapp.example:8303/dataset/AppSerController/invokeservice.do", postMap, new MZTOkHttp.OnPostListener() {
            @Override
            public void onSuccess(String response) {
                LoadingUtils.hideProgress();
                // Success is decided by the server's own flag, not by the transport succeeding.
                // The list is read from the "datas" entry of the data payload.
                BaseBean baseBean = (BaseBean) JsonUtils.toObject(response, BaseBean.class);
                if (baseBean.isSuccess()) {
                    authenCodes = new ArrayList<>();
                    authenCodes.addAll(JsonUtils.toList(JsonUtils.toString(baseBean.getData(), "datas"), AuthenCode.class));
                    if (onUserAuthentication != null) {
                        onUserAuthentication.onUserAuth(authenCodes, "获取认证数据成功");
                    }

                    // A successful list fetch also counts as proof that the stored token is still
                    // accepted.
                    if(onCheckTokenStatus != null){
                        onCheckTokenStatus.onStatus(true, "Token有效");
                    }
                } else {
                    if (onUserAuthentication != null) {
                        onUserAuthentication.onUserAuth(null, baseBean.getMsg());
                    }
                    if(onCheckTokenStatus != null){
                        onCheckTokenStatus.onStatus(false, baseBean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                // Transport failures are reported the same way as server rejections: a null list
                // and a false status, both with the failure message.
                LoadingUtils.hideProgress();
                if (onUserAuthentication != null) {
                    onUserAuthentication.onUserAuth(null, msg);
                }
                if(onCheckTokenStatus != null){
                    onCheckTokenStatus.onStatus(false, msg);
                }
            }
        });
    }
}
