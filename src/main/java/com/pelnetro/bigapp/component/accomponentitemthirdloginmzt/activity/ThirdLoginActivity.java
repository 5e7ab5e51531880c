/*
 * Provides a login screen that takes a numeric account name and a password and sends them through
 * AppLoginAPI. On success it sets up the session, notifies the "homeRefresh" subject and returns
 * RESULT_OK to the caller. onCreate runs initView, bindView and initData in that order. initView
 * finds the views and sets the focus listeners, bindView attaches the click listeners, and
 * initData pre-fills the name. The name comes from the "KEY_DATA" extra, or else from the value
 * saveUserName stored. A child screen started with REGISTER_PERSONAL_CODE that returns RESULT_OK
 * also closes this screen with RESULT_OK.
 */
package com.pelnetro.bigapp.component.accomponentitemthirdloginmzt.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melverio.router.RouterCallback;
import com.melverio.router.SubjectTable;
import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentitemthirdloginmzt.R;
import com.pelnetro.bigapp.component.accomponentitemthirdloginmzt.utils.AppLoginAPI;
import com.pelnetro.bigapp.component.accomponentitemthirdloginmzt.view.PasswordLinearLayout;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.http.AppResultHandler;
import com.pelnetro.common.utils.AppSessionUtils;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.SharedPreferencesUtil;
import com.pelnetro.common.utils.SoftKeyInputHidWidget;
import com.pelnetro.common.utils.StringUtils;
import com.pelnetro.common.utils.SystemUtils;
import com.pelnetro.common.view.BaseInputLinearLayout;
import com.pelnetro.innochina.entity.dto.user.LoginResultDTO;

public class ThirdLoginActivity extends CommonActivity {
    /**
     * 保存用户名称
     * @param context
     * @param userName
     */
    public static void saveUserName(Context context, String userName){
        // Writes under KEY_SP_USER_NAME, the key initData falls back to when the intent carries no
        // name.
        SharedPreferencesUtil.save(context, KEY_SP_USER_NAME, userName);
    }
    /**
     * Request code checked in onActivityResult, where only a RESULT_OK answer is passed on to this
     * screen's caller.
     */
    public static final int REGISTER_PERSONAL_CODE = 12444;

    private BaseInputLinearLayout mLoginNameLL;
    private LinearLayout mLonginPasswordLL;
    private PasswordLinearLayout mLonginPasswordCusLL;
    private Button mLoginBT;
    private EditText mLoginNameET;

    private EditText mLoginPassWordET;
    private TextView tv_legal_center;


    /**
     * The context is cast to Activity, so it must be an Activity. The login outcome comes back to
     * the caller's onActivityResult under requestCode.
     */
    public static void startAction(Context context, int requestCode) {
        Intent intent = new Intent(context, ThirdLoginActivity.class);
        ((Activity) context).startActivityForResult(intent,requestCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_third);
        // 设置toolbar隐藏
        findViewById(R.id.toolbar).setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//返回按钮下移状态栏的高度
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) findViewById(R.id.login_back_btn).getLayoutParams();
            // The 12f dip left margin is converted to pixels, and the top margin takes the status
            // bar height.
            lp.setMargins(SystemUtils.dip2px(mCommonContext, 12f), getStatusBarHeight(), 0, 0);
        }
        // The order matters: bindView uses mLoginBT assigned in initView, and initData writes into
        // the name field that initView prepares.
        initView();
        bindView();
        initData();
        SoftKeyInputHidWidget.assistActivity(mCommonActivity,null);
    }

    private void initView() {
        mLoginNameLL = (BaseInputLinearLayout) findViewById(R.id.login_et_name_ll);
        mLonginPasswordLL = (LinearLayout) findViewById(R.id.login_pw_mode_ll);
        tv_legal_center = (TextView) findViewById(R.id.tv_legal_center);

        mLonginPasswordCusLL = (PasswordLinearLayout) findViewById(R.id.login_pw_cus_ll);

        mLoginNameET = mLoginNameLL.getEditText();
        // Limits the name field to digits and puts the cursor after any existing text.
        mLoginNameET.setInputType(InputType.TYPE_CLASS_NUMBER);
        mLoginNameET.setSelection(mLoginNameET.getText().length());
        final LinearLayout loginLL = (LinearLayout) findViewById(R.id.login_name_ll);
        // Mirrors focus into the selected state of the outer row and into the custom input's own
        // focusChange; the password field below does the same.
        mLoginNameET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                loginLL.setSelected(hasFocus);
                mLoginNameLL.focusChange(hasFocus);
            }
        });

        mLonginPasswordCusLL.getIconShowPassword().setVisibility(View.VISIBLE);
        mLoginPassWordET = mLonginPasswordCusLL.getEditText();
        mLoginPassWordET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mLonginPasswordLL.setSelected(hasFocus);
                mLonginPasswordCusLL.focusChange(hasFocus);
            }
        });

        mLoginBT = (Button) findViewById(R.id.login_bt);

        tv_legal_center.setSelected(true);
    }



    private void bindView() {
        findViewById(R.id.login_back_btn).setOnClickListener(mBackOnclickListener);

        mLoginBT.setOnClickListener(mLoginBTOnclickListener);
    }

    public static final String KEY_SP_USER_NAME = "KEY_SP_USER_NAME";
    /**
     * The intent extra wins. Only when it is missing or empty is the saved name read, with an
     * empty string as default. If both are empty, the field is left untouched; otherwise the
     * cursor goes to the end of the text.
     */
    private void initData() {

        String name = "";
        if(getIntent() != null){
            name = getIntent().getStringExtra("KEY_DATA");
        }
        if (StringUtils.isEmpty(name)) {
            name = SharedPreferencesUtil.get(mCommonContext, KEY_SP_USER_NAME, new String("")).toString();
        }
        if (!StringUtils.isEmpty(name)) {
            mLoginNameLL.getEditText().setText(name);
            Selection.setSelection(mLoginNameLL.getEditText().getText(), mLoginNameLL.getEditText().getText().length());
        }
    }

    private View.OnClickListener mBackOnclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Hides the keyboard only when some view holds focus, then closes without setting a
            // result.
            if (getCurrentFocus() != null) {
                SystemUtils.hideSoftInput(ThirdLoginActivity.this, getCurrentFocus(), 0);
            }
            finish();
        }
    };

    /**
     * Returns the raw text of the custom password field, which login checks for emptiness.
     */
    private String getContentByLoginStatus() {
        String pw  = mLonginPasswordCusLL.getEditTextContent();
        return pw ;
    }

    private View.OnClickListener mLoginBTOnclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // An empty result from getPhoneValidStr shows the phone-number tip, focuses the name
            // field and stops before any request.
            String name = mLoginNameLL.getPhoneValidStr();
            if (TextUtils.isEmpty(name)) {
                showErrorTip(mLoginNameET, R.string.tip_phone_number);
                mLoginNameET.requestFocus();
                return;
            }


            String content = getContentByLoginStatus();
            // Every login from this button passes type "1".
            login(name, content, "1");
        }
    };

    /**
     * An empty password shows a toast and returns before any network call. Otherwise the request
     * goes out with the literal client id "KEY_CLIENT_ID" and the loading text, and its outcome
     * reaches loginResultHandler.
     */
    private void login(String name, String password, String type) {
        if (TextUtils.isEmpty(password)){
            showErrorTip(mLoginPassWordET,"请输入密码");
            return;
        }
        AppLoginAPI.getInstance("")
                .loginMZTByPassWord(mCommonActivity, type, name, password, "KEY_CLIENT_ID", loginResultHandler, getString(R.string.loading));

    }

    private AppResultHandler loginResultHandler = new AppResultHandler() {


        // Delegates to the static loginSuccess and returns true.
        @Override
        public boolean onSuccess(Object object) {
            ThirdLoginActivity.loginSuccess(mCommonActivity,object);
            return true;
        }

        @Override
        public boolean onFail(Object responseBody) {
            // Treats the failure body as a JsonObject. A present, non-null "message" is shown as a
            // toast on the password field; otherwise nothing is shown. It returns true either way.
            JsonObject jsonObject = ((JsonObject) responseBody);
            if(jsonObject.get("message") != null && !jsonObject.get("message").isJsonNull()){
                showErrorTip(mLoginPassWordET,jsonObject.get("message").getAsString());
            }
            return true;
        }


    };

    private void showErrorTip(EditText editText, int resId) {
        showErrorTip(editText, getString(resId));
    }

    /**
     * Focuses the field before the toast so the user lands on the input the message refers to.
     */
    private void showErrorTip(EditText editText, String errorStr) {
        editText.requestFocus();
        Toast.makeText(this, errorStr, Toast.LENGTH_SHORT).show();
    }

    /**
     * 登录成功
     */
    public static void loginSuccess(Activity activity, Object body) {
        body.toString();
        // The body's string form is parsed as JSON into LoginResultDTO.
        LoginResultDTO loginResult = GsonUtil.jsonToBean(body.toString(), LoginResultDTO.class);

        // The session is initialised before the refresh notification goes out. The notification
        // then reaches the "homeRefresh" subject of "ACComponentTabbarContainer" with a Result of
        // code 0 and empty strings.
        AppSessionUtils.getInstance().initSession(activity, loginResult);

        SubjectTable.getInstance().getSubject("ACComponentTabbarContainer", "homeRefresh")
                .notify(new RouterCallback.Result(0, "", ""));

        // return登录成功
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }


    public static void startShowErrorTipAni(View mLoginPassWordET) {

        // Fades the view in from alpha 0 to 1, then out from 1 to 0.
        ObjectAnimator faAnimator = ObjectAnimator.ofFloat(mLoginPassWordET, "alpha", 0, 1);
        ObjectAnimator abAnimator = ObjectAnimator.ofFloat(mLoginPassWordET, "alpha", 1, 0);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(faAnimator, abAnimator);
        // AnimatorSet.setDuration applies 2000 ms to each child, so the two steps last 4 seconds
        // in all and leave the view at alpha 0.
        animatorSet.setDuration(2000);
        animatorSet.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code, and any non-OK result for this one, are ignored.
        if(requestCode == REGISTER_PERSONAL_CODE){
            if(resultCode == RESULT_OK){
                setResult(RESULT_OK);
                finish();
            }
        }

    }
}
