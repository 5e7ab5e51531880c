/*
 * Shows the real-name verification options for the cached user. initData marks the enterprise
 * certificate entry as done when the profile has a legal key id. initView stretches the identity
 * item to the height from SystemUtils minus 50 dp and reveals the security-centre entry for users
 * flagged as unregistered. Tapping an unverified certificate entry shows a notice dialog, the
 * security entry opens MZTSafeCenterActivity, and leaving always reports RESULT_OK.
 */
package net.quamebex.android.mztapp.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.quamebex.android.mztapp.R;
import net.quamebex.android.mztapp.bean.MZTUserInfo;
import net.quamebex.android.mztapp.dialog.MZTTipDialog;
import net.quamebex.android.mztapp.utils.ScreenUtils;
import net.quamebex.android.mztapp.utils.SystemUtils;
import net.quamebex.android.mztapp.utils.UserInfoUtils;

/**
 * Describe: 认证方式界面 new
 */
public class MZTAuthentication2Activity extends MZTBaseActivity {
    @BindView(R.id.tv_ca_status)
    TextView tvCaStatus;
    @BindView(R.id.tv_identity_safety)
    TextView tvIdentitySafety;
    @BindView(R.id.ll_identity_item)
    LinearLayout llIdentityItem;
    /**
     * Loaded in initData and read again on each certificate tap.
     */
    private MZTUserInfo userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.mzt_activity_authentication2;
    }

    @SuppressLint("NewApi")
    @Override
    protected void initData() {
        userInfo = UserInfoUtils.getUserInfo(this);
        // A non-empty legal key id counts as verified: the status is grayed and its background
        // cleared; otherwise the layout's default look stays.
        if (!TextUtils.isEmpty(userInfo.getLEGAL_KEYID())) {
            tvCaStatus.setText("已认证");
            tvCaStatus.setTextColor(getResources().getColor(R.color.mzt_text_gray_color));
            tvCaStatus.setBackground(getResources().getDrawable(R.color.mzt_transparent));
        }
    }

    @Override
    protected void initView() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llIdentityItem.getLayoutParams();
        // Height in pixels: the value from SystemUtils.getHeight minus 50 dp converted for this
        // screen, for example minus 150 px at a density of 3.
        layoutParams.height = SystemUtils.getHeight() - ScreenUtils.dp2px(this, 50.0f);
        llIdentityItem.setLayoutParams(layoutParams);
        if (UserInfoUtils.isUnRegister(this)) {
            tvIdentitySafety.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected String getTitleName() {
        return "实名认证";
    }

    @OnClick({R.id.tv_ca_status, R.id.tv_identity_safety})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ca_status:
                // Only unverified users get the notice; once a key id exists the tap does nothing.
                if (TextUtils.isEmpty(userInfo.getLEGAL_KEYID())) {
                    final MZTTipDialog dialog = new MZTTipDialog(this);
                    dialog.setTitle("提示")
                            .setMessageForHtml("<font color=\"#989898\">闽政通暂不支持企业CA认证，请登录</font><font color=\"#016EFF\">福建省社会用户实名认证和授权平台</font><font color=\"#989898\">进行验证</font>");
                    dialog.setOk("好的", new MZTTipDialog.OnButtonClickListener() {
                                @Override
                                public void onClick() {
                                    dialog.dismiss();
                                }
                            }).show();
                }


                break;
            case R.id.tv_identity_safety:
                startActivity(new Intent(this, MZTSafeCenterActivity.class));
                break;
        }
    }

    @Override
    public void finish() {
        // Set on every exit, including the back key, which also ends in finish, so the caller
        // always receives RESULT_OK.
        setResult(RESULT_OK);
        super.finish();
    }
}
