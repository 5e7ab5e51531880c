/*
 * Lets a logged-in user replace their stored mobile number. initData loads the cached user info,
 * and initView, every check and the submit step read it, so initData must run first. The verify
 * button either asks the server whether the new number is free (user type 1) and then requests an
 * SMS code, or requests the code directly. A successful code request starts a countdown, driven by
 * Handler messages, that keeps the button disabled. Submit sends the new number with the code; on
 * success it writes the number back into the cached user info and finishes with RESULT_OK.
 */
package net.quamebex.android.mztapp.activity;

import android.os.Handler;
import android.os.Message;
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
import net.quamebex.android.mztapp.okhttp.MZTOkHttp;
import net.quamebex.android.mztapp.utils.CardUtils;
import net.quamebex.android.mztapp.utils.JsonUtils;
import net.quamebex.android.mztapp.utils.ToastUtils;
import net.quamebex.android.mztapp.utils.UserInfoUtils;
import net.quamebex.android.mztapp.utils.VerifyUtils;

public class MZTModifyMobileActivity extends MZTBaseActivity {
    @BindView(R.id.tv_account)
    TextView tvOldMobile;
    @BindView(R.id.et_password)
    EditText etNewMobile;
    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.tv_verify)
    TextView tvVerify;
    /**
     * 个人信息
     */
    private MZTUserInfo MZTUserInfo;
    /**
     * 倒计时时间（秒）
     */
    private int countDown = 3 * 30 + 1;

    /**
     * 消息处理
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // Each message with what 1 is one tick of the countdown, and it decrements before
            // displaying. Starting from 91, the first tick shows 90s, and the 91st tick reaches 0
            // and restores the button. Each tick reschedules the next one 1000 ms later, so a
            // single send drives the whole chain.
            if (message.what == 1) {
                countDown--;
                tvVerify.setText("倒计时" + countDown + "s");
                tvVerify.setBackgroundResource(R.color.mzt_text_gray_color);
                tvVerify.setEnabled(false);
                if (countDown > 0) {
                    handler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    tvVerify.setText("验证码");
                    tvVerify.setBackgroundResource(R.color.mzt_login_text_blue_color);
                    tvVerify.setEnabled(true);
                    // The count is reset only when the chain ends, so the next successful code
                    // request starts again from 91.
                    countDown = 3 * 30 + 1;
                }
            }
            super.handleMessage(message);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.mzt_activity_modify_mobile;
    }

    @Override
    protected void initData() {
        MZTUserInfo = UserInfoUtils.getUserInfo(this);
    }

    @Override
    protected void initView() {
        // The old number goes through CardUtils.getIgnoreStr with the "MOBILE" type before it is
        // shown. This dereferences the user info set in initData, so it depends on initData having
        // run first.
        tvOldMobile.setText(getString(CardUtils.getIgnoreStr(MZTUserInfo.getUSER_MOBILE(), "MOBILE")));
    }

    @Override
    protected String getTitleName() {
        return "修改手机号码";
    }

    @OnClick({R.id.tv_verify, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_verify:
                // 用户类型为1时，先校验新手机号是否已被注册
                if (MZTUserInfo.getUSER_TYPE() == 1) {
                    verifyAccount();
                } else {
                    getMobileVerifyCode();
                }
                break;
            case R.id.tv_submit:
                submitData();
                break;
        }
    }

    /**
     * 1.判断新手机号码是否为空
     * 2.判断新手机号是否与旧手机号码一致
     * 3.与后台接口交互，通过MSG_TYPE==2，获取手机验证码
     * 4.判断验证码获取是否成功
     */
    private void getMobileVerifyCode() {
        // Only the new number is trimmed. The equality check rejects an exact text match with the
        // stored number.
        String oldMobile = getString(MZTUserInfo.getUSER_MOBILE());
        String newMobile = etNewMobile.getText().toString().trim();
        if (TextUtils.isEmpty(newMobile)) {
            ToastUtils.showBad(this, "请输入新手机号码");
            return;
        }
        if (oldMobile.equals(newMobile)) {
            ToastUtils.showBad(this, "新手机号码不能与旧手机号码相同");
            return;
        }
        // The request fields become one JSON string sent as the single form value POSTPARAM_JSON.
        // Every request in this activity uses this same envelope and endpoint, and differs only in
        // the service code and fields.
        HashMap<String, String> jsonMap = new HashMap<>();
        jsonMap.put("INVOKESERVICE_CODE", "012");
        jsonMap.put("INVOKECALLER_CODE", MZTConstant.INVOKECALLER_CODE);
        jsonMap.put("USER_MOBILE", etNewMobile.getText().toString().trim());
        jsonMap.put("MSG_TYPE", "2");
        HashMap<String, String> postParam = new HashMap<>();
        postParam.put("POSTPARAM_JSON", JsonUtils.jsonFromObject(jsonMap));
        MZTOkHttp postRequest = new MZTOkHttp();
        postRequest.postMap("https://service.example:8303/dataset/AppSerController/invokeservice.do", postParam, new MZTOkHttp.OnPostListener() {
            @Override
            public void onFailure(String error) {
                hideLoadingDialog();
                ToastUtils.showBad(net.quamebex.android.mztapp.activity.MZTModifyMobileActivity.this, getString(error));
            }

            @Override
            public void onSuccess(String data) {
                hideLoadingDialog();
                BaseBean baseBean = JsonUtils.toObject(data, BaseBean.class);
                if (baseBean.isSuccess()) {
                    // Clearing any queued tick before sending a new one stops a repeated request
                    // from running two chains that both decrement countDown.
                    handler.removeMessages(1);
                    handler.sendEmptyMessage(1);
                    ToastUtils.showOk(net.quamebex.android.mztapp.activity.MZTModifyMobileActivity.this, "获取验证码成功！");
                } else {
                    ToastUtils.showBad(net.quamebex.android.mztapp.activity.MZTModifyMobileActivity.this, getString(baseBean.getMsg()));
                }
            }
        });
    }

    /**
     * 校验账号的唯一性
     */
    private void verifyAccount() {
        String oldMobile = getString(MZTUserInfo.getUSER_MOBILE());
        String newMobile = etNewMobile.getText().toString().trim();
        if (TextUtils.isEmpty(newMobile)) {
            ToastUtils.showBad(this, "请输入新手机号码");
            return;
        }
        // 新旧手机号码不能相同
        if (oldMobile.equals(newMobile)) {
            ToastUtils.showBad(this, "新手机号码不能与旧手机号码相同");
            return;
        }
        HashMap<String, String> jsonMap = new HashMap<>();
        // This request carries USER_TYPE 1 and the trimmed new number. It is sent only after the
        // same empty and equality checks that getMobileVerifyCode repeats.
        jsonMap.put("INVOKESERVICE_CODE", "032");
        jsonMap.put("INVOKECALLER_CODE", MZTConstant.INVOKECALLER_CODE);
        jsonMap.put("USER_MOBILE", newMobile);
        jsonMap.put("USER_TYPE", "1");
        HashMap<String, String> postParam = new HashMap<>();
        postParam.put("POSTPARAM_JSON", JsonUtils.jsonFromObject(jsonMap));
        // The loading dialog opened here stays up across the chained getMobileVerifyCode call,
        // whose callbacks hide it.
        showLoadingDialog("获取中");
        MZTOkHttp postRequest = new MZTOkHttp();
        postRequest.postMap("https://service.example:8303/dataset/AppSerController/invokeservice.do", postParam, new MZTOkHttp.OnPostListener() {
            @Override
            public void onFailure(String error) {
                hideLoadingDialog();
                ToastUtils.showBad(net.quamebex.android.mztapp.activity.MZTModifyMobileActivity.this, error);
            }

            @Override
            public void onSuccess(String data) {
                BaseBean baseBean = JsonUtils.toObject(data, BaseBean.class);
                // For this service, a success response means the number already exists. The number
                // is then reported as taken and no code is requested. Any non-success answer falls
                // through to the code request, with the dialog still shown.
                if (baseBean.isSuccess()) {
                    hideLoadingDialog();
                    ToastUtils.showBad(net.quamebex.android.mztapp.activity.MZTModifyMobileActivity.this, "该手机号已被注册");
                } else {
                    // 未被注册，则传送手机验证码
                    getMobileVerifyCode();
                }
            }
        });
    }

    /**
     * 提交数据
     */
    private void submitData() {
        String oldMobile = getString(MZTUserInfo.getUSER_MOBILE());
        String newMobile = etNewMobile.getText().toString().trim();
        String verifyCode = etVerifyCode.getText().toString().trim();

        if (TextUtils.isEmpty(newMobile)) {
            ToastUtils.showBad(this, "请输入新手机号码");
            return;
        }
        // Of the paths in this activity, only submit runs VerifyUtils.isPhoneLegal on the number.
        // The code-request paths check only for empty and equal values.
        if (!VerifyUtils.isPhoneLegal(newMobile)) {
            ToastUtils.showBad(this, "请输入正确的新手机号码");
            return;
        }
        // 新旧手机号码不能相同
        if (oldMobile.equals(newMobile)) {
            ToastUtils.showBad(this, "新手机号码不能与旧手机号码相同");
            return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showBad(this, "请输入验证码");
            return;
        }
        // The dialog is shown only after every local check passes, so none of the early returns
        // above leaves a dialog open.
        showLoadingDialog("提交中");
        HashMap<String, String> jsonMap = new HashMap<>();
        jsonMap.put("INVOKESERVICE_CODE", "030");
        jsonMap.put("INVOKECALLER_CODE", MZTConstant.INVOKECALLER_CODE);
        jsonMap.put("USER_MOBILE", newMobile);
        // USER_ID and the trimmed SMS code come from the cached user info and the input field,
        // read when submit was pressed.
        jsonMap.put("USER_ID", MZTUserInfo.getUSER_ID());
        jsonMap.put("USER_SMSVALIDCODE", verifyCode);
        HashMap<String, String> postParam = new HashMap<>();
        postParam.put("POSTPARAM_JSON", JsonUtils.jsonFromObject(jsonMap));
        MZTOkHttp postRequest = new MZTOkHttp();
        postRequest.postMap("https://service.example:8303/dataset/AppSerController/invokeservice.do", postParam, new MZTOkHttp.OnPostListener() {
            @Override
            public void onFailure(String error) {
                hideLoadingDialog();
                ToastUtils.showBad(net.quamebex.android.mztapp.activity.MZTModifyMobileActivity.this, getString(error));
            }

            @Override
            public void onSuccess(String data) {
                hideLoadingDialog();
                BaseBean baseBean = JsonUtils.toObject(data, BaseBean.class);
                if (baseBean.isSuccess()) {
                    ToastUtils.showOk(net.quamebex.android.mztapp.activity.MZTModifyMobileActivity.this, "手机号修改成功！");
                    // The cached number changes only after the server accepts it. Saving it
                    // through UserInfoUtils means later getUserInfo reads see the new number.
                    // setResult(RESULT_OK) tells the calling screen the change happened.
                    MZTUserInfo.setUSER_MOBILE(newMobile);
                    UserInfoUtils.setUserInfo(MZTModifyMobileActivity.this, MZTUserInfo);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showBad(net.quamebex.android.mztapp.activity.MZTModifyMobileActivity.this, getString(baseBean.getMsg()));
                }
            }
        });
    }

    @Override
    public void finish() {
        // Dropping pending ticks stops the countdown chain from rescheduling itself once the
        // activity closes, including after the successful-submit path calls finish.
        handler.removeMessages(1);
        super.finish();
    }
}
