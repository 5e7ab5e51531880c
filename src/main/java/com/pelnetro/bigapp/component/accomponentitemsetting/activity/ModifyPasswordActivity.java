/*
 * Changes the login password: the user enters the old password and the new one twice, and submit
 * sends the old and new values to the change-password API. The minimum length comes from PW_COUNT
 * in the app config when it is positive, and otherwise the button check uses 6; the hint and error
 * text are rewritten to match. validateSubmitButton enables the save button on each edit, and
 * canSubmit checks the content again before submitting. A forget-password link opens the login
 * component's recovery page, and a matching OK result closes this page too.
 */
package com.pelnetro.bigapp.component.accomponentitemsetting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;
import com.pelnetro.bigapp.component.accomponentitemsetting.R;
import com.pelnetro.bigapp.component.accomponentitemsetting.api.AppUserAPI;
import com.pelnetro.bigapp.component.accomponentitemsetting.config.SettingConfig;
import com.pelnetro.common.StaticApplication;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.http.AppResultHandler;
import com.pelnetro.common.utils.StringUtils;
import com.pelnetro.common.utils.ToastUtils;
import com.pelnetro.common.utils.ValidUtils;
import com.pelnetro.common.view.BaseInputLinearLayout;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName ModifyPasswordActivity
 * @Description 修改登录密码窗口
 */
public class ModifyPasswordActivity extends CommonActivity {
    /**
     * The same value is written into the recovery-page URI, and onActivityResult compares against
     * it.
     */
    public static final int REQUEST_CODE = 22;

    /**
     * 旧密码输入
     */
    protected BaseInputLinearLayout mInputOldPwd;
    /**
     * 新密码输入
     */
    protected BaseInputLinearLayout mInputNewPwd;
    /**
     * 重复新密码输入
     */
    protected BaseInputLinearLayout mInputNewPwdAgain;
    /**
     * 按钮提交
     */
    protected TextView buttonOk;

    /**
     * Minimum password length from the app config. It stays 0 when the key is absent or
     * unreadable, and then the defaults apply.
     */
    private int pwCount;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        bindViews();
    }

    /**
     * 绑定视图
     */
    private void bindViews() {
        setCenterTitle(R.string.modify_password);
        mInputOldPwd = findViewById(R.id.input_old_pwd);
        // All three inputs are masked.
        mInputOldPwd.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
        mInputNewPwd = findViewById(R.id.input_new_pwd);
        mInputNewPwd.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
        mInputNewPwdAgain = findViewById(R.id.input_new_pwd_again);
        mInputNewPwdAgain.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());

        mInputOldPwd.getEditText().setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        mInputNewPwd.getEditText().setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        mInputNewPwdAgain.getEditText().setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

        // One watcher is shared by all three inputs, so any edit re-runs the full button check.
        TextWatcher textWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override public void afterTextChanged(Editable s) {
                validateSubmitButton();
            }
        };
        mInputOldPwd.getEditText().addTextChangedListener(textWatcher);

        mInputNewPwd.getEditText().addTextChangedListener(textWatcher);
        // getInt throws JSONException when PW_COUNT is missing or not a number; the exception is
        // caught and pwCount keeps 0.
        if (StaticApplication.appConfig.has("additionalProjectParams")) {
            try {
                JSONObject additionalProjectParams = StaticApplication.appConfig.getJSONObject("additionalProjectParams");
                if (additionalProjectParams != null) {
                    pwCount = additionalProjectParams.getInt("PW_COUNT");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if(pwCount >0) {
            String pwdTip = getString(R.string.set_password);
            // Every '6' character in the hint text is replaced, so with PW_COUNT 8 each 6 in the
            // hint becomes 8.
            mInputNewPwd.getEditText().setHint(pwdTip.replace("6", pwCount + ""));
        }
        mInputNewPwdAgain.getEditText().addTextChangedListener(textWatcher);

        buttonOk = (TextView) findViewById(R.id.button_save);
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (canSubmit()) {
                    submit();
                }
            }
        });

        TextView forgetPwdTv = findViewById(R.id.button_forget_pwd);
        // SettingConfig decides whether the link is shown; when hidden it is GONE and takes no
        // space.
        forgetPwdTv.setVisibility(SettingConfig.showForgetPwd()?View.VISIBLE:View.GONE);
        forgetPwdTv.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                ACRouter.getACRouter().getmClient().invoke(mCommonActivity,
                    new ACUri("ACComponentLogin://activity/startGetbackPwdPage?requestCode=22"),
                    new RouterCallback() {
                        @Override public void callback(Result result) {
                            Log.i("callback",result+"");
                        }
                    });
            }
        });
        mInputOldPwd.getEditText().requestFocus();
    }

    // 验证按钮是否可用
    public void validateSubmitButton() {
        // Disabled first, then enabled only when all three fields reach the threshold: 6 when
        // pwCount is 0, or 8 when pwCount is 8.
        buttonOk.setEnabled(false);
        int pwdLengthCount = 6; //默认6
        if(pwCount>0) {
            pwdLengthCount = pwCount;
        }
        if (StringUtils.isEmpty(mInputOldPwd.getEditTextContent()) || mInputOldPwd.getEditTextContent().length()<pwdLengthCount)
            return;
        if (StringUtils.isEmpty(mInputNewPwd.getEditTextContent()) || mInputNewPwd.getEditTextContent().length()<pwdLengthCount)
            return;
        if (StringUtils.isEmpty(mInputNewPwdAgain.getEditTextContent()) || mInputNewPwdAgain.getEditTextContent().length()<pwdLengthCount)
            return;
        buttonOk.setEnabled(true);
    }

    /**
     * 判断是否可以提交
     */
    public boolean canSubmit() {
        // The checks run in order and stop at the first failure. An empty old password focuses
        // that field and toasts its hint.
        if (StringUtils.isEmpty(mInputOldPwd.getEditTextContent())) {
            mInputOldPwd.getEditText().requestFocus();
            ToastUtils.show(this, mInputOldPwd.getEditText().getHint().toString());
            return false;
        } else if (StringUtils.isEmpty(mInputNewPwd.getEditTextContent())
            || !ValidUtils.verifyPsw(mInputNewPwd.getEditTextContent())
            || mInputNewPwd.getEditTextContent().length()<pwCount) {
            // Reached when the new password is empty, fails ValidUtils.verifyPsw, or is shorter
            // than pwCount; with pwCount 0 the length test never fails.
            mInputNewPwd.getEditText().requestFocus();
            // As with the hint, each '6' in the tip is replaced by pwCount when it is positive.
            String pwmTips = getString(R.string.password_tip);
            if( pwCount>0){
                ToastUtils.show(mCommonActivity, pwmTips.replace("6", pwCount + ""));
            }else {
                ToastUtils.show(mCommonActivity, pwmTips);
            }
            return false;
        } else if (!mInputNewPwd.getEditTextContent().equals(mInputNewPwdAgain.getEditTextContent())){
            // A mismatch between the two new entries is reported without moving focus.
            ToastUtils.show(this, "两次密码输入不一致");
            return false;
        } else if (mInputOldPwd.getEditTextContent().equals(mInputNewPwd.getEditTextContent())){
                // Reusing the old password is rejected only after the two new entries match.
                ToastUtils.show(this, "新密码不能与旧密码一致");
                return false;
            }
        return true;
    }

    /**
     * 提交
     */
    public void submit() {
        // Sends the old and new passwords from the fields. Only success is handled here: it shows
        // a toast and closes the page.
        AppUserAPI.getInstance(CommonConfig.getServiceUrl()).changePassword(getApplicationContext(),
            mInputOldPwd.getEditTextContent(), mInputNewPwd.getEditTextContent(), new AppResultHandler() {
                @Override public boolean onSuccess(Object mResultRet) {
                    super.onSuccess(mResultRet);
                    ToastUtils.show(ModifyPasswordActivity.this, "密码修改成功");
                    finish();
                    return true;
                }
            }, getString(R.string.loading));
    }
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Closes this page when the result for REQUEST_CODE comes back RESULT_OK, then passes
        // every result to the superclass.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
