/*
 * Resets a forgotten password using a phone number, an SMS verification code and a new password.
 * initView must run before initData, which fills the phone field from the Intent extra or, failing
 * that, from the logged-in session's phone. bindView then wires the text watchers and the two
 * buttons. The reset button disables itself while it checks the phone, code and password in that
 * order and while the request runs. It re-enables after any failed check or failed request. On
 * success it stores the new password and the phone locally, returns RESULT_OK and closes.
 */
package com.pelnetro.bigapp.component.accomponentlogin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import com.pelnetro.bigapp.component.accomponentlogin.R;
import com.pelnetro.bigapp.component.accomponentlogin.api.AppUserAPI;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.http.AppResultHandler;
import com.pelnetro.common.utils.AppSessionUtils;
import com.pelnetro.common.utils.SharedPreferencesUtil;
import com.pelnetro.common.utils.StringUtil;
import com.pelnetro.common.utils.ToastUtils;
import com.pelnetro.common.view.BaseInputLinearLayout;

import view.PasswordLinearLayout;
import view.VerifyCodeLinearLayout;

public class GetPasswordActivity extends CommonActivity {

    /**
     * Intent extra key for a phone number to prefill. Both startAction overloads set it.
     */
    public static final String PHONE_KEY = "PHONE_KEY";
    BaseInputLinearLayout mRegisterNameLL;
    VerifyCodeLinearLayout mVerifyCodeCusLL;
    PasswordLinearLayout mPwCusLL;
    Button mGetPwBT;
    private String mPhone;
    private Activity mActivity = this;
    private String mAreaCode = "";
    private Button mGetVerifyCodeBT;
    /**
     * The watchers on the code and password fields call setSumbitBTEnable after every edit.
     */
    private TextWatcher mVerifyCodeTextChangedListener = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            setSumbitBTEnable();
        }
    };
    private TextWatcher mPasswordTextChangedListener = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            setSumbitBTEnable();
        }
    };
    private TextWatcher mPhoneTextChangedListener = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Disabling the tapped view at once keeps repeated taps from sending a second reset while one
     * is pending.
     */
    private View.OnClickListener mGetPwBTOnclickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            view.setEnabled(false);
            final String phone = mRegisterNameLL.getPhoneValidStr();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.show(mActivity, getString(R.string.hint_phone_number));
                mRegisterNameLL.getEditText().requestFocus();
                view.setEnabled(true);
                return;
            }
            String code = mVerifyCodeCusLL.getVerifyCode();
            if (TextUtils.isEmpty(code)) {
                ToastUtils.show(mActivity, getString(R.string.hint_validate_code));
                mVerifyCodeCusLL.getEditText().requestFocus();
                view.setEnabled(true);
                return;
            }
            // An empty result from getPasswordWithRule stops the reset with the password_tip
            // message and focuses the password field.
            final String pw = mPwCusLL.getPasswordWithRule();
            if (TextUtils.isEmpty(pw)) {
                ToastUtils.show(mActivity, getString(R.string.password_tip));
                mPwCusLL.getEditText().requestFocus();
                view.setEnabled(true);
                return;
            }

            // On success the button stays disabled, since the activity then finishes. Only onFail
            // turns it back on.
            AppUserAPI.getInstance(CommonConfig.getServiceUrl()).resetPassword(mActivity, phone, code, pw, new AppResultHandler() {
                @Override
                public boolean onSuccess(final Object successResultBean) {
                    // The new password is saved under "IM_PASSWORD" and the phone through
                    // LoginActivity.saveUserName before the result is set.
                    SharedPreferencesUtil.save(mCommonActivity, "IM_PASSWORD", pw);
                    LoginActivity.saveUserName(mCommonContext, phone);
                    ToastUtils.show(mCommonActivity, "重置密码成功");
                    // Only a caller that used the requestCode overload of startAction receives
                    // RESULT_OK.
                    setResult(RESULT_OK);
                    finish();
                    return true;
                }

                @Override
                public boolean onFail(Object originalResultJson) {
                    view.setEnabled(true);
                    return super.onFail(originalResultJson);
                }
            },"");
        }
    };

    public static void startAction(Activity activity, String phone) {
        Intent intent = new Intent(activity, GetPasswordActivity.class);
        intent.putExtra(PHONE_KEY, phone);
        activity.startActivity(intent);
    }
    /**
     * Starts the screen for a result, so the caller can learn that the reset succeeded.
     */
    public static void startAction(Activity activity, String phone,int requestCode) {
        Intent intent = new Intent(activity, GetPasswordActivity.class);
        intent.putExtra(PHONE_KEY, phone);
        activity.startActivityForResult(intent,requestCode);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_password);
        setCenterTitle(R.string.title_activity_get_password);
        // The order matters: initData writes into views that initView looks up. bindView adds the
        // watchers after the prefill, so prefilled text does not reach them.
        initView();
        initData();
        bindView();
    }

    private void initView() {
        mRegisterNameLL = (BaseInputLinearLayout) findViewById(R.id.register_et_name_ll);
        mVerifyCodeCusLL = (VerifyCodeLinearLayout) findViewById(R.id.get_password_verifycode_cus_ll);
        mPwCusLL = (PasswordLinearLayout) findViewById(R.id.get_password_pw_cus_ll);
        mGetPwBT = (Button) findViewById(R.id.get_password_bt);
    }

    private void initData() {
        // A phone from the Intent wins. The session's phone is used only when none was passed and
        // a user is logged in.
        mPhone = getIntent().getStringExtra(PHONE_KEY);
        if (!TextUtils.isEmpty(mPhone)) {
            mRegisterNameLL.getEditText().setText(mPhone);
            // The cursor moves to the end of the prefilled number, and the get-code button is made
            // clickable for it.
            mRegisterNameLL.getEditText().setSelection(mRegisterNameLL.getEditText().getText().length());
            mVerifyCodeCusLL.setGetVerifyCodeBTCanClick(mPhone);
        } else if (AppSessionUtils.getInstance().isLogin(this)) {
            mPhone = AppSessionUtils.getInstance().getLoginInfo(this).getPhone();
            if (!StringUtil.isEmpty(mPhone)) {
                mRegisterNameLL.getEditText().setText(mPhone);
                mRegisterNameLL.getEditText().setSelection(mRegisterNameLL.getEditText().getText().length());
                mVerifyCodeCusLL.setGetVerifyCodeBTCanClick(mPhone);
            }
        }

    }

    private void bindView() {
        //手机
        mRegisterNameLL.getEditText().addTextChangedListener(mPhoneTextChangedListener);
        //密码
        mPwCusLL.getEditText().addTextChangedListener(mPasswordTextChangedListener);
        //验证码
        mVerifyCodeCusLL.getEditText().addTextChangedListener(mVerifyCodeTextChangedListener);
        // The button is enabled unconditionally, because the click handler checks the phone before
        // asking for a code.
        mGetVerifyCodeBT = mVerifyCodeCusLL.getGetVerifyCodeBT();
        mGetVerifyCodeBT.setEnabled(true);
        //发送验证码
        mGetVerifyCodeBT.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String phone = mRegisterNameLL.getPhoneValidStr();
                        if (TextUtils.isEmpty(phone)) {
                            ToastUtils.show(mActivity, getString(R.string.tip_phone_number));
                        } else {
                            // The code request sends mAreaCode joined in front of the checked
                            // phone number.
                            mVerifyCodeCusLL.getPasswordVerifyCode(mAreaCode + phone);
                        }
                    }
                }
        );
       //获取密码
        mGetPwBT.setOnClickListener(mGetPwBTOnclickListener);
    }



    private void setSumbitBTEnable() {

    }
}
