/*
 * Shows a reservation passed in by the caller, collects who it is for, and submits it to the
 * server. initData fills the read-only summary from the intent's ReservationOrderParams and its
 * optional extra-field list. For a self reservation it loads the user's profile to display. For a
 * reservation for someone else, it shows an editable form whose ID type picker sets the
 * certificate code, the length filter and whether the number is checked. On submit, the form's
 * values are written into the same params object, which is posted as JSON. Depending on the reply,
 * the screen shows a success screen, a fill-in-forms dialog or a failure dialog, and every success
 * path finishes with RESULT_OK so the caller can close too.
 */
package com.pelnetro.bigapp.component.accomponentitemreservation.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentitemreservation.InnochinaServiceConfig;
import com.pelnetro.bigapp.component.accomponentitemreservation.R;
import com.pelnetro.bigapp.component.accomponentitemreservation.dto.ExpendValue;
import com.pelnetro.bigapp.component.accomponentitemreservation.dto.ReservationOrderSubmitRetDTO;
import com.pelnetro.bigapp.component.accomponentitemreservation.dto.ReservationUserDTO;
import com.pelnetro.bigapp.component.accomponentitemreservation.params.ReservationOrderParams;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.custom.CustomDialog;
import com.pelnetro.common.custom.PopItemsBottomDialog;
import com.pelnetro.common.dto.LocationDTO;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.map.location.LocationHelper;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.IdCardUtil;
import com.pelnetro.common.utils.NavigationUtils;
import com.pelnetro.common.utils.ToastUtils;
import com.pelnetro.common.utils.ValidUtils;
import com.pelnetro.common.utils.form.FormRenderUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReservationDetailInfoActivity extends CommonActivity {

    private TextView mItemNameTV, mItemDeptNameTV;
    private TextView mItemAddrTV, mTimeTV, mUserTypeTV;
    private TextView mUserAuthTypeTV, mReservationUserTV,
            mUserNumTV, mUserPhoneTV;
    /**
     * Filled only by a successful user-info request in the self-reservation branch and used only
     * to fill the display fields.
     */
    private ReservationUserDTO reservationUserDTO;
    private Button mReservationView;
    /**
     * Read from the intent in initData and posted as the request body; the for-others form writes
     * its values into this same object before posting.
     */
    private ReservationOrderParams reservationOrderParams;
    private View locationView;
    private TextView mReservationTypeTV;
    private View otherReservationLL, selfReservationLL;
    private EditText idET, nameET, phoneET;
    private TextView otherReservationIDTypeTV;
    /**
     * Certificate code copied into the params on submit; initView starts it at 1 and each picker
     * item replaces it.
     */
    private int certificateType;
    /**
     * When true, the number must pass IdCardUtil before submit; only the mainland ID choice (and
     * the initial state) sets it.
     */
    private boolean idValide;
    // 扩展字段表单
    private LinearLayout extraFildContentLL;
    private View extraFieldLL;
    /**
     * Extra fields from the intent; null when the caller used the two-argument startAction, in
     * which case initData renders none.
     */
    private List<ExpendValue> list;

    /**
     * Launches with no extra-field list, so initData leaves the extra-field container untouched.
     */
    public static void startAction(Activity activity, ReservationOrderParams reservationOrderParams) {
        Intent intent = new Intent(activity, ReservationDetailInfoActivity.class);
        intent.putExtra("KEY_DATA", reservationOrderParams);
        // The same request code is checked in onActivityResult, so a child started with it that
        // returns RESULT_OK also closes this screen with RESULT_OK.
        activity.startActivityForResult(intent, 10002);
    }

    public static void startAction(Activity activity, ReservationOrderParams reservationOrderParams, List<ExpendValue> expendValue) {
        Intent intent = new Intent(activity, ReservationDetailInfoActivity.class);
        intent.putExtra("KEY_DATA", reservationOrderParams);
        // The cast needs the runtime list to implement Serializable (ArrayList does), otherwise it
        // throws ClassCastException before anything is launched.
        intent.putExtra("ExpendValue", (Serializable) expendValue);
        activity.startActivityForResult(intent, 10002);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData, which writes into the views it looks up; the loading
        // view shown here is hidden by initData, either at once or when the user-info request
        // ends.
        setContentView(R.layout.activity_reservation_detail_info);
        setCenterTitle("预约信息");
        showLoadingView();
        initView();
        initData();
        bindView();
    }

    private void bindView() {
        mReservationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: type, name, number, phone. The first failure shows that
                // field's hint (or a fixed message) as a toast and returns without posting. Values
                // are written into the params as each check passes, so a later failure leaves the
                // earlier ones set until the next tap overwrites them.
                if (reservationOrderParams.getReserveOther() == 1) {
                    //为别人预约
                    if (TextUtils.isEmpty(otherReservationIDTypeTV.getText().toString())) {
                        ToastUtils.show(mCommonActivity, otherReservationIDTypeTV.getHint().toString());
                        return;
                    }
                    reservationOrderParams.setCertificateType(certificateType);
                    String name = nameET.getText().toString();
                    if (TextUtils.isEmpty(name)) {
                        ToastUtils.show(mCommonActivity, nameET.getHint().toString());
                        return;
                    }
                    reservationOrderParams.setUserName(name);
                    String id = idET.getText().toString();
                    if (TextUtils.isEmpty(id)) {
                        ToastUtils.show(mCommonActivity, idET.getHint().toString());
                        return;
                    }
                    // Other document types skip this check; isCorrect must return 0 for the number
                    // to be accepted.
                    if (idValide) {
                        IdCardUtil idCardUtil = new IdCardUtil(id);
                        if (idCardUtil.isCorrect() != 0) {
                            ToastUtils.show(mCommonActivity, R.string.validate_card_id);
                            return;
                        }
                    }
                    reservationOrderParams.setCertificateNumber(id);
                    String phone = phoneET.getText().toString();
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtils.show(mCommonActivity, phoneET.getHint().toString());
                        return;
                    }
                    if (!ValidUtils.isPhoneValid(phone)) {
                        ToastUtils.show(mCommonActivity, "请输入正确的手机号");
                        return;
                    }
                    reservationOrderParams.setMobileNumber(phone);
                }
                // For a self reservation (reserveOther not 1), the params are posted exactly as
                // received, with no fields added here.
                AppHttpUtils.postJson(mCommonActivity,
                        InnochinaServiceConfig.SUMBIT_ORDER,
                        reservationOrderParams, new AppHttpResultHandler<Object>() {

                            @Override
                            public void onSuccess(Object data, JsonObject jsonObject) {
                                // A null data payload counts as success, opening the success
                                // screen with an empty message.
                                if (data != null) {
                                    ReservationOrderSubmitRetDTO reservationOrderSubmitRetDTO = GsonUtil.jsonToBean(data.toString(), ReservationOrderSubmitRetDTO.class);
                                    // A false submit result shows the failure dialog, whose button
                                    // only closes the dialog, so the user stays on this screen and
                                    // can tap submit again.
                                    if (reservationOrderSubmitRetDTO.isSubmitResult()) {
                                        // Status 2 shows a dialog offering to go fill in forms;
                                        // any other status opens the success screen with the
                                        // server's message.
                                        if (reservationOrderSubmitRetDTO.getDetailItemFormStatus() == 2) {
                                            CustomDialog.Builder builder = new CustomDialog.Builder(mCommonActivity)
                                                    .setLayoutId(R.layout.dialog_pop_success)
                                                    .setMessage(reservationOrderSubmitRetDTO.getMessage())
                                                    .setNegativeButton("知道了，跳过", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            // Skipping opens the guide with the order's status,
                                                            // department and order id, then ends this screen
                                                            // with RESULT_OK.
                                                            AppointmentGuideActivity.startAction(mCommonActivity,
                                                                    reservationOrderSubmitRetDTO.getDetailItemFormStatus(),
                                                                    reservationOrderSubmitRetDTO.getAppDepartmentId(),
                                                                    reservationOrderSubmitRetDTO.getReserveOrderId(), false);
                                                            setResult(Activity.RESULT_OK);
                                                            finish();
                                                        }
                                                    });
                                            // Inside this branch the status is already 2, so the
                                            // dialog always gets both the skip and the fill-in
                                            // buttons.
                                            if (reservationOrderSubmitRetDTO.getDetailItemFormStatus() == 2) {
                                                builder.setPositiveButton("去填表", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // Opens the matter list for the new order so its
                                                        // forms can be filled, then ends this screen with
                                                        // RESULT_OK.
                                                        ReservationMatterListActivity.startAction(mCommonActivity,
                                                                reservationOrderSubmitRetDTO.getAppDepartmentId(),
                                                                reservationOrderSubmitRetDTO.getReserveOrderId(),
                                                                reservationOrderSubmitRetDTO.getDetailItemFormStatus());
                                                        setResult(Activity.RESULT_OK);
                                                        finish();
                                                    }
                                                });
                                            }
                                            // 二次弹窗
                                            CustomDialog dialog = builder.create();
                                            // Neither touching outside nor pressing back closes
                                            // the dialog, so the user has to pick one of its
                                            // buttons, and both of them finish the screen.
                                            dialog.setCanceledOnTouchOutside(false);
                                            dialog.setCancelable(false);
                                            dialog.show();

                                        } else {
                                            ReservationSuccessActivity.startAction(mCommonActivity, reservationOrderSubmitRetDTO.getMessage());
                                            setResult(Activity.RESULT_OK);
                                            finish();
                                        }

                                    } else {
                                        CustomDialog dialog = new CustomDialog.Builder(mCommonActivity)
                                                .setLayoutId(R.layout.dialog_pop_fail)
                                                .setMessage(reservationOrderSubmitRetDTO.getMessage())
                                                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                    }
                                                }).create();
                                        // Also not cancelable; only the sure button closes it.
                                        dialog.setCanceledOnTouchOutside(false);
                                        dialog.setCancelable(false);
                                        dialog.show();
                                    }
                                } else {
                                    ReservationSuccessActivity.startAction(mCommonActivity, "");
                                    setResult(Activity.RESULT_OK);
                                    finish();
                                }
                            }
                        },
                        "");
            }
        });
        // This entry is hidden by initData unless address, latitude and longitude are all present.
        // A tap requests the current position, then opens third-party navigation from it (numbers
        // turned to strings) to the department's coordinates.
        locationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocationHelper helper = new LocationHelper(mCommonActivity,
                        new LocationHelper.OnLocationListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(LocationDTO locationDTO) {
                                // A null location opens nothing.
                                if (locationDTO != null) {
                                    NavigationUtils.openThirdNavi(mCommonActivity,
                                            locationDTO.getLatitude() + "",
                                            locationDTO.getLongitude() + "",
                                            reservationOrderParams.getLatitude(),
                                            reservationOrderParams.getLongitude());
                                }
                            }

                            @Override
                            public void onError() {

                            }
                        });
                helper.requestLocation();
            }
        });
        // Builds a bottom picker of four document types. Each item sets the label, the length
        // filter, the hint, certificateType and idValide together, so these always stay matched.
        // Only mainland ID gets the 18-character limit and the IdCardUtil check; the other three
        // allow 100 characters and are sent unchecked.
        findViewById(R.id.other_reservation_choose_id_type_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<PopItemsBottomDialog.DialogBean> list = new ArrayList<>();
                PopItemsBottomDialog.DialogBean dialogBean = new PopItemsBottomDialog.DialogBean();
                dialogBean.setText("大陆身份证");
                dialogBean.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        otherReservationIDTypeTV.setText("大陆身份证");
                        idET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
                        idET.setHint("请输入18位身份证号码");
                        // Each item stores its own numeric code: 1 here, then 5, 3 and 6 for the
                        // next three, sent as the certificate type.
                        certificateType = 1;
                        idValide = true;
                    }
                });
                list.add(dialogBean);
                dialogBean = new PopItemsBottomDialog.DialogBean();
                dialogBean.setText("港澳通行证");
                dialogBean.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        otherReservationIDTypeTV.setText("港澳通行证");
                        idET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
                        idET.setHint("请输入港澳通行证证件号");
                        idValide = false;
                        certificateType = 5;
                    }
                });
                list.add(dialogBean);
                dialogBean = new PopItemsBottomDialog.DialogBean();
                dialogBean.setText("台胞证");
                dialogBean.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        otherReservationIDTypeTV.setText("台胞证");
                        idET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
                        idET.setHint("请输入台胞证证件号");
                        idValide = false;
                        certificateType = 3;
                    }
                });
                list.add(dialogBean);
                dialogBean = new PopItemsBottomDialog.DialogBean();
                dialogBean.setText("护照");
                dialogBean.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        otherReservationIDTypeTV.setText("护照");
                        idET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
                        idET.setHint("请输入护照证件号");
                        idValide = false;
                        certificateType = 6;
                    }
                });
                list.add(dialogBean);
                PopItemsBottomDialog popItemsBottomDialog = new PopItemsBottomDialog(mCommonActivity, list);
                popItemsBottomDialog.show();
            }
        });
    }

    /**
     * Caches the views used elsewhere and puts the for-others form in its initial state.
     */
    private void initView() {
        mItemNameTV = (TextView) findViewById(R.id.item_name_tv);
        mItemDeptNameTV = (TextView) findViewById(R.id.item_dept_name_tv);
        mItemAddrTV = (TextView) findViewById(R.id.item_addr_tv);
        mTimeTV = (TextView) findViewById(R.id.item_time_tv);
        mUserTypeTV = (TextView) findViewById(R.id.item_user_type_tv);
        mUserAuthTypeTV = (TextView) findViewById(R.id.item_user_auth_type_tv);
        mReservationUserTV = (TextView) findViewById(R.id.item_reservation_user_tv);
        mUserNumTV = (TextView) findViewById(R.id.item_user_num_tv);
        mUserPhoneTV = (TextView) findViewById(R.id.item_user_phone_tv);
        mReservationView = (Button) findViewById(R.id.bottom_btn);
        locationView = findViewById(R.id.reservation_detail_address_view);
        mReservationTypeTV = (TextView) findViewById(R.id.reservation_type_tv);
        otherReservationLL = findViewById(R.id.other_reservation_ll);
        selfReservationLL = findViewById(R.id.reservation_self_ll);
        extraFieldLL = findViewById(R.id.extra_field_ll);
        extraFildContentLL = ((LinearLayout) findViewById(R.id.extra_field_content_ll));
        //为他人预约，编辑
        otherReservationIDTypeTV = (TextView) findViewById(R.id.other_reservation_id_type_tv);
        // The form starts on mainland ID with code 1, so the type field is never empty unless it
        // is cleared elsewhere; its number is checked as when mainland ID is picked.
        otherReservationIDTypeTV.setText("大陆身份证");
        certificateType = 1;
        idValide = true;
        idET = (EditText) findViewById(R.id.other_reservation_choose_id_et);
        nameET = (EditText) findViewById(R.id.other_reservation_choose_name_et);
        phoneET = (EditText) findViewById(R.id.other_reservation_choose_phone_et);
        // Numeric input only shapes the keyboard; the phone is still checked with ValidUtils on
        // submit.
        phoneET.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
    }

    /**
     * Both startAction variants put KEY_DATA; without it reservationOrderParams is null and the
     * next line throws.
     */
    private void initData() {
        // 扩展表单字段信息
        list = (List<ExpendValue>) getIntent().getSerializableExtra("ExpendValue");
        reservationOrderParams = (ReservationOrderParams) getIntent().getSerializableExtra("KEY_DATA");
        mItemDeptNameTV.setText(reservationOrderParams.getDepartmentName());
        mItemNameTV.setText(reservationOrderParams.getItemName());
        // The address row is shown only when the department address is non-empty.
        if (TextUtils.isEmpty(reservationOrderParams.getDepartmentAddress())) {
            findViewById(R.id.item_addr_ll).setVisibility(View.GONE);
        } else {
            findViewById(R.id.item_addr_ll).setVisibility(View.VISIBLE);
            mItemAddrTV.setText(reservationOrderParams.getDepartmentAddress());
        }

        // Shows the date, the weekday in full-width brackets and the start time; for example date
        // D, weekday W and start 09:00 show as "D（W）09:00".
        mTimeTV.setText(reservationOrderParams.getApointmentDate() + "（" + reservationOrderParams.getReservationWeekDay()
                + "）" + reservationOrderParams.getBeginTime());
        // The navigation entry is hidden when any one of address, latitude or longitude is empty;
        // otherwise it keeps its layout state.
        if (TextUtils.isEmpty(reservationOrderParams.getDepartmentAddress())
                || TextUtils.isEmpty(reservationOrderParams.getLatitude())
                || TextUtils.isEmpty(reservationOrderParams.getLongitude())) {
            locationView.setVisibility(View.GONE);
        }

        // A value of 1 means the for-others form. No request is made, so the loading view is
        // hidden right away; the self branch hides it in each of the three callbacks instead.
        if (reservationOrderParams.getReserveOther() == 1) {
            //为别人预约
            otherReservationLL.setVisibility(View.VISIBLE);
            selfReservationLL.setVisibility(View.GONE);
            hideLoadingView();
        } else {
            otherReservationLL.setVisibility(View.GONE);
            selfReservationLL.setVisibility(View.VISIBLE);
            // Fetches the signed-in user's profile only to display it; submit does not read it.
            AppHttpUtils.getJson(mCommonActivity, InnochinaServiceConfig.GET_USER_INFO, new AppHttpResultHandler<Object>() {
                @Override
                public boolean onSysFail(JsonObject jsonObject) {
                    hideLoadingView();
                    return super.onSysFail(jsonObject);
                }

                @Override
                public void onFail(String message) {
                    hideLoadingView();
                    super.onFail(message);
                }

                @Override
                public void onSuccess(Object data, JsonObject jsonObject) {
                    hideLoadingView();
                    // The JSON payload text is parsed into the DTO before the five display fields
                    // are filled.
                    reservationUserDTO = GsonUtil.jsonToBean(data.toString(), ReservationUserDTO.class);
                    mUserTypeTV.setText(reservationUserDTO.getUserTypeCn());
                    mUserAuthTypeTV.setText(reservationUserDTO.getAuthTypeName());
                    mReservationUserTV.setText(reservationUserDTO.getName());
                    mUserNumTV.setText(reservationUserDTO.getIdCard());
                    mUserPhoneTV.setText(reservationUserDTO.getPhone());
                }
            });
        }
        // Old rows are removed before rendering, so each call shows the list once. Each row shows
        // nameCn with its value, falls back to valueKey when the value is empty, and uses nameEn
        // as the field name with a "text" type.
        if (list != null && list.size() > 0) {
            extraFieldLL.setVisibility(View.VISIBLE);
            extraFildContentLL.removeAllViews();
            FormRenderUtils formRenderUtils = new FormRenderUtils(mCommonActivity, extraFildContentLL);
            for (ExpendValue expendValue : list) {
                String value = expendValue.getValue();
                if (TextUtils.isEmpty(value)) {
                    value = expendValue.getValueKey();
                }
                formRenderUtils.getAndAddTextView(expendValue.getNameCn(), value, expendValue.getNameEn(), "text");
            }
        }
    }

    /**
     * A RESULT_OK from a child started with request code 10002 is passed up, and this screen
     * closes; any other result leaves it open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10002 && resultCode == Activity.RESULT_OK) {//预约成功后，然后返回预约事项那里
            setResult(Activity.RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
