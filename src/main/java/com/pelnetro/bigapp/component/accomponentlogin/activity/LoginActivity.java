/*
 * Runs the login screen, which can sign a user in three ways: by account and password, by phone
 * and SMS verification code, or through a third-party provider listed in the app config. Password
 * and SMS modes share one layout, and switchLoginMode swaps which fields show and sets mLoginType,
 * which the login button reads to pick the right API call. Every successful path ends in the
 * static loginSuccess, which starts the session, notifies other router components, sets RESULT_OK
 * and finishes. The static loginSuccess flag is reset in initData and read in onDestroy, where a
 * failed login outside custom mode exits the whole app.
 */
package com.pelnetro.bigapp.component.accomponentlogin.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentlogin.R;
import com.pelnetro.bigapp.component.accomponentlogin.api.AppLoginAPI;
import com.pelnetro.bigapp.component.accomponentlogin.config.LoginConfig;
import com.pelnetro.bigapp.component.accomponentlogin.dto.ThirdLoginResultDTO;
import com.pelnetro.bigapp.component.accomponentlogin.params.ThirdLoginParams;
import com.pelnetro.common.StaticApplication;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.activity.CommonFragment;
import com.pelnetro.common.activity.PortraitActivity;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.detail.ArticleDetailActivity;
import com.pelnetro.common.dto.MobileLoginResultDTO;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.http.AppResultHandler;
import com.pelnetro.common.share.thirdlogin.ThirdLoginView;
import com.pelnetro.common.utils.AppSessionUtils;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.JsonObjectGetValueUtils;
import com.pelnetro.common.utils.SharedPreferencesUtil;
import com.pelnetro.common.utils.StatusBarUtil;
import com.pelnetro.common.utils.StringUtils;
import com.pelnetro.common.utils.SystemUtils;
import com.pelnetro.common.utils.ToastUtils;
import com.pelnetro.common.utils.UniversalImageLoaderUtils;
import com.pelnetro.common.utils.ValidUtils;
import com.pelnetro.common.view.BaseInputLinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

import view.PasswordLinearLayout;
import view.VerifyCodeLinearLayout;

/**
 * Title: LoginActivity
 * <p>
 * Description: 登录
 * </p>
 */
public class LoginActivity
        extends CommonActivity
{

    /**
     * Input containers looked up in initView; their inner EditTexts and buttons are taken from
     * them, so initView must run before anything else touches these fields.
     */
    BaseInputLinearLayout        mLoginNameLL;
    LinearLayout                 mVerifyCodeLL;
    VerifyCodeLinearLayout       mVerifyCodeCusLL;
    LinearLayout                 mLonginPasswordLL;
    PasswordLinearLayout         mLonginPasswordCusLL;

    //用户名
    private EditText             mLoginNameET;
    //密码
    private EditText             mLoginPassWordET;
    //验证码
    private EditText             mVerifyCodeET;
    //获取验证码按钮
    private Button               mGetVerifyCodeBT;
    //登录按钮
    private Button               mLoginBT;

    /**
     * Background image view, filled with the local login drawable in bindView.
     */
    private ImageView            imageViewBg;

    private RelativeLayout activity_login_ground;

    /**
     * Static, so it is shared by every instance and by the static loginSuccess method. initData
     * resets it to false, and loginSuccess or loginCallback set it to true. onDestroy reads it to
     * answer the waiting router callback and to decide whether to exit the app.
     */
    private static boolean loginSuccess;

    /**
     * Request codes matched in onActivityResult. REGISTER_ACTIVITY_CODE and
     * MZT_LOGIN_ACTIVITY_CODE finish this screen on RESULT_OK. BIND_ACTIVITY_CODE finishes on
     * RESULT_OK and otherwise asks the share component to sign out of the third-party account.
     */
    public static final int      ACTIVITY_CODE          = 1100;
    public static final int      REGISTER_ACTIVITY_CODE = 1200;
    public static final int      BIND_ACTIVITY_CODE     = 1300;
    public static final int      SERVER_CONFIG_ACTIVITY_CODE  = 1400;
    public static final int      MZT_LOGIN_ACTIVITY_CODE = 1500;

    /**
     * Preference key under which saveLastUser stores the last account; initData reads the same
     * literal key to prefill the name field.
     */
    public static final String   KEY_SP_USER_NAME       = "KEY_SP_USER_NAME";
    public static final String   KEY_SP_USER_ACCOUNT    = "KEY_SP_USER_ACCOUNT";

    /**
     * 1 means password login and 0 means SMS login, the reverse of the argument passed to
     * switchLoginMode. It starts at 0, but bindView calls switchLoginMode(0), which sets it to 1
     * before the user can press login.
     */
    private int                  mLoginType             = 0;
    private View                 mloginPwModeView;
    private View                 mLoginVerifycodeModeView;
    private View                 mLoginRegisterView;
    private View                 mLoginServerConfigView;


    //登录方式配置
    private LoginConfig          loginConfig            = new LoginConfig();

    /**
     * Text of the name field saved when leaving SMS mode, so it can be put back on return. Both
     * saved values are null until the first swap, and setting null text leaves the field empty.
     */
    private Editable             lastPhone;

    /**
     * Text of the name field saved when leaving password mode, and put back by switchLoginMode(0).
     */
    private Editable             lastLoginName;

    /**
     * Result for this code is matched in onActivityResult but causes no action.
     */
    private static final int CERTFILE_REQUESTCODE = 33;
    private static final int DIALOG_CERTFILE_REQUESTCODE = 34;

    /**
     * Subscribed in onCreate to the login component's "loginStatusChanged" event. A message of
     * exactly "true" marks the login as done and closes the screen, so onDestroy will not exit the
     * app; any other message is ignored.
     */
    private RouterCallback loginCallback = new RouterCallback<String>()
    {
        @Override
        public void callback(Result<String> r) {
            if ("true".equals(r.getMsg())){
                loginSuccess=true;
                LoginActivity.this.finish();
            }
        }
    };

    /**
     * Subscribed to "loginError". It clears both input fields and overwrites the stored last user
     * name with an empty string, so the next launch does not prefill it.
     */
    private RouterCallback loginErrorCallback = new RouterCallback<String>() {
        @Override
        public void callback(Result<String> result) {
            mLoginNameET.setText("");
            mLoginPassWordET.setText("");
            SharedPreferencesUtil.save(mCommonActivity, KEY_SP_USER_NAME, "");
        }
    };

    /**
     * 跳转至登陆页
     *
     * @param commonActivity 当前activity
     * @param requestCode    请求码
     */
    public static void startAction(CommonActivity commonActivity, int requestCode,
                                   CommonActivity.OnResultListener onResultListener)
    {
        // The listener is registered under requestCode before the activity starts, so
        // CommonActivity can route the result back to it.
        Intent intent = new Intent(commonActivity, LoginActivity.class);
        commonActivity.addOnResultListener(requestCode, onResultListener);
        commonActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转至登陆页
     *
     * @param portraitActivity
     * @param requestCode
     */
    public static void startAction(PortraitActivity portraitActivity, int requestCode)
    {
        // Same launch without a result listener; the caller handles the result in its own
        // onActivityResult.
        Intent intent = new Intent(portraitActivity, LoginActivity.class);
        portraitActivity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets up a light status bar and sizes the ll_bar spacer to the status bar height, so
        // content starts below it.
        setEnableToolbar(false);
        setContentView(R.layout.activity_login);
        StatusBarUtil.StatusBarLightMode(this, true);
        LinearLayout llBar= findViewById(R.id.ll_bar);
        llBar.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams= llBar.getLayoutParams();
        layoutParams.height=CommonFragment.getStatusBarHeight(this);
        initVPNSetting();
        // initView must run first because bindView uses the views it looks up, and initData must
        // come after bindView because switchLoginMode(0) in bindView can reset the name field that
        // initData fills.
        initView();
        bindView();
        initData();
        //统计登录成功率
        ACRouter.getACRouter().getmClient().invoke(getApplicationContext(), new ACUri("ACComponentItemStatistics://method/setEvent?eventId=" + "LOGIN_PAGE" +
                "&extraParamsJsonStr="), new RouterCallback() {
            @Override
            public void callback(Result result) {

            }
        });

        // Each subscription must be matched by unSubscribe in onDestroy with the same callback
        // instance, or the router keeps calling into a destroyed activity.
        ACRouter.getACRouter().getmClient().subscribe("ACComponentLogin","loginStatusChanged",loginCallback);
        ACRouter.getACRouter().getmClient().subscribe("ACComponentLogin","loginError",loginErrorCallback);

    }

    /**
     * Wraps the base context so that AUDIO_SERVICE is always fetched from the application context
     * while every other service comes from the activity context; this keeps the AudioManager tied
     * to the application rather than to this activity.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        Context context= new ContextWrapper(newBase){
            @Override
            public Object getSystemService(String name) {
                if (Context.AUDIO_SERVICE.equals(name)){
                    return getApplicationContext().getSystemService(name);
                }
                return super.getSystemService(name);
            }
        };
        super.attachBaseContext(context);
    }

    private void initView()
    {
        mLoginNameLL = (BaseInputLinearLayout)findViewById(R.id.login_et_name_ll);
        mVerifyCodeLL = (LinearLayout)findViewById(R.id.login_verifycode_mode_ll);
        mVerifyCodeCusLL = (VerifyCodeLinearLayout)findViewById(R.id.login_verifycode_cus_ll);
        mLonginPasswordLL = (LinearLayout)findViewById(R.id.login_pw_mode_ll);
        mLonginPasswordCusLL = (PasswordLinearLayout)findViewById(R.id.login_pw_cus_ll);
        imageViewBg=(ImageView)findViewById(R.id.image_bg);

        // Sets the name field's input type, length limit and hint from the configured login types
        // before any mode switch happens.
        mLoginNameET = mLoginNameLL.getEditText();
        swithcLoginNameType(loginConfig.getLoginType());
        LinearLayout linearLayout= (LinearLayout) findViewById(R.id.login_name_ll);
        // On focus, the surrounding login_name_ll is marked selected so its background can show
        // the focus state, and the custom layout is told about the change.
        mLoginNameET.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                linearLayout.setSelected(hasFocus);
                mLoginNameLL.focusChange(hasFocus);
            }
        });

        mLoginPassWordET = mLonginPasswordCusLL.getEditText();
        mLoginPassWordET.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                mLonginPasswordLL.setSelected(hasFocus);
                mLonginPasswordCusLL.focusChange(hasFocus);
            }
        });
        mVerifyCodeET = mVerifyCodeCusLL.getVerifyCodeET();
        mGetVerifyCodeBT = mVerifyCodeCusLL.getGetVerifyCodeBT();
        // The get-code button starts enabled; the phone check happens only when it is pressed.
        mGetVerifyCodeBT.setEnabled(true);
        mVerifyCodeET.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                mVerifyCodeLL.setSelected(hasFocus);
                mVerifyCodeCusLL.focusChange(hasFocus);
            }
        });

        mloginPwModeView = findViewById(R.id.login_pw_mode_tv);
        mLoginRegisterView = findViewById(R.id.login_register_tv);
        mLoginServerConfigView = findViewById(R.id.login_server_config_tv);
        mLoginVerifycodeModeView = findViewById(R.id.login_verifycode_mode_tv);
        activity_login_ground= (RelativeLayout) findViewById(R.id.activity_login_ground);

        LinearLayout ll_third_title = findViewById(R.id.ll_third_title);

        mLoginBT = (Button)findViewById(R.id.login_bt);
        // The server config entry appears only when the VPN setting is on.
        if (CommonConfig.vpnSetting) {
            mLoginServerConfigView.setVisibility(View.VISIBLE);
        }else {
            mLoginServerConfigView.setVisibility(View.GONE);
        }
        // The "thirdLoginType" array from the app config decides which provider buttons appear.
        // Each entry is read as a string, and the list goes to one ThirdLoginView that replaces
        // any existing children. An empty array or a missing key, which throws JSONException,
        // hides the third-party title. A null appConfig leaves the layout as inflated.
        if (StaticApplication.appConfig != null) {
            try {
                JSONArray thirdLoginType = StaticApplication.appConfig.getJSONArray("thirdLoginType");
                int length = thirdLoginType.length();
                if (length> 0) {
                    LinearLayout listView = findViewById(R.id.layout_third_login);
                    listView.removeAllViews();
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < length; i++) {
                        String loginType = thirdLoginType.getString(i);
                        list.add(loginType);
                    }
                    ThirdLoginView thirdLoginView = new ThirdLoginView(this, list);
                    thirdLoginView.setLayoutId(R.layout.third_login_item_layout);
                    listView.addView(thirdLoginView);
                    thirdLoginView.setOnThirdLoginListener(new ThirdLoginView.OnThirdLoginListener() {
                        @Override
                        public void onSuccess(Map<String, String> userInfo, String type) {
                            // Provider sign-in succeeded, so the returned user info is sent to the
                            // server by toNext.
                            toNext(userInfo,type);
                        }

                        @Override
                        public void onFail(int result, String message) {
                            // A failure message containing "没有安装应用" means the provider app is
                            // missing, which gets its own toast; every other failure, including a
                            // null message, shows the generic one.
                            if (message != null && message.contains("没有安装应用")){
                                ToastUtils.show(LoginActivity.this,"没有安装该应用");
                            }else {
                                ToastUtils.show(LoginActivity.this,"登录失败");
                            }
                        }

                        @Override
                        public void onCancel() {
                            ToastUtils.show(LoginActivity.this,"登录取消");
                        }
                    });
                }else {
                    ll_third_title.setVisibility(View.GONE);
                }

            } catch (JSONException e) {
                ll_third_title.setVisibility(View.GONE);
                e.printStackTrace();
            }
        }
    }

    private void initVPNSetting() {
        if (CommonConfig.vpnSetting){
            String vpnUrl = CommonConfig.getVpnUrl();
            if (!TextUtils.isEmpty(vpnUrl)){
                return;
            }
        }
    }

    /**
     * Builds ThirdLoginParams from the provider's "uid", "name", "gender" and "iconurl" entries,
     * converting gender and type to server codes, and posts them as JSON. If the server reports
     * the account as bound, the "dto" object completes the login and closes this screen. Otherwise
     * BindPhoneActivity opens with the provider code and third-party id, and its result comes back
     * under BIND_ACTIVITY_CODE. A null success body does nothing.
     */
    private void toNext(Map<String, String> userInfo, String type) {
        String url = CommonConfig.getUrl("/tongplatform/base/user-sso/v1/user/third-login");
        String uid = userInfo.get("uid");
        String name = userInfo.get("name");
        String gender = userInfo.get("gender");
        String iconurl = userInfo.get("iconurl");
        ThirdLoginParams params = new ThirdLoginParams();
        params.setGender(getStringGender(gender));
        params.setIconurl(iconurl);
        params.setName(name);
        params.setUid(uid);
        int csType = getIntType(type);
        params.setThirdLoginType(csType);

        AppHttpUtils.postJson(this, url, params, new AppHttpResultHandler<JsonObject>(){
            @Override
            public void onSuccess(JsonObject jsonObject, JsonObject jsonObject2) {
                if (jsonObject != null){
                    ThirdLoginResultDTO resultDTO = GsonUtil.jsonToBean(jsonObject.toString(), ThirdLoginResultDTO.class);
                    // The provider type is saved so onActivityResult can sign out of the same
                    // provider if binding is cancelled.
                    SharedPreferencesUtil.save(mCommonActivity, "third_login_type", type);
                    if (resultDTO.isBindUser()){
                        JsonObject dto = JsonObjectGetValueUtils.getJsonObject(jsonObject,"dto");

                        AppLoginAPI.getInstance(CommonConfig.getServiceUrl()).loginOnSucess(LoginActivity.this,dto,null);
                        // Stores whatever is in the name field, not the provider's user name.
                        saveLastUser(mLoginNameLL.getEditTextContent());
                        loginSuccess(mCommonActivity, dto);
                    }else {
                        String thirdUnid = resultDTO.getThirdUnid();
                        BindPhoneActivity.startAction(mCommonActivity,csType,thirdUnid,BIND_ACTIVITY_CODE);
                    }
                }
            }

            // Both failure paths leave the default handling to the parent handler.
            @Override
            public boolean onFail(JsonObject jsonObject) {
                return super.onFail(jsonObject);
            }

            @Override
            public boolean onSysFail(JsonObject jsonObject) {
                return super.onSysFail(jsonObject);
            }
        });
    }

    /**
     * Maps the provider's gender text to the server code: "男" gives "1", "女" gives "2", and null
     * or any other value, such as "unknown", gives "3".
     */
    private String getStringGender(String gender) {
        if (gender == null) {
            return "3";
        }
        switch (gender){
            case "男":
                return "1";
            case "女":
                return "2";
        }
        return "3";
    }

    /**
     * Maps the provider name to the server's type code: "WEIXIN" 1, "QQ" 2, "SINA" 3. Any other
     * name keeps the starting value 1, so "FOO" is sent as 1. A null type would throw
     * NullPointerException from the string switch.
     */
    private int getIntType(String type) {
        int csType = 1;
        switch (type){
            case "WEIXIN":
                csType = 1;
                break;
            case "QQ":
                csType = 2;
                break;
            case "SINA":
                csType = 3;
                break;
        }
        return csType;
    }

    /**
     * Wires the static parts of the screen: the agreement text is formatted with the app name and
     * opens the service-agreement article when tapped. The back button is shown only in custom
     * mode, and the forgot-password link only when the config allows it. The click handlers are
     * attached, then password mode is selected.
     */
    private void bindView()
    {
        //服务协议
        TextView service_protocol = findViewById(R.id.service_protocol);
        String appName = StaticApplication.getAppName();
        String format = String.format(getString(R.string.service_protocol), appName);
        service_protocol.setText(format);
        TextView text_app_name = findViewById(R.id.text_app_name);
        text_app_name.setText(appName);
        findViewById(R.id.service_protocol_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArticleDetailActivity.startAction(mCommonActivity,"" , true, CommonConfig.getUrl("/tongplatform/common/article/v1/articles/service-agreement"));
            }
        });


        boolean customMode = isCustomMode();

        View loginBackView = findViewById(R.id.login_back_btn);
        // Outside custom mode the back button keeps its layout visibility, but its click handler
        // is attached either way.
        if (customMode){
            loginBackView.setVisibility(View.VISIBLE);
        }

        loginBackView.setOnClickListener(mBackOnclickListener);
        View forgetPwTv = findViewById(R.id.login_forget_pw_tv);
        if (loginConfig.isForgetPwd()){
            forgetPwTv.setOnClickListener(mForgetPWOnlickListener);
            forgetPwTv.setVisibility(View.VISIBLE);
        }else {
            forgetPwTv.setVisibility(View.GONE);
        }

        mGetVerifyCodeBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getPhoneValidStr returns empty for a missing or invalid number, which shows the
                // phone tip; otherwise the custom layout requests the code for that number.
                final String phoneValidStr = mLoginNameLL.getPhoneValidStr();
                if (TextUtils.isEmpty(phoneValidStr)) {
                    showErrorTip(mLoginNameET,R.string.tip_phone_number);
                } else {
                    //发送手机验证码
                    mVerifyCodeCusLL.getCommonVertifyCode(phoneValidStr);
                }
            }

        });


        mLoginBT.setOnClickListener(mLoginBTOnclickListener);
        mloginPwModeView.setOnClickListener(mloginPwModeOnclickListener);
        mLoginVerifycodeModeView.setOnClickListener(mLoginVerifycodeModeOnclickListener);
        mLoginRegisterView.setOnClickListener(mLoginRegisterOnclickListener);
        mLoginServerConfigView.setOnClickListener(mLoginServerConfigOnclickListener);

        //设置登录模式，默认为密码登录
        UniversalImageLoaderUtils.displayLoaclImage(imageViewBg,R.drawable.login_bg);
        // Argument 0 selects password mode and sets mLoginType to 1.
        switchLoginMode(0);
    }

    /**
     * Fills the name field from the intent's "KEY_DATA" extra, or from the stored last user name
     * when the extra is empty, and moves the cursor to the end. It also resets the static
     * loginSuccess flag, since a previous instance may have left it true.
     */
    private void initData()
    {
        loginSuccess = false;
        String str = "";
        if (getIntent() != null) {
            str = getIntent().getStringExtra("KEY_DATA");
        }
        if (StringUtils.isEmpty(str)) {
            str = SharedPreferencesUtil.get(this.mCommonContext, "KEY_SP_USER_NAME", new String("")).toString();
        }

        if (!StringUtils.isEmpty(str))
        {
            mLoginNameLL.getEditText().setText(str);
            Editable text = this.mLoginNameLL.getEditText().getText();
            Selection.setSelection(text, this.mLoginNameLL.getEditText().getText().length());
        }
    }

    /**
     * Other activities' results decide whether this screen closes. For BIND_ACTIVITY_CODE, the
     * non-OK branch has no break and falls into SERVER_CONFIG_ACTIVITY_CODE, which only breaks.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CERTFILE_REQUESTCODE:break;
            case REGISTER_ACTIVITY_CODE:
            case MZT_LOGIN_ACTIVITY_CODE:
                if (resultCode == RESULT_OK) {
                   finish();
                }
                break;
            case BIND_ACTIVITY_CODE:
                if (resultCode == RESULT_OK) {
                    finish();
                } else {
                    // Reads the provider type saved by toNext and asks the share component to sign
                    // out of it, so a cancelled bind does not leave the provider session open.
                    final String third_login_type = (String) SharedPreferencesUtil.get(mCommonContext, "third_login_type", "");
                    String uri= "ACComponentShare://method/thirdLoginOut?type="+ third_login_type;
                    ACRouter.getACRouter().getmClient().invoke(mCommonContext, new ACUri(uri), new RouterCallback<Map<String, String>>() {
                        @Override
                        public void callback(Result<Map<String, String>> result) {

                        }
                    });
                }
            case SERVER_CONFIG_ACTIVITY_CODE:

                break;

            default:
                break;
        }
    }

    private View.OnClickListener mForgetPWOnlickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // Passes the current name field text so the recovery screen can start from it.
            GetPasswordActivity.startAction(mCommonActivity, mLoginNameLL.getEditTextContent());
        }
    };

    private View.OnClickListener mBackOnclickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // Closes without login; onDestroy then exits the app unless custom mode is on or a
            // login already succeeded.
            SystemUtils.hideSoftInput(mCommonActivity, 0);
            LoginActivity.this.finish();
        }
    };

    private View.OnClickListener mLoginRegisterOnclickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // The result returns under REGISTER_ACTIVITY_CODE, and a RESULT_OK closes this screen.
            RegisterActivity.startAction(mCommonActivity, REGISTER_ACTIVITY_CODE);
        }
    };

    private View.OnClickListener mLoginServerConfigOnclickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
        }
    };

    /**
     * Toggles between password mode (argument 0) and SMS mode (argument 1), showing each mode's
     * fields and switch links and setting mLoginType to the opposite value. When the configured
     * types are anything other than exactly ["5"], the name field holds different text in each
     * mode, so its content is swapped through lastPhone and lastLoginName. With ["5"] alone both
     * modes use the same phone number and nothing is swapped. Example: with ["6"], going to SMS
     * stores the account in lastLoginName and shows lastPhone.
     */
    private void switchLoginMode(int loginMode)
    {
        switch (loginMode) {
            case 0://密码登录
                mLonginPasswordLL.setVisibility(View.VISIBLE);
                // Register and code-login links appear in password mode only when the config
                // enables them.
                if (loginConfig.isRegister()){
                    mLoginRegisterView.setVisibility(View.VISIBLE);
                }else {
                    mLoginRegisterView.setVisibility(View.GONE);
                }

                if (loginConfig.isVerificationCode()){
                    mLoginVerifycodeModeView.setVisibility(View.VISIBLE);
                }else {
                    mLoginVerifycodeModeView.setVisibility(View.GONE);
                }

                mloginPwModeView.setVisibility(View.GONE);
                mVerifyCodeLL.setVisibility(View.GONE);
                findViewById(R.id.login_register_tip).setVisibility(View.GONE);
                findViewById(R.id.text_app_name).setVisibility(View.VISIBLE);
                findViewById(R.id.login_verifycode_ll).setVisibility(View.GONE);

                mLoginType = 1;
                // True unless "5" is the only configured type, so ["5","6"] still swaps texts
                // while ["5"] does not.
                if (!loginConfig.getLoginType().contains("5")||loginConfig.getLoginType().size()!=1) {
                    findViewById(R.id.text_phone_prefix).setVisibility(View.GONE);
                    //保存短信登录时输入的手机号，恢复账号登录的用户名
                    lastPhone = mLoginNameET.getText();
                    mLoginNameET.setText(lastLoginName);
                }else {
                    findViewById(R.id.text_phone_prefix).setVisibility(View.VISIBLE);
                }
                // Restores the configured input type, limit and hint, because SMS mode forced them
                // to phone settings.
                swithcLoginNameType(loginConfig.getLoginType());

                break;
            case 1://短信登录
                mLonginPasswordLL.setVisibility(View.GONE);
                mLoginRegisterView.setVisibility(View.GONE);
                mLoginVerifycodeModeView.setVisibility(View.GONE);
                mloginPwModeView.setVisibility(View.VISIBLE);
                mVerifyCodeLL.setVisibility(View.VISIBLE);
                findViewById(R.id.login_register_tip).setVisibility(View.VISIBLE);
                findViewById(R.id.text_app_name).setVisibility(View.GONE);
                findViewById(R.id.login_verifycode_ll).setVisibility(View.VISIBLE);
                findViewById(R.id.text_phone_prefix).setVisibility(View.VISIBLE);
                //保存账号登录的用户名，恢复短信登录的手机号
                mLoginType = 0;
                if (!loginConfig.getLoginType().contains("5")||loginConfig.getLoginType().size()!=1) {
                    lastLoginName = mLoginNameET.getText();
                    mLoginNameET.setText(lastPhone);
                }
                // Runs after the text swap so the phone limits and hint apply to the restored
                // phone number.
                switchToPhoneType();
                break;
            default:

                break;
        }


    }

    /**
     * Forces the name field to phone settings, then replaces the config hint with the phone hint;
     * the order matters because swithcLoginNameType sets the config hint.
     */
    private void switchToPhoneType() {
        List<String> loginType = new ArrayList<>();
        loginType.add("5");
        swithcLoginNameType(loginType);
        mLoginNameET.setHint(R.string.hint_phone_number);
    }

    /**
     * Sets the name field for the first matching type, checked in the order "6", "7", "5": "6"
     * allows free text up to 50 characters, "7" free text up to 320, and "5" digits up to 11. For
     * example, ["5","7"] gives text with a 320 limit. With none of these, the input type and
     * filters stay as they were, but the config hint is still set and the cursor moves to the end.
     */
    private void swithcLoginNameType(List<String> loginType) {
        if (loginType.contains("6")){
            mLoginNameET.setInputType(InputType.TYPE_CLASS_TEXT);
            mLoginNameET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        }else if (loginType.contains("7")){
            mLoginNameET.setInputType(InputType.TYPE_CLASS_TEXT);
            mLoginNameET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(320)});
        }else if (loginType.contains("5")){
            mLoginNameET.setInputType(InputType.TYPE_CLASS_NUMBER);
            mLoginNameET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        }
        mLoginNameET.setHint(loginConfig.getHint());
        Editable text = mLoginNameET.getText();
        Selection.setSelection(text, mLoginNameET.getText().length());
    }

    private View.OnClickListener mLoginVerifycodeModeOnclickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            switchLoginMode(1);
        }
    };
    private View.OnClickListener mloginPwModeOnclickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            switchLoginMode(0);
        }
    };

    /**
     * 登录逻辑
     */
    private View.OnClickListener mLoginBTOnclickListener = new View.OnClickListener()
    {
        // Validates the account using the configured types, checked in the order "6", "7", "5",
        // not the mode on screen. For "7" the account must also pass the mail check, and for "5"
        // it is the validated phone string. The second credential then comes from
        // getContentByLoginStatus, and mLoginType chooses the API: 0 for an SMS code, 1 for a
        // password.
        @Override
        public void onClick(View v)
        {
            String account = null;
            List<String> loginType = loginConfig.getLoginType();
            if (loginType.contains("6")){
                account = mLoginNameLL.getEditTextContent();
                if (TextUtils.isEmpty(account)) {
                    showErrorTip(mLoginNameET, R.string.hint_account);
                    mLoginNameET.requestFocus();
                    return;
                }
            }else if (loginType.contains("7")){
                account = mLoginNameLL.getEditTextContent();
                if (StringUtils.isEmpty(account)) {
                    showErrorTip(mLoginNameET, R.string.hint_account);
                    mLoginNameET.requestFocus();
                    return;
                }
                if (!ValidUtils.isMailValid(account)){
                    showErrorTip(mLoginNameET,R.string.tip_account_error);
                    mLoginNameET.requestFocus();
                    return ;
                }
            }else if (loginType.contains("5")) {
                // An empty result covers both a blank field and a number that fails the phone
                // check.
                account = mLoginNameLL.getPhoneValidStr();
                if (TextUtils.isEmpty(account)) {
                    showErrorTip(mLoginNameET, R.string.tip_phone_number);
                    mLoginNameET.requestFocus();
                    return;
                }
            }else {
                account = mLoginNameLL.getEditTextContent();
                if (TextUtils.isEmpty(account)) {
                    showErrorTip(mLoginNameET, R.string.tip_account_error);
                    mLoginNameET.requestFocus();
                    return;
                }
            }
            String otherInfo = getContentByLoginStatus(mLoginType);
            switch (mLoginType) {
                case 0:
                    LoginActivity.this.smsCodeLogin(account, otherInfo);
                    break;
                case 1:
                    LoginActivity.this.login(account, otherInfo);
                    break;
                default:

                    break;
            }
        }
    };

    /**
     * Returns the verification code text for type 0, the password field content for type 1, and an
     * empty string for anything else.
     */
    private String getContentByLoginStatus(int mLoginType)
    {
        String str = "";
        switch (mLoginType) {
            case 0:
                str = mVerifyCodeET.getText().toString();
                break;
            case 1:
                str = mLonginPasswordCusLL.getEditTextContent();
                break;
            default:

                break;
        }
        return str;
    }

    /**
     * 短信登录（password改为了verifyCode）
     */

    private void smsCodeLogin(final String account, final String password)
    {

        // The password parameter holds the SMS code here, so an empty code is reported on the code
        // field before any request.
        if (TextUtils.isEmpty(password)) {
            showErrorTip(mVerifyCodeET, R.string.hint_validate_code);
            return;
        }

        // Start time for the elapsed-time logs in the success handler.
        final long time = SystemClock.uptimeMillis();
        AppLoginAPI.getInstance(CommonConfig.getServiceUrl()).loginByVerifyCode(
                mCommonActivity,
                account,
                password,
                "",
                new AppResultHandler()
                {
                    @Override
                    public boolean onSuccess(Object t) {
                        //loginSuccess将在onDestroy中使用
                        Log.e("test",SystemClock.uptimeMillis()-time+"ms");
                        // The last user is saved before loginSuccess, because loginSuccess
                        // finishes the activity.
                        saveLastUser(mLoginNameLL.getEditTextContent());
                        loginSuccess(mCommonActivity, t);
                        Log.e("test",SystemClock.uptimeMillis()-time+"ms1");
                        return true;
                    }

                    @Override
                    public boolean onFail(Object t) {
                        // The failure body is read as a JsonObject. A non-null "message" is sent
                        // as a LOGIN_FAIL statistics event and shown as a toast. A missing or null
                        // message is treated as a network failure and recorded as "无网络" without a
                        // toast. Both branches return true.
                        JsonElement jsonElement = ((JsonObject)t).get("message");
                            if (jsonElement!=null&&!jsonElement.isJsonNull()){
                                String message=jsonElement.getAsString();

                                JsonObject jsonObject= new JsonObject();
                                jsonObject.addProperty("message",message);

                                String loginFailUri="ACComponentItemStatistics://method/setEvent?eventId="+"LOGIN_FAIL"+"&extraParamsJsonStr="+ GsonUtil.getJsonStr(jsonObject);
                                ACRouter.getACRouter().getmClient().invoke(mCommonActivity, new ACUri(loginFailUri), new RouterCallback() {
                                    @Override
                                    public void callback(Result result) {

                                    }
                                });
                                showErrorTip(mVerifyCodeET,message);
                            }else {
                                JsonObject jsonObject= new JsonObject();
                                jsonObject.addProperty("message","无网络");

                                String loginFailUri="ACComponentItemStatistics://method/setEvent?eventId="+"LOGIN_FAIL"+"&extraParamsJsonStr="+ GsonUtil.getJsonStr(jsonObject);
                                ACRouter.getACRouter().getmClient().invoke(mCommonActivity, new ACUri(loginFailUri), new RouterCallback() {
                                    @Override
                                    public void callback(Result result) {

                                    }
                                });
                            }
                        return true;
                    }
                },
                getString(R.string.loading));
    }

    /**
     * 登录验证
     *
     * @param account  用户名或手机号
     * @param password 登录密码
     */
    private void login(final String account, final String password)
    {
        // An empty password stops here with a toast, and no request is sent.
        if (TextUtils.isEmpty(password)) {
            showErrorTip(mLoginPassWordET, "请输入密码");
            return;
        }

        final long time = SystemClock.uptimeMillis();
        Log.e("test","login");
        //登录接口回调
        AppResultHandler loginCallBackHandler = new AppResultHandler()
        {
            @Override
            public boolean onSuccess(Object t) {
                Log.e("test",SystemClock.uptimeMillis()-time+"ms");
                // The entered password is stored under "IM_PASSWORD" before the session is set up.
                SharedPreferencesUtil.save(LoginActivity.this.mCommonActivity,"IM_PASSWORD",password);
                saveLastUser(mLoginNameLL.getEditTextContent());
                loginSuccess(mCommonActivity, t);
                Log.e("test",SystemClock.uptimeMillis()-time+"ms1");

                return true;
            }

            @Override
            public boolean onFail(Object t) {
                // Same failure handling as SMS login, but the tip focuses the password field.
                JsonElement jsonElement = ((JsonObject)t).get("message");
                if (jsonElement!=null&&!jsonElement.isJsonNull()) {
                    String message = jsonElement.getAsString();

                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("message", message);
                    String loginFailUri = "ACComponentItemStatistics://method/setEvent?eventId=" + "LOGIN_FAIL" + "&extraParamsJsonStr=" + GsonUtil.getJsonStr(jsonObject);
                    ACRouter.getACRouter().getmClient().invoke(mCommonActivity, new ACUri(loginFailUri), new RouterCallback() {
                        @Override
                        public void callback(Result result) {

                        }
                    });
                    showErrorTip(mLoginPassWordET, message);
                }else{
                    JsonObject jsonObject= new JsonObject();
                    jsonObject.addProperty("message","无网络");

                    String loginFailUri="ACComponentItemStatistics://method/setEvent?eventId="+ "LOGIN_FAIL"+"&extraParamsJsonStr="+ GsonUtil.getJsonStr(jsonObject);
                    ACRouter.getACRouter().getmClient().invoke(mCommonActivity, new ACUri(loginFailUri), new RouterCallback() {
                        @Override
                        public void callback(Result result) {

                        }
                    });
                }
                return true;
            }
        };

        // The client id argument is the literal string "KEY_CLIENT_ID"; the loading text is shown
        // while the request runs.
        AppLoginAPI.getInstance(CommonConfig.getServiceUrl()).loginByPassWord(
                mCommonActivity,
                account,
                password,
                "KEY_CLIENT_ID",
                loginCallBackHandler,
                getString(R.string.loading));

    }

    /**
     * Resolves the string resource and defers to the String overload.
     */
    private void showErrorTip(EditText editText, int resId)
    {
        showErrorTip(editText, getString(resId));
    }

    /**
     * Focuses the field at fault and shows the message as a short toast.
     */
    private void showErrorTip(EditText editText, String str)
    {
        editText.requestFocus();
        Toast.makeText(this,str,Toast.LENGTH_SHORT).show();
    }

    /**
     * Shared by password, SMS and third-party login, so it is static and takes the activity to
     * close. It records LOGIN_SUCCESS, parses the result's JSON text into MobileLoginResultDTO and
     * starts the session. It then asks three router components to initialise and sign in with the
     * new session. Finally it sets RESULT_OK and the success flag before finish(), so onDestroy
     * does not exit the app.
     */
    public static void loginSuccess(Activity activity, Object obj) {

        //统计登录成功率
        ACRouter.getACRouter().getmClient().invoke(activity, new ACUri("ACComponentItemStatistics://method/setEvent?eventId=" + "LOGIN_SUCCESS" +
                "&extraParamsJsonStr="), new RouterCallback() {
            @Override
            public void callback(Result result) {

            }
        });

        MobileLoginResultDTO mobileLoginResultDTO=
                GsonUtil.jsonToBean(obj.toString(), MobileLoginResultDTO.class);
        AppSessionUtils.getInstance().initSession(activity,mobileLoginResultDTO);
        //登录im
        ACRouter.getACRouter().getmClient().invoke(activity, new ACUri("ACComponentItemEcezt://method/initData"), new RouterCallback() {
            @Override
            public void callback(Result result) {

            }
        });
        ACRouter.getACRouter().getmClient().invoke(activity, new ACUri("ACComponentItemIM://method/loginIM"), new RouterCallback() {
            @Override
            public void callback(Result result) {

            }
        });
        ACRouter.getACRouter().getmClient().invoke(activity, new ACUri("ACComponentItemCustomerServiceHuanxin://method/loginCS"), new RouterCallback() {
            @Override
            public void callback(Result result) {

            }
        });
        activity.setResult(Activity.RESULT_OK);
        loginSuccess = true;
        SystemUtils.hideSoftInput(activity, 0);
        activity.finish();
    }

    /**
     * Fades the view in from alpha 0 to 1, then out again. The AnimatorSet duration applies to
     * each child animator, so each fade lasts 2000 ms and the whole effect takes about 4000 ms.
     */
    public static void startShowErrorTipAni(View view)
    {
        ObjectAnimator alphaOil1 = ObjectAnimator.ofFloat(view, "alpha", new float[]{0f, 1f});
        ObjectAnimator alphaOil2 = ObjectAnimator.ofFloat(view, "alpha", new float[]{1f, 0f});
        AnimatorSet animatorSet = new AnimatorSet();
        //先后执行动画
        animatorSet.playSequentially(alphaOil1, alphaOil2);
        //animatorSet动画持续时间2000
        animatorSet.setDuration(2000);
        //开始动画
        animatorSet.start();
    }

    /**
     * Stored under the same key initData reads, so the next launch shows this account.
     */
    private void saveLastUser(String userAccount) {
        SharedPreferencesUtil.save(this, KEY_SP_USER_NAME, userAccount);
    }

    private long exitTime = 0;//退出时间
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Unsubscribes the two router callbacks and drops a session that requires a bound device when
     * the user has none. It then answers any router callback waiting under this class name with
     * the success flag and removes it. Finally, outside custom mode, it exits the whole app if no
     * login succeeded; the flag is read before super.onDestroy.
     */
    @Override
    protected void onDestroy() {

        //解注册
        ACRouter.getACRouter().getmClient().unSubscribe("ACComponentLogin","loginStatusChanged",loginCallback);
        ACRouter.getACRouter().getmClient().unSubscribe("ACComponentLogin","loginError",loginErrorCallback);

        if (AppSessionUtils.getInstance().isLogin(this)){
            MobileLoginResultDTO loginInfo = (MobileLoginResultDTO) AppSessionUtils.getInstance().getLoginInfo(this);
            // A session is invalidated only when the config demands a new device and
            // userBandDevice is 0.
            if (new LoginConfig().isNeedNewDevice() && loginInfo.getUserBandDevice() == 0){
                AppSessionUtils.getInstance().invalidate(this);
            }
        }

        RouterCallback otherRouterCallback = getRouterCallback(getClass().getName());
        if (otherRouterCallback!=null){
            otherRouterCallback.callback(new RouterCallback.Result<>(0,null,loginSuccess));
            removeRouterCallback(getClass().getName());
        }

        if (!isCustomMode()) {
            if (!loginSuccess) {
                StaticApplication.exit();
            }
        }
        super.onDestroy();
    }

    public static void  saveUserName(Context context,String userName) {
    }

    /**
     * Custom mode is on when there is no app config, or when its "customerMode" value is "true",
     * which is also the default when the key is absent.
     */
    private boolean isCustomMode() {
        return StaticApplication.appConfig==null
                || StaticApplication.getString(StaticApplication.appConfig, "customerMode", "true").equals("true");
    }


}
