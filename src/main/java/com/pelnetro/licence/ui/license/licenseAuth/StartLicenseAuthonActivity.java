/*
 * Runs the form that issues a licence authorisation code. The user chooses licences, a start and
 * end date and a description, and the form turns them into a QRData. Licences arrive from
 * SelectAuthonLicenseActivity as an EventBus event handled by repairLisence. Dates come from a
 * TimePickerView, and a TextWatcher tracks the description. Four flags record which inputs are
 * present, and every input change calls updateButtonState, which enables the share and QR buttons
 * only when all four hold. Both buttons end in generateAuthCode, which hands the data to the
 * presenter for type YC or opens QRCodeActivity otherwise.
 */
package com.pelnetro.licence.ui.license.licenseAuth;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.Entrust;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.entity.QRData;
import com.pelnetro.licence.entity.SetEventBus;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.ui.zxing.QRCodeActivity;
import com.pelnetro.licence.util.KeyboardUtils;
import com.pelnetro.licence.util.LogUtils2;
import com.pelnetro.licence.util.StringUtils2;
import com.pelnetro.licence.util.ToastUtil;
import com.pelnetro.licence.view.DzButton;
import com.pelnetro.licence.view.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SetEventBus
public class StartLicenseAuthonActivity extends BaseActivity<StartLicenseAuthonPresenter> {

    public static void start(Context context) {
        Intent intent = new Intent(context, StartLicenseAuthonActivity.class);
        context.startActivity(intent);
    }

    /**
     * Puts the type under the 'type' extra; the YC branches below compare against
     * presenter.getType().
     */
    public static void startWithType(Context context, String type) {
        Intent intent = new Intent(context, StartLicenseAuthonActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Target of the entrust chosen on the follow-up screen; it stays null until onActivityResult
     * fills it.
     */
    private Entrust entrust;
    @BindView(R.id.licenseName)
    TextView licenseName;

    @BindView(R.id.startTime)
    TextView startTime;
    @BindView(R.id.endTime)
    TextView endTime;
    @BindView(R.id.des)
    EditText des;
    @BindView(R.id.shareLink)
    DzButton shareLink;
    @BindView(R.id.qrcodeBtn)
    DzButton qrcodeBtn;
    @BindView(R.id.weiTuoInfo)
    TextView weiTuoInfo;
    @BindView(R.id.wtf)
    TextView wtf;

    /**
     * Starts true because initView prefills startTime with today's date, so only the end date,
     * description and licences must still be supplied.
     */
    private boolean startDateSet = true;

    private boolean endDateSet;
    private boolean descFilled;
    private boolean licenseNameSet;

    /**
     * Lower bound for both date pickers; it moves forward whenever a new start date is picked.
     */
    private Date startDate = new Date();
    private Date endDate = startDate;
    @BindView(R.id.getWtMan)
    LinearLayout getWtMan;


    private ArrayList<LincenseEntity> selectedLicenses = new ArrayList<>();

    /**
     * The share and QR buttons always switch together: both are enabled with the active
     * background, or both are disabled with the greyed one.
     */
    private void updateButtonState() {
        if (licenseNameSet &&
                descFilled &&
                startDateSet &&
                endDateSet) {
            shareLink.setEnabled(true);
            shareLink.setBackgroundResource(R.drawable.login_btn_bg);
            qrcodeBtn.setEnabled(true);
            qrcodeBtn.setBackgroundResource(R.drawable.login_btn_bg);
        } else {
            shareLink.setEnabled(false);
            shareLink.setBackgroundResource(R.drawable.button_unclick_style);
            qrcodeBtn.setEnabled(false);
            qrcodeBtn.setBackgroundResource(R.drawable.button_unclick_style);
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Uses the same yyyy-MM-dd pattern as formatDate, so a prefilled start date and a picked
        // one look alike.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        startTime.setText(sdf.format(startDate));

        des.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any character, a space included, counts as filled; clearing the field disables
                // the buttons again.
                if (s.length() > 0)
                    descFilled = true;
                else descFilled = false;
                updateButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Only switches the row on, and only for type YC; other types leave it as the layout set it.
     */
    public void updateWtManVisibility() {
        if ("YC".equals(presenter.getType()))
            getWtMan.setVisibility(View.VISIBLE);

    }

    @OnClick(R.id.getWtMan)
    public void getWtMan() {
        // When the presenter already has entrust data, the user picks from the entrust target
        // list; otherwise the admin selection screen opens.
        if (presenter.isEntrustLoaded()) {
            EntrustTargetListActivity.start(this);
        } else {
            SelectAdminActivity.start(this);

        }
    }

    @OnClick(R.id.shareLink)
    public void shareLink() {
        User user = presenter.getUser();
        // Requires at least one licence, both dates and a description; if any is missing, only a
        // toast is shown.
        if (selectedLicenses.size() > 0 && !TextUtils.isEmpty(startTime.getText().toString())
                && !TextUtils.isEmpty(endTime.getText().toString())
                && !TextUtils.isEmpty(des.getText().toString())) {
            // Both branches reach generateAuthCode: directly when the security password status is
            // anything but '1', and through generateCodeFor('link') when it is '1'.
            if (TextUtils.isEmpty(user.securityPasswdStatus) || !"1".equals(user.securityPasswdStatus)) {
                generateAuthCode();
            } else {
                generateCodeFor("link");
            }

        } else {
            ToastUtil.showToast("必填项不能为空");
        }
    }

    public void setLicenseName(String licenseNames) {
        // An empty name string clears the flag, so an empty selection from the picker disables
        // both buttons.
        licenseNameSet = !TextUtils.isEmpty(licenseNames);
        licenseName.setText(licenseNames);
        updateButtonState();
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().injectStartLicenseAuthonActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.license_authon_activity;
    }


    /**
     * Label that receives the formatted date once the picker reports a choice; startTime() and
     * endTimeLayout() set it.
     */
    private TextView pickedTimeView;

    public void showTimePicker(boolean isStart, boolean isRange) {
        Calendar startCal = Calendar.getInstance();
        startCal.setTime(startDate);

        Calendar endCal = Calendar.getInstance(); // 初始化 Calendar 实例
        endCal.setTime(startDate);
        // The allowed range runs from the current startDate to the same day 100 years later; if
        // startDate falls in year Y, the last selectable year is Y+100, and neither picker can go
        // before the current start date.
        endCal.set(Calendar.YEAR, endCal.get(Calendar.YEAR) + 100);

        TimePickerView.Builder builder = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                pickedTimeView.setText(formatDate(date));
                // isStart decides which date and flag the choice updates; pickedTimeView decides
                // which label shows it.
                if (isStart) {
                    startDate = date;
                    startDateSet = true;
                } else {
                    endDate = date;
                    endDateSet = true;
                }
                updateButtonState();
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setOutSideCancelable(false)
                .setLabel("年", "月", "日", "", "", "");

        // Both callers pass true, so every picker opened from this screen is bounded.
        if (isRange)
            builder.setRangeDate(startCal, endCal);
        builder.build().show();
    }

    private String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * Runs on the main thread because it updates views; any event whose code is not
     * 'put_select_authone_license' is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void repairLisence(EventEntity<List<LincenseEntity>> result) {
        if ("put_select_authone_license".equals(result.code)) {
            if (result.data != null) {
                licenseName.setText("");
                selectedLicenses.clear();
                // The incoming list replaces the previous selection rather than adding to it.
                selectedLicenses.addAll(result.data);
                StringBuilder licenseString = new StringBuilder();
                // Joins the names with commas, trimming only the last one before the final trim of
                // the whole string; for the names 'A' and ' B ', the label becomes 'A,B'.
                for (int i = 0; i < result.data.size(); i++) {
                    if (result.data.size() - 1 > i) {
                        licenseString.append(result.data.get(i).licenseName);
                        licenseString.append(",");
                    } else {
                        licenseString.append(result.data.get(i).licenseName.trim());
                    }
                }
                setLicenseName(licenseString.toString().trim());
            }
        }
    }

    @OnClick(R.id.startTimeLayout)
    public void startTime() {

        showTimePicker(true, true);
        // Set after the picker is shown; the selection callback reads it only when a date is
        // chosen.
        pickedTimeView = startTime;
        KeyboardUtils.hideKeyboard(startTime);
    }

    @OnClick(R.id.endTimeLayout)
    public void endTimeLayout() {
        showTimePicker(false, true);
        pickedTimeView = endTime;
        KeyboardUtils.hideKeyboard(endTime);
    }

    @OnClick(R.id.lincenseNameLayout)
    public void licenseName() {
        // Passes the current selection as the 'data' extra; the new selection comes back through
        // repairLisence.
        SelectAuthonLicenseActivity.start(this, selectedLicenses);
        KeyboardUtils.hideKeyboard(licenseName);
    }

    @OnClick(R.id.qrcodeBtn)
    public void qrcode() {
        // Unlike shareLink, checks only the selection and both dates, not the description or the
        // password status.
        if (selectedLicenses.size() > 0 && !TextUtils.isEmpty(startTime.getText().toString())
                && !TextUtils.isEmpty(endTime.getText().toString())
        ) {


            generateCodeFor("qrcode");
        } else {
            ToastUtil.showToast("必填项不能为空");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only request code 1 with a non-null 'data' extra, which is cast to Entrust.
        if (1 == requestCode && data != null && data.getSerializableExtra("data") != null) {
            entrust = (Entrust) data.getSerializableExtra("data");
            LogUtils2.logError("sssssssssssss:" + entrust.targetUserName);
            if (entrust != null) {
                // Shows the target user's name, falling back to the company name when the user
                // name is empty.
                wtf.setText(StringUtils2.isEmpty(entrust.targetUserName) ? entrust.targetCompanyName : entrust.targetUserName);
            } else {
                ToastUtil.showToast("无被委托方信息");
            }
        }
    }

    /**
     * Only 'qrcode' and 'link' lead to generateAuthCode; any other value does nothing.
     */
    public void generateCodeFor(String way) {

            if ("qrcode".equals(way) || "link".equals(way)) {
            generateAuthCode();
        }
    }

    public void generateAuthCode() {
        // With an empty selection nothing is built, and the screen simply finishes.
        if (selectedLicenses.size() > 0) {
            StringBuilder lincenseIds = new StringBuilder();
            StringBuilder lincenseName = new StringBuilder();
            // Builds two parallel comma-joined strings with no trailing comma; three licences with
            // ids a, b and c give 'a,b,c', and the names are joined the same way in the same
            // order.
            for (int i = 0; i < selectedLicenses.size(); i++) {
                if (i == selectedLicenses.size() - 1) {
                    lincenseIds.append(selectedLicenses.get(i).licenseId);
                    lincenseName.append(selectedLicenses.get(i).licenseName);
                } else {
                    lincenseIds.append(selectedLicenses.get(i).licenseId);
                    lincenseIds.append(",");
                    lincenseName.append(selectedLicenses.get(i).licenseName);
                    lincenseName.append(",");
                }
            }
            QRData data = new QRData();
            data.licenseIds = lincenseIds.toString();
            data.licenseNames = lincenseName.toString();
            data.applicationName = presenter.getUser().userName;
            data.applicationId = presenter.getUser().userIdCard;
            // Assigns the selection list itself, not a copy.
            data.lincenseEntities = selectedLicenses;
            data.titleName = "委托码";
            data.mCodeType = "5";
            data.isShowDatileBtn = false;
            data.isShowFoot = false;
            data.licenseApplica = 1;
            data.isAuthQrcode = true;
            data.useFor = des.getText().toString();
            data.startDate = startTime.getText().toString();
            data.endDate = endTime.getText().toString();
            LogUtils2.logError("生成企业授权吗：" + data.mCompanyType);
            // For type "YC", the presenter receives the entrust, which stays null unless
            // onActivityResult set it, and closes the form once the code is made. Other types open
            // the QR screen directly.
            if ("YC".equals(presenter.getType())) {
                presenter.createEntrust(data, entrust, startTime.getText().toString(), endTime.getText().toString());
                return;
            } else {
                data.startDate = startTime.getText().toString();
                data.endDate = endTime.getText().toString();
                QRCodeActivity.start(this, data);
            }
        }
        // Reached for non-YC types after QRCodeActivity starts, and for an empty selection; the YC
        // branch returns before it.
        finish();
    }
}
