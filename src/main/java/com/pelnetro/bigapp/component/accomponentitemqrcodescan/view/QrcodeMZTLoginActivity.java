package com.pelnetro.bigapp.component.accomponentitemqrcodescan.view;

import android.app.Activity;
import android.content.Intent;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;

/**
 * A unified-identity login code scanned while the app holds no login for it: the user logs in first (the login
 * route), then confirms the code.
 */
public class QrcodeMZTLoginActivity extends QrcodeLoginActivity {

    public static void startAction(Activity activity, String uuid) {
        activity.startActivity(new Intent(activity, QrcodeMZTLoginActivity.class).putExtra(KEY_UUID, uuid));
    }

    @Override
    protected String getTip() {
        return "请先登录，再确认统一身份认证扫码登录";
    }

    @Override
    protected void confirm() {
        ACRouter.getACRouter().getmClient().invoke(this, new ACUri("ACComponentLogin://method/login"), new RouterCallback<Boolean>() {
            @Override
            public void callback(Result<Boolean> result) {
                if (result != null && Boolean.TRUE.equals(result.getData())) {
                    QrcodeMZTLoginActivity.super.confirm();
                }
            }
        });
    }
}
