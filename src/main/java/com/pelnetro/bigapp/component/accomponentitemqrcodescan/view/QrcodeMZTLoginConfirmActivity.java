package com.pelnetro.bigapp.component.accomponentitemqrcodescan.view;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.JsonObjectGetValueUtils;

/**
 * A unified-identity login code scanned: the system that asks (the server's answer for the code) is named and the
 * user confirms; with expired true the code is no longer valid and there is nothing to confirm.
 */
public class QrcodeMZTLoginConfirmActivity extends QrcodeLoginActivity {

    private static final String KEY_INFO = "info";
    private static final String KEY_EXPIRED = "expired";

    public static void startAction(Activity activity, String uuid, String info) {
        activity.startActivity(new Intent(activity, QrcodeMZTLoginConfirmActivity.class).putExtra(KEY_UUID, uuid).putExtra(KEY_INFO, info));
    }

    public static void startAction(Activity activity, boolean expired) {
        activity.startActivity(new Intent(activity, QrcodeMZTLoginConfirmActivity.class).putExtra(KEY_EXPIRED, expired));
    }

    @Override
    protected String getTip() {
        if (getIntent().getBooleanExtra(KEY_EXPIRED, false)) {
            return "二维码已失效，请刷新后重新扫描";
        }
        JsonObject info = GsonUtil.getJsonObject(getIntent().getStringExtra(KEY_INFO));
        String system = JsonObjectGetValueUtils.getString(info, "systemName", "");
        return "您正在使用统一身份认证登录" + system + "，请确认是本人操作";
    }
}
