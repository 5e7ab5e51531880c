/*
 * Entry points for starting the push SDK and registering the payload handler. init(Context) passes
 * the application context, the push service class and GetuiIntentService to PushManager.
 * init(IPushHandler) stores the handler in PushHandler, and the two-argument form does both in
 * that order. getClientId prefers the id cached by GetuiIntentService and asks the SDK only when
 * that id is empty.
 */
package com.pelnetro.bigapp.component.push.getui;

import android.content.Context;
import android.text.TextUtils;

import com.igexin.sdk.PushManager;
import com.pelnetro.common.utils.SharedPreferencesUtil;

public class PushUtils {

    /**
     * 初始化推送服务
     *
     * @param context
     */
    public static void init(Context context) {
        // SDK初始化，第三方程序启动时，都要进行SDK初始化工作
        PushManager.getInstance().initialize(context.getApplicationContext(), com.pelnetro.bigapp
                .component.push.getui.GetuiPushService.class);
        // Registers GetuiIntentService as the receiver for SDK messages; without it
        // onReceiveMessageData is never called.
        PushManager.getInstance().registerPushIntentService(context.getApplicationContext(), com
                .pelnetro.bigapp.component.push.getui.GetuiIntentService.class);
    }

    /**
     * 初始化处理器
     *
     * @param iPushHandler
     */
    public static void init(IPushHandler iPushHandler) {
        PushHandler.getInstance().with(iPushHandler);
    }

    /**
     * 初始化推送和推送处理器
     *
     * @param iPushHandler
     */
    public static void init(Context context, IPushHandler iPushHandler) {
        init(context);
        init(iPushHandler);
    }

    /**
     * 获取推送clientid
     *
     * @param context
     * @return
     */
    public static String getClientId(Context context) {
        String token = (String)SharedPreferencesUtil.get(context, "KEY_CLIENT_ID", "");
        if (TextUtils.isEmpty(token)) {
            token = PushManager.getInstance().getClientid(context);
        }
        return token;
    }
}
