package com.pelnetro.bigapp.component.accomponentitemqrcodescan.view;

import android.app.Activity;
import android.content.Intent;

/** Another service's login code scanned: the user confirms that service's (client id) login. */
public class QrcodeThirdLoginActivity extends QrcodeLoginActivity {

    public static void startAction(Activity activity, String clientId, String uuid) {
        activity.startActivity(new Intent(activity, QrcodeThirdLoginActivity.class).putExtra(KEY_UUID, uuid).putExtra(KEY_CLIENT, clientId));
    }

    @Override
    protected String getTip() {
        return "您正在登录第三方服务，请确认是本人操作";
    }
}
