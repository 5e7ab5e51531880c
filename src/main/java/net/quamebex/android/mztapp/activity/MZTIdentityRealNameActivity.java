/*
 * Collects or shows a user's identity-document details for real-name verification and sends them
 * to the server. initData and initView load the stored profile and an auth record, which comes
 * from the intent or is fetched by getIdentityList. Two dictionary requests fill the
 * document-type, nationality and validity-period lists and echo the stored values into the views.
 * Text watchers and pickers update userName, idCard and the view tags, and each change calls
 * canSubmit() to decide whether the save button is active. Confirm runs isOk then submitData; on
 * success setUserInfo saves the form into the profile and finishes, while a code-8 reply can lead
 * through checkIdCardAndName to the appeal screen.
 */
package net.quamebex.android.mztapp.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.quamebex.android.mztapp.R;
import net.quamebex.android.mztapp.bean.AppealMapUpCase;
import net.quamebex.android.mztapp.bean.BaseBean;
import net.quamebex.android.mztapp.bean.MZTUserInfo;
import net.quamebex.android.mztapp.bean.mine.AuthenCode;
import net.quamebex.android.mztapp.bean.take.AppealMap;
import net.quamebex.android.mztapp.constant.MZTConstant;
import net.quamebex.android.mztapp.dialog.MZTAlertDialog;
import net.quamebex.android.mztapp.dialog.MZTSheetDialog;
import net.quamebex.android.mztapp.dialog.MZTTipDialog;
import net.quamebex.android.mztapp.myabstract.MyTextWatcher;
import net.quamebex.android.mztapp.myinterface.OnMZTItemClickListener;
import net.quamebex.android.mztapp.mylayout.CustomDatePicker;
import net.quamebex.android.mztapp.mylayout.DateFormatUtils;
import net.quamebex.android.mztapp.okhttp.MZTOkHttp;
import net.quamebex.android.mztapp.utils.CardUtils;
import net.quamebex.android.mztapp.utils.DialogUtils;
import net.quamebex.android.mztapp.utils.IDCardUtils;
import net.quamebex.android.mztapp.utils.JsonUtils;
import net.quamebex.android.mztapp.utils.ToastUtils;
import net.quamebex.android.mztapp.utils.UserInfoUtils;

/**
 * 身份实名认证
 */
public class MZTIdentityRealNameActivity extends MZTBaseActivity {
    @BindView(R.id.tv_unidentity_tip)
    TextView tvUnidentityTip;
    @BindView(R.id.tv_idCard_name)
    EditText etIdCardName;
    @BindView(R.id.tv_idCard_number)
    EditText etIdCardNumber;
    @BindView(R.id.tv_issue_org)
    EditText etIssueOrg;
    @BindView(R.id.tv_idCard_start)
    TextView tvIdCardStart;
    @BindView(R.id.tv_idCard_end)
    TextView tvIdCardEnd;
    @BindView(R.id.ll_id_card_start)
    LinearLayout llIdCardStart;
    @BindView(R.id.ll_id_card_end)
    LinearLayout llIdCardEnd;
    @BindView(R.id.tv_start_remark)
    TextView tvStartRemark;
    @BindView(R.id.tv_identity_tip)
    TextView tvIdentityTip;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_click)
    TextView tvClick;
    @BindView(R.id.tv_idCard_msg)
    TextView tvMsg;
    @BindView(R.id.ll_other_info)
    LinearLayout llOtherInfo;
    @BindView(R.id.tv_other_info)
    TextView tvOtherInfo;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_nation)
    TextView tvNation;
    /**
     * Profile loaded from UserInfoUtils in initData. canSubmit() compares the form against it, and
     * setUserInfo writes the submitted values back into it and persists it.
     */
    private MZTUserInfo userInfo;
    /**
     * Auth record, taken from the "authen_code" extra or from the first entry returned by
     * getIdentityList. An AUTHRECORD_STATUS of -1 selects the first-time verification path. A
     * status above -1 selects the path that shows the stored info and completes the missing
     * fields.
     */
    private AuthenCode authenCode;
    //证件类型
    List<AppealMap> mListTypes = new ArrayList<>();
    //国籍
    List<AppealMap> mListNations = new ArrayList<>();
    //身份证有效期
    List<AppealMapUpCase> mListSFZTimes = new ArrayList<>();
    //性别
    List<AppealMap> mListSex = new ArrayList<>();
    /**
     * Document number that gets submitted. setView fills it from the profile, while the field
     * shows a masked copy. The number watcher overwrites it only when the profile has no stored
     * number, so the masked text never replaces the real value.
     */
    private String idCard;
    /**
     * Name that gets submitted. It follows the same rule as idCard: the profile value wins, and
     * typed text is used only when the profile has no name or there is no profile.
     */
    private String userName;
    /**
     * Result of the last canSubmit() run, read by the confirm click; false means the form still
     * matches the stored profile.
     */
    private boolean canSubmit;
    /**
     * Passed to startActivityForResult for the appeal screen; onActivityResult matches on it to
     * finish this screen.
     */
    public static final int REQUEST_APPEAL = 1;//申诉页面请求码
    /**
     * Once set by a USE_OVER reply, canSubmit() returns at once, so the dimmed button and false
     * canSubmit stay for the rest of this activity's life.
     */
    private boolean isUseOver = false;//认证次数已用完

    @Override
    protected int getLayoutId() {
        return R.layout.mzt_activity_identity_real_name;
    }

    @Override
    protected void initData() {
        // With the "doAuth" extra the sex row is hidden entirely, so the sex tag can then only
        // come from the profile or from the ID-number watcher.
        if (getIntent().getBooleanExtra("doAuth", false)){
            llSex.setVisibility(View.GONE);
        }
        // Sex options. Their codes "1" and "2" become tvSex's tag, which canSubmit() parses with
        // Integer.parseInt and compares to POPULATION_SEX.
        mListSex.add(new AppealMap("1","男"));
        mListSex.add(new AppealMap("2","女"));

        authenCode = getIntent().getParcelableExtra("authen_code");
        // May be null; setView, isOk and the dictionary echoes check for that, but getIdentityList
        // and canSubmit() read it directly, so they need a stored profile.
        userInfo = UserInfoUtils.getUserInfo(this);
        // When no record was passed in, these two dictionary requests run after getIdentityList()
        // replies, so the record is known when they refresh the views they own.
        if (authenCode != null) {
            getAboutData();
            getSfztimetype();
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void initView() {
        // The title-bar back arrow and the hardware back key (onKeyDown) both route to the same
        // quit-confirmation dialog.
        setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setQuitAction();
            }
        });
        // Issuing-authority edits only change the button state; the text itself is read straight
        // from the field in canSubmit, submitData and setUserInfo.
        etIssueOrg.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                canSubmit();
            }
        });
        etIdCardName.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // When the profile holds a name, setView disables this field and fills it with a
                // masked string; that setText fires this watcher, and this check keeps the masked
                // text out of userName.
                if (userInfo!=null){
                    if (TextUtils.isEmpty(userInfo.getUSER_NAME())) {
                        userName = etIdCardName.getText().toString().trim();
                    }
                }else {
                    userName = etIdCardName.getText().toString().trim();
                }
                canSubmit();

            }
        });
        etIdCardNumber.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (userInfo!=null){
                    if (TextUtils.isEmpty(userInfo.getUSER_IDCARD())) {
                        idCard = etIdCardNumber.getText().toString().trim();
                    }
                }else {
                    idCard = etIdCardNumber.getText().toString().trim();
                }
                // While the type tag is "111", sex is recomputed from the ID number on every
                // keystroke. The numeric sex code is stored as the tag, so canSubmit() can parse
                // it.
                if (tvType.getTag()!=null&&tvType.getTag().toString().equals("111")){
                    tvSex.setText(IDCardUtils.getSexNameById(IDCardUtils.getSexByIDCard(idCard)));
                    tvSex.setTag(IDCardUtils.getSexByIDCard(idCard));
                }
                canSubmit();

            }
        });
        // Without a record the views wait for the network reply, which calls setView itself; with
        // a record passed in, the views are built at once.
        if (authenCode == null) {
            /*获取证件信息接口（获取用户证件信息，使用证件信息进行身份实名认证）*/
            getIdentityList();
        } else {
            setView();
        }
    }


    /**
     * Fetches two dictionaries in one call (service 142 with both type codes), sorts the rows into
     * mListTypes or mListNations by DIC_DICTYPE_CODE, and echoes the stored card type and nation.
     * Entries are appended and the lists are never cleared, so each call adds another copy of
     * every entry.
     */
    private void getAboutData() {
        Map<String, String> map = new HashMap<>();
        map.put("INVOKESERVICE_CODE", "142");
        map.put("INVOKECALLER_CODE", MZTConstant.INVOKECALLER_CODE);
        map.put("TYPE_CODES", "nationcertcode,nationcodelist");
        Map<String, String> params = new HashMap<>();
        params.put("POSTPARAM_JSON", JsonUtils.toJson(map));
        MZTOkHttp mztOkHttp = new MZTOkHttp();
        mztOkHttp.getMap("https://api.example:8303/dataset/AppSerController/invokeservice.do", params, new MZTOkHttp.OnPostListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onSuccess(String json) {
                hideLoadingDialog();
                BaseBean baseBean = JsonUtils.toObject(json, BaseBean.class);
                // On a server-side failure the message is toasted and the lists stay empty, so the
                // type and nation pickers open with no options.
                if (baseBean.isSuccess()) {
                    String data = JsonUtils.toString(baseBean.getData(), "datas");
                    List<AppealMapUpCase> mListAbout = JsonUtils.toList(data, AppealMapUpCase.class);
                    for (AppealMapUpCase amuc : mListAbout) {
                        if ("nationcertcode".equals(amuc.getDIC_DICTYPE_CODE())) {
                            mListTypes.add(new AppealMap(amuc.getDIC_VALUE(), amuc.getDIC_NAME()));
                        }else if ("nationcodelist".equals(amuc.getDIC_DICTYPE_CODE())){
                            mListNations.add(new AppealMap(amuc.getDIC_VALUE(), amuc.getDIC_NAME()));
                        }
                    }
                    //证件类型、国籍回显
                    //证件类型为空时默认取第一项
                    if (userInfo!=null&&authenCode!=null&&authenCode.getAUTHRECORD_STATUS()>-1){
                        if (!TextUtils.isEmpty(userInfo.getCARD_TYPE())){
                            // The loop does not break, so with repeated codes the last match wins;
                            // a stored code with no match leaves tvType without a tag.
                            for (int i = 0; i < mListTypes.size(); i++) {
                                if (mListTypes.get(i).getDic_code().equals(userInfo.getCARD_TYPE())){
                                    tvType.setText(mListTypes.get(i).getDic_name());
                                    tvType.setTag(mListTypes.get(i).getDic_code());
                                    tvType.setCompoundDrawables(null, null, null, null);
                                    tvType.setEnabled(false);
                                }
                            }
                        }else {
                            // No stored type: the first dictionary entry is chosen, e.g. with
                            // entries [A, B] the view shows A's name and takes A's code as tag.
                            if (mListTypes.size()!=0){
                                tvType.setText(mListTypes.get(0).getDic_name());
                                tvType.setTag(mListTypes.get(0).getDic_code());
                                tvType.setCompoundDrawables(null, null, null, null);
                                tvType.setEnabled(false);
                            }

                        }
                        //身份证时性别不可编辑
                        if (tvType.getTag()!=null&&tvType.getTag().toString().equals("111")){
                            tvSex.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                            tvSex.setEnabled(false);
                        }
                        //如果护照，民族地区变化
                        if (tvType.getTag()!=null&&!tvType.getTag().toString().equals("414")){
                            tvNation.setText("中国");
                            tvNation.setTag("CHN");
                            tvNation.setCompoundDrawables(null, null, null, null);
                            tvNation.setEnabled(false);
                        }else if (tvType.getTag()!=null){
                            tvStartRemark.setText("证件签发时间");
                            if (!TextUtils.isEmpty(userInfo.getNATION_CODE())){
                                for (int i = 0; i < mListNations.size(); i++) {
                                    if (mListNations.get(i).getDic_code().equals(userInfo.getNATION_CODE())){
                                        tvNation.setText(mListNations.get(i).getDic_name());
                                        tvNation.setTag(mListNations.get(i).getDic_code());
                                        tvNation.setCompoundDrawables(null, null, null, null);
                                        tvNation.setEnabled(false);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    ToastUtils.showBad(MZTIdentityRealNameActivity.this, baseBean.getMsg());
                }
                // Runs after the tags are set, so the button state reflects the echoed values; the
                // failure callback does not recompute it.
                canSubmit();
            }

            @Override
            public void onFailure(String errMsg) {
                hideLoadingDialog();
                ToastUtils.showBad(MZTIdentityRealNameActivity.this, errMsg);
            }
        });
    }
    /**
     * Loads the validity-period dictionary (service 004) into mListSFZTimes. The tv_idCard_end
     * picker later filters it by document type. When a record exists, the stored SFZ_VALIDYEAR is
     * echoed into the end view's text and tag. A failed request is ignored, so the picker list
     * stays empty.
     */
    public void getSfztimetype() {
        Map<String, String> map = new HashMap<>();
        map.put("INVOKESERVICE_CODE", "004");
        map.put("INVOKECALLER_CODE", MZTConstant.INVOKECALLER_CODE);
        map.put("TYPE_CODE", "sfztimetype");
        Map<String, String> params = new HashMap<>();
        params.put("POSTPARAM_JSON", JsonUtils.jsonFromObject(map));
        MZTOkHttp mztOkHttp = new MZTOkHttp();
        mztOkHttp.postMap("https://api.example:8303/dataset/AppSerController/invokeservice.do", params, new MZTOkHttp.OnPostListener() {
            @Override
            public void onSuccess(String json) {
                BaseBean baseBean = JsonUtils.toObject(json, BaseBean.class);

                if (baseBean.isSuccess()) {
                    String data = JsonUtils.toString(baseBean.getData(), "datas");
                    List<AppealMapUpCase> mListNewTypes = JsonUtils.toList(data, AppealMapUpCase.class);
                    mListSFZTimes.addAll(mListNewTypes);
                    //证件有效期回显
                    if (userInfo!=null&&authenCode!=null&&authenCode.getAUTHRECORD_STATUS()>-1&&!TextUtils.isEmpty(userInfo.getSFZ_VALIDYEAR())){
                        for (int i = 0; i < mListSFZTimes.size(); i++) {
                            if (mListSFZTimes.get(i).getDIC_VALUE().equals(userInfo.getSFZ_VALIDYEAR())){
                                tvIdCardEnd.setText(mListSFZTimes.get(i).getDIC_NAME());
                                tvIdCardEnd.setTag(mListSFZTimes.get(i).getDIC_VALUE());
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(String errMsg) {
            }
        });
    }

    /**
     * 获取证件信息接口
     */
    private void getIdentityList() {
        // Looks up the user's auth record (service 117) with the stored user id and token, showing
        // a loading dialog until the reply.
        Map<String, String> map = new HashMap<>();
        map.put("INVOKESERVICE_CODE", "117");
        map.put("INVOKECALLER_CODE", MZTConstant.INVOKECALLER_CODE);
        map.put("USER_ID", userInfo.getUSER_ID());
        map.put("USER_TOKEN", userInfo.getUSER_TOKEN());
        Map<String, String> params = new HashMap<>();
        params.put("POSTPARAM_JSON", JsonUtils.toJson(map));
        showLoadingDialog("加载中");
        MZTOkHttp mzgOkHttp = new MZTOkHttp();
        mzgOkHttp.postMap("https://api.example:8303/dataset/AppSerController/invokeservice.do", params, new MZTOkHttp.OnPostListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onSuccess(String json) {
                hideLoadingDialog();
                BaseBean baseBean = JsonUtils.toObject(json, BaseBean.class);
                if (baseBean.isSuccess()) {
                    String data = JsonUtils.toString(baseBean.getData(), "datas");
                    List<AuthenCode> authenCodeList = JsonUtils.toList(data, AuthenCode.class);
                    // Only the first returned record is used; setView then builds the views from
                    // it.
                    authenCode = authenCodeList.get(0);
                    setView();
                } else {
                    ToastUtils.showBad(MZTIdentityRealNameActivity.this, baseBean.getMsg());
                }
                // Both dictionaries are requested on every outcome, including failure, so the
                // pickers get options even without a record; their echoes then see a null
                // authenCode and skip.
                getAboutData();
                getSfztimetype();
            }

            @Override
            public void onFailure(String error) {
                hideLoadingDialog();
                ToastUtils.showBad(MZTIdentityRealNameActivity.this, error);
                getAboutData();
                getSfztimetype();
            }
        });
    }


    /**
     * 按钮可点击
     */
    @SuppressLint("NewApi")
    private void canSubmit() {
        // Early return keeps the dimmed look and false flag set by a USE_OVER reply instead of
        // re-enabling the button.
        if (isUseOver){
            return;
        }
        //界面是否修改
        if (TextUtils.equals(userInfo.getCERTS_SIGNORG(), etIssueOrg.getText().toString().trim())
                && TextUtils.equals(userInfo.getCERTS_EFFECTDATE(), tvIdCardStart.getText().toString().trim())
                && tvIdCardEnd.getTag()!=null&&(TextUtils.equals(userInfo.getSFZ_VALIDYEAR(), tvIdCardEnd.getTag().toString()))
                && TextUtils.equals(userInfo.getUSER_NAME(), userName)
                && TextUtils.equals(userInfo.getUSER_IDCARD(), idCard)
                && !TextUtils.isEmpty(userName)
                && !TextUtils.isEmpty(idCard)
                && tvSex.getTag()!=null&&Integer.parseInt(tvSex.getTag().toString())==userInfo.getPOPULATION_SEX()
        ) {
            // Light background is the visual disabled state; the click handler, not the view's
            // enabled flag, enforces it through the canSubmit field.
            tvConfirm.setBackground(getResources().getDrawable(R.drawable.mzt_bg_login_blue_light_btn_5dp));
            canSubmit = false;
        } else {
            tvConfirm.setBackground(getResources().getDrawable(R.drawable.mzt_bg_login_blue_btn_5dp));
            canSubmit = true;
        }
    }

    /**
     * 身份证已认证，显示证件信息；未认证，补填证件信息
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void setView() {
        // Only an existing record with a profile gets the filled-in layout; for a new record the
        // default layout stays and just the button state is computed below.
        if (userInfo!=null&&authenCode!=null&&authenCode.getAUTHRECORD_STATUS()>-1){
            llOtherInfo.setVisibility(View.VISIBLE);
            tvUnidentityTip.setVisibility(View.GONE);
            tvIdentityTip.setVisibility(View.VISIBLE);
            tvConfirm.setVisibility(View.VISIBLE);
            tvOtherInfo.setVisibility(View.VISIBLE);
            tvOtherInfo.setBackgroundColor(getResources().getColor(R.color.background));
            tvOtherInfo.setText("请完善您其他的身份信息");
            tvConfirm.setText("保存");
            if (-1 != authenCode.getAUTHRECORD_STATUS()) {//＞－1，显示编辑框，已填写完善过，则显示只读信息，不可编辑
                // Any missing part (issuing authority, effect date, valid year or sex 0) shows the
                // completion title with a dimmed button. Otherwise the screen becomes read-only
                // and the right-hand "编辑" text leads to the tvRight case in onClick.
                if (TextUtils.isEmpty(userInfo.getCERTS_SIGNORG())||TextUtils.isEmpty(userInfo.getCERTS_EFFECTDATE())||TextUtils.isEmpty(userInfo.getSFZ_VALIDYEAR())||userInfo.getPOPULATION_SEX()==0) {
                    setTitle("身份信息完善");
                    tvConfirm.setBackground(getResources().getDrawable(R.drawable.mzt_bg_login_blue_light_btn_5dp));

                } else {
                    setTitle("我的实名身份");
                    tvClick.setVisibility(View.VISIBLE);
                    tvConfirm.setVisibility(View.GONE);
                    tvOtherInfo.setVisibility(View.GONE);
                    showRightText("编辑");
                }
            }
            // Stored name and number are shown masked through CardUtils and locked; the real
            // values go into userName and idCard, which are what gets submitted.
            if (!TextUtils.isEmpty(userInfo.getUSER_NAME())) {
                etIdCardName.setEnabled(false);
                userName = userInfo.getUSER_NAME();
                etIdCardName.setText(CardUtils.getIgnoreStr(userInfo.getUSER_NAME(), "NAME"));
            }
            if (!TextUtils.isEmpty(userInfo.getUSER_IDCARD())) {
                etIdCardNumber.setEnabled(false);
                idCard = userInfo.getUSER_IDCARD();
                etIdCardNumber.setText(CardUtils.getIgnoreStr(userInfo.getUSER_IDCARD(), "SFZ"));
            }
            if (!TextUtils.isEmpty(userInfo.getCERTS_EFFECTDATE())) {
                tvIdCardStart.setText(userInfo.getCERTS_EFFECTDATE());
            }
            if (!TextUtils.isEmpty(userInfo.getCERTS_SIGNORG())) {
                etIssueOrg.setText(userInfo.getCERTS_SIGNORG());
            }
                // Sex is set from the profile even when it is 0; the tag here is an Integer,
                // unlike the String tags the pickers set.
                tvSex.setText(IDCardUtils.getSexNameById(userInfo.getPOPULATION_SEX()));
                tvSex.setTag(userInfo.getPOPULATION_SEX());
        }
        // Called on both branches so the button state always matches the freshly filled views.
        canSubmit();
    }
    private boolean isOk() {
        //已申请过，无需校验
        if (userInfo!=null&&authenCode!=null&&authenCode.getAUTHRECORD_STATUS()!=-1){
            return true;
        }
        if (TextUtils.isEmpty(etIdCardName.getText().toString().trim())) {
            ToastUtils.showBad(this, "请输入您真实的姓名");
            return false;
        } else if (tvType.getTag() == null && TextUtils.isEmpty(etIdCardNumber.getText().toString().trim())) {
            ToastUtils.showBad(this, "请选择证件类型");
            return false;
        } else if (TextUtils.isEmpty(etIdCardNumber.getText().toString().trim())) {
            ToastUtils.showBad(this, "请输入您本人证件号码");
            return false;
        }
        else if (tvNation.getTag() == null){
            ToastUtils.showBad(this, "请选择国籍/地区");
            return false;
        }
        return true;
    }

    @SuppressLint("NewApi")
    @OnClick({R.id.tv_idCard_start, R.id.tv_idCard_end, R.id.tv_confirm,R.id.tvRight,R.id.tv_type,R.id.tv_nation,R.id.tv_sex,R.id.tv_click})
    public void onClick(View v) {
        switch (v.getId()) {
            //选择性别
            case R.id.tv_sex:
                // Sheet shows the names; the picked index maps back into mListSex, whose String
                // code becomes the tag.
                List<String> mSexData = new ArrayList<>();
                for (AppealMap am : mListSex) {
                    mSexData.add(am.getDic_name());
                }
                new MZTSheetDialog(MZTIdentityRealNameActivity.this).setData(mSexData)
                        .setOnClickListener(new OnMZTItemClickListener() {
                    @Override
                    public void onItemClick(int position, View view) {
                        tvSex.setText(mListSex.get(position).getDic_name());
                        tvSex.setTag(mListSex.get(position).getDic_code());
                        canSubmit();
                    }
                })
                        .show();
                break;
                //证件开始有效期
            case R.id.tv_idCard_start:
                // Start dates range from a fixed earliest day up to today, both at day precision.
                // The picker opens on the current text if there is one, otherwise on today.
                long startTime = DateFormatUtils.str2Long("1990-11-11", false);
                Date date = new Date();
                System.out.println(date);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String endTimeString = sdf.format(date);
                long endTime = DateFormatUtils.str2Long(endTimeString, false);
                CustomDatePicker customDatePicker1 = new CustomDatePicker(MZTIdentityRealNameActivity.this, new CustomDatePicker.Callback() {
                    @Override
                    public void onTimeSelected(long timestamp) {
                        tvIdCardStart.setText(DateFormatUtils.long2Str(timestamp, false));
                        canSubmit();
                    }
                }, startTime, endTime);
                // 不允许点击屏幕或物理返回键关闭
                customDatePicker1.setCancelable(false);
                // 不显示时和分
                customDatePicker1.setCanShowPreciseTime(false);
                // 不允许循环滚动
                customDatePicker1.setScrollLoop(false);
                // 不允许滚动动画
                customDatePicker1.setCanShowAnim(false);
                customDatePicker1.show(TextUtils.isEmpty(tvIdCardStart.getText().toString().trim()) ? endTimeString : tvIdCardStart.getText().toString().trim());
                break;
                //证件有效期
            case R.id.tv_idCard_end:
                // Two parallel lists, names for display and codes for the tag, so one sheet index
                // selects both. An entry is offered when its TYPES string contains the current
                // type tag as a substring. With no type chosen the sheet is empty.
                final List<String> mListTime = new ArrayList<>();
                final List<String> mListTimeEnd = new ArrayList<>();
                for (AppealMapUpCase am : mListSFZTimes) {
                    if (tvType.getTag()!=null&&am.getTYPES().contains(tvType.getTag().toString())) {
                        mListTime.add(am.getDIC_NAME());
                        mListTimeEnd.add(am.getDIC_VALUE());
                    }
                }
                new MZTSheetDialog(MZTIdentityRealNameActivity.this).setData(mListTime).setOnClickListener(new OnMZTItemClickListener() {
                    @Override
                    public void onItemClick(int position, View view) {
                        tvIdCardEnd.setText(mListTime.get(position).toString());
                        tvIdCardEnd.setTag(mListTimeEnd.get(position).toString());
                        canSubmit();
                    }
                })
                        .show();
                break;
                //点击确定按钮
            case R.id.tv_confirm:
                // Both gates must pass; a dimmed button or a failed check does nothing beyond the
                // toast isOk may show.
                if (canSubmit) {
                if (isOk()) {
                        submitData();

                }
            }
                break;
            case R.id.tvRight:
                // Switches the read-only layout back to edit mode. The button starts dimmed and
                // the canSubmit flag is left unchanged, so it stays as the last canSubmit() run
                // set it, which for a complete unchanged profile is false.
                hideRightText();
                tvClick.setVisibility(View.GONE);
                tvConfirm.setVisibility(View.VISIBLE);
                tvOtherInfo.setVisibility(View.VISIBLE);
                tvOtherInfo.setBackgroundColor(getResources().getColor(R.color.background));
                tvOtherInfo.setText("请完善您其他的身份信息");
                setTitle("身份信息完善");
                tvConfirm.setBackground(getResources().getDrawable(R.drawable.mzt_bg_login_blue_light_btn_5dp));
                break;
            case R.id.tv_click:
                break;
            case R.id.tv_type:
                final List<String> mListTypess = new ArrayList<>();
                for (AppealMap am : mListTypes) {
                    mListTypess.add(am.getDic_name());
                }
                new MZTSheetDialog(MZTIdentityRealNameActivity.this).setData(mListTypess)
                        .setOnClickListener(new OnMZTItemClickListener() {
                    @Override
                    public void onItemClick(int position, View view) {
                        // Choosing a type other than "414" sets nation to "CHN" without locking
                        // it; choosing "414" keeps whatever nation was set before until the user
                        // picks one.
                        tvType.setText(mListTypes.get(position).getDic_name());
                        tvType.setTag(mListTypes.get(position).getDic_code());
                        if (!mListTypes.get(position).getDic_code().equals("414")) {//如果护照，民族地区变化
                            tvNation.setText("中国");
                            tvNation.setTag("CHN");
                        }
                        //选择身份证时性别不可编辑
                        if (tvType.getTag().toString().equals("111") ){
                            tvSex.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                            tvSex.setEnabled(false);
                        } else {
                            tvSex.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.mipmap.mzt_ic_arrow),null);
                            tvSex.setEnabled(true);

                        }

                    }
                })
                        .show();
                break;
            case R.id.tv_nation:
                // Nation choice depends on the type, so with no type tag the picker is not opened.
                if (tvType.getTag() == null){
                    ToastUtils.showOk(this,"请选择证件类型");
                    return;
                }
                //如果不是选择护照，则需要提示
                if (!tvType.getTag().toString().equals("414")){//如果护照，民族地区变化
                    final MZTTipDialog dialog = new MZTTipDialog(this)
                            .setTitle("提示")
                            .setMessage("目前除护照外，其他证件对应国籍/地区只能是中国，请您重新选择。");
                    dialog.setOk("重新选择", new MZTTipDialog.OnButtonClickListener() {
                        @Override
                        public void onClick() {
                            dialog.dismiss();
                        }
                    }).show();
                    return;
                }
                final List<String> mListNationsName = new ArrayList<>();

                for (AppealMap am : mListNations) {
                    mListNationsName.add(am.getDic_name());
                }
                new MZTSheetDialog(MZTIdentityRealNameActivity.this).setData(mListNationsName).setOnClickListener(new OnMZTItemClickListener() {
                    @Override
                    public void onItemClick(int position, View view) {
                        tvNation.setText(mListNations.get(position).getDic_name());
                        tvNation.setTag(mListNations.get(position).getDic_code());
                        canSubmit();
                    }
                })
                        .show();
                break;
            default:
                break;
        }
    }

    /**
     * 确认保存按钮提交动作
     */
    private void submitData() {
        // Builds the save request (service 118, INTER_VERSION "1") from userName, idCard, the
        // issuing-authority text and the view tags, sending both photo paths as empty strings.
        Map<String, String> map = new HashMap<>();
        map.put("INVOKESERVICE_CODE", "118");
        map.put("INVOKECALLER_CODE", MZTConstant.INVOKECALLER_CODE);
        map.put("INTER_VERSION", "1");
        map.put("AUTHRECORD_ID", authenCode.getAUTHRECORD_ID());
        map.put("USER_ID", userInfo.getUSER_ID());
        map.put("USER_TOKEN", userInfo.getUSER_TOKEN());
        map.put("USER_NAME", userName);
        map.put("USER_IDCARD", idCard);
        map.put("SFZ_FONTPATH", "");
        map.put("SFZ_BACKPATH", "");
        map.put("CERTS_SIGNORG", etIssueOrg.getText().toString().trim());
        // Both tags must be non-null here. isOk checks the nation tag only for new records, so
        // existing records rely on the dictionary echoes.
        map.put("CARD_TYPE",tvType.getTag().toString());
        map.put("NATION_CODE",tvNation.getTag().toString());
        String certsEffectDate = tvIdCardStart.getText().toString().trim();
        // When the end tag is "99" neither date key is sent. For any other or missing tag,
        // CERTS_EFFECTDATE carries the chosen start date (or "") and CERTS_VALIDDATE is always "".
        // Example: start text "2015-03-01" with another end tag sends CERTS_EFFECTDATE
        // "2015-03-01" and CERTS_VALIDDATE "".
        if (tvIdCardEnd.getTag()==null||!tvIdCardEnd.getTag().toString().equals("99")) {
            if (!TextUtils.isEmpty(certsEffectDate)) {
                map.put("CERTS_EFFECTDATE",certsEffectDate);
                map.put("CERTS_VALIDDATE","");
            }else {
                map.put("CERTS_EFFECTDATE","");
                map.put("CERTS_VALIDDATE","");
            }
        }
        // Valid-year and sex keys are sent only when a tag exists; otherwise the request omits
        // them.
        if (tvIdCardEnd.getTag()!=null){
            map.put("SFZ_VALIDYEAR", tvIdCardEnd.getTag().toString());
        }
        if (tvSex.getTag()!=null){
            map.put("POPULATION_SEX",tvSex.getTag().toString());
        }

        Map<String, String> params = new HashMap<>();
        params.put("POSTPARAM_JSON", JsonUtils.toJson(map));
        showLoadingDialog("认证中");
        MZTOkHttp mzgOkHttp = new MZTOkHttp();
        mzgOkHttp.postMap("https://api.example:8303/dataset/AppSerController/invokeservice.do", params, new MZTOkHttp.OnPostListener() {
            @SuppressLint("NewApi")
            @Override
            public void onSuccess(String json) {
                hideLoadingDialog();
                BaseBean baseBean = JsonUtils.toObject(json, BaseBean.class);
                if (baseBean.isSuccess()) {

                    setUserInfo();
                } else if (baseBean.getCode() == 8) {
                    new MZTAlertDialog(MZTIdentityRealNameActivity.this)
                            .setTitle("提示")
                            .setMessage(getString(baseBean.getMsg()))
                            .setOk("申诉", new MZTAlertDialog.OnButtonClickListener() {
                                @Override
                                public void onClick() {
                                    checkIdCardAndName();
                                }
                            })
                            .setCancel("暂不申诉", null)
                            .show();
                } else {
                    // Other failures: with no data the message is toasted. With USE_OVER "1" the
                    // form is locked for good and RESULT_OK is set without an intent, so the
                    // caller gets no isContinue extra and the screen stays open. Any other data
                    // just shows the message under the form.
                    if (TextUtils.isEmpty(baseBean.getData())){//无返回数据时提示错误信息
                        ToastUtils.showBad(MZTIdentityRealNameActivity.this, baseBean.getMsg());
                    }else {
                        String useOver = getString(JsonUtils.toString(baseBean.getData(), "USE_OVER"));
                        if (useOver.equals("1")) {
                            isUseOver = true;
                            canSubmit = false;
                            tvConfirm.setBackground(getResources().getDrawable(R.drawable.mzt_bg_login_blue_light_btn_5dp));
                            tvMsg.setText(baseBean.getMsg());
                            setResult(RESULT_OK);
                        } else {
                            tvMsg.setText(baseBean.getMsg());
                        }
                    }

                }
            }

            @Override
            public void onFailure(String error) {
                hideLoadingDialog();
                // Network failure only shows a retry dialog; the form keeps its values and the
                // user submits again by hand.
                MZTTipDialog dialog = new MZTTipDialog(MZTIdentityRealNameActivity.this)
                        .setTitle("提示")
                        .setMessage("因网络异常或系统问题，导致您实名认证失败，请重新尝试。");
                dialog.setOk("重新尝试", new MZTTipDialog.OnButtonClickListener() {
                    @Override
                    public void onClick() {
                        dialog.dismiss();
                    }
                }).show();
            }
        });
    }

    /**
     * 校验姓名和证件号码，通过后进入申诉
     */
    private void checkIdCardAndName() {
        // Checks the name and number (service 174) before an appeal. Success opens
        // MZTIdentityAppealNewActivity with both values and REQUEST_APPEAL. A USE_OVER "1" reply
        // locks the form like submitData does, but shows the message in a dialog and clears tvMsg.
        Map<String, String> map = new HashMap<>();
        map.put("INVOKESERVICE_CODE", "174");
        map.put("INVOKECALLER_CODE", MZTConstant.INVOKECALLER_CODE);
        map.put("USER_ID", userInfo.getUSER_ID());
        map.put("USER_TOKEN", userInfo.getUSER_TOKEN());
        map.put("USER_NAME", userName);
        map.put("USER_IDCARD", idCard);
        Map<String, String> params = new HashMap<>();
        params.put("POSTPARAM_JSON", JsonUtils.toJson(map));
        showLoadingDialog("校验中");
        MZTOkHttp mzgOkHttp = new MZTOkHttp();
        mzgOkHttp.postMap("https://api.example:8303/dataset/AppSerController/invokeservice.do", params, new MZTOkHttp.OnPostListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onSuccess(String json) {
                hideLoadingDialog();
                BaseBean baseBean = JsonUtils.toObject(json, BaseBean.class);
                if (baseBean.isSuccess()) {
                    Intent intent = new Intent(MZTIdentityRealNameActivity.this, MZTIdentityAppealNewActivity.class);
                    intent.putExtra("idCardName", userName);
                    intent.putExtra("idCardNumber", idCard);
                    startActivityForResult(intent, REQUEST_APPEAL);
                } else {
                    if (TextUtils.isEmpty(baseBean.getData())){//无返回数据时提示错误信息
                        ToastUtils.showBad(MZTIdentityRealNameActivity.this, baseBean.getMsg());
                        }else {
                        String useOver = getString(JsonUtils.toString(baseBean.getData(), "USE_OVER"));
                        if (useOver.equals("1")) {
                            isUseOver = true;
                            canSubmit = false;
                            tvConfirm.setBackground(getResources().getDrawable(R.drawable.mzt_bg_login_blue_light_btn_5dp));
                            DialogUtils.showTipDialog(MZTIdentityRealNameActivity.this, baseBean.getMsg());
                            tvMsg.setText("");
                            setResult(RESULT_OK);
                        } else {
                            tvMsg.setText(baseBean.getMsg());
                        }
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                hideLoadingDialog();
                ToastUtils.showBad(MZTIdentityRealNameActivity.this, error);
            }
        });
    }

    /**
     * 更新用户信息
     */
    private void setUserInfo() {
        // A status of -1 means first-time verification. The profile's auth level fields become 1
        // and 3, and a dialog offers to continue to face recognition, returning isContinue true or
        // false. The completion path toasts and returns isContinue false straight away.
        if (authenCode != null && -1 == authenCode.getAUTHRECORD_STATUS()) {
            userInfo.setUSER_AUTHLEVEL(1);
            userInfo.setNATION_LEVEL(3);
            new MZTAlertDialog(this)
                    .setTitle("提示")
                    .setMessage("您已通过身份实名认证，继续完成人脸识别认证，体验更多高级服务。")
                    .setOk("继续认证", new MZTAlertDialog.OnButtonClickListener() {
                        @Override
                        public void onClick() {
                            Intent intent = new Intent();
                            intent.putExtra("isContinue", true);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    })
                    .setCancel("暂不继续", new MZTAlertDialog.OnButtonClickListener() {
                        @Override
                        public void onClick() {
                            Intent intent = new Intent();
                            intent.putExtra("isContinue", false);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    })
                    .setCancelOnTouchOutside(false)
                    .show();
        } else {
            ToastUtils.showOk(this, "完善信息成功！");
            Intent intent = new Intent();
            intent.putExtra("isContinue", false);
            setResult(RESULT_OK, intent);
            finish();
        }
        // finish() does not stop this method, so the profile is updated and saved on both paths,
        // and on the dialog path before the user answers it.
        userInfo.setUSER_NAME(userName);
        userInfo.setUSER_IDCARD(idCard);
        if (tvSex.getTag()!=null){
            // Sex tag may be an Integer or a String, so it is parsed from its string form.
            userInfo.setPOPULATION_SEX(Integer.parseInt(tvSex.getTag().toString()));
        }
        userInfo.setCERTS_SIGNORG(etIssueOrg.getText().toString().trim());
        String certsEffectDate = tvIdCardStart.getText().toString().trim();
        // Stores the end view's display text as the valid date and its tag as the valid-year code.
        String certsValidDate = tvIdCardEnd.getText().toString().trim();
        userInfo.setCERTS_EFFECTDATE(certsEffectDate);
        userInfo.setCERTS_VALIDDATE(certsValidDate);
        if (tvIdCardEnd.getTag()!=null){
            userInfo.setSFZ_VALIDYEAR(tvIdCardEnd.getTag().toString());
        }

        // Type and nation tags are read without a null check, the same as in submitData.
        userInfo.setCARD_TYPE(tvType.getTag().toString());
        userInfo.setNATION_CODE(tvNation.getTag().toString());

        // Persists the updated profile, so the next canSubmit() comparison on a reopened screen
        // uses the submitted values.
        UserInfoUtils.setUserInfo(this, userInfo);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful appeal ends this screen too, telling the caller not to continue to face
        // recognition.
        if (requestCode == REQUEST_APPEAL && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra("isContinue", false);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so the quit-confirmation dialog shows instead of the activity
        // closing directly.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            setQuitAction();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 点击返回按钮提交动作
     */
    private void setQuitAction() {
        String msg = "退出后您的认证信息不会保存，确定要退出吗？";
        String cancel = "继续认证";
        // An existing record gets wording about unsaved document info and a "继续补充" cancel label;
        // otherwise the wording is about unsaved verification info. Only "坚决退出" closes the screen,
        // without a result.
        if (authenCode != null && -1 != authenCode.getAUTHRECORD_STATUS()) {//已申请过时提示补充证件信息
            msg = "退出后您的证件信息不会保存，确定要退出吗？";
            cancel = "继续补充";
        }
        new MZTAlertDialog(this)
                .setTitle("提示")
                .setMessage(msg)
                .setOk("坚决退出", new MZTAlertDialog.OnButtonClickListener() {
                    @Override
                    public void onClick() {
                        finish();
                    }
                })
                .setCancel(cancel, null)
                .show();
    }

    @Override
    protected String getTitleName() {
        return "身份实名认证";
    }

}
