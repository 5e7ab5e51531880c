/*
 * Runs the account registration screen for either an individual user (userType "1") or a corporate
 * user (userType "2"). On start it fetches the dictionary lists that feed the corporate selection
 * dialogs; each dialog writes the chosen name into a TextView's text and the chosen code into its
 * tag. The verify button requests an SMS code, and the Handler then runs a 60-second countdown on
 * it. The register button runs checkForm, then register, and on success login, which reuses the
 * same mobile and password, stores the user info and finishes the activity. userType, the
 * dictionary lists and the view tags are the state these methods share.
 */
package net.quamebex.android.mztapp.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.quamebex.android.mztapp.R;
import net.quamebex.android.mztapp.bean.AppealMapUpCase;
import net.quamebex.android.mztapp.bean.BaseBean;
import net.quamebex.android.mztapp.bean.MZTUserInfo;
import net.quamebex.android.mztapp.bean.take.AppealMap;
import net.quamebex.android.mztapp.constant.CommonValues;
import net.quamebex.android.mztapp.constant.MZTConstant;
import net.quamebex.android.mztapp.dialog.MZTSelectDialog;
import net.quamebex.android.mztapp.myinterface.OnMZTItemClickListener;
import net.quamebex.android.mztapp.okhttp.MZTOkHttp;
import net.quamebex.android.mztapp.utils.DialogUtils;
import net.quamebex.android.mztapp.utils.JsonUtils;
import net.quamebex.android.mztapp.utils.MatchUtils;
import net.quamebex.android.mztapp.utils.PlatStringUtil;
import net.quamebex.android.mztapp.utils.TextToUpperCaseUtils;
import net.quamebex.android.mztapp.utils.ToastUtils;
import net.quamebex.android.mztapp.utils.UserInfoUtils;
import net.quamebex.android.mztapp.utils.VerifyUtils;
import net.quamebex.base.myview.EditTextWithDel;
import net.quamebex.base.myview.SelectTextView;

/**
 * 注册界面
 */
public class MZTRegisterActivity extends MZTBaseActivity {
    /**
     * Butter Knife injects these fields from the ids in the layout that getLayoutId returns; they
     * are only usable once binding has run.
     */
    @BindView(R.id.etName)
    EditTextWithDel etName;
    /**
     * The tag holds the selected legal-person-type code and stays null until a dialog item is
     * picked. checkForm tests the tag for null and register sends it.
     */
    @BindView(R.id.tvLedgerType)
    TextView tvLedgerType;
    /**
     * The tag holds the selected account-type code and stays null until the user picks one in the
     * dialog.
     */
    @BindView(R.id.tvLedgerAccountType)
    TextView tvLedgerAccountType;
    /**
     * The tag is "1" or "-1" from mListHasUniformCodes. It decides the hint of etUniformCode and
     * which empty-field message checkForm shows.
     */
    @BindView(R.id.tvHasUniformCode)
    TextView tvHasUniformCode;
    @BindView(R.id.etUniformCode)
    EditTextWithDel etUniformCode;
    @BindView(R.id.etOperator)
    EditTextWithDel etOperator;
    @BindView(R.id.etOperatorIDCard)
    EditTextWithDel etOperatorIDCard;
    @BindView(R.id.etLedger)
    EditTextWithDel etLedger;
    /**
     * The tag holds the selected certificate-type code and stays null until the user chooses one.
     */
    @BindView(R.id.tvLedgerIDCardType)
    TextView tvLedgerIDCardType;
    @BindView(R.id.etLedgerIDCard)
    EditTextWithDel etLedgerIDCard;
    /**
     * initData presets the tag to "CHN", so this field already has a value before the user opens
     * its dialog.
     */
    @BindView(R.id.tvNationCentCode)
    TextView tvNationCentCode;
    /**
     * Holds the corporate-only inputs. onClick shows it only when the corporate tab is selected.
     */
    @BindView(R.id.llLedger)
    LinearLayout llLedger;
    @BindView(R.id.stv_register_person)
    SelectTextView stvPerson;
    @BindView(R.id.stv_register_corporation)
    SelectTextView stvCorporation;
    @BindView(R.id.etMobile)
    EditTextWithDel etMobile;
    @BindView(R.id.tv_verify)
    TextView tvVerify;
    @BindView(R.id.etVerifyCode)
    EditTextWithDel etVerifyCode;
    @BindView(R.id.etPwd)
    EditTextWithDel etPwd;
    @BindView(R.id.etConfirmPwd)
    EditTextWithDel etConfirmPwd;
    @BindView(R.id.svScrollView)
    ScrollView svScrollView;
    /**
     * initData hides this when the mzt_login_legal_person string resource is not "1", which
     * removes the corporate tab.
     */
    @BindView(R.id.rlLegalPerson)
    RelativeLayout rlLegalPerson;
    /**
     * Sent with the SMS, registration and login requests. checkForm and register only look at the
     * corporate fields when it is "2".
     */
    private String userType = "1";//用户类型 1个人,2法人用户
    /**
     * Starts one above 60 because each tick decrements before it displays. The first tick shows
     * 60s, and the 61st reaches 0, which re-enables the button.
     */
    private int countDown = 60 + 1;

    /**
     * The dictionary lists are filled by getAboutData and stay empty until that response arrives.
     * The dialogs list their names in order, so a dialog position is also the index of the code in
     * the same list.
     */
    List<AppealMap> mListLedgerTypes = new ArrayList<>();
    List<AppealMap> mListLedgerAccountTypes = new ArrayList<>();
    /**
     * Filled only by initData with two fixed entries, "1" (有) and "-1" (无).
     */
    List<AppealMap> mListHasUniformCodes = new ArrayList<>();
    List<AppealMap> mListLedgerIDCardTypes = new ArrayList<>();
    List<AppealMap> mListNationCodes = new ArrayList<>();
    /**
     * Message 1 is one countdown tick on the verify button. Message 2 scrolls the form back to the
     * top after a tab switch.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    countDown--;
                    tvVerify.setText("倒计时" + countDown + "s");
                    tvVerify.setTextColor(getResources().getColor(R.color.mzt_text_gray_color));
                    // The button stays disabled while the count is running, so no second SMS
                    // request can start a second tick chain.
                    tvVerify.setEnabled(false);
                    if (countDown > 0) {
                        // Each tick schedules the next one a second later, so one chain of delayed
                        // messages drives the whole countdown.
                        handler.sendEmptyMessageDelayed(1, 1000);
                    } else {
                        tvVerify.setText("获取验证码");
                        tvVerify.setTextColor(getResources().getColor(R.color.mzt_login_text_blue_color));
                        tvVerify.setEnabled(true);
                        // Resetting to 61 lets the next successful SMS request count from 60
                        // again.
                        countDown = 60 + 1;
                    }
                    break;
                case 2:
                    svScrollView.smoothScrollTo(0, 0);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.mzt_activity_register;
    }

    @Override
    protected void initData() {
        // Sets China as the default country, showing "中国" and storing the "CHN" code in the tag
        // that checkForm and register read.
        tvNationCentCode.setText("中国");
        tvNationCentCode.setTag("CHN");
        // Fixed options for the uniform code question. "-1" switches the input hint and the
        // validation message to the business registration number.
        mListHasUniformCodes.add(new AppealMap("1", "有"));
        mListHasUniformCodes.add(new AppealMap("-1", "无"));
        // Only the resource value "1" keeps the corporate tab visible; any other value hides it.
        if (!"1".equals(getString(R.string.mzt_login_legal_person))) {
            //隐藏法人
            rlLegalPerson.setVisibility(View.GONE);
        }
        // The dictionary lists stay empty until this asynchronous request succeeds, so a dialog
        // opened before then shows no items.
        getAboutData();
    }

    @Override
    protected void initView() {
        // Highlights the individual tab at start, matching the default userType "1".
        setTextColor(R.id.stv_register_person);
        MatchUtils.matchPassword(this, etPwd);
        MatchUtils.matchPassword(this, etConfirmPwd);
        // A TransformationMethod only changes what is displayed, so the text read in register is
        // still what the user typed, in its original case.
        etOperatorIDCard.setTransformationMethod(new TextToUpperCaseUtils());//全部变成大写
    }

    /**
     * 获取系统字典
     */
    private void getAboutData() {
        // Every request in this class puts its fields in a map and serializes it as JSON under the
        // single form field POSTPARAM_JSON.
        HashMap<String, Object> m = new HashMap<>();
        m.put("INVOKESERVICE_CODE", "142");
        m.put("INVOKECALLER_CODE", MZTConstant.INVOKECALLER_CODE);
        // One call requests four dictionary types, and onSuccess sorts the rows by their type
        // code.
        m.put("TYPE_CODES", "legalpersontype,legalaccounttype,nationcertcode,nationcodelist");
        HashMap<String, String> param = new HashMap<>();
        param.put("POSTPARAM_JSON", JsonUtils.toJson(m));
        // This is the only request here that uses getMap; the other three use postMap.
        new MZTOkHttp().getMap("https://app.example:8303/dataset/AppSerController/invokeservice.do", param, new MZTOkHttp.OnPostListener() {
            @Override
            public void onFailure(String msg) {
                hideLoadingDialog();
                ToastUtils.showBad(MZTRegisterActivity.this, msg);
            }

            @Override
            public void onSuccess(String result) {
                hideLoadingDialog();
                BaseBean bean = JsonUtils.toObject(result, BaseBean.class);
                if (bean.isSuccess()) {
                    // The rows are read from the "datas" entry of the response data and routed by
                    // DIC_DICTYPE_CODE into the four lists, each entry keeping value and name.
                    List<AppealMapUpCase> toLs = JsonUtils.listFromJson(JsonUtils.toString(bean.getData(), "datas"), AppealMapUpCase.class);
                    for (AppealMapUpCase amuc : toLs) {
                        if ("legalaccounttype".equals(amuc.getDIC_DICTYPE_CODE())) {
                            mListLedgerAccountTypes.add(new AppealMap(amuc.getDIC_VALUE(), amuc.getDIC_NAME()));
                        } else if ("legalpersontype".equals(amuc.getDIC_DICTYPE_CODE())) {
                            mListLedgerTypes.add(new AppealMap(amuc.getDIC_VALUE(), amuc.getDIC_NAME()));
                        } else if ("nationcertcode".equals(amuc.getDIC_DICTYPE_CODE())) {
                            mListLedgerIDCardTypes.add(new AppealMap(amuc.getDIC_VALUE(), amuc.getDIC_NAME()));
                        } else {
                            mListNationCodes.add(new AppealMap(amuc.getDIC_VALUE(), amuc.getDIC_NAME()));
                        }
                    }
                } else {
                    // On a failed response the lists stay empty and the server message is shown.
                    ToastUtils.showBad(MZTRegisterActivity.this, bean.getMsg());
                }
            }
        });
    }

    /**
     * onClick calls this only after the mobile number is non-empty and passes
     * VerifyUtils.isMobile.
     */
    private void getMessageCode() {
        showLoadingDialog("发送中");
        HashMap<String, Object> m = new HashMap<>();
        m.put("INVOKESERVICE_CODE", "012");
        m.put("INVOKECALLER_CODE", MZTConstant.INVOKECALLER_CODE);
        m.put("USER_MOBILE", etMobile.getText().toString().trim());
        m.put("MSG_TYPE", "1");
        // Sends the current userType, so the request follows the selected tab.
        m.put("USER_TYPE", userType);
        HashMap<String, String> param = new HashMap<>();
        param.put("POSTPARAM_JSON", JsonUtils.jsonFromObject(m));
        new MZTOkHttp().postMap("https://app.example:8303/dataset/AppSerController/invokeservice.do", param, new MZTOkHttp.OnPostListener() {
            @Override
            public void onFailure(String msg) {
                hideLoadingDialog();
                ToastUtils.showBad(MZTRegisterActivity.this, msg);
            }

            @Override
            public void onSuccess(String result) {
                hideLoadingDialog();
                BaseBean bean = JsonUtils.toObject(result, BaseBean.class);
                if (bean.isSuccess()) {
                    // The countdown starts only when the server accepts the request. On failure a
                    // tip dialog shows the message and the button stays enabled.
                    handler.sendEmptyMessage(1);
                    ToastUtils.showOk(MZTRegisterActivity.this, "短信验证码已发送至" + etMobile.getText().toString().trim() + "，请注意查收");
                } else {
                    DialogUtils.showTipDialog(MZTRegisterActivity.this, bean.getMsg());
                }
            }
        });
    }


    /**
     * onClick calls this only after checkForm has passed.
     */
    private void register() {
        showLoadingDialog("注册中");
        HashMap<String, Object> m = new HashMap<>();
        m.put("INVOKESERVICE_CODE", "002");
        m.put("INVOKECALLER_CODE", MZTConstant.INVOKECALLER_CODE);
        m.put("USER_MOBILE", etMobile.getText().toString().trim());
        // The password is AES-encrypted with PlatStringUtil before sending, and login encrypts it
        // the same way.
        m.put("USER_PASS", PlatStringUtil.getAesEncrypt(etPwd.getText().toString().trim()));
        m.put("USER_SMSVALIDCODE", etVerifyCode.getText().toString().trim());
        m.put("USER_TYPE", userType);
        // The corporate fields are added only for userType "2". The getTag().toString() calls rely
        // on checkForm having rejected null tags first.
        if ("2".equals(userType)) {
            m.put("USER_NAME", etName.getText().toString().trim());
            m.put("LEGALPERSON_TYPE", tvLedgerType.getTag().toString());
            m.put("LEGALPERSON_ACCTYPE", tvLedgerAccountType.getTag().toString());
            m.put("YWTYDM", tvHasUniformCode.getTag().toString());
            m.put("USER_IDCARD", etUniformCode.getText().toString().trim());
            m.put("LEGALPERSON_JBRNAME", etOperator.getText().toString().trim());
            m.put("LEGALPERSON_JBRIDCARD", etOperatorIDCard.getText().toString().trim());
            m.put("LEGALPERSON_NAME", etLedger.getText().toString().trim());
            m.put("CARD_TYPE", tvLedgerIDCardType.getTag().toString());
            m.put("LEGALPERSON_IDCARD", etLedgerIDCard.getText().toString().trim());
            m.put("NATION_CODE", tvNationCentCode.getTag().toString());
        }
        HashMap<String, String> param = new HashMap<>();
        param.put("POSTPARAM_JSON", JsonUtils.jsonFromObject(m));
        new MZTOkHttp().postMap("https://app.example:8303/dataset/AppSerController/invokeservice.do", param, new MZTOkHttp.OnPostListener() {
            @Override
            public void onFailure(String msg) {
                hideLoadingDialog();
                ToastUtils.showBad(MZTRegisterActivity.this, msg);
            }

            @Override
            public void onSuccess(String result) {
                hideLoadingDialog();
                BaseBean bean = JsonUtils.toObject(result, BaseBean.class);
                if (bean.isSuccess()) {
                    // After a successful registration, login runs right away with the same mobile
                    // and password, so the user does not log in by hand.
                    login();
                } else {
                    ToastUtils.showBad(MZTRegisterActivity.this, getString(bean.getMsg()));
                }
            }
        });
    }

    /**
     * 登录
     */
    private void login() {
        // Called only from register's success path. It reads the credentials from the form fields,
        // so they must not change between the two requests.
        showLoadingDialog("登录中");
        HashMap<String, Object> m = new HashMap<>();
        m.put("INVOKESERVICE_CODE", "001");
        m.put("INVOKECALLER_CODE", MZTConstant.INVOKECALLER_CODE);
        m.put("username", etMobile.getText().toString().trim());
        m.put("password", PlatStringUtil.getAesEncrypt(etPwd.getText().toString().trim()));
        m.put("loginType", "0");
        m.put("userType", userType);
        // The city code comes from the static CommonValues.ssqh.
        m.put("USER_CITYCODE", CommonValues.ssqh);
        m.put("USER_APPREGID", "jiguang");
        if ("2".equals(userType)) {
            // Corporate users also send the uniform code they entered, as in register.
            m.put("useridcard", etUniformCode.getText().toString().trim());
        }
        HashMap<String, String> param = new HashMap<>();
        param.put("POSTPARAM_JSON", JsonUtils.jsonFromObject(m));
        new MZTOkHttp().postMap("https://app.example:8303/dataset/AppSerController/invokeservice.do", param, new MZTOkHttp.OnPostListener() {
            @Override
            public void onFailure(String msg) {
                hideLoadingDialog();
                ToastUtils.showBad(MZTRegisterActivity.this, getString(msg));
            }

            @Override
            public void onSuccess(String result) {
                //请求数据成功时调用此回调方法
                hideLoadingDialog();
                BaseBean bean = JsonUtils.toObject(result, BaseBean.class);
                if (bean.isSuccess()) {
                    // The response data is parsed into MZTUserInfo and stored together with the
                    // raw data by UserInfoUtils.
                    MZTUserInfo userInfo = JsonUtils.objectFromJson(bean.getData(), MZTUserInfo.class);
                    UserInfoUtils.localStorageUserInfo(MZTRegisterActivity.this, userInfo, bean.getData());
                    ToastUtils.showOk(MZTRegisterActivity.this, "登录成功");
                    // These static flags in CommonValues are set here and are read outside this
                    // class.
                    CommonValues.isLoginSuccess = true;
                    CommonValues.refreshByLogin = true;
                    CommonValues.refreshByLogin2 = true;
                    CommonValues.refreshByLogin3 = true;
                    // An empty USER_PASS in the returned info sends the user to the set-password
                    // screen and adds newUser to the login broadcast. Otherwise only the login
                    // broadcast is sent.
                    if (TextUtils.isEmpty(userInfo.getUSER_PASS())) {
                        //未设置密码
                        Intent intent = new Intent("net.quamebex.android.mztapp.constant.BroadcastReceiver");
                        intent.putExtra("login", true);
                        intent.putExtra("newUser", true);
                        sendBroadcast(intent);
                        startActivity(new Intent(MZTRegisterActivity.this, MZTSetPasswordActivity.class));
                        // Both branches set RESULT_OK before finish, so the calling activity sees
                        // a successful result either way.
                        setResult(RESULT_OK);
                    } else {
                        setResult(RESULT_OK);
                        Intent intent = new Intent("net.quamebex.android.mztapp.constant.BroadcastReceiver");
                        intent.putExtra("login", true);
                        sendBroadcast(intent);
                    }
                    CommonValues.isLoginByRegister = true;
                    // This finish override also clears the Handler's pending countdown and scroll
                    // messages.
                    finish();
                } else {
                    ToastUtils.showBad(MZTRegisterActivity.this, bean.getMsg());
                }
            }
        });
    }

    /**
     * Checks run in screen order, and the first failure shows one toast and returns false. The
     * corporate checks run only when userType is "2", whether or not those fields are filled.
     */
    private boolean checkForm() {
        if ("2".equals(userType)) {
            if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                ToastUtils.showBad(this, "请输入企业名称");
                return false;
            }
            if (tvLedgerType.getTag() == null) {
                ToastUtils.showBad(this, "请选择法人类型");
                return false;
            }
            if (tvLedgerAccountType.getTag() == null) {
                ToastUtils.showBad(this, "请选择法人账号类型");
                return false;
            }
            if (tvHasUniformCode.getTag() == null) {
                ToastUtils.showBad(this, "请选择有无统一信用代码");
                return false;
            }
            if (TextUtils.isEmpty(etUniformCode.getText().toString().trim())) {
                // The message follows the uniform code choice: "-1" asks for the business
                // registration number, anything else asks for the unified social credit code.
                if (tvHasUniformCode.getTag().toString().equals("-1")) {
                    ToastUtils.showBad(this, "请输入工商注册号");
                } else {
                    ToastUtils.showBad(this, "请输入统一社会信用代码");
                }
                return false;
            }
            if (TextUtils.isEmpty(etOperator.getText().toString().trim())) {
                ToastUtils.showBad(this, "请输入经办人姓名");
                return false;
            }
            if (TextUtils.isEmpty(etOperatorIDCard.getText().toString().trim())) {
                ToastUtils.showBad(this, "请输入经办人身份证");
                return false;
            }
            // VerifyUtils checks the operator ID format. The legal representative's certificate
            // number below is only checked for being non-empty.
            if (!VerifyUtils.isIDCard(etOperatorIDCard.getText().toString().trim())) {
                ToastUtils.showBad(this, "输入正确的经办人身份证");
                return false;
            }
            if (TextUtils.isEmpty(etLedger.getText().toString().trim())) {
                ToastUtils.showBad(this, "请输入法人代表姓名");
                return false;
            }
            if (tvLedgerIDCardType.getTag() == null) {
                ToastUtils.showBad(this, "请选择法人证件类型");
                return false;
            }
            if (TextUtils.isEmpty(etLedgerIDCard.getText().toString().trim())) {
                ToastUtils.showBad(this, "请输入法人代表证件号码");
                return false;
            }
            // initData presets this tag to "CHN", and the dialog replaces it with the code of the
            // picked country.
            if (tvNationCentCode.getTag() == null) {
                ToastUtils.showBad(this, "请选择国家/地区");
                return false;
            }
        }
        if (TextUtils.isEmpty(etMobile.getText().toString().trim())) {
            ToastUtils.showBad(this, "请输入手机号码");
            return false;
        }
        if (!VerifyUtils.isMobile(etMobile.getText().toString().trim())) {
            ToastUtils.showBad(this, getResources().getString(R.string.check_mobile));
            return false;
        }
        // Example: "12345" or "1234567" fails, and any trimmed code of exactly six characters
        // passes.
        if (TextUtils.isEmpty(etVerifyCode.getText().toString().trim()) || etVerifyCode.getText().toString().trim().length() != 6)
        {
            ToastUtils.showBad(this, getResources().getString(R.string.check_message_code));
            return false;
        }
        // No toast is shown here when this fails; any message comes from MatchUtils.checkPassword,
        // which compares the password with its confirmation.
        if (!MatchUtils.checkPassword(this, etPwd.getText().toString().trim(), etConfirmPwd.getText().toString().trim())) {
            return false;
        }
        return true;
    }

    /**
     * First resets both tabs to gray with no underline, then highlights the tab whose id matches.
     * Any other id leaves both tabs unselected.
     */
    private void setTextColor(int id) {
        stvPerson.setTextColor(getResources().getColor(R.color.mzt_text_gray_color));
        stvPerson.setShowUnderLine(false);
        stvCorporation.setTextColor(getResources().getColor(R.color.mzt_text_gray_color));
        stvCorporation.setShowUnderLine(false);
        if (id == R.id.stv_register_person) {
            stvPerson.setTextColor(getResources().getColor(R.color.mzt_login_text_blue_color));
            stvPerson.setShowUnderLine(true);
            stvCorporation.setTextColor(getResources().getColor(R.color.mzt_text_gray_color));
            stvCorporation.setShowUnderLine(false);
        } else if (id == R.id.stv_register_corporation) {
            stvPerson.setTextColor(getResources().getColor(R.color.mzt_text_gray_color));
            stvPerson.setShowUnderLine(false);
            stvCorporation.setTextColor(getResources().getColor(R.color.mzt_login_text_blue_color));
            stvCorporation.setShowUnderLine(true);
        }
    }

    /**
     * One handler serves the tabs, the verify, register and agreement buttons, and the five
     * selection fields.
     */
    @OnClick({R.id.stv_register_person, R.id.stv_register_corporation, R.id.tv_verify, R.id.tvRegister,
            R.id.tvXieYi, R.id.tvLedgerType, R.id.tvLedgerAccountType, R.id.tvHasUniformCode, R.id.tvLedgerIDCardType, R.id.tvNationCentCode})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.stv_register_person:
                //个人注册
                setTextColor(v.getId());
                userType = "1";
                // Hiding the corporate section keeps what was typed into it, but register does not
                // send those fields while userType is "1".
                llLedger.setVisibility(View.GONE);
                // The 16 ms delay lets the visibility change be laid out before message 2 scrolls
                // to the top.
                handler.sendEmptyMessageDelayed(2, 16);
                break;
            case R.id.stv_register_corporation:
                //法人注册
                setTextColor(v.getId());
                userType = "2";
                llLedger.setVisibility(View.VISIBLE);
                handler.sendEmptyMessageDelayed(2, 16);
                break;
            case R.id.tv_verify:
                //获取验证码
                if (TextUtils.isEmpty(etMobile.getText().toString().trim())) {
                    ToastUtils.showBad(this, "请输入手机号码");
                } else if (!VerifyUtils.isMobile(etMobile.getText().toString().trim())) {
                    ToastUtils.showBad(this, getResources().getString(R.string.check_mobile));
                } else {
                    getMessageCode();
                }
                break;
            case R.id.tvRegister:
                if (checkForm()) {
                    register();
                }
                break;
            case R.id.tvXieYi:
                // Opens the user agreement in MZTCordovaWebViewActivity, passing the page address
                // in the "webview_url" extra.
                Intent intent = new Intent(this, MZTCordovaWebViewActivity.class);
                intent.putExtra("webview_url", "https://app.example:8304/webpages/background/unifiedlogin/userprotocol.html");
                startActivity(intent);
                break;
            case R.id.tvLedgerType:
                // Builds the names in list order. The listener then uses the clicked position on
                // the same list to copy the name into the text and the code into the tag.
                List<String> mDatas = new ArrayList<>();
                for (AppealMap m : mListLedgerTypes) {
                    mDatas.add(m.getDic_name());
                }
                new MZTSelectDialog(this).setData("请选择法人类型", mDatas, tvLedgerType.getText().toString()).setOnItemClickListener(new OnMZTItemClickListener() {
                    @Override
                    public void onItemClick(int position, View view) {
                        tvLedgerType.setText(mListLedgerTypes.get(position).getDic_name());
                        tvLedgerType.setTag(mListLedgerTypes.get(position).getDic_code());
                    }
                }).show();
                break;
            case R.id.tvNationCentCode:
                List<String> mDatas2 = new ArrayList<>();
                for (AppealMap m : mListNationCodes) {
                    mDatas2.add(m.getDic_name());
                }
                new MZTSelectDialog(this).setData("请选择国家/地区", mDatas2, tvNationCentCode.getText().toString()).setOnItemClickListener(new OnMZTItemClickListener() {
                    @Override
                    public void onItemClick(int position, View view) {
                        tvNationCentCode.setText(mListNationCodes.get(position).getDic_name());
                        tvNationCentCode.setTag(mListNationCodes.get(position).getDic_code());
                    }
                }).show();
                break;
            case R.id.tvLedgerAccountType:
                List<String> mDatas3 = new ArrayList<>();
                for (AppealMap m : mListLedgerAccountTypes) {
                    mDatas3.add(m.getDic_name());
                }
                new MZTSelectDialog(this).setData("请选择法人账号类型", mDatas3, tvLedgerAccountType.getText().toString()).setOnItemClickListener(new OnMZTItemClickListener() {
                    @Override
                    public void onItemClick(int position, View view) {
                        tvLedgerAccountType.setText(mListLedgerAccountTypes.get(position).getDic_name());
                        tvLedgerAccountType.setTag(mListLedgerAccountTypes.get(position).getDic_code());
                    }
                }).show();
                break;
            case R.id.tvHasUniformCode:
                List<String> mDatas4 = new ArrayList<>();
                for (AppealMap m : mListHasUniformCodes) {
                    mDatas4.add(m.getDic_name());
                }
                new MZTSelectDialog(this).setData("请选择有无统一信用代码", mDatas4, tvHasUniformCode.getText().toString()).setOnItemClickListener(new OnMZTItemClickListener() {
                    @Override
                    public void onItemClick(int position, View view) {
                        tvHasUniformCode.setText(mListHasUniformCodes.get(position).getDic_name());
                        tvHasUniformCode.setTag(mListHasUniformCodes.get(position).getDic_code());
                        // Switching the hint keeps the input in line with the message checkForm
                        // shows when this field is empty.
                        if ("1".equals(tvHasUniformCode.getTag().toString())) {
                            etUniformCode.setHint("请输入统一社会信用代码");
                        } else {
                            etUniformCode.setHint("请输入工商注册号");
                        }
                    }
                }).show();
                break;
            case R.id.tvLedgerIDCardType:
                List<String> mDatas5 = new ArrayList<>();
                for (AppealMap m : mListLedgerIDCardTypes) {
                    mDatas5.add(m.getDic_name());
                }
                new MZTSelectDialog(this).setData("请选择法人证件类型", mDatas5, tvLedgerIDCardType.getText().toString()).setOnItemClickListener(new OnMZTItemClickListener() {
                    @Override
                    public void onItemClick(int position, View view) {
                        tvLedgerIDCardType.setText(mListLedgerIDCardTypes.get(position).getDic_name());
                        tvLedgerIDCardType.setTag(mListLedgerIDCardTypes.get(position).getDic_code());
                    }
                }).show();
                break;
        }
    }

    @Override
    public void finish() {
        // Removing every pending message stops countdown ticks and scrolls from reaching the views
        // after the screen is finished.
        handler.removeCallbacksAndMessages(null);
        super.finish();
    }

    @Override
    protected String getTitleName() {
        // Returns null instead of a title name.
        return null;
    }
}
