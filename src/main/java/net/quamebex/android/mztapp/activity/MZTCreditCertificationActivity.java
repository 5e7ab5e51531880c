/*
 * Screen that verifies a bank card from a card number, the card's reserved phone number and an SMS
 * code. Both buttons post to one gateway URL. The code button sends the caller code, the phone
 * number and service code "012". The confirm button adds the user id and token, the auth record id
 * from the intent, the card number and the SMS code under service "120". Both requests go through
 * post(), which wraps the fields as POSTPARAM_JSON, shows a loading dialog and reads the reply as
 * a BaseBean. Only a successful confirm stores level 5, sets RESULT_OK and closes the screen.
 */
package net.quamebex.android.mztapp.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;

import net.quamebex.android.mztapp.R;
import net.quamebex.android.mztapp.bean.BaseBean;
import net.quamebex.android.mztapp.bean.MZTUserInfo;
import net.quamebex.android.mztapp.bean.mine.AuthenCode;
import net.quamebex.android.mztapp.constant.MZTConstant;
import net.quamebex.android.mztapp.okhttp.MZTOkHttp;
import net.quamebex.android.mztapp.utils.JsonUtils;
import net.quamebex.android.mztapp.utils.ToastUtils;
import net.quamebex.android.mztapp.utils.UserInfoUtils;
import net.quamebex.android.mztapp.utils.VerifyUtils;

/**
 * L5 银行卡认证：银行卡号、预留手机号及短信验证码，提交后返回 RESULT_OK
 */
public class MZTCreditCertificationActivity extends MZTBaseActivity implements View.OnClickListener {
    /**
     * Both requests go to this one URL and differ only in the JSON fields they carry, including
     * INVOKESERVICE_CODE.
     */
    private static final String URL = "https://app-server.example:8303/dataset/AppSerController/invokeservice.do";

    private EditText etCreditNumber;
    private EditText etMobile;
    private EditText etVerifyCode;
    /**
     * Read from the "authen_code" intent extra and may be null. When it is null, confirm sends an
     * empty AUTHRECORD_ID instead.
     */
    private AuthenCode authenCode;
    /**
     * The stored user, loaded once in initData. Confirm reads its id and token, and a successful
     * confirm writes it back with the new level.
     */
    private MZTUserInfo userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.mzt_activity_credit_certification;
    }

    @Override
    protected String getTitleName() {
        return "银行卡认证";
    }

    @Override
    protected void initData() {
        authenCode = getIntent().getParcelableExtra("authen_code");
        userInfo = UserInfoUtils.getUserInfo(this);
    }

    @Override
    protected void initView() {
        etCreditNumber = (EditText) findViewById(R.id.et_credit_number);
        etMobile = (EditText) findViewById(R.id.et_mobile);
        etVerifyCode = (EditText) findViewById(R.id.et_verify_code);
        findViewById(R.id.tv_verify_code).setOnClickListener(this);
        findViewById(R.id.tv_identity_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both buttons validate the phone number first, so an invalid number blocks the SMS
        // request and the confirm alike.
        String mobile = etMobile.getText().toString().trim();
        if (!VerifyUtils.isPhoneLegal(mobile)) {
            ToastUtils.showBad(this, "请输入正确的手机号");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("INVOKECALLER_CODE", MZTConstant.INVOKECALLER_CODE);
        map.put("USER_MOBILE", mobile);
        // The SMS-code branch returns early with finishOnSuccess false. A sent code therefore only
        // shows a toast and leaves the screen open.
        if (v.getId() == R.id.tv_verify_code) {
            map.put("INVOKESERVICE_CODE", "012");
            map.put("MSG_TYPE", "4");
            post(map, "验证码发送成功！", false);
            return;
        }
        // Card number and code are required only for confirm. Because of trim(), input that is
        // only whitespace counts as empty.
        if (TextUtils.isEmpty(etCreditNumber.getText().toString().trim())
                || TextUtils.isEmpty(etVerifyCode.getText().toString().trim())) {
            ToastUtils.showBad(this, "请输入银行卡号和验证码");
            return;
        }
        map.put("INVOKESERVICE_CODE", "120");
        map.put("USER_ID", userInfo.getUSER_ID());
        map.put("USER_TOKEN", userInfo.getUSER_TOKEN());
        map.put("AUTHRECORD_ID", authenCode == null ? "" : authenCode.getAUTHRECORD_ID());
        map.put("AUTHRECORD_BANKNO", etCreditNumber.getText().toString().trim());
        map.put("AUTHRECORD_BANKPHONE", mobile);
        map.put("SMS_CODE", etVerifyCode.getText().toString().trim());
        post(map, "银行卡认证成功！", true);
    }

    private void post(HashMap<String, Object> map, final String okMessage, final boolean finishOnSuccess) {
        HashMap<String, String> postMap = new HashMap<>();
        // The whole request map travels as one JSON string under the single form key
        // POSTPARAM_JSON.
        postMap.put("POSTPARAM_JSON", JsonUtils.toJson(map));
        showLoadingDialog("提交中");
        new MZTOkHttp().postMap(URL, postMap, new MZTOkHttp.OnPostListener() {
            @Override
            public void onSuccess(String json) {
                hideLoadingDialog();
                BaseBean baseBean = (BaseBean) JsonUtils.toObject(json, BaseBean.class);
                // A reply with success false shows the server's msg and leaves the stored user,
                // the result code and the screen as they were.
                if (!baseBean.isSuccess()) {
                    ToastUtils.showBad(MZTCreditCertificationActivity.this, baseBean.getMsg());
                    return;
                }
                ToastUtils.showOk(MZTCreditCertificationActivity.this, okMessage);
                if (finishOnSuccess) {
                    // L5 is kept in the stored user, as the L4 step keeps 4 (the caller reloads it)
                    userInfo.setNATION_LEVEL(5);
                    UserInfoUtils.setUserInfo(MZTCreditCertificationActivity.this, userInfo);
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(String msg) {
                // Both callbacks hide the dialog first, so a transport failure also closes the
                // loading dialog before its message is shown.
                hideLoadingDialog();
                ToastUtils.showBad(MZTCreditCertificationActivity.this, msg);
            }
        });
    }
}
