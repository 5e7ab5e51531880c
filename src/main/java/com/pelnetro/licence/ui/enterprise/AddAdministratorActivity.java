/*
 * Form for adding an administrator, or for editing one when an AdministratorEntity arrives in the
 * intent. Name, phone and ID card are typed fields watched for changes; the two authorisation
 * dates come from a picker and are kept both as Date fields and as shown text. Each change re-runs
 * updateSaveButton, which enables saving only when all five fields show text. Saving checks phone
 * and ID formats in add mode, then sends the fields, the dates as yyyy-MM-dd and editMode to the
 * presenter.
 */
package com.pelnetro.licence.ui.enterprise;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.AdministratorEntity;
import com.pelnetro.licence.util.IdCardUtils;
import com.pelnetro.licence.util.KeyboardUtils;
import com.pelnetro.licence.util.PhoneUtils;
import com.pelnetro.licence.util.StringUtils2;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.dialog.ZDDialog.DialogButtonListener;
import com.pelnetro.licence.view.dialog.ZDDialog;
import com.pelnetro.licence.view.pickerview.TimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * @Description: 新增管理员页面
 */
public class AddAdministratorActivity extends BaseActivity<AddAdministratorPresenter> {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_auth_start_time)
    TextView editAuthStartTime;
    @BindView(R.id.edit_auth_end_time)
    TextView editAuthEndTime;
    /**
     * Starts as today and may be replaced by the picker or by the entity being edited; it is the
     * lower bound offered by the end-date picker.
     */
    private Date startDate; //授权开始时间
    /**
     * Stays null until an end date is picked or parsed, and is cleared whenever a new start date
     * is chosen.
     */
    private Date endDate; //授权结束时间
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.idCardEdi)
    EditText idCardEdi;
    /**
     * "0" means adding and "1" editing; it decides whether save checks formats and is also sent to
     * the presenter.
     */
    private String editMode = "0";

    public static void start(Context context) {
        context.startActivity(new Intent(context, AddAdministratorActivity.class));
    }

    /**
     * The entity travels as a Serializable extra under the "AdministratorEntity" key, which
     * initView reads back.
     */
    public static void startEdit(Context context, AdministratorEntity administratorEntity) {
        Intent intent = new Intent(context, AddAdministratorActivity.class);
        intent.putExtra("AdministratorEntity", administratorEntity);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        // Today is the default start and is shown before any edit data can overwrite it.
        startDate = new Date();
        editAuthStartTime.setText(formatDate(startDate, false));
        // Watchers are added before the edit branch fills the typed fields, so those setText calls
        // already re-run updateSaveButton.
        addTextWatchers();
        /**
         * 管理员编辑
         */
        AdministratorEntity administratorEntity = (AdministratorEntity) getIntent().getSerializableExtra("AdministratorEntity");
        if (administratorEntity != null) {
            editMode = "1";
            titleBar.setTitle("编辑管理员");
            editName.setText(administratorEntity.name);
            editPhone.setText(administratorEntity.phone);
            idCardEdi.setText(administratorEntity.idCard);

            editName.setTextColor(getResources().getColor(R.color.c_999999));
            idCardEdi.setTextColor(getResources().getColor(R.color.c_999999));
            editPhone.setTextColor(getResources().getColor(R.color.c_999999));

            // Entity dates are parsed as yyyy-MM-dd; on a failed parse the trace is printed,
            // startDate becomes null and endDate keeps its previous value.
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
            Date datestart = null;
            try {
                datestart = sf.parse(administratorEntity.startTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            startDate = datestart;
            try {
                endDate = sf.parse(administratorEntity.endTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            editAuthStartTime.setText(administratorEntity.startTime);
            // The end-date text turns red whenever the entity's state is anything other than "生效".
            if (!administratorEntity.state.equals("生效")) {
                editAuthEndTime.setTextColor(getResources().getColor(R.color.ctid_red));
            }
            editAuthEndTime.setText(administratorEntity.endTime);

            //编辑时只允许修改授权时间
            editName.setEnabled(false);
            editPhone.setEnabled(false);
            idCardEdi.setEnabled(false);
            // The end-date text is set after the watchers last fired and has no watcher of its
            // own, so the button state is refreshed here.
            updateSaveButton();
        }
    }

    /**
     * Enabled state and background drawable are switched together, so the button looks disabled
     * exactly when it is.
     */
    private void updateSaveButton() {
        if (isInputComplete()) {
            btnSave.setEnabled(true);
            btnSave.setBackgroundResource(R.drawable.button_style);
        } else {
            btnSave.setEnabled(false);
            btnSave.setBackgroundResource(R.drawable.button_unclick_style);
        }
    }

    /**
     * Only the three typed fields get watchers; the date labels change through onDateSelected,
     * which refreshes the button itself.
     */
    private void addTextWatchers() {
        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSaveButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        editPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSaveButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        idCardEdi.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSaveButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * isChinese picks the yyyy年MM月dd日 pattern; each call in this class passes false, which gives
     * yyyy-MM-dd.
     */
    private String formatDate(Date date, boolean isChinese) {
        SimpleDateFormat sdf = new SimpleDateFormat(isChinese ? "yyyy年MM月dd日" : "yyyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * 日期选择器
     */
    private void showDatePicker(final TextView textView, final boolean isStartTime, boolean isStartTimeSelected) {
        KeyboardUtils.hideKeyboard(textView);
        // This local Calendar shadows the startDate field, which is reached as this.startDate
        // below.
        Calendar startDate = Calendar.getInstance();
        // The start picker offers dates from today on, and the end picker offers dates from the
        // current start date on.
        if (isStartTime) {
            startDate.setTime(new Date());
        } else {
            startDate.setTime(this.startDate);
        }
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(new Date());
        // The upper bound is the same day one hundred years ahead.
        endDate.set(Calendar.YEAR, endDate.get(Calendar.YEAR) + 100);

        TimePickerView.Builder builder = new TimePickerView.Builder(this, (date, v) -> {
            onDateSelected(isStartTime, textView, date, v);
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setLineSpacingMultiplier(3.1f)
                .setCyclic(false);

        // Both click handlers pass true, so the range is applied on every call.
        if (isStartTimeSelected) {
            builder.setRangeDate(startDate, endDate);
        }

        TimePickerView pvTime = builder.build();
        pvTime.show();
    }

    private void onDateSelected(boolean isStartTime, TextView textView, Date date, View v) {
        if (isStartTime) {
            // A new start wipes the end date and its text, so no earlier end can remain; the empty
            // end text then keeps saving disabled until an end date is picked.
            this.startDate = date;
            this.endDate = null;
            editAuthEndTime.setText("");
            editAuthEndTime.setHint("选择终止日期");
        } else {
            this.endDate = date;
        }
        textView.setText(formatDate(date, false));
        // Date labels have no watcher, so the button is refreshed here.
        updateSaveButton();
    }

    @OnClick(R.id.edit_auth_start_time)
    public void authStartTime() {
        showDatePicker(editAuthStartTime, true, true);
    }

    @OnClick(R.id.edit_auth_end_time)
    public void authEndTime() {
        showDatePicker(editAuthEndTime, false, true);
    }

    /**
     * Only checks that each field shows some text; formats are checked in save.
     */
    private boolean isInputComplete() {
        String name = editName.getText().toString();
        String phone = editPhone.getText().toString();
        String startTime = editAuthStartTime.getText().toString();
        String endTime = editAuthEndTime.getText().toString();
        String idCard = idCardEdi.getText().toString();
        return !TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone) &&
                !TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime) &&
                !TextUtils.isEmpty(idCard);
    }

    @OnClick(R.id.btn_save)
    public void save() {
        String phoneNumber = editPhone.getText().toString();
        String registrationCode = idCardEdi.getText().toString();
        // In edit mode the format checks are skipped, since the three typed fields are disabled
        // and hold the entity's values.
        if (editMode.equals("0")) {
            // Phone is checked before the ID card, so when both are wrong only the phone message
            // shows.
            if (StringUtils2.isEmpty(phoneNumber) || !PhoneUtils.isMobile(phoneNumber)) {
                showErrorDialog("手机号格式不正确");
                return;
            }

            if (StringUtils2.isEmpty(registrationCode) || !IdCardUtils.isIdCard(registrationCode)) {
                showErrorDialog("身份证格式不正确");
                return;
            }

        }
        //将所有输入框的信息组成管理员的信息提交
        String name = editName.getText().toString();
        // Dates go out as yyyy-MM-dd strings, and editMode tells the presenter whether this is an
        // add or an edit.
        presenter.addAdministrator(presenter.getCompanyId(), name,
                phoneNumber, formatDate(startDate, false), formatDate(endDate, false), editMode, registrationCode);
    }

    /**
     * The dialog's cancel handler reads this field and dismisses it only when it is set and
     * showing.
     */
    ZDDialog dialog;

    /**
     * Builds a message-only dialog that back and outside taps cannot cancel, with a single cancel
     * button in the theme colour and the message padded with blank lines above and below.
     */
    public void showErrorDialog(String title) {
        new ZDDialog.Builder(this)
                .setCancelable3(false)
                .setCanceledOnTouchOutside2(false)
                .setContentTextColor("#ff000000")
                .setContentText("\n\n" + title + "\n")
                .setContentGravity(Gravity.CENTER)
                .setTitleVisible(false)
                .setCancelText("我知道了")
                .setCancelTextColor(AppConstants.ThemeState.themeColor)
                .setOkVisible(false)
                .setButtonListener(new DialogButtonListener() {
                    @Override
                    public void onCancelClick(View view) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                }).create();

    }


    /**
     * Finishing removes this form from the back stack, so going back from the list does not return
     * to it.
     */
    public void openAdministratorList() {
        AdministratorListActivity.start(this);
        finish();
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().injectAddAdministratorActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_administrator;
    }
}
