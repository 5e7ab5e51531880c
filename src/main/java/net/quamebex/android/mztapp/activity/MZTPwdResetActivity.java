/*
 * Password-reset screen that reads a user id and SMS code from its intent, checks the two password
 * fields and posts the new password to the remote service. initData must run before a click
 * reaches resetPwd, because the request sends the values it stores. When the response's success
 * flag is "true", a dialog confirms the change and its button closes this screen and the
 * mobile-verification screen. Any other outcome shows an error toast.
 */
package net.quamebex.android.mztapp.activity;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

import net.quamebex.android.mztapp.R;
import net.quamebex.android.mztapp.constant.MZTConstant;
import net.quamebex.android.mztapp.dialog.MZTTipDialog;
import net.quamebex.android.mztapp.okhttp.MZTOkHttp;
import net.quamebex.android.mztapp.utils.ActivityUtils;
import net.quamebex.android.mztapp.utils.JsonUtils;
import net.quamebex.android.mztapp.utils.MatchUtils;
import net.quamebex.android.mztapp.utils.PlatStringUtil;
import net.quamebex.android.mztapp.utils.ToastUtils;
import net.quamebex.android.mztapp.utils.UserInfoUtils;
import net.quamebex.base.myview.EditTextWithDel;

/**
 * 密码重置页
 */

public class MZTPwdResetActivity extends MZTBaseActivity {

    @BindView(R.id.etNewPwd)
    EditTextWithDel etNewPwd;
    @BindView(R.id.etConfirmPwd)
    EditTextWithDel etConfirmPwd;
    /**
     * Both values come from intent extras and are null if the caller did not supply them. They are
     * sent unchanged as USER_ID and USER_SMSVALIDCODE.
     */
    private String userId;
    private String code;

    @Override
    protected int getLayoutId() {
        return R.layout.mzt_activity_pwd_reset;
    }

    @Override
    protected void initData() {
        code = getIntent().getStringExtra("code");
        userId = getIntent().getStringExtra("userId");
    }

    @Override
    protected void initView() {
        MatchUtils.matchPassword(this, etNewPwd);
        MatchUtils.matchPassword(this, etConfirmPwd);
    }

    @Override
    protected String getTitleName() {
        // The title depends on the stored login, not on the intent's userId. With no saved user id
        // (null or empty) the screen is titled for password recovery; otherwise it is titled for
        // password reset.
        String userId = UserInfoUtils.getUserId(this);
        if (TextUtils.isEmpty(userId)) {
            return "密码找回";
        } else {
            return "重置密码";
        }
    }

    /**
     * The loading dialog stays visible until one of the two callbacks hides it. The new password
     * is trimmed and AES-encrypted before it is added. The whole map is serialized to JSON and
     * sent as the single form field POSTPARAM_JSON.
     */
    private void resetPwd() {
        showLoadingDialog("重置中");
        Map<String, String> map = new HashMap<>();
        map.put("INVOKESERVICE_CODE", "013");
        map.put("INVOKECALLER_CODE", MZTConstant.INVOKECALLER_CODE);
        map.put("USER_ID", userId);
        map.put("USER_PASS", PlatStringUtil.getAesEncrypt(etNewPwd.getText().toString().trim()));
        map.put("USER_SMSVALIDCODE", code);
        String json = JsonUtils.jsonFromObject(map);
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("POSTPARAM_JSON", json);
        MZTOkHttp mzTOkHttp = new MZTOkHttp();
        mzTOkHttp.postMap("https://service.example:8303/dataset/AppSerController/invokeservice.do", requestMap, new MZTOkHttp.OnPostListener() {
            @Override
            public void onFailure(String errorMsg) {
                hideLoadingDialog();
                ToastUtils.showBad(MZTPwdResetActivity.this, errorMsg);
            }

            @Override
            public void onSuccess(String result) {
                hideLoadingDialog();
                // The flag is compared as the string "true". A missing key or any other value
                // takes the error branch, which shows the response's msg field.
                String success = JsonUtils.toString(result, "success");
                if ("true".equals(success)) {
                    final MZTTipDialog dialog = new MZTTipDialog(MZTPwdResetActivity.this);
                    dialog.setTitle("提示");
                    dialog.setMessage("重置密码成功");
                    dialog.setOk("确定", new MZTTipDialog.OnButtonClickListener() {
                        @Override
                        public void onClick() {
                            dialog.dismiss();
                            // Closes the mobile-verification screen as well as this one, so
                            // pressing back does not return the user to it.
                            ActivityUtils.finishActivity(MZTVerifyMobileActivity.class);
                            finish();
                        }
                    });
                    dialog.show();
                } else {
                    ToastUtils.showBad(MZTPwdResetActivity.this, JsonUtils.toString(result, "msg"));
                }
            }
        });
    }

    private boolean checkForm() {
        String password = etNewPwd.getText().toString().trim();
        String passwordConfirm = etConfirmPwd.getText().toString().trim();
        return MatchUtils.checkPassword(this, password, passwordConfirm);
    }

    @OnClick({R.id.tvNext})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvNext:
                // The request is sent only when the form check passes.
                if (checkForm()) {
                    resetPwd();
                }
                break;
        }
    }
}
