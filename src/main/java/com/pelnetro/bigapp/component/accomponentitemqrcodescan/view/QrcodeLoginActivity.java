/*
 * Shows a confirm-or-cancel screen for a scanned login code. The intent carries the code's id and,
 * for the third-service screen, a client id. Title and tip come from overridable methods, and
 * confirm posts both values to the scan-login confirm path, then shows a toast and closes on
 * success. Subclasses change only the tip, or what confirm does before it calls this one.
 */
package com.pelnetro.bigapp.component.accomponentitemqrcodescan.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentitemqrcodescan.R;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.utils.ToastUtils;
import com.pelnetro.innochina.core.entity.params.base.IDParams;

/**
 * A web page's login code scanned: the logged-in user confirms that page's login (its code id) with the server,
 * or cancels.
 */
public class QrcodeLoginActivity extends CommonActivity {

    /**
     * The subclasses' startAction methods put their extras under these keys, and onCreate and
     * confirm read them back, so both sides must use the same keys.
     */
    protected static final String KEY_UUID = "uuid";
    protected static final String KEY_CLIENT = "clientId";
    /**
     * A relative path, passed through CommonConfig.getUrl before posting.
     */
    static final String CONFIRM_URL = "/tongplatform/base/user-sso/v1/scan-login/confirm";

    public static void startAction(Activity activity, String uuid) {
        activity.startActivity(new Intent(activity, QrcodeLoginActivity.class).putExtra(KEY_UUID, uuid));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_login);
        setCenterTitle(getScreenTitle());
        ((TextView) findViewById(R.id.tv_qrcode_login_tip)).setText(getTip());
        View confirm = findViewById(R.id.btn_qrcode_login_confirm);
        // Without a code id there is nothing to confirm, so the button is hidden. The expired-code
        // screen's startAction puts no id, so that screen shows only cancel.
        confirm.setVisibility(TextUtils.isEmpty(getIntent().getStringExtra(KEY_UUID)) ? View.GONE : View.VISIBLE);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        findViewById(R.id.btn_qrcode_login_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected String getScreenTitle() {
        return "扫码登录";
    }

    protected String getTip() {
        return "您正在网页上登录，请确认是本人操作";
    }

    /** The code's id and, for another service's code, that service's client id. */
    protected void confirm() {
        IDParams params = new IDParams();
        params.setId(getIntent().getStringExtra(KEY_UUID));
        // Only the third-service screen's startAction puts a client id; for the other screens this
        // value is null.
        params.setValue(getIntent().getStringExtra(KEY_CLIENT));
        // No failure override is given here, so this screen finishes only on success and otherwise
        // stays open for another try or cancel.
        AppHttpUtils.postJson(mCommonActivity, CommonConfig.getUrl(CONFIRM_URL), params, new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object data, JsonObject response) {
                ToastUtils.show(mCommonActivity, "登录成功");
                finish();
            }
        }, "");
    }
}
