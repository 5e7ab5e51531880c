/*
 * Confirms account cancellation with an SMS code sent to the logged-in phone, then submits the
 * code together with the reason and password passed in by startAction. Tapping the code label
 * requests a code. Success starts a 60-second countdown that mHandler ticks once a second through
 * refreshSeconds, and failure resets the label at once. Typing six or more characters enables the
 * submit button, whose click posts the log-off request. Result code 0 posts
 * AccountCancellSuccessEvent and runs the local logout sequence, 1 opens the failure page with the
 * server's reasons, and any other code toasts the server message.
 */
package com.pelnetro.bigapp.component.accomponentitemsetting.activity;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.widget.Button;
import android.widget.TextView;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.SubjectTable;
import com.melverio.router.uri.ACUri;
import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentitemsetting.R;
import com.pelnetro.bigapp.component.accomponentitemsetting.api.AppUserAPI;
import com.pelnetro.bigapp.component.accomponentitemsetting.dto.LogOffResultDTO;
import com.pelnetro.bigapp.component.accomponentitemsetting.params.LogOffParams;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.http.AppResultHandler;
import com.pelnetro.common.utils.AppSessionUtils;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.StringUtils;
import com.pelnetro.common.utils.ToastUtils;
import com.pelnetro.common.view.BaseInputLinearLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe: 注销账号验证页面
 */
public class AccountCancellationVerificationActivity extends CommonActivity implements View.OnClickListener {

    /**
     * Read from the launching intent in onCreate and sent unchanged as the log-off reason.
     */
    private String reason; // 注销原因
    /**
     * Also read from the intent in onCreate, and sent as the pwd field of the log-off request.
     */
    private String pwdSecret; // 密码
    /**
     * Taken from the session's login info in bindViews; the code request uses this unmasked value.
     */
    private String oldPhone; // 旧的手机号码,即当前登录的手机号码

    private TextView text_phone; // 手机号
    private TextView textCode; // 获取验证码
    private BaseInputLinearLayout inputCode; // 验证码
    private Button btn_sure;

    /**
     * Seconds left in the resend countdown. It is 60 whenever no countdown is running, because the
     * reset branch of refreshSeconds puts it back to 60.
     */
    private int leftSeconds = 60;
    protected static final int MSG_REFRESH_CODE = 0;
    /**
     * Empty marker posted on the default EventBus after a successful cancellation, so subscribers
     * can react to it.
     */
    public static class AccountCancellSuccessEvent {}

    /**
     * 启动注销页面
     *
     * @param context
     * @param reason
     * @param pwdSecret
     */
    public static void startAction(Context context, String reason, String pwdSecret){
        // These extra keys must match the ones onCreate reads, or reason and pwdSecret arrive as
        // null.
        Intent intent = new Intent(context, AccountCancellationVerificationActivity.class);
        intent.putExtra("reason", reason);
        intent.putExtra("pwdSecret", pwdSecret);
        context.startActivity(intent);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity_cancel_account_verification, R.layout.layout_toolbar_normal);
        reason = getIntent().getStringExtra("reason");
        pwdSecret = getIntent().getStringExtra("pwdSecret");
        bindViews();
    }

    @Override protected void onDestroy() {
        // Drops pending countdown ticks so refreshSeconds does not touch the label after the
        // activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void bindViews() {
        setCenterTitle("账号注销");

        text_phone = findViewById(R.id.text_phone);
        btn_sure = findViewById(R.id.btn_sure);
        inputCode = findViewById(R.id.input_code);
        btn_sure.setOnClickListener(this);
        inputCode.getEditText().addTextChangedListener(textWatcher);

        oldPhone = AppSessionUtils.getInstance().getLoginInfo(this).getPhone();
        // Only the masked form is displayed.
        String maskedPhone = StringUtils.getPhoneStar(oldPhone);
        text_phone.setText(maskedPhone);

        // 获取验证码控件，
        textCode = findViewById(R.id.text_code);
        textCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the displayed masked number, so an empty login phone blocks the request
                // with a toast.
                if(StringUtils.isEmpty(text_phone.getText())){
                    ToastUtils.show(getApplicationContext(), "请输入手机号");
                }else{
                    sendVertifyCode();
                }
            }
        });
    }

    /**
     * 获取验证码的网络请求
     */
    public void sendVertifyCode() {
        //发送验证码
        AppUserAPI.getInstance(CommonConfig.getServiceUrl()).getCommonVertifyCode(getApplicationContext(), oldPhone, new AppResultHandler() {
            @Override
            public boolean onSuccess(Object mResultRet) {
                // Removing before sending keeps a single chain of ticks. The immediate tick drops
                // leftSeconds from 60 to 59, shows the retry text and disables the label.
                mHandler.removeMessages(MSG_REFRESH_CODE);
                mHandler.sendEmptyMessage(MSG_REFRESH_CODE);
                return super.onSuccess(mResultRet);
            }

            @Override
            public boolean onFail() {
                // initSeconds re-enables the label at once so the user can ask again.
                initSeconds();
                return super.onFail();
            }
        }, getString(R.string.loading));
    }

    /**
     * 重置倒计时
     */
    public void initSeconds(){
        // Setting 0 makes refreshSeconds decrement to -1, take the reset branch and restore
        // leftSeconds to 60.
        leftSeconds = 0;
        refreshSeconds();
    }

    private void refreshSeconds() {
        // Each tick decrements first. Starting from 60 the label reads 59 down to 1, and the tick
        // that reaches 0 re-enables it with the retry text.
        leftSeconds--;
        if (leftSeconds <= 0) {
            textCode.setText("重新获取");
            textCode.setEnabled(true);
            leftSeconds = 60;
            mHandler.removeMessages(MSG_REFRESH_CODE);
        } else {
            // Each tick schedules the next one a second later, so the countdown continues until
            // the reset branch stops posting.
            mHandler.sendEmptyMessageDelayed(MSG_REFRESH_CODE, 1000);
            textCode.setText(leftSeconds +"秒后重试");
            textCode.setEnabled(false);
        }
    }

    protected void restoreSeconds() {
        textCode.setText(getString(R.string.get_validate_code));
        textCode.setEnabled(true);
        leftSeconds = 60;
        mHandler.removeMessages(MSG_REFRESH_CODE);
    }

    /**
     * Bound to the looper of the thread that creates the activity, so refreshSeconds updates the
     * views on that thread.
     */
    protected Handler mHandler = new Handler() {
        @Override public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_REFRESH_CODE) {
                refreshSeconds();
            }
        }
    };

    TextWatcher textWatcher = new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override public void afterTextChanged(Editable s) {
            validateSubmitButton();
        }
    };

    public void validateSubmitButton() {
        // Starts disabled and is re-enabled only when the code has at least six characters; an
        // empty field or five characters leaves it off.
        btn_sure.setEnabled(false);
        if (StringUtils.isEmpty(inputCode.getEditTextContent()) || inputCode.getEditTextContent().length()<6) {
            return;
        }
        btn_sure.setEnabled(true);
    }

    @Override public void onClick(View v) {
        if(v.getId() == R.id.btn_sure){
            clickNext();
        }
    }

    /**
     * 下一步
     */
    private void clickNext() {
        // Sends the SMS code, the reason and the password from the intent in one JSON body.
        String url = CommonConfig.getUrl("/tongplatform/base/user-sso/v1/log-off/log-off-verify-pwd");
        LogOffParams param = new LogOffParams();
        param.setMsgCode(inputCode.getEditTextContent());
        param.setReason(reason);
        param.setPwd(pwdSecret);

        AppHttpUtils.postJson(mCommonActivity, url, param, new AppHttpResultHandler<Object>(){
            @Override
            public void onSuccess(Object mResultRet, JsonObject jsonObject) {
                super.onSuccess(mResultRet, jsonObject);

                // The raw result is turned back into JSON text with toString and parsed into
                // LogOffResultDTO to read code, reasons and message.
                LogOffResultDTO resultDTO = GsonUtil.jsonToBean(mResultRet.toString(), LogOffResultDTO.class);
                int code = resultDTO.getCode();
                if(code == 0){
                    // 成功 Code :0
                    EventBus.getDefault().post(new AccountCancellationVerificationActivity.AccountCancellSuccessEvent());

                    ToastUtils.show(mCommonActivity, "注销成功");
                    AccountCancellationVerificationActivity.this.loginOut();
                }else if(code == 1){
                    // 失败 Code :1
                    ArrayList<String> reasonList = (ArrayList<String>) resultDTO.getReasons();
                    // The reasons list is cast to ArrayList to hand it to the failure page's
                    // launcher.
                    AccountCancellationVerificationActivity.this.toFailActivity(reasonList);
                }else{
                    // 失败 Code :other
                    String message = resultDTO.getMessage();
                    ToastUtils.show(mCommonActivity, message);
                }

            }

            @Override
            public boolean onFail(JsonObject error) {
                // Both failure callbacks swap in the error view, and its retry comes back through
                // refresh.
                showErrorView();
                return super.onFail(error);
            }

            @Override
            public boolean onSysFail(JsonObject error) {
                showErrorView();
                return super.onSysFail(error);
            }
        }, "");
    }


    /**
     * Retries the same submission with the current input after hiding the error view.
     */
    @Override public void refresh() {
        super.refresh();
        hideErrorView();
        clickNext();
    }

    private void toFailActivity(ArrayList<String> failList) {
        AccountCancellationFailActivity.startAction(mCommonContext, failList);
    }

    /**
     * 退出登录
     */
    private void loginOut() {
        // Each component logout is invoked through the router with an empty callback, so this
        // method neither waits for nor checks their results.
        ACRouter.getACRouter().getmClient().invoke(mCommonActivity, new ACUri("ACComponentItemIM://method/loginOutIM"), new RouterCallback() {
            @Override
            public void callback(Result result) {

            }
        });

        ACRouter.getACRouter().getmClient().invoke(mCommonActivity, new ACUri("ACComponentItemEcezt://method/loginOutEcezt"), new RouterCallback() {
            @Override
            public void callback(Result result) {

            }
        });

        ACRouter.getACRouter().getmClient().invoke(mCommonActivity, new ACUri("ACComponentItemCustomerServiceHuanxin://method/loginOutCS"), new RouterCallback() {
            @Override
            public void callback(Result result) {

            }
        });
        // Local session and cookie cleanup runs before the login page is requested and before
        // finish closes this page.
        onLogoutSuccess(mCommonContext);

        ACRouter.getACRouter().getmClient().invoke(mCommonActivity, new ACUri("ACComponentLogin://method/login"), new RouterCallback<Boolean>() {
            @Override
            public void callback(Result<Boolean> result) {

            }
        });
        finish();
    }

    @SuppressWarnings("deprecation") private void onLogoutSuccess(Context context) {
        Intent intent = new Intent();
        //清除cookie的广播设置
        intent.setAction("com.pelnetro.bigapp.webview.clearCookie");
        // The explicit component sends the clear-cookie broadcast only to that receiver class in
        // this app's package.
        intent.setComponent(new ComponentName(context.getPackageName(), "com.pelnetro.common.html.CookieReceiver"));
        context.sendBroadcast(intent);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // On API 21 and above the asynchronous removal calls are made, and the deprecated
        // synchronous calls below still run on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeSessionCookies(new ValueCallback<Boolean>() {
                @Override public void onReceiveValue(Boolean value) {

                }
            });
            cookieManager.removeAllCookies(new ValueCallback<Boolean>() {
                @Override public void onReceiveValue(Boolean value) {

                }
            });
        }
        cookieManager.removeAllCookie();
        cookieManager.removeSessionCookie();
        // 取消所有的通知栏信息
        NotificationManager notif = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        // Removes every notification this app has posted.
        notif.cancelAll();

        // The stored session is invalidated only after cookies and notifications are cleared.
        AppSessionUtils.getInstance().invalidate(context);

        // Another component's logout is fired without waiting, and then subscribers of
        // loginStatusChanged are told the user is logged out.
        ACRouter.getACRouter().getmClient().invoke(context, new ACUri("ACComponentItemQTTC://method/logout"), new RouterCallback() {
            @Override public void callback(Result result) {

            }
        });

        // 通知登录状态变化
        notifyLoginStatus(false);
    }

    private void notifyLoginStatus(boolean isLogin) {
        // Publishes a Result with code 0 and the flag as a string in both text fields, for example
        // "false" after logout.
        SubjectTable.getInstance().getSubject("ACComponentLogin", "loginStatusChanged")
                .notify(new RouterCallback.Result(0, isLogin + "", isLogin + ""));
    }
}
