/*
 * Lets the user type a new password twice and submits it to the service. initData loads the stored
 * user info, and initView attaches MatchUtils checks to both fields. onClick routes the submit,
 * protocol-link and two eye-icon views. On submit the trimmed entries are checked, then the first
 * is AES-encrypted and posted with the user id. On success the encrypted value is written back
 * into the stored user info, RESULT_OK is set and the screen closes; a failure only shows a
 * message.
 */
package net.quamebex.android.mztapp.activity;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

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

public class MZTSetPasswordActivity extends MZTBaseActivity  {


    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password_again)
    EditText etPasswordAgain;
    @BindView(R.id.iv_show_password)
    ImageView ivShowPassword;
    @BindView(R.id.iv_show_confirm)
    ImageView ivShowConfirm;
    /**
     * Loaded in initData, then read for USER_ID and updated with the new password in setPassword,
     * so it must be set before submit.
     */
    private MZTUserInfo MZTUserInfo;
    /**
     * Visibility flags for the confirm field and the first field. Both start false, so the first
     * tap on an eye icon switches its field to plain text.
     */
    private boolean isCanSee2;
    private boolean isCanSee;

    @Override
    protected int getLayoutId() {
        return R.layout.mzt_activity_set_password;
    }

    @Override
    protected String getTitleName() {
        return "";
    }

    @Override
    protected void initData() {
        MZTUserInfo = UserInfoUtils.getUserInfo(this);
    }

    @Override
    protected void initView() {
        MatchUtils.matchPassword(this, etPassword);
        MatchUtils.matchPassword(this, etPasswordAgain);
    }


    @OnClick({R.id.tv_submit, R.id.tv_xieyi,R.id.iv_show_password,R.id.iv_show_confirm})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_submit) {
            setPassword();
        } else if (i == R.id.tv_xieyi) {
            Intent intent = new Intent(this, MZTCordovaWebViewActivity.class);
            // Opens a fixed page in MZTCordovaWebViewActivity, which receives the address through
            // the webview_url extra.
            intent.putExtra("webview_url", "https://service.example:8304/webpages/background/unifiedlogin/userprotocol.html");
            startActivity(intent);
        } else if (i == R.id.iv_show_password) {
            // HideReturnsTransformationMethod shows the text as typed and
            // PasswordTransformationMethod masks it. The icon is swapped in the same branch, so
            // the flag, the text and the icon stay in step.
            if (!isCanSee) {
                //在密码是隐藏状态时
                etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                ivShowPassword.setImageResource(R.mipmap.mzt_login_psw_show);
                isCanSee = true;
            } else {
                //在密码是显示状态时
                //隐藏密码
                etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                //设置样式
                ivShowPassword.setImageResource(R.mipmap.mzt_login_pwd_hide);
                isCanSee = false;
            }
        } else if (i == R.id.iv_show_confirm) {
            // The same toggle for the confirm field, tracked by its own flag so the two fields
            // switch independently.
            if (!isCanSee2) {
                //在密码是隐藏状态时
                etPasswordAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                ivShowConfirm.setImageResource(R.mipmap.mzt_login_psw_show);
                isCanSee2 = true;
            } else {
                //在密码是显示状态时
                //隐藏密码
                etPasswordAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                //设置样式
                ivShowConfirm.setImageResource(R.mipmap.mzt_login_pwd_hide);
                isCanSee2 = false;
            }
        }

    }

    private void setPassword() {
        // Declared final so the success callback can encrypt the same value again when it updates
        // the stored user info.
        final String password = etPassword.getText().toString().trim();
        String passwordAgain =etPasswordAgain.getText().toString().trim();
        // Both entries are trimmed first, so leading or trailing spaces never reach the check or
        // the server. A failed check returns before any dialog is shown or request is sent.
        if (!MatchUtils.checkPassword(this, password, passwordAgain)) {
            return;
        }
        showLoadingDialog("设置中");
        Map<String, Object> map = new HashMap<>();
        map.put("INVOKESERVICE_CODE", "068");
        map.put("INVOKECALLER_CODE", MZTConstant.INVOKECALLER_CODE);
        map.put("USER_ID", MZTUserInfo.getUSER_ID());
        // Only the encrypted form of the password is put into the request.
        map.put("USER_PASS", PlatStringUtil.getAesEncrypt(password));
        Map<String, String> params = new HashMap<>();
        params.put("POSTPARAM_JSON", JsonUtils.jsonFromObject(map));
        MZTOkHttp mztOkHttp = new MZTOkHttp();
        mztOkHttp.postMap("https://service.example:8303/dataset/AppSerController/invokeservice.do", params, new MZTOkHttp.OnPostListener() {
            @Override
            public void onSuccess(String result) {
                hideLoadingDialog();
                BaseBean resBean = (BaseBean) JsonUtils.toObject(result, BaseBean.class);
                if (resBean.isSuccess()) {
                    ToastUtils.showOk(MZTSetPasswordActivity.this, "密码设置成功");
                    // The stored USER_PASS receives the encrypted form, not the plain text, and
                    // setUserInfo then persists the whole record.
                    MZTUserInfo.setUSER_PASS(PlatStringUtil.getAesEncrypt(password));
                    UserInfoUtils.setUserInfo(MZTSetPasswordActivity.this, MZTUserInfo);
                    // RESULT_OK tells the caller the password was saved. A failed response leaves
                    // the screen open for another try.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showBad(MZTSetPasswordActivity.this, getString(resBean.getMsg()));
                }

            }

            @Override
            public void onFailure(String msg) {
                hideLoadingDialog();
                ToastUtils.showBad(MZTSetPasswordActivity.this, getString(msg));
            }
        });
    }


}
