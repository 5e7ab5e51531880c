/*
 * Runs a login screen whose mode lives in the integer type: 1 personal password, 2 personal SMS
 * code, 3 corporate password, 4 corporate SMS code. The person/corporate tabs move type across
 * that pair, and the switch button toggles password versus SMS within the same side. Typing a
 * valid mobile number triggers a company-code lookup that fills a shared list and an optional
 * dropdown. Login, SMS sending and account verification each post a JSON map under POSTPARAM_JSON
 * to one endpoint, differing in INVOKESERVICE_CODE. A Handler ticks a resend countdown once per
 * second; onStop pauses it and onStart resumes it.
 */
package net.quamebex.android.mztapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.quamebex.android.mztapp.R;
import net.quamebex.android.mztapp.adapter.LocalAccountAdapter;
import net.quamebex.android.mztapp.bean.BaseBean;
import net.quamebex.android.mztapp.bean.CompanyList;
import net.quamebex.android.mztapp.bean.MZTUserInfo;
import net.quamebex.android.mztapp.constant.CommonValues;
import net.quamebex.android.mztapp.constant.MZTConstant;
import net.quamebex.android.mztapp.myabstract.MyTextWatcher;
import net.quamebex.android.mztapp.myinterface.OnItemClickListener2;
import net.quamebex.android.mztapp.okhttp.MZTOkHttp;
import net.quamebex.android.mztapp.utils.CacheUtils;
import net.quamebex.android.mztapp.utils.ImmersionUtils;
import net.quamebex.android.mztapp.utils.JsonUtils;
import net.quamebex.android.mztapp.utils.PlatStringUtil;
import net.quamebex.android.mztapp.utils.SoftInputUtils;
import net.quamebex.android.mztapp.utils.ToastUtils;
import net.quamebex.android.mztapp.utils.UserInfoUtils;
import net.quamebex.android.mztapp.utils.VerifyUtils;
import net.quamebex.base.myview.EditTextWithDel;
import net.quamebex.base.myview.SelectTextView;

/**
 * 登录界面
 */
public class MZTLoginActivity extends MZTBaseActivity {

    public static final int LOGIN_REQUEST_CODE = 105;
    /**
     * Result code set by doBack when the user closes or backs out, as opposed to RESULT_OK after a
     * successful login or registration.
     */
    public static final int LOGIN_RESULT_CODE = 106;
    //头像
    @BindView(R.id.iv_logo)
    CircleImageView ivLogo;
    //名字
    @BindView(R.id.tvName)
    TextView tvName;
    //个人登录与法人登录的按钮
    @BindView(R.id.rl_legal_person)
    RelativeLayout rlLegalPerson;
    //个人登录按钮
    @BindView(R.id.stv_login_person)
    SelectTextView stvPerson;
    //法人登录按钮
    @BindView(R.id.stv_login_corporation)
    SelectTextView stvCorporation;
    //关闭页面按钮
    @BindView(R.id.iv_close)
    ImageView ivClose;
    //下拉列表，显示历史登陆的手机号码列表
    @BindView(R.id.rvLocalAccount)
    RecyclerView rvLocalAccount;
    //输入登录用户名
    @BindView(R.id.et_user_name)
    EditTextWithDel etUserName;
    //输入登录密码
    @BindView(R.id.et_password)
    EditTextWithDel etPassword;
    //发送（获取）验证码按钮
    @BindView(R.id.tv_get_message_code)
    TextView tvGetMessageCode;
    //登录密码明文/密文按钮
    @BindView(R.id.iv_show_password)
    ImageView ivShowPassword;
    @BindView(2131493011)
    ImageView ivCompanyCode;//下拉列表小图标
    @BindView(R.id.llCompanyCode)
    LinearLayout llCompanyCode;//整个下拉列表按钮，里面所有的控件被整个按钮所控制
    @BindView(R.id.tvPwdFindback)
    TextView tvPwdFindback;//忘记密码按钮
    @BindView(R.id.tv_change_login_type)
    TextView tvChangeLoginType;//登录类型（手机验证码登录 or 输入密码登录）的更换按钮，点击之后上面的类型就会更换
    @BindView(R.id.rvCompanyCode)
    RecyclerView rvCompanyCode;//企业编号列表
    @BindView(R.id.et_code)
    TextView etUniformCode;//输入编号
    @BindView(R.id.etMessageCode)
    EditTextWithDel etMessageCode;//输入验证码
    @BindView(R.id.llTypeMessageCode)
    LinearLayout llTypeMessageCode;//整个短信方式登录(跟密码登录相反)布局，里面所有的控件被整个布局所控制
    @BindView(R.id.llTypePassword)
    LinearLayout llTypePassword;//整个密码登录(跟短信方式登录相反)布局，里面所有的控件被整个布局所控制

    //当前登录方式(默认是密码登录)
    private int type = 1;
    /**
     * Starts false, so the password field begins masked; iv_show_password flips it together with
     * the field's transformation and icon.
     */
    private boolean isCanSee;      // 密码是否可见


    /**
     * 91 is the idle value. The handler decrements before displaying, so the first tick shows 90s.
     * A tick that brings it to 0 resets it to 91, which onStart reads as "no countdown running".
     */
    private int countDown = 91;// 下一次发送验证码的倒计时

    /**
     * Wraps the same list instance as mListCompanyCodes, so code that mutates that list must call
     * notifyDataSetChanged for the dropdown to match.
     */
    private LocalAccountAdapter companyCodeAdapter;// 列表数据适配类

    /**
     * Filled by getLedgerAccountList and cleared when the typed number stops being a valid mobile.
     * Its size gates corporate login in checkForm and the corporate tab.
     */
    private List<String> mListCompanyCodes = new ArrayList<String>();

    /**
     * Tracks whether rvCompanyCode is shown so the llCompanyCode click can toggle it; every path
     * that hides that list also resets this to false.
     */
    private boolean isShowCompanies;// 是否显示下拉列表，默认是不显示

    /**
     * Shown whenever corporate mode is in play but no company codes were found for the number.
     */
    private String companyLoginMsg = "该用户信息不存在，请先注册！";

    /**
     * Set by the username watcher at lookup time: false in personal modes, true in corporate ones.
     * The corporate tab shows companyLoginMsg only when this is false and the list is empty, then
     * sets it true. The toast therefore appears at most once per personal-mode lookup.
     */
    private boolean changeLoginTypeIsLeger = true;

    /**
     * 验证码倒计时
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1 is handled. Each message shows one tick and schedules the next.
            switch (msg.what) {
                case 1: {
                    // Decrementing before setText means the sequence shown is 90s down to 0s. The
                    // tick that reaches 0 is overwritten in the same call by the "get code" text.
                    countDown--;
                    //显示发送验证码重倒计时显示时间
                    tvGetMessageCode
                            .setText("倒计时" + countDown + "s");
                    tvGetMessageCode.setTextColor(getResources().getColor(R.color.mzt_text_gray_color));
                    tvGetMessageCode.setEnabled(false);

                    if (countDown > 0) { // 如果倒计时没结束
                        // Re-posting from inside the handler keeps a single self-sustaining chain;
                        // onStart checks hasMessages so it never starts a second one.
                        handler.sendEmptyMessageDelayed(1, 1000);
                    } else {
                        //显示发送验证码
                        tvGetMessageCode.setText("获取验证码");
                        tvGetMessageCode.setTextColor(getResources().getColor(R.color.mzt_login_text_blue_color));
                        tvGetMessageCode.setEnabled(true);
                        // Restoring the idle value lets the next successful SMS send start again
                        // from 90, and stops onStart from resuming.
                        countDown = 91;
                    }
                }
                break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.mzt_activity_login;
    }

    @Override
    protected String getTitleName() {
        return null;
    }

    @Override
    protected void initStatusBar() {
        ImmersionUtils.initImmersion(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Called before super.onCreate so the slide-in animation applies to this activity's entry.
        overridePendingTransition(R.anim.mzt_bottom_in, R.anim.mzt_bottom_silent);  // 弹出动效
        super.onCreate(savedInstanceState);


    }

    @Override
    protected void initData() {
        //配置了hideClose时隐藏"关闭"按钮
        if (CacheUtils.getInstance(this).getBoolean("hideClose")) {
            // INVISIBLE rather than GONE keeps the header layout unchanged when the close button
            // is suppressed.
            ivClose.setVisibility(View.INVISIBLE);
        }

        // Without a caller code every request would lack INVOKECALLER_CODE, so the screen closes.
        // finish() does not return, so the rest of initData still runs on this instance.
        if (TextUtils.isEmpty(MZTConstant.INVOKECALLER_CODE)) {
            ToastUtils.showBad(this, "请先初始化您的授权码");
            finish();
        }

        ImmersionUtils.initImmersion(this, false); // 初始化状态栏

        // Clears any stored session on entry, so a new login replaces rather than merges with
        // earlier user info.
        UserInfoUtils.clearUserInfo(this); // 清理一下用户信息

        // 配置不为"1"时不显示法人登录
        if (!"1".equals(getString(R.string.mzt_login_legal_person))) {
            // Unless the resource string equals "1", the whole person/corporate tab row disappears
            // and the screen stays in personal modes.
            rlLegalPerson.setVisibility(View.GONE);
        }

        //设置个人登录和法人登录按钮的字体颜色
        stvPerson.setTextColor(getResources().getColor(R.color.mzt_login_text_blue_color));
        // Matches the initial type = 1 by highlighting the personal tab.
        stvPerson.setShowUnderLine(true);

        //企业编号下拉列表
        rvCompanyCode.setLayoutManager(new LinearLayoutManager(this));
        // 实例化适配器，将数据对接到列表上
        companyCodeAdapter = new LocalAccountAdapter(this, R.layout.item_local_account, mListCompanyCodes, false);
        // initView attaches its item-click listener to this adapter, so it depends on the adapter
        // being created here.
        rvCompanyCode.setAdapter(companyCodeAdapter);


        // A logo drawable id may be passed as an intent extra; 0 (the default when absent) leaves
        // the layout's image.
        if (getIntent().getIntExtra("mzt_login_logo", 0) != 0) {
            ivLogo.setImageResource(getIntent().getIntExtra("mzt_login_logo", 0));
        }

        // An optional display name from the intent replaces the layout's text only when non-empty.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("mzt_login_name"))) {
            tvName.setText(getIntent().getStringExtra("mzt_login_name"));
        }


    }

    @Override
    protected void initView() {

        //短信验证码文本框监听事件
        etMessageCode.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                //如果是短信登陆并且短信验证码长度是6位的时候登陆
                if (s.toString().length() == 6 && (type == 2 || type == 4)) {
                    // Entering the sixth code digit in SMS mode (2 or 4) submits automatically,
                    // but only after the same form checks as the login button.
                    if (checkForm()) { // 校验表单内容
                        login();
                    }
                }
            }
        });
        //列表显示选项的监听事件
        companyCodeAdapter.setOnItemClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(int postion, boolean isItemClickListener) {
                // Copies the tapped code into the company-code field and closes the dropdown,
                // keeping isShowCompanies in step.
                etUniformCode.setText(mListCompanyCodes.get(postion).toString());
                rvCompanyCode.setVisibility(View.GONE);
                isShowCompanies = false;// 是否显示下拉列表，默认是不显示
            }
        });

        //登录界面输入手机号码文本框监听事件，输入合法手机号码后自动获取企业编号列表
        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each text change that yields a valid mobile number fires a new company lookup.
                if (VerifyUtils.isMobile(s.toString().trim())) {
                    //个人登录时置为false，法人登录时置为true
                    if (type == 1 || type == 2) {
                        // Records the side that was active when the lookup started; the corporate
                        // tab later reads it to decide whether to warn about missing codes.
                        changeLoginTypeIsLeger = false;
                    } else {
                        changeLoginTypeIsLeger = true;
                    }

                    getLedgerAccountList();
                } else {
                    // A full 11 characters that still fail the mobile check gets a warning;
                    // shorter input is treated as still being typed.
                    if (etUserName.getText().toString().length() == 11) {
                        ToastUtils.showBad(MZTLoginActivity.this, "请输入正确的11位手机号码");
                    }
                    isShowCompanies = false;// 是否显示下拉列表，默认是不显示
                    llCompanyCode.setVisibility(View.GONE);
                    rvCompanyCode.setVisibility(View.GONE);//编号列表也隐藏
                    // Emptying the list makes checkForm reject corporate login until a valid
                    // number is entered again.
                    mListCompanyCodes.clear();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        //当焦点获取为密码框时隐藏下拉列表（历史手机号码列表），这里的rv是历史登陆手机号码的列表
        etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    // Gaining focus on the password field closes both dropdowns: history numbers
                    // and company codes.
                    rvLocalAccount.setVisibility(View.GONE);
                    isShowCompanies = false;// 是否显示下拉列表，默认是不显示
                    rvCompanyCode.setVisibility(View.GONE);
                }
            }
        });

        //点击密码框时隐藏下拉列表
        etPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //这里的rv是历史登陆手机号码的列表
                rvLocalAccount.setVisibility(View.GONE);
                // A click on an already focused field raises no focus change, so this repeats the
                // hiding done in the focus listener.
                isShowCompanies = false;// 是否显示下拉列表，默认是不显示
                rvCompanyCode.setVisibility(View.GONE);
            }
        });

        //点击验证码框时隐藏历史手机号码列表和编号下拉列表
        etMessageCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same dropdown hiding for the SMS code field.
                rvLocalAccount.setVisibility(View.GONE);
                isShowCompanies = false;// 是否显示下拉列表，默认是不显示
                rvCompanyCode.setVisibility(View.GONE);
            }
        });


        //回显本地保存的上次登录的用户名
        etUserName.setText(CacheUtils.getInstance(this).getString("mzt_login_user_name"));

        // 当前为法人登录时，回显时的设置登录类型
        if (CacheUtils.getInstance(this).getBoolean("corporateLogin")) {
            // Restores corporate mode when the last login was corporate. The setText just above
            // has already run the username watcher, and with it the lookup.
            changeLoginTypeIsLeger = true;
            //设置企业编号下拉框可见
            if (mListCompanyCodes.size() > 1) {
                llCompanyCode.setVisibility(View.VISIBLE);
            }
            // Moves the highlight from the personal tab, set in initData, to the corporate tab.
            setTextColor(stvCorporation.getId());
            // Maps to the corporate counterpart while keeping password versus SMS; for example, 2
            // becomes 4.
            if (type == 1) {
                type = 3;
            } else if (type == 2) {
                type = 4;
            }
        }


    }


    /**
     * 登录操作
     */
    private void login() {
        // Shows a loading dialog; both callbacks hide it before reporting.
        showLoadingDialog("登录中");
        HashMap<String, String> params0 = new HashMap<String, String>();
        params0.put("INVOKESERVICE_CODE", "001");
        params0.put("INVOKECALLER_CODE", MZTConstant.INVOKECALLER_CODE);
        params0.put("username", etUserName.getText().toString().trim()); // 用户名
        params0.put("USER_CITYCODE", CommonValues.ssqh);
        params0.put("USER_APPREGID", "jiguang");
        // The company code is sent in every mode; in personal modes it holds whatever the field
        // contains, often empty.
        params0.put("useridcard", etUniformCode.getText().toString().trim()); // 企业编号

        // Maps type to the server's userType/loginType and chooses the secret field. For example,
        // type 4 sends userType 2, loginType 3 and the encrypted SMS code as password.
        if (type == 1) {
            params0.put("userType", "1"); // 默认登录-个人
            params0.put("loginType", "0"); // 密码登录
            // The secret is passed through PlatStringUtil.getAesEncrypt before it goes into the
            // request; SMS codes get the same treatment.
            params0.put("password", PlatStringUtil.getAesEncrypt(etPassword.getText().toString().trim())); // 密码
        } else if (type == 2) {
            params0.put("userType", "1"); // 默认登录-个人
            params0.put("loginType", "3"); // 手机动态密码登录
            params0.put("password", PlatStringUtil.getAesEncrypt(etMessageCode.getText().toString().trim())); // 密码
        } else if (type == 3) {
            params0.put("userType", "2"); // 法人登录
            params0.put("loginType", "0"); // 密码登录
            params0.put("password", PlatStringUtil.getAesEncrypt(etPassword.getText().toString().trim())); // 密码
        } else {
            params0.put("userType", "2"); // 法人登录
            params0.put("loginType", "3"); // 手机动态密码登录
            params0.put("password", PlatStringUtil.getAesEncrypt(etMessageCode.getText().toString().trim())); // 密码
        }

        HashMap<String, String> map = new HashMap<>();
        // The server takes the whole parameter set as one JSON string under a single form key; the
        // other requests use the same wrapping.
        map.put("POSTPARAM_JSON", JsonUtils.jsonFromObject(params0));

        new MZTOkHttp().postMap("https://gov-service.example:8303/dataset/AppSerController/invokeservice.do", map, new MZTOkHttp.OnPostListener() {
            @Override
            public void onSuccess(String data) {
                hideLoadingDialog();
                // The envelope's data field is itself JSON, parsed again into MZTUserInfo below.
                BaseBean baseBean = (BaseBean) JsonUtils.toObject(data, BaseBean.class);
                if (baseBean.isSuccess()) {

                    MZTUserInfo mztUserInfo = JsonUtils.objectFromJson(baseBean.getData(), MZTUserInfo.class);
                    // Both the parsed object and the raw data string are handed to local storage.
                    UserInfoUtils.localStorageUserInfo(MZTLoginActivity.this, mztUserInfo, baseBean.getData());//信息本地存储


                    ToastUtils.showOk(MZTLoginActivity.this, "登录成功");
                    // Static flags that let other screens detect a fresh login and refresh.
                    CommonValues.isLoginSuccess = true; // 标识登录成功
                    // 设置刷新我的页面
                    CommonValues.refreshByLogin = true;
                    CommonValues.refreshByLogin2 = true;
                    CommonValues.refreshByLogin3 = true;
                    // 判断是否设置了密码，没有则跳转至设置密码界面
                    if (TextUtils.isEmpty(mztUserInfo.getUSER_PASS())) {
                        // 告知界面登录成功
                        Intent intent = new Intent("net.quamebex.android.mztapp.constant.BroadcastReceiver");//发送广播
                        // An empty USER_PASS marks an account without a password: the broadcast
                        // carries newUser, and the set-password screen opens before this one
                        // finishes.
                        intent.putExtra("newUser", true);
                        intent.putExtra("login", true);
                        sendBroadcast(intent);

                        Intent setPasswordIntent = new Intent(MZTLoginActivity.this, MZTSetPasswordActivity.class);
                        startActivity(setPasswordIntent);


                        setResult(RESULT_OK);


                    } else {
                        setResult(RESULT_OK);
                        Intent intent = new Intent("net.quamebex.android.mztapp.constant.BroadcastReceiver");//发送广播
                        intent.putExtra("login", true);
                        sendBroadcast(intent);
                    }

                    //系统存储本地登陆成功后的账户信息
                    CacheUtils.getInstance(MZTLoginActivity.this).putString("mzt_login_user_name", etUserName.getText().toString().trim());
                    // The trimmed username is cached before closing, so initView pre-fills it and
                    // runs the lookup on the next visit.
                    finish();


                } else {
                    // Server-side rejection keeps the screen open with the server's message.
                    ToastUtils.showBad(MZTLoginActivity.this, baseBean.getMsg());
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtils.showBad(MZTLoginActivity.this, errorMsg);
                hideLoadingDialog();
            }
        });
    }

    /**
     * 根据用户输入的手机号码查找该用户的法人信息
     */
    private void getLedgerAccountList() {
        // Service 132 looks up the company codes linked to the typed mobile number.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("INVOKESERVICE_CODE", "132");
        params.put("INVOKECALLER_CODE", MZTConstant.INVOKECALLER_CODE);
        params.put("USER_MOBILE", etUserName.getText().toString().trim()); // 用户名
        HashMap<String, String> map = new HashMap<>();
        map.put("POSTPARAM_JSON", JsonUtils.jsonFromObject(params));

        new MZTOkHttp().postMap("https://gov-service.example:8303/dataset/AppSerController/invokeservice.do", map, new MZTOkHttp.OnPostListener() {
            @Override
            public void onSuccess(String data) {
                // Any response closes the dropdown; the code list and field are rebuilt from
                // scratch.
                isShowCompanies = false;// 是否显示下拉列表，默认是不显示
                BaseBean baseBean = (BaseBean) JsonUtils.toObject(data, BaseBean.class);
                if (baseBean.isSuccess()) {
                    CompanyList companyList = (CompanyList) JsonUtils.toObject(baseBean.getData(), CompanyList.class);
                    // Refills the same list instance the adapter holds instead of replacing it.
                    mListCompanyCodes.clear();
                    for (int i = 0; i < companyList.getCOMPANY_CARDLIST().size(); i++) {
                        mListCompanyCodes.add(companyList.getCOMPANY_CARDLIST().get(i).getVALUE());
                    }
                    llCompanyCode.setVisibility(View.GONE);
                    rvCompanyCode.setVisibility(View.GONE);//编号列表
                    // Clears the chosen code first so a code from an earlier number never remains.
                    etUniformCode.setText("");
                    // Branches on the number of codes: 0 warns only in corporate modes, 1 is
                    // filled in automatically, more than 1 shows the dropdown only in corporate
                    // modes. For example, 3 codes in type 1 keep the dropdown hidden with the
                    // field empty.
                    if (companyList.getIdcardSize() == 0) {
                        if (type == 3 || type == 4) {//如果是法人登录的时候
                            ToastUtils.showBad(MZTLoginActivity.this, companyLoginMsg);
                        }
                    } else if (1 == companyList.getIdcardSize()) {
                        etUniformCode.setText(mListCompanyCodes.get(0).toString());
                    }
                    if (companyList.getIdcardSize() > 1 && (type == 3 || type == 4)) {//法人登录且有多个编号时显示下拉框
                        llCompanyCode.setVisibility(View.VISIBLE);
                    } else {
                        llCompanyCode.setVisibility(View.GONE);
                    }
                } else {
                    llCompanyCode.setVisibility(View.GONE);
                    rvCompanyCode.setVisibility(View.GONE);//编号列表
                    etUniformCode.setText("");
                    if (type == 3 || type == 4) {//如果是法人登录的时候
                        ToastUtils.showBad(MZTLoginActivity.this, baseBean.getMsg());
                    }
                }
                // Runs on both branches so the adapter matches the list. On the error branch the
                // list keeps its earlier contents.
                companyCodeAdapter.notifyDataSetChanged();//刷新编号列表
            }

            @Override
            public void onFailure(String errorMsg) {
                // Network failure hides the dropdown but leaves mListCompanyCodes as it was.
                ToastUtils.showBad(MZTLoginActivity.this, errorMsg);
                isShowCompanies = false;// 是否显示下拉列表，默认是不显示
                llCompanyCode.setVisibility(View.GONE);
                rvCompanyCode.setVisibility(View.GONE);//编号列表
            }
        });
    }

    /**
     * 获取验证码
     */
    private void getMessageCode() {
        // Service 012 sends the SMS code to the typed number with MSG_TYPE "3".
        showLoadingDialog("发送中");
        HashMap<String, String> params0 = new HashMap<String, String>();
        params0.put("INVOKESERVICE_CODE", "012");
        params0.put("INVOKECALLER_CODE", MZTConstant.INVOKECALLER_CODE);
        params0.put("USER_MOBILE", etUserName.getText().toString().trim()); // 用户名
        params0.put("MSG_TYPE", "3");

        HashMap<String, String> map = new HashMap<>();
        map.put("POSTPARAM_JSON", JsonUtils.jsonFromObject(params0));

        new MZTOkHttp().postMap("https://gov-service.example:8303/dataset/AppSerController/invokeservice.do", map, new MZTOkHttp.OnPostListener() {
            @Override
            public void onSuccess(String data) {
                hideLoadingDialog();
                // Reads success straight from the raw JSON as the string "true" instead of going
                // through BaseBean.
                if ("true".equals(JsonUtils.toString(data, "success"))) {
                    // Sends the first tick at once, so the button shows 90s immediately and is
                    // disabled.
                    handler.sendEmptyMessage(1);
                    ToastUtils.showOk(MZTLoginActivity.this, "短信验证码已发送到" + etUserName.getText().toString().trim() + "，请注意查收");
                } else {
                    ToastUtils.showBad(MZTLoginActivity.this, JsonUtils.toString(data, "msg"));
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                hideLoadingDialog();
                ToastUtils.showBad(MZTLoginActivity.this, errorMsg);
            }
        });
    }

    /**
     * 设置控件颜色
     *
     * @param id
     */
    private void setTextColor(int id){
        //点击后所有按钮文字颜色、有无下划线都需要重置
        stvPerson.setTextColor(getResources().getColor(R.color.mzt_text_gray_color));
        // Resets both tabs, then highlights one; any id other than the personal tab highlights the
        // corporate tab.
        stvPerson.setShowUnderLine(false);
        stvCorporation.setTextColor(getResources().getColor(R.color.mzt_text_gray_color));
        stvCorporation.setShowUnderLine(false);

        if(id==R.id.stv_login_person){
            stvPerson.setTextColor(getResources().getColor(R.color.mzt_login_text_blue_color));
            stvPerson.setShowUnderLine(true);
        }else{
            stvCorporation.setTextColor(getResources().getColor(R.color.mzt_login_text_blue_color));
            stvCorporation.setShowUnderLine(true);
        }
    }


    /**
     * 校验表单信息
     */
    private boolean checkForm() {
        // Corporate modes fail first when no codes were found, before any field is checked.
        if ((type == 3 || type == 4) && mListCompanyCodes.size() == 0) {
            ToastUtils.showBad(this, companyLoginMsg);
            return false;
        }
        if (type == 1 || type == 3) {
            if (TextUtils.isEmpty(etUserName.getText().toString().trim())) {
                ToastUtils.showBad(this, "请输入手机号码");
                return false;
            }

            // Only corporate password mode (3) requires a company code here; mode 4 skips this
            // check.
            if ((type == 3) && TextUtils.isEmpty(etUniformCode.getText().toString().trim())) {
                ToastUtils.showBad(this, "社会信用代码/工商注册号");
                return false;
            }

            if (TextUtils.isEmpty(etPassword.getText().toString().trim())) {
                ToastUtils.showBad(this, "请输入登录密码");
                return false;
            }
        } else if (type == 2 || type == 4) {
            if (TextUtils.isEmpty(etUserName.getText().toString().trim())) {
                ToastUtils.showBad(this, "请输入手机号码");
                return false;
            }

            if (TextUtils.isEmpty(etMessageCode.getText().toString().trim())) {
                ToastUtils.showBad(this, "请输入验证码");
                return false;
            }
        }

        // Reached when every check for the current mode passed, or when type matches none of the
        // branches.
        return true;
    }

    /**
     * 切换登录类型
     */

    private void chageLoginType() {
        // Toggles within the same side, 1↔2 and 3↔4, swapping which input block is visible and
        // relabelling the button with the other method.
        if (type == 1) { // 当前为个人密码登录
            tvPwdFindback.setVisibility(View.INVISIBLE);// 当为验证码登录时不需要显示忘记密码这个功能
            llTypePassword.setVisibility(View.GONE);
            llTypeMessageCode.setVisibility(View.VISIBLE);
            tvChangeLoginType.setText("密码登录");
            type = 2;
        } else if (type == 2) { // 当前为个人验证码登录
            tvPwdFindback.setVisibility(View.VISIBLE);
            llTypePassword.setVisibility(View.VISIBLE);
            llTypeMessageCode.setVisibility(View.GONE);
            tvChangeLoginType.setText("手机动态码登录");
            type = 1;
        } else if (type == 3) { //当前为法人密码登录
            tvPwdFindback.setVisibility(View.INVISIBLE);// 当为验证码登录时不需要显示忘记密码这个功能
            llTypePassword.setVisibility(View.GONE);
            llTypeMessageCode.setVisibility(View.VISIBLE);
            tvChangeLoginType.setText("密码登录");
            type = 4;
        } else if (type == 4) { //当前为法人验证码登录
            tvPwdFindback.setVisibility(View.VISIBLE);// 当为密码登录时要显示忘记密码这个功能
            llTypePassword.setVisibility(View.VISIBLE);
            llTypeMessageCode.setVisibility(View.GONE);
            tvChangeLoginType.setText("手机动态码登录");
            type = 3;
        }
    }

    /**
     * 修改/忘记密码时验证账户是否合法
     */

    private void verifyAccount() {
        // Service 032 checks the account before the password-reset flow; corporate modes add the
        // company code and USER_TYPE 2.
        showLoadingDialog("验证中");
        HashMap<String, String> params0 = new HashMap<String, String>();
        params0.put("INVOKESERVICE_CODE", "032");
        params0.put("INVOKECALLER_CODE", MZTConstant.INVOKECALLER_CODE);
        params0.put("USER_MOBILE", etUserName.getText().toString().trim()); // 用户名

        if(type == 3 || type == 4){
            params0.put("USER_IDCARD", etUniformCode.getText().toString().trim()); // 企业编号
            params0.put("USER_TYPE", "2");//法人
        } else {
            params0.put("USER_TYPE", "1");//个人
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("POSTPARAM_JSON", JsonUtils.jsonFromObject(params0));

        new MZTOkHttp().postMap("https://gov-service.example:8303/dataset/AppSerController/invokeservice.do", map, new MZTOkHttp.OnPostListener() {
            @Override
            public void onSuccess(String data) {
                hideLoadingDialog();
                BaseBean baseBean = (BaseBean) JsonUtils.toObject(data, BaseBean.class);
                if (baseBean.isSuccess()) {
                    // USER_ID and USER_TYPE are pulled from the nested data JSON and passed with
                    // the mobile number to the verification screen.
                    String userData = JsonUtils.toString(data, "data");
                    String userId = JsonUtils.toString(userData, "USER_ID");
                    String userType = JsonUtils.toString(userData, "USER_TYPE");
                    Intent intent = new Intent(MZTLoginActivity.this, MZTVerifyMobileActivity.class);
                    intent.putExtra("mobile", etUserName.getText().toString().trim());
                    intent.putExtra("userId", userId);
                    intent.putExtra("userType", userType);
                    startActivity(intent);
                } else {
                    ToastUtils.showBad(MZTLoginActivity.this, baseBean.getMsg());
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                hideLoadingDialog();
                ToastUtils.showBad(MZTLoginActivity.this, errorMsg);
            }
        });

    }


    /**
     * One Butter Knife handler for every listed view, dispatched by view id.
     */
    @OnClick({R.id.stv_login_person, R.id.stv_login_corporation, R.id.tv_change_login_type,
            R.id.HuaWei_eid, R.id.tvALiPay, R.id.iv_show_password, R.id.tv_get_message_code,
            R.id.tv_login, R.id.ivLocalAccount, R.id.tvPwdFindback, R.id.tv_register, R.id.iv_close,
            R.id.llCompanyCode})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.stv_login_person) {//个人登录
            // Leaving corporate mode hides the company-code dropdown and its list.
            llCompanyCode.setVisibility(View.GONE);//当身份切换时隐藏编号下拉框
            rvCompanyCode.setVisibility(View.GONE);//当身份切换时隐藏编号信息
            setTextColor(v.getId());
            // Moves to the personal counterpart; types 1 and 2 stay as they are.
            if (type == 3) {
                type = 1;
            } else if (type == 4) {
                type = 2;
            }
        } else if (id == R.id.stv_login_corporation) {//法人登录
            // Warns once if the last lookup ran in personal mode and found no codes, then sets the
            // flag so repeated taps stay silent.
            if (!changeLoginTypeIsLeger && mListCompanyCodes.size() == 0) {
                ToastUtils.showBad(MZTLoginActivity.this, companyLoginMsg);
                changeLoginTypeIsLeger = true;
            }
            //设置企业编号下拉框可见
            if (mListCompanyCodes.size() > 1) {
                llCompanyCode.setVisibility(View.VISIBLE);
            }
            setTextColor(v.getId());
            if (type == 1) {
                type = 3;
            } else if (type == 2) {
                type = 4;
            }
        } else if (id == R.id.tv_login) {//登录
            if (checkForm()) { // 校验表单内容
                login(); // 登录
            }
        } else if (id == R.id.tv_register) {//注册/设置密码
            // Request code 100 is matched in onActivityResult, so a successful registration also
            // closes this screen.
            startActivityForResult(new Intent(MZTLoginActivity.this, MZTRegisterActivity.class), 100);
        } else if (id == R.id.iv_show_password) { // 点击显示明文
            if (!isCanSee) {
                // Toggles between plain and masked text and swaps the eye icon, keeping isCanSee
                // in step.
                etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());// 显示密码
                ivShowPassword.setImageResource(R.mipmap.mzt_login_psw_show);
                isCanSee = true;
            } else {
                etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());// 隐藏密码
                ivShowPassword.setImageResource(R.mipmap.mzt_login_pwd_hide);
                isCanSee = false;
            }
        } else if (id == R.id.tv_change_login_type) { //切换登录方式
            chageLoginType();
        } else if (id == R.id.tv_get_message_code) { // 点击获取验证码按钮
            // Requires a non-empty number that passes VerifyUtils.isPhoneLegal before any SMS
            // request goes out.
            if (TextUtils.isEmpty(etUserName.getText().toString().trim())) {
                ToastUtils.showBad(this, "请输入手机号码");
            } else if (!VerifyUtils.isPhoneLegal(etUserName.getText().toString().trim())) {
                ToastUtils.showBad(this, "请输入正确格式的手机号码");
            } else {
                getMessageCode();
            }
        } else if (id == R.id.ivLocalAccount) {
            //登录界面点击下拉按钮触发事件，显示/隐藏历史登陆手机号码
            if (rvLocalAccount.getVisibility() == View.VISIBLE) {
                // Toggles the history-number list by its current visibility.
                rvLocalAccount.setVisibility(View.GONE);
            } else {
                rvLocalAccount.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.tvPwdFindback) { // 忘记密码
            // Checks run in order: non-empty, valid mobile, then a company code in corporate
            // modes. The first failure stops with its own message.
            if (TextUtils.isEmpty(etUserName.getText().toString().trim())) {
                ToastUtils.showBad(this, "请先输入11位手机号码");
                return;
            }
            if (!VerifyUtils.isMobile(etUserName.getText().toString().trim())) {
                ToastUtils.showBad(this, "请输入正确的11位手机号码");
                return;
            }
            if ((type == 3 || type == 4) && TextUtils.isEmpty(etUniformCode.getText().toString().trim())) {
                ToastUtils.showBad(this, "请选择统一社会信用代码或工商注册号");
                return;
            }

            verifyAccount();
        } else if (id != R.id.HuaWei_eid && id != R.id.tvALiPay) {
            if (id == R.id.llCompanyCode) { // 编号下拉框信息
                // Hides the keyboard and the history list so the company dropdown is not covered.
                SoftInputUtils.hideSoftInput(this);// 隐藏软键盘和历史登录的手机号码列表
                rvLocalAccount.setVisibility(View.GONE);

                // Toggles the dropdown using isShowCompanies rather than the view's visibility.
                if (isShowCompanies) {// 如果已显示，则隐藏
                    isShowCompanies = false;
                    rvCompanyCode.setVisibility(View.GONE);
                } else { // 如果没显示，则显示
                    isShowCompanies = true;
                    rvCompanyCode.setVisibility(View.VISIBLE);
                }
            } else if (id == R.id.iv_close) { // 关闭界面
                doBack();
            }
        }
    }


    /**
     * Broadcasts loginCancel and returns LOGIN_RESULT_CODE before closing. The close button and
     * back key both use it.
     */
    private void doBack() {
        Intent intent = new Intent("net.quamebex.android.mztapp.constant.BroadcastReceiver");//用户取消登录时发送广播
        intent.putExtra("loginCancel", true);
        sendBroadcast(intent);
        setResult(LOGIN_RESULT_CODE);
        finish();
    }

    @Override
    public void finish() {
        // Removes every pending tick so the handler cannot update views after the activity closes.
        handler.removeCallbacksAndMessages(null);
        super.finish();
        // The exit animation is set after super.finish() so it applies to this activity leaving.
        overridePendingTransition(R.anim.mzt_bottom_silent, R.anim.mzt_bottom_out);   // 关闭动效
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses the countdown without resetting countDown, so onStart can continue from the same
        // value.
        handler.removeMessages(1);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 倒计时未结束时继续倒计时
        if (countDown < 91 && !handler.hasMessages(1)) {
            // Resumes a paused countdown one second later; for example, if it was stopped showing
            // 57s, the next tick shows 56s.
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the registration screen (request 100) closes this one with
        // RESULT_OK.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // With hideClose set the back key is consumed, so the screen cannot be left without
            // logging in.
            if (CacheUtils.getInstance(this).getBoolean("hideClose")) { // 隐藏关闭按钮时不能按返回键
                return true;
            }
            doBack();
        }
        // After doBack the event still goes to the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
