/*
 * Lets the user edit one profile value, the account name or the email, chosen by the TYPE extra,
 * and save it to the server. initData reads the type and the cached user info. initView fills the
 * input from that info and wires the text view returned by showRightText to submitData. submitData
 * validates the input and posts it; on success it writes the new value back into the cached user
 * info and returns RESULT_OK.
 */
package net.quamebex.android.mztapp.activity;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import java.util.HashMap;
import java.util.Map;

import net.quamebex.android.mztapp.R;
import net.quamebex.android.mztapp.bean.BaseBean;
import net.quamebex.android.mztapp.bean.MZTUserInfo;
import net.quamebex.android.mztapp.constant.MZTConstant;
import net.quamebex.android.mztapp.okhttp.MZTOkHttp;
import net.quamebex.android.mztapp.utils.JsonUtils;
import net.quamebex.android.mztapp.utils.SoftInputUtils;
import net.quamebex.android.mztapp.utils.ToastUtils;
import net.quamebex.android.mztapp.utils.UserInfoUtils;
import net.quamebex.android.mztapp.utils.VerifyUtils;

// 修改信息
public class MZTModifyInfoActivity extends MZTBaseActivity {
    /**
     * Intent extra keys: TYPE selects which value is edited and TITLE supplies the screen title.
     */
    public static final String TYPE = "TYPE";
    public static final String TITLE = "TITLE";
    @BindView(R.id.et_info)
    EditText etInfo;
    /**
     * Any value other than 1 takes the email path. For example, a TYPE of 3 gets the email hint
     * and keyboard and is sent as UPDATE_TYPE "3".
     */
    private int type = 1;// 1 修改用户名 2修改邮箱
    /**
     * Loaded in initData and read again by initView and the success callback. A successful save
     * changes it and writes it back through UserInfoUtils.
     */
    private MZTUserInfo MZTUserInfo;

    @Override
    protected String getTitleName() {
        return getString(getIntent().getStringExtra(TITLE));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mzt_activity_modify_info;
    }

    @Override
    protected void initData() {
        // Falls back to 1, the account name, when the extra is absent.
        type = getIntent().getIntExtra(TYPE, 1);
        if (type == 1) {
            etInfo.setHint("请输入用户名");
        } else {
            etInfo.setHint("请输入邮箱");
        }
        MZTUserInfo = UserInfoUtils.getUserInfo(this);
    }

    @Override
    protected void initView() {
        // Reads type and MZTUserInfo, so it depends on initData having run first.
        if (type == 1) {
            etInfo.setText(getString(MZTUserInfo.getUSER_ACCOUNT()));
        } else {
            // 邮箱键盘
            etInfo.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            etInfo.setText(getString(MZTUserInfo.getUSER_EMAIL()));
        }
        showRightText("保存").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 隐藏软键盘
                SoftInputUtils.hideSoftInput(MZTModifyInfoActivity.this);
                // 修改
                submitData();
            }
        });
    }

    private void submitData() {
        // Trimmed, so input made only of spaces counts as empty and is rejected below.
        final String info = etInfo.getText().toString().trim();
        if (type == 1) {
            if (TextUtils.isEmpty(info)) {
                ToastUtils.showBad(this, "请输入用户名");
                return;
            }
        } else {
            if (TextUtils.isEmpty(info)) {
                ToastUtils.showBad(this, "请输入邮箱");
                return;
            }
            // 验证邮箱
            if (!VerifyUtils.isEmail(info)) {
                ToastUtils.showBad(this, "请输入正确的邮箱");
                return;
            }
        }
        showLoadingDialog("保存中");
        // The request fields go into one map, which is serialised to JSON and sent as the single
        // form field POSTPARAM_JSON. The map carries USER_ACCOUNT or USER_EMAIL according to type,
        // and UPDATE_TYPE carries type as text, for example "1".
        Map<String, Object> param = new HashMap<>();
        param.put("INVOKESERVICE_CODE", "007");
        param.put("INVOKECALLER_CODE", MZTConstant.INVOKECALLER_CODE);
        param.put("USER_ID", MZTUserInfo.getUSER_ID());
        if (type == 1) {
            param.put("USER_ACCOUNT", info);
        } else {
            param.put("USER_EMAIL", info);
        }
        param.put("UPDATE_TYPE", type + "");
        Map<String, String> posts = new HashMap<>();
        posts.put("POSTPARAM_JSON", JsonUtils.jsonFromObject(param));
        MZTOkHttp mztOkHttp = new MZTOkHttp();
        mztOkHttp.postMap("https://api.example:8303/dataset/AppSerController/invokeservice.do", posts, new MZTOkHttp.OnPostListener() {
            @Override
            public void onFailure(String info) {
                hideLoadingDialog();
                ToastUtils.showBad(MZTModifyInfoActivity.this, getString(info));
            }

            @Override
            public void onSuccess(String s) {
                // Both callbacks close the dialog first, so it does not stay open whatever the
                // outcome.
                hideLoadingDialog();
                BaseBean baseBean = (BaseBean) JsonUtils.toObject(s, BaseBean.class);
                if (baseBean.isSuccess()) {
                    // The local user info changes only after the server reports success, so a
                    // rejected save leaves the stored values as they were.
                    if (type == 1) {
                        MZTUserInfo.setUSER_ACCOUNT(info);
                    } else {
                        MZTUserInfo.setUSER_EMAIL(info);
                    }
                    UserInfoUtils.setUserInfo(MZTModifyInfoActivity.this, MZTUserInfo);

                    ToastUtils.showOk(MZTModifyInfoActivity.this, "修改成功！");
                    // RESULT_OK tells the launching screen that the value changed before this one
                    // closes.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showBad(MZTModifyInfoActivity.this, getString(baseBean.getMsg()));
                }
            }
        });
    }
}
