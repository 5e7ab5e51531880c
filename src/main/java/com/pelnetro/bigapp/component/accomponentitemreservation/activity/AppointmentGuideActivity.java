/*
 * Shows a guide screen for a reservation order, with the image and bottom buttons chosen from the
 * extras that startAction packs. onCreate reads the form status and the order id before initView
 * runs, because the image choice and the click handlers use those fields. The showQR extra decides
 * whether the bottom bar offers a QR code fetched over HTTP or a form button.
 */
package com.pelnetro.bigapp.component.accomponentitemreservation.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentitemreservation.InnochinaServiceConfig;
import com.pelnetro.bigapp.component.accomponentitemreservation.R;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.bigapp.framework.frameworkphotoselector.photo.ImagePreviewActivity;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 履约指南
 */
public class AppointmentGuideActivity extends CommonActivity {
    /**
     * Order id taken from the "id" extra. It fills the QR request URL and is passed to the matter
     * list.
     */
    private String reserveOrderId;

    private ImageView guideIV;
    private int detailItemFormStatus;//表单填写方式

    /**
     * Stores the four values under the keys that onCreate and initView read back. It starts the
     * screen for a result with request code 10002.
     */
    public static void startAction(Activity activity, int detailItemFormStatus, String appDetailItemId, String id, boolean showQR) {
        Intent intent = new Intent(activity, AppointmentGuideActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("KEY_DATA", detailItemFormStatus);
        intent.putExtra("appDetailItemId", appDetailItemId);
        intent.putExtra("showQR", showQR);
        activity.startActivityForResult(intent, 10002);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_guide);
        setCenterTitle("履约指南");
        // When the "KEY_DATA" extra is missing, the status falls back to 1, which selects
        // reservation_img_guide_2 in initView.
        detailItemFormStatus = getIntent().getIntExtra("KEY_DATA", 1);
        reserveOrderId = getIntent().getStringExtra("id");
        initView();
        initData();
    }

    private void initView() {
        guideIV = findViewById(R.id.appointment_guide_status_iv);
        // Status 1 shows guide image 2 and status 2 shows guide image 1. Any other value leaves
        // whatever image the layout sets.
        if (detailItemFormStatus == 1) {
            guideIV.setImageDrawable(mCommonActivity.getResources().getDrawable(R.drawable.reservation_img_guide_2));
        } else if (detailItemFormStatus == 2) {
            guideIV.setImageDrawable(mCommonActivity.getResources().getDrawable(R.drawable.reservation_img_guide_1));
        }
        findViewById(R.id.appointment_guide_look_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReservationMatterListActivity.startAction(mCommonActivity, getIntent().getStringExtra("appDetailItemId"), reserveOrderId, detailItemFormStatus);
            }

        });
        findViewById(R.id.bottom_reservation_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyReservationListActivity.startAction(mCommonActivity);
            }
        });
        // A missing "showQR" extra counts as false, so the form button branch runs.
        if (getIntent().getBooleanExtra("showQR", false)) {
            findViewById(R.id.bottom_qrcode_bt).setVisibility(View.VISIBLE);
            findViewById(R.id.bottom_qrcode_bt).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The order id is put into the GET_FORM_QRCODE format string. The last
                    // argument is an empty string.
                    AppHttpUtils.getJson(mCommonActivity, String.format(InnochinaServiceConfig.GET_FORM_QRCODE, reserveOrderId), new AppHttpResultHandler<Object>() {
                        @Override
                        public void onSuccess(Object data, JsonObject jsonObject) {
                            // When data is null, nothing opens. Otherwise the "content" string of
                            // the response JSON becomes the only image, previewed from index 0.
                            if (data != null) {
                                List<String> imgList = new ArrayList<>();
                                imgList.add(jsonObject.get("content").getAsString());
                                ImagePreviewActivity.startAction(mCommonActivity, 0, imgList);
                            }
                        }
                    }, "");
                }
            });
        } else {
            // The QR button is hidden and the form button shown, so only one of the two appears.
            // The form button opens the same matter list as the "look" row.
            findViewById(R.id.bottom_qrcode_bt).setVisibility(View.GONE);
            findViewById(R.id.bottom_form_bt).setVisibility(View.VISIBLE);
            findViewById(R.id.bottom_form_bt).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReservationMatterListActivity.startAction(mCommonActivity, getIntent().getStringExtra("appDetailItemId"), reserveOrderId, detailItemFormStatus);

                }
            });
        }
    }

    private void initData() {
    }
}
