/*
 * Binds a phone number to an account that signed in through a third-party login, then finishes the
 * login with the server's answer. startAction puts the third-party login type and identifier into
 * the Intent. onCreate reads them into fields before any view is wired, and both the get-code
 * click and the bind click send them to the server. The bind click checks the phone and then the
 * code, posts them with the third-party data to the bind endpoint, and on success passes the
 * returned "dto" object to AppLoginAPI and LoginActivity. When a check fails, showErrorTip focuses
 * the field that failed and shows a toast.
 */
package com.pelnetro.bigapp.component.accomponentlogin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentlogin.R;
import com.pelnetro.bigapp.component.accomponentlogin.api.AppLoginAPI;
import com.pelnetro.bigapp.component.accomponentlogin.params.BindPhoneParams;
import com.pelnetro.common.StaticApplication;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.detail.ArticleDetailActivity;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.utils.JsonObjectGetValueUtils;
import com.pelnetro.common.utils.SharedPreferencesUtil;
import com.pelnetro.common.utils.ValidUtils;
import com.pelnetro.common.view.BaseInputLinearLayout;

import view.VerifyCodeLinearLayout;

public class BindPhoneActivity extends CommonActivity {

    /**
     * 第三方用户标示符
     */
    private String thirdUnid;
    /**
     * 第三方登录类型
     */
    private int thirdLoginType;
    private EditText mNameET;
    private LinearLayout mVerifyCodeLL;
    private Button mRegisterBT;
    private EditText mVerifyCodeET;
    private BaseInputLinearLayout mNameLL;
    private VerifyCodeLinearLayout mVerifyCodeCusLL;
    private Button mGetVerifyCodeBT;
    /**
     * Runs when the bind button is tapped. The phone is checked first, then the code. Each failed
     * check returns early with a tip, so a request goes out only when both are non-empty.
     */
    private View.OnClickListener mRegisterBTOnclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // An empty result from getPhoneValidStr counts as having no usable phone number, and
            // the bind stops here.
            final String loginName = mNameLL.getPhoneValidStr();
            if (TextUtils.isEmpty(loginName)) {
                showErrorTip(mNameET, R.string.tip_phone_number);
                return;
            }
            //获取验证码
            String mVerifyCode = mVerifyCodeET.getText().toString();
            if (TextUtils.isEmpty(mVerifyCode)) {
                showErrorTip(mVerifyCodeET, R.string.hint_validate_code);
                return;
            }
            // The request carries the phone, the entered code, and the third-party identifier and
            // type that onCreate read from the Intent.
            BindPhoneParams params = new BindPhoneParams();
            params.setPhone(loginName);
            params.setVertifyCode(mVerifyCode);
            params.setThirdUnid(thirdUnid);
            params.setThirdLoginType(thirdLoginType);
            String url = CommonConfig.getUrl("/tongplatform/base/user-sso/v1/user/third-bind-phone");
            AppHttpUtils.postJson(mCommonActivity, url, params, new AppHttpResultHandler<JsonObject>() {
                @Override
                public void onSuccess(JsonObject successResultBean, JsonObject originalResultJson) {
                    // A null body is ignored, so nothing is saved and the screen stays open.
                    if (successResultBean != null) {
                        // The login payload sits under "dto". The same object is used both to
                        // store the session and to finish the login.
                        JsonObject jsonObject = JsonObjectGetValueUtils.getJsonObject(successResultBean, "dto");
                        // 保存登录信息
                        AppLoginAPI.getInstance(CommonConfig.getServiceUrl()).loginOnSucess(BindPhoneActivity.this, jsonObject, null);
                        // The session is stored through AppLoginAPI first, then the phone is
                        // remembered under KEY_SP_USER_NAME, and LoginActivity.loginSuccess runs
                        // last with the same object.
                        SharedPreferencesUtil.save(mCommonActivity, "KEY_SP_USER_NAME", loginName);
                        LoginActivity.loginSuccess(mCommonActivity, jsonObject);
                    }
                }

                @Override
                public boolean onFail(JsonObject originalResultJson) {
                    return super.onFail(originalResultJson);
                }

                @Override
                public boolean onSysFail(JsonObject originalResultJson) {
                    return super.onSysFail(originalResultJson);
                }
            });

        }
    };

    /**
     * Starts the screen for a result, so the caller gets it back with requestCode. The extra keys
     * must match the ones onCreate reads.
     */
    public static void startAction(Activity mActivity, int thirdLoginType, String thirdUnid, int requestCode) {
        mActivity.startActivityForResult(new Intent(mActivity, BindPhoneActivity.class).putExtra("thirdLoginType", thirdLoginType).putExtra("thirdUnid", thirdUnid), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setEnableToolbar(false);
        setContentView(R.layout.activity_bind_phone);
        thirdUnid = getIntent().getStringExtra("thirdUnid");
        // If the type extra is missing, it reads as -1 and that value is sent with both the code
        // request and the bind request.
        thirdLoginType = getIntent().getIntExtra("thirdLoginType", -1);
        // initData must run before bindView, because bindView sets listeners on button fields that
        // initData looks up.
        initData();
        initView();
        bindView();
    }

    /**
     * Looks up the input views and wires their focus listeners. When a field gains or loses focus,
     * the selected state of its surrounding layout changes to match, and the custom input layout
     * is told about the change.
     */
    private void initData() {
        mNameLL = (BaseInputLinearLayout) findViewById(R.id.register_et_name_ll);
        mNameET = mNameLL.getEditText();
        //用户名编辑框，输入类型为数字
        mNameET.setInputType(InputType.TYPE_CLASS_NUMBER);
        final LinearLayout loginLL = (LinearLayout) findViewById(R.id.login_name_ll);
        mNameET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                loginLL.setSelected(hasFocus);
                mNameLL.focusChange(hasFocus);
            }
        });

        mVerifyCodeLL = (LinearLayout) findViewById(R.id.register_verifycode_mode_ll);
        mVerifyCodeCusLL = (VerifyCodeLinearLayout) findViewById(R.id.register_verifycode_cus_ll);
        mVerifyCodeET = mVerifyCodeCusLL.getVerifyCodeET();
        mGetVerifyCodeBT = mVerifyCodeCusLL.getGetVerifyCodeBT();
        // The get-code button is enabled from the start, because its click handler checks the
        // phone number itself before asking for a code.
        mGetVerifyCodeBT.setEnabled(true);
        mVerifyCodeET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mVerifyCodeLL.setSelected(hasFocus);
                mVerifyCodeCusLL.focusChange(hasFocus);
            }
        });

        mRegisterBT = (Button) findViewById(R.id.register_bt);
    }

    private void initView() {

    }

    /**
     * Sets the title and fills in the service agreement text. It then sets click handlers for
     * three views: the agreement row, the get-code button and the bind button.
     */
    private void bindView() {
        setCenterTitle("绑定手机号");
        //服务协议
        TextView serviceProtocolTV = (TextView) findViewById(R.id.service_protocol);
        String appName = StaticApplication.getAppName();
        String serviceProtocolStr = getString(R.string.service_protocol);
        // The service_protocol string is used as a format pattern, with the app name as its only
        // argument.
        serviceProtocolTV.setText(String.format(serviceProtocolStr, appName));
        findViewById(R.id.service_protocol_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the agreement row opens the service agreement article page, built from
                // the platform URL.
                ArticleDetailActivity.startAction(mCommonActivity, "", true, CommonConfig.getUrl("/tongplatform/common/article/v1/articles/service-agreement"));
            }
        });
        //获取验证码
        mGetVerifyCodeBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String loginName = mNameLL.getPhoneValidStr();
                if (TextUtils.isEmpty(loginName)) {
                    showErrorTip(mNameET, R.string.tip_phone_number);
                } else {
                    // The code request sends the third-party login type along with the checked
                    // phone number.
                    mVerifyCodeCusLL.getBindVertifyCode(thirdLoginType, loginName);
                }
            }
        });
        //立即绑定
        mRegisterBT.setOnClickListener(mRegisterBTOnclickListener);
    }

    private void setVerifyCodeBTStatus(String phone) {
        if (ValidUtils.isPhoneValid(phone)) {
            mVerifyCodeCusLL.setGetVerifyCodeBTCanClick(phone);
        } else {
            mVerifyCodeCusLL.setGetVerifyCodeBTNotClick();
        }
    }

    /**
     * Looks up the string resource and passes it to the String overload. That overload moves focus
     * to the field before it shows a short toast.
     */
    private void showErrorTip(EditText et, int errorMsgResId) {
        showErrorTip(et, getString(errorMsgResId));
    }

    private void showErrorTip(EditText et, String errorMsg) {
        et.requestFocus();
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }
}
