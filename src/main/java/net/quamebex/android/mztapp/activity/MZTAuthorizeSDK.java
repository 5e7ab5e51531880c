/*
 * Registers the host app with the SDK and checks its caller code in the background.
 * initMZTAuthorizeSDK stores the code in two constants and prepares activity tracking, HTTP and
 * cache. It then starts a thread that checks the app's package name against a resource list and,
 * if the name is listed, posts the code to a remote service. The static listener receives the
 * outcome. Every failure path blanks INVOKECALLER_CODE, while INVOKECALLER_CODE_TEMP keeps the
 * value that was passed in. exitMZTSdk clears stored user info and reports true at once.
 */
package net.quamebex.android.mztapp.activity;

import android.content.Context;

import java.util.HashMap;

import mzt.com.elvishew.xlog.XLog;

import net.quamebex.android.mztapp.R;
import net.quamebex.android.mztapp.bean.BaseBean;
import net.quamebex.android.mztapp.constant.MZTConstant;
import net.quamebex.android.mztapp.okhttp.MZTOkHttp;
import net.quamebex.android.mztapp.utils.ActivityUtils;
import net.quamebex.android.mztapp.utils.CacheUtils;
import net.quamebex.android.mztapp.utils.JsonUtils;
import net.quamebex.android.mztapp.utils.OkHttpUtils;
import net.quamebex.android.mztapp.utils.SystemUtils;
import net.quamebex.android.mztapp.utils.UserInfoUtils;

/**
 * 注册SDK
 */
public class MZTAuthorizeSDK {
    /**
     * Static so the thread and HTTP callbacks, which run after initMZTAuthorizeSDK returns, can
     * reach it; each init call replaces it.
     */
    static OnInvokecallerCodeResult onInvokecallerCodeResult;

    public static void initMZTAuthorizeSDK(final Context context, String INVOKECALLER_CODE, OnInvokecallerCodeResult onInvokecallerCodeResult) {
        // INVOKECALLER_CODE is blanked on any failure, but the _TEMP copy is never cleared here
        // and is the value checkInvokecallerCode sends.
        MZTConstant.INVOKECALLER_CODE = INVOKECALLER_CODE;
        MZTConstant.INVOKECALLER_CODE_TEMP = INVOKECALLER_CODE;
        MZTAuthorizeSDK.onInvokecallerCodeResult = onInvokecallerCodeResult;
        ActivityUtils.register(context);
        OkHttpUtils.initOkHttp(context);
        // the cache the SDK's requests read (the user token) is opened with this context: the check below runs on a
        // thread that may start before any screen exists to open it with
        CacheUtils.getInstance(context);
        Thread mInitThread = new Thread() {
            @Override
            public void run() {
                try {
                    // The check starts one second after init; an interrupt during this sleep skips
                    // the check, leaving both codes set and the listener uncalled.
                    sleep(1000);
                    String[] packageNames = context.getResources().getStringArray(R.array.package_name);
                    boolean flag = false;
                    // Exact string match against each entry of the package_name array; for
                    // example, with entries {"a.b", "c.d"} and package "c.d", the loop breaks at
                    // index 1 with flag true.
                    for (int i = 0; i < packageNames.length; i++) {
                        if (packageNames[i].equals(SystemUtils.getPackageName(context))) {
                            flag = true;
                            break;
                        }
                    }
                    if (flag) {
                        checkInvokecallerCode();
                    } else {
                        XLog.e("请联系开放平台方对该应用授权");
                        // The listener is not called on this path, so the host gets no result for
                        // an unlisted package.
                        MZTConstant.INVOKECALLER_CODE = "";
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    super.run();
                }
            }
        };
        mInitThread.start();
    }

    static void checkInvokecallerCode() {
        // Serialized to JSON and sent as the single form field POSTPARAM_JSON.
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("INVOKESERVICE_CODE", "004");
        dataMap.put("INVOKECALLER_CODE", MZTConstant.INVOKECALLER_CODE_TEMP);
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("POSTPARAM_JSON", JsonUtils.jsonFromObject(dataMap));
        MZTOkHttp MZTOkHttp = new MZTOkHttp();
        MZTOkHttp.postMap("https://mztapp.fujian.gov.cn:8303/dataset/AppSerController/invokeservice.do", paramsMap, new MZTOkHttp.OnPostListener() {
            @Override
            public void onFailure(String err) {
                // The null check also wraps the blanking, so with a null listener a failed request
                // leaves INVOKECALLER_CODE set.
                if (onInvokecallerCodeResult != null) {
                    MZTConstant.INVOKECALLER_CODE = "";
                    onInvokecallerCodeResult.onResult(false, err);
                    XLog.e("initMztResultMsg:" + err);
                }
            }

            @Override
            public void onSuccess(String info) {
                if (onInvokecallerCodeResult != null) {
                    BaseBean baseBean = (BaseBean) JsonUtils.toObject(info, BaseBean.class);
                    // Only isSuccess decides validity; the server message is only logged and the
                    // listener gets fixed text.
                    if (baseBean.isSuccess()) {
                        onInvokecallerCodeResult.onResult(true, "该授权码有效！");
                    } else {
                        MZTConstant.INVOKECALLER_CODE = "";
                        onInvokecallerCodeResult.onResult(false, "该授权码失效！");
                        XLog.e("initMztResultMsg:" + baseBean.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 获取结果
     */
    public interface OnInvokecallerCodeResult {
        //成功或失败
        void onResult(boolean flag, String msg);
    }

    /**
     * 退出SDK
     */
    public void exitMZTSdk(Context context, OnExitResultListener onExitResultListener) {
        // The listener is called synchronously with no null check, so callers must pass one.
        UserInfoUtils.clearUserInfo(context);
        this.onExitResultListener = onExitResultListener;
        this.onExitResultListener.onExitResult(true);
    }

    OnExitResultListener onExitResultListener;

    public interface OnExitResultListener {
        //退出结果信息
        void onExitResult(boolean msg);
    }

}
