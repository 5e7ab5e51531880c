/*
 * Changes the user's password. initData loads the cached user info, whose USER_ID the request
 * needs. initView applies MatchUtils.matchPassword to the two new-password fields. On submit,
 * local checks run in order and stop at the first failure: old password present, new password at
 * least 6 characters, then confirmation present and equal to the new password. Both passwords pass
 * through PlatStringUtil.getAesEncrypt before sending, and on success that encrypted new value is
 * stored in the cached user info before the activity finishes with RESULT_OK.
 */
package net.quamebex.android.mztapp.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.HashMap;

import net.quamebex.android.mztapp.R;
import net.quamebex.android.mztapp.bean.BaseBean;
import net.quamebex.android.mztapp.bean.MZTUserInfo;
import net.quamebex.android.mztapp.constant.MZTConstant;
import net.quamebex.android.mztapp.okhttp.MZTOkHttp;
import net.quamebex.android.mztapp.utils.JsonUtils;
import net.quamebex.android.mztapp.utils.MatchUtils;
import net.quamebex.android.mztapp.utils.PlatStringUtil;
import net.quamebex.android.mztapp.utils.ToastUtils;
import net.quamebex.android.mztapp.utils.UserInfoUtils;

public class MZTModifyPasswordActivity extends MZTBaseActivity {
    @BindView(R.id.et_old_password)
    EditText etOldPassword;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.et_again_password)
    EditText etAgainPassword;
    /**
     * 个人信息
     */
    private MZTUserInfo MZTUserInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.mzt_activity_modify_password;
    }

    @Override
    protected void initData() {
        MZTUserInfo = UserInfoUtils.getUserInfo(this);
    }

    @Override
    protected void initView() {
        MatchUtils.matchPassword(this, etNewPassword);
        MatchUtils.matchPassword(this, etAgainPassword);
    }

    @Override
    protected String getTitleName() {
        return "修改密码";
    }

    @OnClick({R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                submitData();
                break;
        }
    }

    /**
     * 提交数据
     */
    private void submitData() {
        String oldPassword = etOldPassword.getText().toString().trim();
        if (TextUtils.isEmpty(oldPassword)) {
            ToastUtils.showBad(this, "请输入旧密码");
            return;
        }
        String newPassword = etNewPassword.getText().toString().trim();
        // Only a minimum length is checked here: a 5-character entry is rejected and a 6-character
        // one passes. This method checks no upper limit.
        if (TextUtils.isEmpty(newPassword) || newPassword.length() < 6) {
            ToastUtils.showBad(this, "请输入6-16位的新密码");
            return;
        }
        // All three entries are trimmed first, so "abc123 " and "abc123" count as equal in the
        // match check below.
        String againPassword = etAgainPassword.getText().toString().trim();
        if (TextUtils.isEmpty(againPassword)) {
            ToastUtils.showBad(this, "请输入确认密码");
            return;
        }
        if (!newPassword.equals(againPassword)) {
            ToastUtils.showBad(this, "两次输入密码须一致");
            return;
        }
        // The dialog opens only after every local check passes. Each callback hides it before
        // showing its result.
        showLoadingDialog("提交中");
        HashMap<String, String> jsonMap = new HashMap<>();
        jsonMap.put("INVOKESERVICE_CODE", "003");
        jsonMap.put("INVOKECALLER_CODE", MZTConstant.INVOKECALLER_CODE);
        jsonMap.put("USER_ID", MZTUserInfo.getUSER_ID());
        // Both passwords go through the same getAesEncrypt call, and only the encrypted forms
        // leave the device in this request.
        jsonMap.put("USER_OLDPASS", PlatStringUtil.getAesEncrypt(oldPassword));
        jsonMap.put("USER_PASS", PlatStringUtil.getAesEncrypt(newPassword));
        HashMap<String, String> postParam = new HashMap<>();
        postParam.put("POSTPARAM_JSON", JsonUtils.jsonFromObject(jsonMap));
        MZTOkHttp postRequest = new MZTOkHttp();
        postRequest.postMap("https://service.example:8303/dataset/AppSerController/invokeservice.do", postParam, new MZTOkHttp.OnPostListener() {
            @Override
            public void onFailure(String error) {
                hideLoadingDialog();
                ToastUtils.showBad(net.quamebex.android.mztapp.activity.MZTModifyPasswordActivity.this, getString(error));
            }

            @Override
            public void onSuccess(String data) {
                hideLoadingDialog();
                BaseBean baseBean = JsonUtils.toObject(data, BaseBean.class);
                if (baseBean.isSuccess()) {
                    ToastUtils.showOk(net.quamebex.android.mztapp.activity.MZTModifyPasswordActivity.this, "密码修改成功！");
                    // The cache is given the same encrypted form that was sent, not the typed
                    // text. It is updated only after the server reports success.
                    MZTUserInfo.setUSER_PASS(PlatStringUtil.getAesEncrypt(newPassword));
                    UserInfoUtils.setUserInfo(MZTModifyPasswordActivity.this, MZTUserInfo);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showBad(net.quamebex.android.mztapp.activity.MZTModifyPasswordActivity.this, getString(baseBean.getMsg()));
                }
            }
        });
    }

}
