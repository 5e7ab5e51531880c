/*
 * Runs an identity appeal screen that shows the name and ID number passed in the launching Intent,
 * collects a bank card number, mobile number and SMS code, and needs the agreement toggle on
 * before submitting. Requesting a code posts service "012" and, once the server accepts, starts a
 * 90-second TimerThread countdown whose listener updates the code button. Submitting posts service
 * "121"; on success a dialog leads to liveness detection, whose callback hands the best face image
 * to appealAuthenticate. That method posts service "122" from a background thread and reports back
 * through mHandler, which on success saves updated user info, sets RESULT_OK and finishes. The
 * toolbar back button and the back key both go through the same quit confirmation.
 */
package net.quamebex.android.mztapp.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cloudwalk.libproject.activity.Bulider;
import cn.cloudwalk.libproject.activity.LiveStartActivity;
import cn.cloudwalk.libproject.callback.ResultCallBack;

import java.util.HashMap;

import net.quamebex.android.mztapp.R;
import net.quamebex.android.mztapp.bean.BaseBean;
import net.quamebex.android.mztapp.bean.MZTUserInfo;
import net.quamebex.android.mztapp.constant.MZTConstant;
import net.quamebex.android.mztapp.dialog.MZTAlertDialog;
import net.quamebex.android.mztapp.dialog.MZTTipDialog;
import net.quamebex.android.mztapp.myinterface.OnMZTTimerListener;
import net.quamebex.android.mztapp.mythread.TimerThread;
import net.quamebex.android.mztapp.okhttp.MZTOkHttp;
import net.quamebex.android.mztapp.utils.CardUtils;
import net.quamebex.android.mztapp.utils.IDCardUtils;
import net.quamebex.android.mztapp.utils.ImageUtils;
import net.quamebex.android.mztapp.utils.JsonUtils;
import net.quamebex.android.mztapp.utils.ToastUtils;
import net.quamebex.android.mztapp.utils.UserInfoUtils;
import net.quamebex.android.mztapp.utils.VerifyUtils;

public class MZTIdentityAppealNewActivity extends MZTBaseActivity {

    @BindView(R.id.tv_idCard_name)
    TextView tvIdCardName;
    @BindView(R.id.tv_idCard_number)
    TextView tvIdCardNumber;
    @BindView(R.id.et_credit_number)
    EditText etCreditNumber;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.tv_verify_code)
    TextView tvVerifyCode;
    @BindView(R.id.iv_agree)
    ImageView ivAgree;
    @BindView(R.id.tv_identity_ok)
    TextView tvIdentityOk;

    /**
     * Starts false, so the user must tap ll_agree before isOk lets a submission through;
     * refreshView keeps the checkbox image in step with it.
     */
    private boolean isAgree = false;
    /**
     * Created in initData, started only after a successful code request, and interrupted in
     * finish.
     */
    private TimerThread thread;

    /**
     * The field has the same name as its type, so inside this class calls such as
     * MZTUserInfo.getUSER_ID() resolve to this instance, not to static members. It is loaded once
     * in initData, read by both requests and updated and saved in setUserInfo.
     */
    private MZTUserInfo MZTUserInfo;

    @Override
    protected String getTitleName() {
        return "认证申诉";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mzt_activity_identity_appeal_new;
    }

    @Override
    protected void initData() {
        MZTUserInfo = UserInfoUtils.getUserInfo(this);
        thread = new TimerThread();

        /**倒计时线程
         * */
        thread.setOnTimerListener(new OnMZTTimerListener() {
            @Override
            public void onCarry(int time) {
                // A positive tick disables the button and shows the remaining seconds, e.g. 90
                // gives "倒计时90s". Zero re-enables it and restores the original text and blue
                // background.
                if (time > 0) {
                    tvVerifyCode.setClickable(false);
                    tvVerifyCode.setText("倒计时" + time + "s");
                    tvVerifyCode.setBackgroundResource(R.drawable.mzt_bg_login_gray_btn_5dp);
                } else {
                    tvVerifyCode.setClickable(true);
                    tvVerifyCode.setText("发送验证码");
                    tvVerifyCode.setBackgroundResource(R.drawable.mzt_bg_login_blue_btn_5dp);
                }
            }
        });
    }

    @Override
    protected void initView() {
        setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setQuitAction();
            }
        });
        // The name comes straight from the idCardName extra; the number is shown through
        // CardUtils.getIgnoreStr with the "SFZ" tag rather than raw.
        tvIdCardName.setText(getString(getIntent().getStringExtra("idCardName")));
        tvIdCardNumber.setText(CardUtils.getIgnoreStr(getIntent().getStringExtra("idCardNumber"), "SFZ"));
        // Sets the initial checkbox image for isAgree being false.
        refreshView();
    }

    private void refreshView() {
        if (isAgree) {
            ivAgree.setImageResource(R.mipmap.mzt_select_blue);
        } else {
            ivAgree.setImageResource(R.mipmap.mzt_select_gray);
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one toast appears. For
     * example, an empty card number and an empty mobile give only the card prompt. The card number
     * and code are only checked for being empty, while the mobile also has to pass
     * VerifyUtils.isPhoneLegal.
     */
    private boolean isOk() {
        if (TextUtils.isEmpty(etCreditNumber.getText().toString().trim())) {
            ToastUtils.showBad(this, "请输入银行卡号");
            return false;
        } else if (TextUtils.isEmpty(etMobile.getText().toString().trim())) {
            ToastUtils.showBad(this, "请输入手机号");
            return false;
        } else if (!VerifyUtils.isPhoneLegal(etMobile.getText().toString().trim())) {
            ToastUtils.showBad(this, "请输入正确的手机号");
            return false;
        } else if (TextUtils.isEmpty(etVerifyCode.getText().toString().trim())) {
            ToastUtils.showBad(this, "请输入验证码");
            return false;
        } else if (!isAgree) {
            ToastUtils.showBad(this, "请同意《示例省社会用户实名认证和授权平台用户协议》");
            return false;
        } else {
            return true;
        }
    }

    @OnClick({R.id.tv_verify_code, R.id.ll_agree, R.id.tv_agreement, R.id.tv_identity_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            // Repeats the mobile checks from isOk so a code is requested only for a non-empty,
            // legal number; the other fields and the agreement are not needed yet.
            case R.id.tv_verify_code:
                //调用发送验证码
                if (TextUtils.isEmpty(etMobile.getText().toString().trim())) {
                    ToastUtils.showBad(this, "请输入手机号");
                    return;
                } else if (!VerifyUtils.isPhoneLegal(etMobile.getText().toString().trim())) {
                    ToastUtils.showBad(this, "请输入正确的手机号");
                    return;
                }
                getVerifyCode();
                break;
            case R.id.ll_agree:
                // Each tap flips the flag, and refreshView then swaps the image to match.
                isAgree = !isAgree;
                refreshView();
                break;
            case R.id.tv_agreement:
                // Opens the user agreement in the web view activity through its webview_url extra.
                Intent intent = new Intent(this, MZTCordovaWebViewActivity.class);
                intent.putExtra("webview_url", "https://app-server.example:8304/webpages/background/unifiedlogin/userprotocol.html");
                startActivity(intent);
                break;
            case R.id.tv_identity_ok:
                if (isOk()) {
                    postData();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The service fields go into an inner map that is serialised to JSON and sent as the single
     * form field POSTPARAM_JSON; every request in this class uses the same envelope. The loading
     * dialog is hidden in both callbacks before anything else.
     */
    private void getVerifyCode() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("INVOKESERVICE_CODE", "012");
        map.put("INVOKECALLER_CODE", MZTConstant.INVOKECALLER_CODE);
        map.put("USER_MOBILE", etMobile.getText().toString().trim());
        map.put("MSG_TYPE", "4");
        HashMap<String, String> postMap = new HashMap<>();
        postMap.put("POSTPARAM_JSON", JsonUtils.toJson(map));
        showLoadingDialog("获取验证码中");
        new MZTOkHttp().postMap("https://app-server.example:8303/dataset/AppSerController/invokeservice.do", postMap, new MZTOkHttp.OnPostListener() {
            @Override
            public void onFailure(String message) {
                hideLoadingDialog();
                ToastUtils.showBad(MZTIdentityAppealNewActivity.this, message);
            }

            @Override
            public void onSuccess(String json) {
                hideLoadingDialog();
                // The response is parsed into BaseBean; isSuccess decides the branch, and on
                // failure the server's own message is shown.
                BaseBean baseBean = (BaseBean) JsonUtils.toObject(json, BaseBean.class);
                if (baseBean.isSuccess()) {
                    ToastUtils.showOk(MZTIdentityAppealNewActivity.this, "验证码发送成功！");
                    // The countdown starts only once the server confirms the code was sent.
                    thread.setTotalTime(90);
                    thread.start();
                } else {
                    ToastUtils.showBad(MZTIdentityAppealNewActivity.this, baseBean.getMsg());
                }
            }
        });
    }

    /**
     * 发送申请
     */
    private void postData() {
        // Sends the appeal data as service "121" with the saved user id and token, the three typed
        // fields, and the name and ID number from the Intent extras.
        HashMap<String, Object> map = new HashMap<>();
        map.put("INVOKESERVICE_CODE", "121");
        map.put("INVOKECALLER_CODE", MZTConstant.INVOKECALLER_CODE);
        map.put("USER_ID", MZTUserInfo.getUSER_ID());
        map.put("USER_TOKEN", MZTUserInfo.getUSER_TOKEN());
        map.put("AUTHRECORD_BANKNO", etCreditNumber.getText().toString().trim());
        map.put("AUTHRECORD_BANKPHONE", etMobile.getText().toString().trim());
        map.put("SMS_CODE", etVerifyCode.getText().toString().trim());

        map.put("USER_NAME", getString(getIntent().getStringExtra("idCardName")));
        map.put("USER_IDCARD", getString(getIntent().getStringExtra("idCardNumber")));
        // A long-term ID sends IS_LONGTERM "1" and no dates; otherwise it sends "-1" together with
        // the idCardStart and idCardEnd extras as CERTS_EFFECTDATE and CERTS_VALIDDATE.
        if (getIntent().getBooleanExtra("isLongTerm", false)) {
            map.put("IS_LONGTERM", "1");
        } else {
            map.put("IS_LONGTERM", "-1");
            map.put("CERTS_EFFECTDATE", getString(getIntent().getStringExtra("idCardStart")));
            map.put("CERTS_VALIDDATE", getString(getIntent().getStringExtra("idCardEnd")));
        }
        HashMap<String, String> postMap = new HashMap<>();
        postMap.put("POSTPARAM_JSON", JsonUtils.toJson(map));
        showLoadingDialog("提交中");
        new MZTOkHttp().postMap("https://app-server.example:8303/dataset/AppSerController/invokeservice.do", postMap, new MZTOkHttp.OnPostListener() {
            @Override
            public void onFailure(String message) {
                hideLoadingDialog();
                ToastUtils.showBad(MZTIdentityAppealNewActivity.this, message);
            }

            @Override
            public void onSuccess(String json) {
                hideLoadingDialog();
                BaseBean baseBean = (BaseBean) JsonUtils.toObject(json, BaseBean.class);
                if (baseBean.isSuccess()) {
                    // On success a tip dialog is shown that cannot be dismissed by tapping
                    // outside; its only button starts the liveness check.
                    new MZTTipDialog(MZTIdentityAppealNewActivity.this)
                            .setTitle("提示")
                            .setMessage("为确保账户信息安全，请验证您的人像信息。")
                            .setOk("人像识别", new MZTTipDialog.OnButtonClickListener() {
                                @Override
                                public void onClick() {
                                    goToLiveAuthenticate();
                                }
                            })
                            .setOutCancel(false)
                            .show();
                } else {
                    ToastUtils.showBad(MZTIdentityAppealNewActivity.this, baseBean.getMsg());
                }
            }
        });
    }

    private void goToLiveAuthenticate() {
        // Without MZTAuthenticationActivity.liveCheckKey this returns silently, with no screen
        // opened and no message.
        if (MZTAuthenticationActivity.liveCheckKey == null) {
            return;
        }
        /*跳转到活体检测页面*/
        Intent intent = new Intent(this, LiveStartActivity.class);
        startActivity(intent);

        /*设置活体检测回调*/
        Bulider.mResultCallBack = new ResultCallBack() {
            @Override
            public void result(boolean isSuccessful, boolean isSilent, String message,
                               double score, int centerDistance, byte[] bestFaceData,
                               byte[] nextFaceData, HashMap<Integer, byte[]> frameFaceData) {
                if (isSuccessful) {//活体检测成功
                    appealAuthenticate(bestFaceData);
                } else {
                    ToastUtils.showBad(MZTIdentityAppealNewActivity.this, "活体检测失败");
                }
            }
        };
    }

    private void appealAuthenticate(final byte[] bestFaceImgData) {
        // Checks liveCheckKey again because the liveness callback reaches this method separately;
        // here a missing key ends with an error toast instead of a silent return.
        if (MZTAuthenticationActivity.liveCheckKey == null) {
            ToastUtils.showBad(this, "认证失败，请稍后重试");
            return;
        }
        showLoadingDialog("认证申诉中");
        // The request is built and sent from a new thread. Results come back only as mHandler
        // messages, where the loading dialog shown above is hidden.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> map = new HashMap<>();
                map.put("INVOKESERVICE_CODE", "122");
                map.put("INVOKECALLER_CODE", MZTConstant.INVOKECALLER_CODE);
                map.put("USER_ID", MZTUserInfo.getUSER_ID());
                map.put("USER_TOKEN", MZTUserInfo.getUSER_TOKEN());
                map.put("AUTHRECORD_BANKNO", etCreditNumber.getText().toString().trim());
                map.put("AUTHRECORD_BANKPHONE", etMobile.getText().toString().trim());
                map.put("SMS_CODE", etVerifyCode.getText().toString().trim());

                map.put("USER_NAME", getString(getIntent().getStringExtra("idCardName")));
                map.put("USER_IDCARD", getString(getIntent().getStringExtra("idCardNumber")));
                if (getIntent().getBooleanExtra("isLongTerm", false)) {
                    map.put("IS_LONGTERM", "1");
                } else {
                    map.put("IS_LONGTERM", "-1");
                    map.put("CERTS_EFFECTDATE", getString(getIntent().getStringExtra("idCardStart")));
                    map.put("CERTS_VALIDDATE", getString(getIntent().getStringExtra("idCardEnd")));
                }

                // The face image passed in is Base64-encoded through ImageUtils.byteToBase64 with
                // the argument 300.
                map.put("IMG_CODE", ImageUtils.byteToBase64(bestFaceImgData, 300));
                map.put("PLUG_TYPE", MZTAuthenticationActivity.liveCheckKey.getPLUG_TYPE());
                // Only when PLUG_TYPE is "2", LIVE_DATA is added, built from the static Bulider
                // fields as "<best Base64>,<bestInfo>_<next Base64>,<nextInfo>".
                if (MZTAuthenticationActivity.liveCheckKey.getPLUG_TYPE().equals("2")) {
                    map.put("LIVE_DATA", new StringBuffer()
                            .append(ImageUtils.byteToBase64(Bulider.bestFaceData))
                            .append(",").append(Bulider.bestInfo).append("_")
                            .append(ImageUtils.byteToBase64(Bulider.nextFaceData))
                            .append(",").append(Bulider.nextInfo).toString());
                }
                HashMap<String, String> postMap = new HashMap<>();
                postMap.put("POSTPARAM_JSON", JsonUtils.toJson(map));
                new MZTOkHttp().postMap("https://app-server.example:8303/dataset/AppSerController/invokeservice.do", postMap, new MZTOkHttp.OnPostListener() {
                    @Override
                    public void onFailure(String message) {
                        // A network failure becomes what 0 carrying the error text, the same path
                        // a server-side failure takes.
                        Message msg = new Message();
                        msg.what = 0;
                        msg.obj = message;
                        mHandler.sendMessage(msg);
                    }

                    @Override
                    public void onSuccess(String json) {
                        Message msg = new Message();
                        BaseBean baseBean = (BaseBean) JsonUtils.toObject(json, BaseBean.class);
                        if (baseBean.isSuccess()) {
                            msg.what = 1;
                            msg.obj = "账号申诉成功！";
                        } else {
                            msg.what = 0;
                            msg.obj = baseBean.getMsg();
                        }
                        mHandler.sendMessage(msg);
                    }
                });
            }
        }).start();
    }

    // what: 1 = appeal succeeded, 0 = failed
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The Handler was created with no Looper argument while the activity was being
            // constructed, so it handles messages on that thread's looper; the view and dialog
            // calls below rely on this.
            super.handleMessage(msg);
            // Hides the loading dialog shown in appealAuthenticate on both outcomes.
            hideLoadingDialog();
            int what = msg.what;
            String msgStr = (String) msg.obj;
            switch (what) {
                case 1:
                    // The user info is saved before the result is set and the activity finishes;
                    // the success toast is shown after finish using the activity as context.
                    setUserInfo();
                    setResult(RESULT_OK);
                    finish();
                    ToastUtils.showOk(MZTIdentityAppealNewActivity.this, getString(msgStr));
                    break;
                case 0:
                    ToastUtils.showBad(MZTIdentityAppealNewActivity.this, getString(msgStr));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Sets auth level 2 and nation level 5, copies the name and ID number from the Intent, and
     * takes the sex from the ID number through IDCardUtils. It then saves the whole object with
     * UserInfoUtils.setUserInfo.
     */
    private void setUserInfo() {
        MZTUserInfo.setUSER_AUTHLEVEL(2);
        MZTUserInfo.setNATION_LEVEL(5);
        MZTUserInfo.setUSER_NAME(getString(getIntent().getStringExtra("idCardName")));
        MZTUserInfo.setUSER_IDCARD(getString(getIntent().getStringExtra("idCardNumber")));
        MZTUserInfo.setPOPULATION_SEX(IDCardUtils.getSexByIDCard(getIntent().getStringExtra("idCardNumber")));
        UserInfoUtils.setUserInfo(this, MZTUserInfo);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down event of the back key is consumed. Returning true stops the default back
        // handling from closing the screen, so the quit dialog decides instead; all other keys go
        // to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            //执行返回方法
            setQuitAction();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only the "坚决退出" button calls finish; the "继续认证" button has no listener attached.
     */
    private void setQuitAction() {
        new MZTAlertDialog(this)
                .setTitle("提示")
                .setMessage("退出后您的申诉信息不会保存，确定要退出吗？")
                .setOk("坚决退出", new MZTAlertDialog.OnButtonClickListener() {
                    @Override
                    public void onClick() {
                        finish();
                    }
                })
                .setCancel("继续认证", null)
                .show();
    }

    @Override
    public void finish() {
        super.finish();
        // Every exit that goes through finish, both the quit dialog and a successful appeal, stops
        // the countdown thread.
        thread.interrupt();
    }
}
