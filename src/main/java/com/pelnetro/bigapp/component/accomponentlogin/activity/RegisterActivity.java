/*
 * Registers an account with a phone number, an SMS code and a password, then logs in. onCreate
 * hides the toolbar, sizes a spacer to the status bar and wires the inputs in initData, and only
 * then runs bindView, because bindView uses the buttons that initData assigns. Page views, code
 * requests, register attempts and their outcomes are each reported as statistics events through
 * the router. A successful registration saves the phone and password in shared preferences and
 * hands the response to LoginActivity.loginSuccess.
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

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentlogin.R;
import com.pelnetro.bigapp.component.accomponentlogin.api.AppUserAPI;
import com.pelnetro.common.StaticApplication;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.activity.CommonFragment;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.detail.ArticleDetailActivity;
import com.pelnetro.common.http.AppResultHandler;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.SharedPreferencesUtil;
import com.pelnetro.common.utils.StatusBarUtil;
import com.pelnetro.common.utils.ValidUtils;
import com.pelnetro.common.view.BaseInputLinearLayout;

import view.PasswordLinearLayout;
import view.VerifyCodeLinearLayout;

/**
 * 描述: 注册
 */
public class RegisterActivity extends CommonActivity {

    /**
     * Both click listeners stop and show the phone tip when getPhoneValidStr on this wrapper
     * returns an empty string.
     */
    private BaseInputLinearLayout mNameLL;
    private EditText mNameET;

    private LinearLayout mPasswordLL;
    private PasswordLinearLayout mPasswordCusLL;
    private EditText mPassWordET;

    private LinearLayout mVerifyCodeLL;
    private VerifyCodeLinearLayout mVerifyCodeCusLL;
    private EditText mVerifyCodeET;

    private Button mGetVerifyCodeBT;
    private Button mRegisterBT;

    /**
     * Launches the page with startActivityForResult under the caller's requestCode.
     */
    public static void startAction(Activity activity,int requestCode) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setEnableToolbar(false);
        setContentView(R.layout.activity_register);
        //状态栏亮色模式
        StatusBarUtil.StatusBarLightMode(this, true);
        LinearLayout ll_bar = (LinearLayout) findViewById(R.id.ll_bar);
        ll_bar.setVisibility(View.VISIBLE);
        // Gives the spacer the status bar height so the content starts below the status bar, since
        // the toolbar is disabled.
        ll_bar.getLayoutParams().height = CommonFragment.getStatusBarHeight(this);
        initData();
        initView();
        bindView();
        // Logs the page-view event; the callback ignores the result.
        ACRouter.getACRouter().getmClient().invoke(
                getApplicationContext(),
                new ACUri("ACComponentItemStatistics://method/setEvent?eventId=REGISTER_PAGE&extraParamsJsonStr="
                ),
                new RouterCallback() {
                    @Override
                    public void callback(Result result) {
                    }
                });
    }

    private void initView() {
    }

    private void initData() {
        mNameLL = (BaseInputLinearLayout) findViewById(R.id.register_et_name_ll);
        mNameET = mNameLL.getEditText();
        // Limits the phone field to a number keyboard.
        mNameET.setInputType(InputType.TYPE_CLASS_NUMBER);

        final LinearLayout loginLL = (LinearLayout) findViewById(R.id.login_name_ll);

        // Each focus listener copies focus into the outer row's selected state and into the custom
        // layout's focusChange, so their styling stays in step.
        mNameET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                loginLL.setSelected(hasFocus);
                mNameLL.focusChange(hasFocus);
            }
        });

        mPasswordLL = (LinearLayout) findViewById(R.id.register_pw_mode_ll);

        mPasswordCusLL = (PasswordLinearLayout) findViewById(R.id.register_pw_cus_ll);
        mPassWordET = mPasswordCusLL.getEditText();

        mPassWordET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mPasswordLL.setSelected(hasFocus);
                mPasswordCusLL.focusChange(hasFocus);
            }
        });

        mVerifyCodeLL = (LinearLayout) findViewById(R.id.register_verifycode_mode_ll);
        mVerifyCodeCusLL = (VerifyCodeLinearLayout) findViewById(R.id.register_verifycode_cus_ll);
        mVerifyCodeET = mVerifyCodeCusLL.getVerifyCodeET();
        mGetVerifyCodeBT = mVerifyCodeCusLL.getGetVerifyCodeBT();
        // Enabled from the start; its click listener checks the phone before any request is sent.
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

    private void bindView() {
        TextView textView = (TextView) findViewById(R.id.service_protocol);
        String appName = StaticApplication.getAppName();
        // Formats the app name into the protocol text. Tapping the row opens the agreement article
        // at a URL that CommonConfig builds.
        textView.setText(String.format(getString(R.string.service_protocol), appName));

        findViewById(R.id.service_protocol_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArticleDetailActivity.startAction(mCommonActivity, "", true,
                        CommonConfig.getUrl("/tongplatform/common/article/v1/articles/service-agreement"));
            }
        });
        findViewById(R.id.register_back_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        mGetVerifyCodeBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty phone shows the tip and stops. Otherwise the code-request event is
                // logged and the layout requests a registration code for that number.
                String phoneNum = mNameLL.getPhoneValidStr();
                if(TextUtils.isEmpty(phoneNum)){
                    showErrorTip(mNameET,R.string.tip_phone_number);
                }else{

                    ACRouter.getACRouter().getmClient().invoke(
                            getApplicationContext(),
                            new ACUri("ACComponentItemStatistics://method/setEvent?eventId=REGISTER_IDENTIFY_CODE&extraParamsJsonStr="
                            ),
                            new RouterCallback() {
                                @Override
                                public void callback(Result result) {

                                }

                            });
                    mVerifyCodeCusLL.getRegisterVerifyCode(phoneNum);
                }
            }
        });
        mRegisterBT.setOnClickListener(mRegisterBTOnclickListener);
    }

    /**
     * Checks run in order: phone, then the REGISTER event is logged with the phone as JSON, then
     * the code, then the password. So the event is logged even when the code or password check
     * stops submission. Example: a valid phone and an empty code log the event with {"phone":...},
     * show the code tip and send no request.
     */
    private View.OnClickListener mRegisterBTOnclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            String regStr = mNameLL.getPhoneValidStr();
            if(TextUtils.isEmpty(regStr)){
                showErrorTip(mNameET,R.string.tip_phone_number);
                return;
            }
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("phone",regStr);
            String url = "ACComponentItemStatistics://method/setEvent?eventId=REGISTER&extraParamsJsonStr=" + GsonUtil.getJsonStr(jsonObject);

            ACRouter.getACRouter().getmClient().invoke(
                    getApplicationContext(),
                    new ACUri(url
                    ),
                    new RouterCallback() {
                        @Override
                        public void callback(Result result) {

                        }

                    });

            // Final copies let the anonymous result handler read the phone and password.
            final String phone = regStr;
            String verifyCode = mVerifyCodeET.getText().toString();
            if(TextUtils.isEmpty(verifyCode)){
                showErrorTip(mVerifyCodeET,R.string.hint_validate_code);
                return;
            }

            // An empty result from getPasswordWithRule stops submission with the password tip.
            final String pw = mPasswordCusLL.getPasswordWithRule();
            if(TextUtils.isEmpty(pw)){
                showErrorTip(mPassWordET,R.string.password_tip);
                return;
            }


            // The last argument is the loading text that is passed along with the request.
            AppUserAPI.getInstance(CommonConfig.getServiceUrl())
                    .phoneRegisterAndLogin(mCommonActivity, phone, pw, verifyCode, "KEY_CLIENT_ID", new AppResultHandler() {
                        @Override
                        public boolean onSuccess(Object data) {
                            // 注册成功
                            SharedPreferencesUtil.save(mCommonActivity,"IM_PASSWORD",pw);
                            SharedPreferencesUtil.save(mCommonActivity,"KEY_SP_USER_NAME",phone);
                            LoginActivity.loginSuccess(mCommonActivity,data);
                            ACRouter.getACRouter().getmClient().invoke(
                                    mCommonActivity,
                                    new ACUri("ACComponentItemStatistics://method/setEvent?eventId=REGISTER_SUCCESS&extraParamsJsonStr="
                                    ),
                                    new RouterCallback() {
                                        @Override
                                        public void callback(Result result) {

                                        }

                                    });
                            return true;
                        }

                        @Override
                        public boolean onFail(Object data) {
                            // The failure data is cast to JsonObject. A non-null message is logged
                            // as REGISTER_FAIL and shown as a toast on the phone field. A missing
                            // or JSON-null message logs REGISTER_FAIL with "无网络" and shows nothing
                            // on screen. Both cases return false.
                            JsonObject failData = (JsonObject) data;
                            JsonElement jsonElement = failData.get("message");
                            if(jsonElement!=null&&!jsonElement.isJsonNull()){
                                String errorMessage = jsonElement.getAsString();
                                JsonObject json = new JsonObject();
                                json.addProperty("message",errorMessage);
                                String url = "ACComponentItemStatistics://method/setEvent?eventId=REGISTER_FAIL&extraParamsJsonStr=" + GsonUtil.getJsonStr(json);
                                ACRouter.getACRouter().getmClient().invoke(
                                        mCommonActivity,
                                        new ACUri(url
                                        ),
                                        new RouterCallback() {
                                            @Override
                                            public void callback(Result result) {

                                            }

                                        });
                                showErrorTip(mNameET,errorMessage);
                            }else {
                                JsonObject json = new JsonObject();
                                json.addProperty("message","无网络");
                                String url = "ACComponentItemStatistics://method/setEvent?eventId=REGISTER_FAIL&extraParamsJsonStr=" + GsonUtil.getJsonStr(json);
                                ACRouter.getACRouter().getmClient().invoke(
                                        mCommonActivity,
                                        new ACUri(url
                                        ),
                                        new RouterCallback() {
                                            @Override
                                            public void callback(Result result) {

                                            }

                                        });
                            }

                            return false;
                        }
                    }, mCommonActivity.getString(R.string.loading));
        }
    };

    /**
     * Enables the code button for the number when ValidUtils accepts it, and otherwise sets it to
     * not clickable.
     */
    private void setVerifyCodeBTStatus(String phoneNum) {
        boolean isPhoneValid = ValidUtils.isPhoneValid(phoneNum);
        if(isPhoneValid){
            mVerifyCodeCusLL.setGetVerifyCodeBTCanClick(phoneNum);
        }else{
            mVerifyCodeCusLL.setGetVerifyCodeBTNotClick();
        }
    }

    /**
     * Resolves the string resource and delegates to the String overload.
     */
    private void showErrorTip(EditText editText, int strId){
        showErrorTip(editText,getString(strId));
    }

    /**
     * Focuses the field before the short toast, so the input that needs fixing is active.
     */
    private void showErrorTip(EditText editText, String str){
        editText.requestFocus();
        Toast.makeText(RegisterActivity.this, str, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the immersion status bar state after the base teardown.
        StatusBarUtil.destroyImmersionBar();
    }
}
