/*
 * Confirms a new device with an SMS code. The button inside VerifyCodeLinearLayout requests a code
 * through NewDeviceApi.sendVertifyCode and passes the layout's own send handler, and the submit
 * button sends the entered code to the server. Success commits the pending login through
 * AppLoginAPI and closes the page. Certain device error codes broadcast loginError so the login
 * flow restarts.
 */
package com.pelnetro.bigapp.component.accomponentlogin.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.melverio.router.RouterCallback;
import com.melverio.router.SubjectTable;
import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentlogin.R;
import com.pelnetro.bigapp.component.accomponentlogin.api.AppLoginAPI;
import com.pelnetro.bigapp.component.accomponentlogin.api.DeviceErrorEnum;
import com.pelnetro.bigapp.component.accomponentlogin.api.NewDeviceApi;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.utils.ToastUtils;

import view.VerifyCodeLinearLayout;

/**
 * 新设备验证码校验页面
 */
public class NewDeviceValidateCodeActivity extends CommonActivity {
    public static final String PHONE_KEY = "PHONE_KEY";

    VerifyCodeLinearLayout mVerifyCodeCusLL;

    private Button mGetVerifyCodeBT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_validate_code);
        setCenterTitle("手机号验证");
        initView();
    }

    private void initView() {
        mVerifyCodeCusLL = (VerifyCodeLinearLayout) findViewById(R.id.get_password_verifycode_cus_ll);

        mGetVerifyCodeBT = mVerifyCodeCusLL.getGetVerifyCodeBT();
        // Enabled at once because the send request takes no phone number from this page.
        mGetVerifyCodeBT.setEnabled(true);
        mGetVerifyCodeBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewDeviceApi.sendVertifyCode(mCommonActivity,mVerifyCodeCusLL.getSendVerifyCodeHandler());
            }
        });
        findViewById(R.id.get_password_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String verifyCode = mVerifyCodeCusLL.getVerifyCode();
                // An empty code shows a hint toast and returns focus to the input instead of
                // calling the server.
                if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtils.show(mCommonActivity, getString(R.string.hint_validate_code));
                    mVerifyCodeCusLL.getEditText().requestFocus();
                } else {
                   validateCode(verifyCode);
                }
            }
        });
    }

    /**
     * 验证验证码
     * @param verifyCode
     */
    private void validateCode(String verifyCode) {
        // On success the temporary login result stored in AppLoginAPI is committed, and then the
        // page finishes.
        NewDeviceApi.vertifyCode(this, verifyCode, new AppHttpResultHandler() {
            @Override
            public void onSuccess(Object data, JsonObject originalData) {
                super.onSuccess(data, originalData);
                AppLoginAPI.getInstance().loginOnSucessCallback(
                        mCommonActivity,
                        AppLoginAPI.getInstance().getLoginResultTemp()
                );
                finish();
            }

            @Override
            public boolean onFail(JsonObject originalData) {
                // Five device error codes broadcast loginError and finish this page. In every
                // case, matched or not, the failure still goes to the base handler, and its return
                // value is returned.
                if(originalData.has("code")){
                    int errorCode = originalData.get("code").getAsInt();
                    if(DeviceErrorEnum.DEVICE_VERTIFY_CODE_MAX_WRONG.getNo() == errorCode
                            || DeviceErrorEnum.DEVICE_MAX_NUM_WRONG.getNo() == errorCode
                            || DeviceErrorEnum.CHECK_DEVICE_WAIT.getNo() == errorCode
                            || DeviceErrorEnum.CHECK_DEVICE_ALLOW.getNo() == errorCode
                            || DeviceErrorEnum.CHECK_DEVICE_ERROR.getNo() == errorCode
                            ){
                        //需要重新登录了
                        SubjectTable.getInstance().getSubject(
                                "ACComponentLogin",
                                "loginError"
                        ).notify(
                                new RouterCallback.Result<>(0,"","")
                        );
                        finish();
                    }
                }
                return super.onFail(originalData);
            }

            @Override
            public boolean onSysFail(JsonObject originalData) {
                return super.onSysFail(originalData);
            }
        });
    }
}
