/*
 * Verifies the user's mobile number with a six-character SMS code before moving on to password
 * reset. initData takes the user from stored info, or from the mobile, userId and userType extras
 * when none is stored, and at once requests a code. A successful send starts a once-per-second
 * countdown on handler and raises the keyboard over the code view. The next button is enabled only
 * while six characters are entered. Pressing it posts the mobile and code, and on success opens
 * MZTPwdResetActivity with the code and user id. countDown is shared by every send and tick, and
 * onDestroy clears pending ticks.
 */
package net.quamebex.android.mztapp.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tuo.customview.VerificationCodeView;

import java.util.HashMap;
import java.util.Map;

import net.quamebex.android.mztapp.R;
import net.quamebex.android.mztapp.bean.BaseBean;
import net.quamebex.android.mztapp.bean.MZTUserInfo;
import net.quamebex.android.mztapp.constant.MZTConstant;
import net.quamebex.android.mztapp.okhttp.MZTOkHttp;
import net.quamebex.android.mztapp.utils.CardUtils;
import net.quamebex.android.mztapp.utils.JsonUtils;
import net.quamebex.android.mztapp.utils.ToastUtils;
import net.quamebex.android.mztapp.utils.UserInfoUtils;

public class MZTVerifyMobileActivity extends MZTBaseActivity {
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_msg)
    TextView tvGetMessageCode;
    @BindView(R.id.vcd_code)
    VerificationCodeView vcdCode;
    @BindView(R.id.tv_next)
    TextView tvNext;
    private MZTUserInfo MZTUserInfo;
    /**
     * Starts at 61 because each tick decrements before displaying, so the first tick shows 60s.
     */
    private int countDown = 61;
    /**
     * Set from the code view when input completes. vertifyMobile sends it unchanged, and it is
     * passed on to the reset screen.
     */
    private String messageCode;

    @Override
    protected int getLayoutId() {
        return R.layout.mzt_activity_verify_mobile;
    }

    @Override
    protected String getTitleName() {
        return "手机验证";
    }

    @Override
    protected void initData() {
        // Kept disabled until inputComplete sees six characters.
        tvNext.setEnabled(false);
        MZTUserInfo = UserInfoUtils.getUserInfo(this);
        // With no stored user, the record is built from extras. Integer.parseInt throws
        // NumberFormatException if the userType extra is missing or not a number.
        if (MZTUserInfo == null){
            MZTUserInfo = new MZTUserInfo();
            MZTUserInfo.setUSER_MOBILE(getIntent().getStringExtra("mobile"));
            MZTUserInfo.setUSER_ID(getIntent().getStringExtra("userId"));
            MZTUserInfo.setUSER_TYPE(Integer.parseInt(getIntent().getStringExtra("userType")));
        }
        // The first code is requested as soon as the data is ready, before the user taps anything.
        getMessageCode();
    }

    @Override
    protected void initView() {
        // The displayed number goes through CardUtils.getIgnoreStr with the "MOBILE" kind, while
        // requests use the raw number.
        tvMobile.setText(CardUtils.getIgnoreStr(MZTUserInfo.getUSER_MOBILE(), "MOBILE"));
        vcdCode.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public void inputComplete() {
                messageCode = vcdCode.getInputContent();
                // Only a full six-character entry enables the button and swaps in the solid
                // background. Shorter content leaves the button as it was.
                if (messageCode.length() == 6) {
                    tvNext.setEnabled(true);
                    tvNext.setBackground(getResources().getDrawable(R.drawable.mzt_bg_login_blue_btn_5dp));
                }
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public void deleteContent() {
                // Any deletion disables the button again, so a partial code cannot be submitted.
                tvNext.setEnabled(false);
                tvNext.setBackground(getResources().getDrawable(R.drawable.mzt_bg_login_blue_light_btn_5dp));
            }
        });

    }


    private void getMessageCode() {
        showLoadingDialog("发送中");
        Map<String, Object> map = new HashMap<>();
        map.put("INVOKESERVICE_CODE", "012");
        map.put("INVOKECALLER_CODE", MZTConstant.INVOKECALLER_CODE);
        map.put("USER_MOBILE", MZTUserInfo.getUSER_MOBILE());
        map.put("MSG_TYPE", "3");
        Map<String, String> params = new HashMap<>();
        params.put("POSTPARAM_JSON", JsonUtils.jsonFromObject(map));
        MZTOkHttp mztOkHttp = new MZTOkHttp();
        mztOkHttp.postMap("https://service.example:8303/dataset/AppSerController/invokeservice.do", params, new MZTOkHttp.OnPostListener() {
            @Override
            public void onSuccess(String result) {
                hideLoadingDialog();
                BaseBean resBean = (BaseBean) JsonUtils.toObject(result, BaseBean.class);
                if (resBean.isSuccess()) {
                    vcdCode.getEditText();
                    // Message what 1 starts the countdown. Only a successful send starts it, so
                    // after a failed send tv_msg stays usable.
                    handler.sendEmptyMessage(1);
                    openSoftInput();
                    ToastUtils.showOk(MZTVerifyMobileActivity.this, "短信验证码已发送到" + MZTUserInfo.getUSER_MOBILE() + "，请注意查收");
                } else {
                    ToastUtils.showBad(MZTVerifyMobileActivity.this, resBean.getMsg());
                }

            }

            @Override
            public void onFailure(String msg) {
                hideLoadingDialog();
                ToastUtils.showBad(MZTVerifyMobileActivity.this, msg);
            }
        });
    }

    /**
     * Each what 1 message decrements countDown, shows it and disables tv_msg, then schedules the
     * next tick 1000 ms later while countDown is above zero. For example, the ticks show 60, 59
     * and so on down to 0 over about 60 seconds. At 0 the retry text returns, tv_msg is enabled
     * again and countDown resets to 61 for the next send.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    countDown--;
                    tvGetMessageCode.setText("验证码已发送（" + countDown + "s）");
                    tvGetMessageCode.setEnabled(false);
                    if (countDown > 0) {
                        handler.sendEmptyMessageDelayed(1, 1000);
                    } else {
                        tvGetMessageCode.setText("没收到验证码？重新获取");
                        tvGetMessageCode.setEnabled(true);
                        countDown = 61;
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * The 300 ms wait runs on a worker thread so the UI thread is not blocked. Focus and the
     * forced keyboard toggle then run back on the UI thread, as view calls require.
     */
    private void openSoftInput() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(300);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        vcdCode.requestFocus();
                        InputMethodManager imm = (InputMethodManager) vcdCode.getContext().getSystemService(INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
                    }
                });
            }
        }).start();
    }

    private void vertifyMobile() {
        showLoadingDialog("验证中");
        Map<String, Object> map = new HashMap<>();
        map.put("INVOKESERVICE_CODE", "031");
        map.put("INVOKECALLER_CODE", MZTConstant.INVOKECALLER_CODE);
        map.put("USER_MOBILE", MZTUserInfo.getUSER_MOBILE());
        map.put("VALID_CODE", messageCode);
        Map<String, String> params = new HashMap<>();
        params.put("POSTPARAM_JSON", JsonUtils.jsonFromObject(map));
        MZTOkHttp mztOkHttp = new MZTOkHttp();
        mztOkHttp.postMap("https://service.example:8303/dataset/AppSerController/invokeservice.do", params, new MZTOkHttp.OnPostListener() {
            @Override
            public void onSuccess(String result) {
                hideLoadingDialog();
                BaseBean resBean = (BaseBean) JsonUtils.toObject(result, BaseBean.class);
                if (resBean.isSuccess()) {
                    ToastUtils.showOk(MZTVerifyMobileActivity.this, "验证成功");
                    // This activity is not finished here. The reset screen receives the verified
                    // code and the user id.
                    Intent intent = new Intent(MZTVerifyMobileActivity.this, MZTPwdResetActivity.class);
                    intent.putExtra("code", messageCode);
                    intent.putExtra("userId",MZTUserInfo.getUSER_ID());
                    startActivity(intent);
                } else {
                    ToastUtils.showBad(MZTVerifyMobileActivity.this, resBean.getMsg());
                }

            }

            @Override
            public void onFailure(String msg) {
                hideLoadingDialog();
                ToastUtils.showBad(MZTVerifyMobileActivity.this, msg);
            }
        });
    }


    @OnClick({R.id.tv_msg, R.id.tv_next})
    public void onClick(View view) {
        int i = view.getId();
        // tv_msg resends the code; the handler keeps it disabled while a countdown runs.
        if (i == R.id.tv_msg) {
            getMessageCode();
        } else if (i == R.id.tv_next) {
            vertifyMobile();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every pending tick, so the handler stops updating views and stops holding this
        // activity once it is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
