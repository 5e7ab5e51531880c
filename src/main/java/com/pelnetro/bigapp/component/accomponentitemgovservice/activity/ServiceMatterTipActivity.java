/*
 * Shows a tip screen for an application check: an optional description, then one row per tip with
 * its title, any error text and a success or fail icon chosen by isCorrect. Data arrives through
 * the two extras written by startAction, and the bottom button opens ConvenientActivity.
 */
package com.pelnetro.bigapp.component.accomponentitemgovservice.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnetro.bigapp.component.accomponentitemgovservice.R;
import com.pelnetro.bigapp.component.accomponentitemgovservice.dto.ServiceMatterTipDTO;
import com.pelnetro.bigapp.component.accomponentitemgovservice.qingdao.activity.ConvenientActivity;
import com.pelnetro.common.activity.CommonActivity;

import java.util.ArrayList;

/**
 * 事项受理提示
 */
public class ServiceMatterTipActivity extends CommonActivity {

    private ArrayList<ServiceMatterTipDTO> serviceMatterTipDTOList;
    private String description;

    /**
     * Started without a result; the tip list travels as a Serializable extra under KEY_DATA.
     */
    public static void startAction(Activity activity, String description, ArrayList<ServiceMatterTipDTO> serviceMatterTipDTOList) {
        Intent intent = new Intent(activity, ServiceMatterTipActivity.class);
        intent.putExtra("KEY_DATA", serviceMatterTipDTOList);
        intent.putExtra("description", description);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_matter_tip);
        setCenterTitle("提示");
        // Unchecked cast of the serialized list; it is null when the extra is absent, which
        // initData allows for.
        serviceMatterTipDTOList = (ArrayList<ServiceMatterTipDTO>) getIntent().getSerializableExtra("KEY_DATA");
        description = getIntent().getStringExtra("description");
        initView();
        initData();
    }

    private LinearLayout contentLL;

    private void initView() {
        contentLL = (LinearLayout) findViewById(R.id.service_matter_tip_content_ll);
        findViewById(R.id.btn_start_servicepage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts ConvenientActivity on top of this screen without finishing it.
                Intent homeIntent = new Intent(mCommonContext, ConvenientActivity.class);
                startActivity(homeIntent);
            }
        });
    }

    private void initData() {
        // An empty or null description leaves the layout's own text in place.
        if (!TextUtils.isEmpty(description)) {
            TextView fail_description = (TextView) findViewById(R.id.fail_description);
            fail_description.setText(description);
        }
        // Existing children are cleared only when there are rows to add; a null or empty list
        // leaves the layout as inflated.
        if (serviceMatterTipDTOList != null && serviceMatterTipDTOList.size() > 0) {
            contentLL.removeAllViews();
            LayoutInflater optionInflater = LayoutInflater.from(mCommonContext);
            for (ServiceMatterTipDTO tipDTO : serviceMatterTipDTOList) {
                // Inflated against contentLL with attach false so the row gets the parent's layout
                // params, then added explicitly below.
                View tipView = optionInflater.inflate(R.layout.item_service_matter_tip, contentLL, false);
                TextView tipNameTV = (TextView) tipView.findViewById(R.id.item_service_matter_tip_name_tv);
                String errorTip = tipDTO.getErrorTip();
                if (!TextUtils.isEmpty(errorTip)) {
                    // Error text follows the title with no separator, so title "A" and error "B"
                    // show as "AB".
                    tipNameTV.setText(tipDTO.getTitle() + errorTip);
                } else {
                    tipNameTV.setText(tipDTO.getTitle());
                }
                Drawable dra;
                if (tipDTO.isCorrect()) {
                    dra = mCommonActivity.getResources().getDrawable(R.drawable.gs_qingdao_icon_success);
                } else {
                    dra = mCommonActivity.getResources().getDrawable(R.drawable.gs_qingdao_icon_fail);
                }
                // The icon sits left of the text at its intrinsic size.
                tipNameTV.setCompoundDrawablesWithIntrinsicBounds(dra, null, null, null);
                contentLL.addView(tipView);
            }
        }
    }
}
