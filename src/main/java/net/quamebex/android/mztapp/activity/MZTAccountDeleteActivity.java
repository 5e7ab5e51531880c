/*
 * Lets a signed-in user cancel their account. It shows the stored mobile number, requests an SMS
 * code for that number, and posts the cancellation once the password and code are filled in and a
 * confirmation dialog is accepted. initView and both click paths rely on initData having loaded
 * the user info and created the countdown thread. Both requests use the same address, wrap their
 * fields as JSON in one form field, and share the same success check and error toasts.
 */
package net.quamebex.android.mztapp.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.HashMap;

import net.quamebex.android.mztapp.R;
import net.quamebex.android.mztapp.bean.BaseBean;
import net.quamebex.android.mztapp.bean.MZTUserInfo;
import net.quamebex.android.mztapp.constant.MZTConstant;
import net.quamebex.android.mztapp.dialog.MZTAlertDialog;
import net.quamebex.android.mztapp.myinterface.OnMZTTimerListener;
import net.quamebex.android.mztapp.mythread.TimerThread;
import net.quamebex.android.mztapp.okhttp.MZTOkHttp;
import net.quamebex.android.mztapp.utils.JsonUtils;
import net.quamebex.android.mztapp.utils.PlatStringUtil;
import net.quamebex.android.mztapp.utils.ToastUtils;
import net.quamebex.android.mztapp.utils.UserInfoUtils;

public class MZTAccountDeleteActivity extends MZTBaseActivity {

    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.et_login_password)
    EditText etPassword;
    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.tv_verify)
    TextView tvVerify;
    @BindView(R.id.tv_do_delete)
    TextView tvDoDelete;

    /**
     * Loaded in initData. When it is null, initView leaves the number blank and neither request is
     * sent, with no message to the user.
     */
    private MZTUserInfo MZTUserInfo;
    /**
     * Countdown thread for the code button. It is created in initData and started only after the
     * server reports that the SMS was sent.
     */
    private TimerThread thread;

    @Override
    protected int getLayoutId() {
        return R.layout.mzt_activity_account_delete;
    }

    @Override
    protected String getTitleName() {
        return "账户注销";
    }

    @Override
    protected void initData() {
        MZTUserInfo = UserInfoUtils.getUserInfo(this);
        thread = new TimerThread();
        thread.setOnTimerListener(new OnMZTTimerListener() {
            @Override
            public void onCarry(int currentTime) {
                // A positive count shows the seconds left in gray and disables the button, so a
                // currentTime of 45 shows 倒计时45s. At zero or below, the original text, the blue
                // colour and clickability come back.
                if (currentTime > 0) {
                    tvVerify.setText("倒计时" + currentTime + "s");
                    tvVerify.setTextColor(getResources().getColor(R.color.mzt_text_gray_color));
                    tvVerify.setEnabled(false);
                } else {
                    tvVerify.setText("获取验证码");
                    tvVerify.setTextColor(getResources().getColor(R.color.mzt_login_text_blue_color));
                    tvVerify.setEnabled(true);
                }
            }
        });
    }

    @Override
    protected void initView() {
        if (MZTUserInfo != null) {
            tvMobile.setText(getString(MZTUserInfo.getUSER_MOBILE()));
        }
    }

    @OnClick({R.id.tv_verify, R.id.tv_do_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_verify:
                getVerifyCode();
                break;
            case R.id.tv_do_delete:
                doDeleteAccount();
                break;
            default:
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getVerifyCode() {
        if (MZTUserInfo != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("INVOKESERVICE_CODE", "012");
            params.put("INVOKECALLER_CODE", MZTConstant.INVOKECALLER_CODE);
            // The number is read back from the displayed text rather than from MZTUserInfo, so it
            // is whatever initView put there, trimmed.
            params.put("USER_MOBILE", tvMobile.getText().toString().trim());
            params.put("MSG_TYPE", "3");
            HashMap<String, String> formParams = new HashMap<>();
            // The whole parameter map travels as one JSON string under the POSTPARAM_JSON form
            // key. The two requests differ only in the service code and the fields inside this
            // JSON.
            formParams.put("POSTPARAM_JSON", JsonUtils.jsonFromObject(params));
            showLoadingDialog("获取中");
            new MZTOkHttp().postMap("https://gateway.example:8303/dataset/AppSerController/invokeservice.do", formParams, new MZTOkHttp.OnPostListener() {
                @Override
                public void onFailure(String error) {
                    hideLoadingDialog();
                    ToastUtils.showBad(MZTAccountDeleteActivity.this, getString(error));
                }

                @Override
                public void onSuccess(String data) {
                    hideLoadingDialog();
                    BaseBean baseBean = (BaseBean) JsonUtils.toObject(data, BaseBean.class);
                    // Only a success flag starts the 90-second countdown. On failure the server
                    // message is shown and the button stays enabled, so the user can try again.
                    if (baseBean.isSuccess()) {
                        ToastUtils.showOk(MZTAccountDeleteActivity.this, "短信发送成功！");
                        thread.setTotalTime(90);
                        thread.start();
                    } else {
                        ToastUtils.showBad(MZTAccountDeleteActivity.this, getString(baseBean.getMsg()));
                    }
                }
            });
        }
    }

    /**
     * 提醒是否确定删除
     */
    private void doDeleteAccount() {
        // Both fields are trimmed and checked in this order. An empty password is reported first,
        // and the code is checked only once a password is present.
        String password = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showBad(this, "请输入登录密码");
            return;
        }
        String verifyCode = etVerifyCode.getText().toString().trim();
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showBad(this, "请输入短信验证码");
            return;
        }
        // Nothing is sent until the OK button is tapped. The cancel button is given no listener.
        new MZTAlertDialog(this).setTitle("提示")
                .setMessage("注销后您的账户信息、认证信息、服务使用等内容将清空，确认要注销吗？")
                .setCancel("暂不注销", null)
                .setOk("确定", new MZTAlertDialog.OnButtonClickListener() {
                    @Override
                    public void onClick() {
                        // password and verifyCode are effectively final locals captured by this
                        // anonymous listener, so the values posted are those read when the dialog
                        // was built.
                        postDeleteAccount(password, verifyCode);
                    }
                }).show();
    }

    /**
     * 执行注销账户
     */
    private void postDeleteAccount(String password, String verifyCode) {
        if (MZTUserInfo != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("INVOKESERVICE_CODE", "092");
            params.put("INVOKECALLER_CODE", MZTConstant.INVOKECALLER_CODE);
            params.put("USER_ID", MZTUserInfo.getUSER_ID());
            params.put("USER_TOKEN", MZTUserInfo.getUSER_TOKEN());
            // The typed password is sent only after passing through PlatStringUtil.getAesEncrypt.
            // The user id and token come from the stored user info rather than from the form.
            params.put("USER_PASS", PlatStringUtil.getAesEncrypt(password));
            params.put("USER_SMSVALIDCODE", verifyCode);
            HashMap<String, String> formParams = new HashMap<>();
            formParams.put("POSTPARAM_JSON", JsonUtils.jsonFromObject(params));
            showLoadingDialog("注销中");
            new MZTOkHttp().postMap("https://gateway.example:8303/dataset/AppSerController/invokeservice.do", formParams, new MZTOkHttp.OnPostListener() {
                @Override
                public void onFailure(String error) {
                    hideLoadingDialog();
                    ToastUtils.showBad(MZTAccountDeleteActivity.this, getString(error));
                }

                @Override
                public void onSuccess(String data) {
                    hideLoadingDialog();
                    BaseBean baseBean = (BaseBean) JsonUtils.toObject(data, BaseBean.class);
                    if (baseBean.isSuccess()) {
                        ToastUtils.showOk(MZTAccountDeleteActivity.this, "注销账户成功！");
                        // On success the stored user info is cleared, and RESULT_OK is returned to
                        // the activity that started this one before the screen closes.
                        UserInfoUtils.clearUserInfo(MZTAccountDeleteActivity.this);
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtils.showBad(MZTAccountDeleteActivity.this, getString(baseBean.getMsg()));
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Interrupts the countdown thread created in initData when the screen is destroyed.
        thread.interrupt();
    }

}
