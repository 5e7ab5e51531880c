/*
 * Shows the details of one reservation order. onCreate shows a loading view, binds the view
 * fields, then requests the order by the "id" extra. The success callback hides the loading view,
 * shows either the hospital or the government section, fills the text fields and QR images, and
 * builds the bottom buttons through renderButton. A cancel through a dynamic button, or a
 * RESULT_OK result for request code 11100, calls initData("") again to reload the same order.
 * detailItemFormStatus comes from the intent and is passed on to the guide screen and the
 * matter-list screen.
 */
package com.pelnetro.bigapp.component.accomponentitemreservation.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentitemreservation.InnochinaServiceConfig;
import com.pelnetro.bigapp.component.accomponentitemreservation.R;
import com.pelnetro.bigapp.component.accomponentitemreservation.dto.ReservationOrderDetailDTO;
import com.pelnetro.bigapp.component.accomponentitemreservation.dto.ReservationUserDTO;
import com.pelnetro.bigapp.component.accomponentitemreservation.fragment.MyReservationListFragment;
import com.pelnetro.bigapp.component.accomponentitemreservation.params.ReservationOrderParams;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.bigapp.framework.frameworkphotoselector.photo.ImagePreviewActivity;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.UniversalImageLoaderUtils;
import com.pelnetro.innochina.core.entity.dto.ButtonDTO;

import java.util.ArrayList;

public class MyReservationDetailInfoActivity extends CommonActivity {
    /**
     * Request code checked in onActivityResult; a RESULT_OK result with this code reloads the
     * order detail.
     */
    private static final int KEY_REQUEST_CODE = 11100;
    private Button mReservationSmallBT;
    private Button mReservationView;
    /**
     * Read from the intent with a default of 1, so the single-argument startAction overload leaves
     * it at 1; passed on to AppointmentGuideActivity and ReservationMatterListActivity.
     */
    private int detailItemFormStatus;
    private TextView mItemNumTV;
    private TextView mItemStatusTV;
    private ImageView mItemQRcodeIV;
    private ImageView mItemFormQRcodeIV;

    private TextView mDeptTV;
    private TextView mDocNameTV;
    private TextView mDocPositionTV;
    private TextView mDataTV;
    private TextView mItemNameTV;
    private TextView mItemDeptNameTV;
    private TextView mItemWindNumTV;
    private TextView mItemAddrTV;
    private TextView mTimeTV;
    private TextView mUserTypeTV;
    private TextView mUserAuthTypeTV;
    private TextView mReservationUserTV;
    private TextView mUserNumTV;
    private TextView mUserPhoneTV;
    private ReservationOrderParams reservationOrderParams;
    private ReservationUserDTO reservationUserDTO;

    /**
     * The "id" extra is appended to the detail request URL in initData; the status extra is read
     * back into detailItemFormStatus.
     */
    public static void startAction(Activity activity, String orderId, int itemFormStatus) {
        Intent intent = new Intent(activity, MyReservationDetailInfoActivity.class);
        intent.putExtra("id", orderId);
        intent.putExtra("detailItemFormStatus", itemFormStatus);
        activity.startActivity(intent);
    }

    /**
     * Same extras as the two-id overload, plus an "appDepartmentId" extra.
     */
    public static void startAction(Activity activity, String orderId, int itemFormStatus, String appDepartmentId) {
        Intent intent = new Intent(activity, MyReservationDetailInfoActivity.class);
        intent.putExtra("id", orderId);
        intent.putExtra("detailItemFormStatus", itemFormStatus);
        intent.putExtra("appDepartmentId", appDepartmentId);
        activity.startActivity(intent);
    }

    /**
     * Puts only "id", so initData falls back to a detailItemFormStatus of 1.
     */
    public static void startAction(Activity activity, String orderId) {
        Intent intent = new Intent(activity, MyReservationDetailInfoActivity.class);
        intent.putExtra("id", orderId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_reservation_detail_info);
        setCenterTitle("预约信息");
        // The loading view stays up until one of the three request callbacks (onSuccess,
        // onSysFail, onFail) hides it.
        showLoadingView();
        // initView runs before initData so the view fields are already assigned when the response
        // callback writes into them.
        initView();
        initData(null);
        bindView();
    }

    private void bindView() {
    }

    private void initView() {
        mItemNumTV = (TextView) findViewById(R.id.my_reservation_detail_num_tv);
        mItemStatusTV = (TextView) findViewById(R.id.my_reservation_detail_statu_tv);
        mItemQRcodeIV = (ImageView) findViewById(R.id.my_reservation_detail_qrcode_iv);
        mItemFormQRcodeIV = (ImageView) findViewById(R.id.my_reservation_detail_form_qrcode_iv);
        mDeptTV = (TextView) findViewById(R.id.item_dept_tv);
        mDocNameTV = (TextView) findViewById(R.id.item_doc_name_tv);
        mDocPositionTV = (TextView) findViewById(R.id.item_doc_position_tv);
        mDataTV = (TextView) findViewById(R.id.item_data_tv);
        mItemNameTV = (TextView) findViewById(R.id.item_name_tv);
        mItemDeptNameTV = (TextView) findViewById(R.id.item_dept_name_tv);
        mItemWindNumTV = (TextView) findViewById(R.id.item_wind_num_tv);
        mItemAddrTV = (TextView) findViewById(R.id.item_addr_tv);
        mTimeTV = (TextView) findViewById(R.id.item_time_tv);
        mUserTypeTV = (TextView) findViewById(R.id.item_user_type_tv);
        mUserAuthTypeTV = (TextView) findViewById(R.id.item_user_auth_type_tv);
        mReservationUserTV = (TextView) findViewById(R.id.item_reservation_user_tv);
        mUserNumTV = (TextView) findViewById(R.id.item_user_num_tv);
        mUserPhoneTV = (TextView) findViewById(R.id.item_user_phone_tv);
        mReservationView = (Button) findViewById(R.id.bottom_btn);
        mReservationSmallBT = (Button) findViewById(R.id.button_cancel);
        // The fixed cancel button is hidden; cancel and the other actions are instead built as
        // dynamic buttons in renderButton.
        mReservationSmallBT.setVisibility(View.GONE);
    }

    private void initData(String cancel) {
        reservationOrderParams = (ReservationOrderParams) this.getIntent().getSerializableExtra("KEY_DATA");
        // The request URL is GET_MY_RESERVATION_DETAIL followed directly by the "id" extra, e.g.
        // id "A1" gives the base plus "A1". The cancel argument passes straight through as
        // getJson's last argument: null on the first load, "" on reloads.
        detailItemFormStatus = getIntent().getIntExtra("detailItemFormStatus", 1);
        //加载异步数据
        AppHttpUtils.getJson(mCommonActivity, InnochinaServiceConfig.GET_MY_RESERVATION_DETAIL + getIntent().getStringExtra("id"),
                new AppHttpResultHandler<Object>() {

                    @Override
                    public void onSuccess(Object data, JsonObject json) {
                        MyReservationDetailInfoActivity.this.hideLoadingView();
                        // The response payload is turned back into a string and parsed into the
                        // order DTO; the anonymous listeners below capture this final reference.
                        final ReservationOrderDetailDTO reservationOrderDetailDTO = GsonUtil.jsonToBean(data.toString(), ReservationOrderDetailDTO.class);
                        // A deptUseType of 2 shows the hospital block; every other value,
                        // including 0, shows the government block. Both blocks' text views are
                        // filled below either way; only their visibility differs.
                        if(reservationOrderDetailDTO.getDeptUseType() ==2){
                            findViewById(R.id.hospital_ll).setVisibility(View.VISIBLE);
                            findViewById(R.id.gov_ll).setVisibility(View.GONE);
                        }else{
                            findViewById(R.id.gov_ll).setVisibility(View.VISIBLE);
                            findViewById(R.id.hospital_ll).setVisibility(View.GONE);
                        }
                        mItemNumTV.setText(reservationOrderDetailDTO.getApointmentNo());
                        mItemStatusTV.setText(reservationOrderDetailDTO.getShowStatusCn());
                        // The guide row is shown only when enablePerformanceGuide is exactly 1.
                        if(reservationOrderDetailDTO.getEnablePerformanceGuide() == 1){
                            findViewById(R.id.guide_ll).setVisibility(View.VISIBLE);
                        }else{
                            findViewById(R.id.guide_ll).setVisibility(View.GONE);
                        }

                        // The ticket QR row appears only for a non-empty URL. Tapping the image
                        // opens the preview with a one-element list starting at index 0.
                        if (!TextUtils.isEmpty(reservationOrderDetailDTO.getqRcodeUrl())) {
                            findViewById(R.id.my_reservation_detail_qrcode_ll).setVisibility(View.VISIBLE);
                            UniversalImageLoaderUtils.displayImage(reservationOrderDetailDTO.getqRcodeUrl(), mItemQRcodeIV,R.drawable.img_default_1_1);
                            mItemQRcodeIV.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ArrayList<String> listimg = new ArrayList<>();
                                    listimg.add(reservationOrderDetailDTO.getqRcodeUrl());
                                    ImagePreviewActivity.startAction(mCommonActivity, 0, listimg);
                                }
                            });
                        } else {
                            findViewById(R.id.my_reservation_detail_qrcode_ll).setVisibility(View.GONE);
                        }

                        // Same pattern for the form QR code. Its presence also decides the boolean
                        // flag passed to the guide screen below.
                        if (!TextUtils.isEmpty(reservationOrderDetailDTO.getFormQrCodeUrl())) {
                            findViewById(R.id.my_reservation_detail_form_qrcode_ll).setVisibility(View.VISIBLE);
                            UniversalImageLoaderUtils.displayImage(reservationOrderDetailDTO.getFormQrCodeUrl(), mItemFormQRcodeIV,R.drawable.img_default_1_1);
                            mItemFormQRcodeIV.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ArrayList<String> listimg = new ArrayList<>();
                                    listimg.add(reservationOrderDetailDTO.getFormQrCodeUrl());
                                    ImagePreviewActivity.startAction(mCommonActivity, 0, listimg);
                                }
                            });
                        } else {
                            findViewById(R.id.my_reservation_detail_form_qrcode_ll).setVisibility(View.GONE);
                        }

                        // Government-block fields: window, department name, item name and
                        // department address.
                        mItemWindNumTV.setText(reservationOrderDetailDTO.getManageWindow());
                        mItemDeptNameTV.setText(reservationOrderDetailDTO.getDepartmentName());
                        mItemNameTV.setText(reservationOrderDetailDTO.getItemName());
                        mItemAddrTV.setText(reservationOrderDetailDTO.getDepartmentaddress());
                        // The time line joins date string, weekday and time string with single
                        // spaces, e.g. "D W T".
                        mTimeTV.setText(reservationOrderDetailDTO.getReservationDateStr() + " " + reservationOrderDetailDTO.getReservationWeekDay() + " " + reservationOrderDetailDTO.getReservationTimeStr());
                        // Hospital-block fields reuse the same DTO values: the department name
                        // goes to mDeptTV, the item name to the doctor-name view, and the title to
                        // the position view.
                        mDeptTV.setText(reservationOrderDetailDTO.getDepartmentName());
                        mDocNameTV.setText(reservationOrderDetailDTO.getItemName());
                        mDocPositionTV.setText(reservationOrderDetailDTO.getTitle());
                        mDataTV.setText(reservationOrderDetailDTO.getReservationDateStr() + " " + reservationOrderDetailDTO.getReservationWeekDay() + " " + reservationOrderDetailDTO.getReservationTimeStr());
                        // The user section is read from the nested userInfo object: user type,
                        // auth type name, name, ID card and phone.
                        mUserTypeTV.setText(reservationOrderDetailDTO.getUserInfo().getUserTypeCn());
                        mUserAuthTypeTV.setText(reservationOrderDetailDTO.getUserInfo().getAuthTypeName());
                        mReservationUserTV.setText(reservationOrderDetailDTO.getUserInfo().getName());
                        mUserNumTV.setText(reservationOrderDetailDTO.getUserInfo().getIdCard());
                        mUserPhoneTV.setText(reservationOrderDetailDTO.getUserInfo().getPhone());

                        //渲染动态按钮
                        renderButton(reservationOrderDetailDTO);
                        // The click listener is set whether or not guide_ll is visible. It passes
                        // true to AppointmentGuideActivity when the form QR URL is non-empty,
                        // otherwise false, along with the status, app department id and order id.
                        findViewById(R.id.guide_ll).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!TextUtils.isEmpty(reservationOrderDetailDTO.getFormQrCodeUrl())) {
                                    AppointmentGuideActivity.startAction(mCommonActivity, detailItemFormStatus, reservationOrderDetailDTO.getAppDepartmentId(), reservationOrderDetailDTO.getId(), true);
                                } else {
                                    AppointmentGuideActivity.startAction(mCommonActivity, detailItemFormStatus, reservationOrderDetailDTO.getAppDepartmentId(), reservationOrderDetailDTO.getId(), false);
                                }
                            }
                        });
                    }

                    // Hides the loading view and then returns whatever the base handler decides
                    // for a system failure.
                    @Override
                    public boolean onSysFail(JsonObject json) {
                        MyReservationDetailInfoActivity.this.hideLoadingView();
                        return super.onSysFail(json);
                    }

                    // Hides the loading view before the base handler processes the error message.
                    @Override
                    public void onFail(String errorMsg) {
                        MyReservationDetailInfoActivity.this.hideLoadingView();
                        super.onFail(errorMsg);
                    }
                }, cancel);
    }

    /**
     * Builds one inflated button per known code in the order's button list. It clears bottom_ll
     * first so a reload does not stack a second set of buttons.
     */
    private void renderButton(final ReservationOrderDetailDTO reservationOrderDetailDTO) {
        LinearLayout bottomLayout = (LinearLayout) findViewById(R.id.bottom_ll);
        bottomLayout.removeAllViews();
        // A null or empty button list skips the loop and hides the bottom bar.
        if (reservationOrderDetailDTO.getButtonList() != null && reservationOrderDetailDTO.getButtonList().size() > 0) {
            // i counts only buttons actually added, because i++ follows addView and unknown codes
            // skip both. The accent style applies to the button added at i == 1, or to the only
            // one when the list size is 1. For example, list [1005, 1004] leaves 1005 at i = 0 in
            // its default style and gives 1004 at i = 1 the linear-rect background with white
            // text. Size is taken from the full list, so [unknown, 1004] has size 2 and 1004 at i
            // = 0 stays unstyled.
            int i = 0;
            LayoutInflater inflater = LayoutInflater.from(mCommonContext);
            for (final ButtonDTO buttonDTO : reservationOrderDetailDTO.getButtonList()) {
                // Inflated without attaching, so a root for an unknown code is simply dropped
                // instead of being added.
                View buttonRoot = inflater.inflate(R.layout.item_my_reservation_detail_info_button, bottomLayout, false);
                Button button = (Button) buttonRoot.findViewById(R.id.button);
                button.setText(buttonDTO.getName());
                // 1004 opens ReservationMatterListActivity, 1005 cancels the order, and 1008 opens
                // ReservationDetailActivity; the label always comes from the DTO name.
                switch (buttonDTO.getCode()) {
                    case 1004://预约科室
                        if(i==1 || reservationOrderDetailDTO.getButtonList().size()==1){
                            buttonRoot.setBackgroundResource(R.drawable.selector_button_linear_rect);
                            button.setTextColor(mCommonActivity.getResources().getColor(R.color.white));
                        }
                        buttonRoot.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ReservationMatterListActivity.startAction(mCommonActivity, reservationOrderDetailDTO.getAppDepartmentId(), reservationOrderDetailDTO.getId(), detailItemFormStatus);
                            }
                        });
                        break;
                    case 1005://取消预约
                        if(i==1 || reservationOrderDetailDTO.getButtonList().size()==1){
                            buttonRoot.setBackgroundResource(R.drawable.selector_border_top_white);
                            button.setTextColor(mCommonActivity.getResources().getColor(R.color.textDark));
                        }
                        buttonRoot.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancellation is delegated to the list fragment's static helper.
                                // Its callback reloads this screen with initData(""), which
                                // re-renders the status and buttons.
                                MyReservationListFragment.cancelReservation(mCommonActivity, reservationOrderDetailDTO.getId(), new MyReservationListFragment.OnCancleClickListener() {
                                    @Override
                                    public void onclick() {
                                        MyReservationDetailInfoActivity.this.initData("");
                                    }
                                });
                            }
                        });
                        break;
                    case 1008://预约事项
                        if(i==1 || reservationOrderDetailDTO.getButtonList().size()==1){
                            buttonRoot.setBackgroundResource(R.drawable.selector_button_linear_rect);
                            button.setTextColor(mCommonActivity.getResources().getColor(R.color.white));
                        }
                        buttonRoot.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the item detail using the item id and the third-party
                                // department and app ids from the order.
                                ReservationDetailActivity.startAction(mCommonActivity, reservationOrderDetailDTO.getItemId(),
                                        reservationOrderDetailDTO.getThirdDepartmentId(),
                                        reservationOrderDetailDTO.getThirdAppId());
                            }
                        });
                        break;
                    // Skips both addView and i++, so unknown codes neither appear nor shift the
                    // accent position.
                    default:
                        // unknown button codes are not shown
                        continue;
                }
                bottomLayout.addView(buttonRoot);
                i++;
            }
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a matching request code with RESULT_OK triggers a reload; other results are ignored
        // here.
        if (requestCode == KEY_REQUEST_CODE && resultCode == RESULT_OK) {
            initData("");
        }
    }
}
