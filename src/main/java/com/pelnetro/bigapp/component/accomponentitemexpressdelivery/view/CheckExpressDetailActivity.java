/*
 * Shows the logistics trace for one express item. The id arrives in the intent extra KEY_DATA and
 * is appended to the CHECK_EXPRESS_DETAIL URL; the response fills the status, company name,
 * tracking number and a timeline list. onCreate binds the views before sending the request,
 * because the success callback writes into those fields. A non-empty node list goes to
 * CheckExpressDetailAdapter in the RecyclerView; otherwise the empty view with its tip text is
 * shown. The copy button passes the tracking number to ClipUtil.
 */
package com.pelnetro.bigapp.component.accomponentitemexpressdelivery.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentitemexpressdelivery.Constant;
import com.pelnetro.bigapp.component.accomponentitemexpressdelivery.R;
import com.pelnetro.bigapp.component.accomponentitemexpressdelivery.adapter.CheckExpressDetailAdapter;
import com.pelnetro.bigapp.component.accomponentitemexpressdelivery.bean.UserLogisticDTO;
import com.pelnetro.bigapp.component.accomponentitemexpressdelivery.util.ClipUtil;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.ToastUtils;

/**
 * 物流详情
 */
public class CheckExpressDetailActivity extends CommonActivity {


    //状态
    private TextView mStatusTv;
    //公司名
    private TextView mLogisticsCompany;
    //物流单号
    private TextView mTrackNumber;
    //复制
    private Button mCopy;
    //物流详情
    private RecyclerView mLogisticsDetails;

    private String mId;

    private LinearLayout mEmptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_express_detail, R.layout.layout_toolbar_normal);
        setCenterTitle("物流详情");
        // ExpressDetailActivity.toLogistics supplies this id under the same key.
        mId = getIntent().getStringExtra("KEY_DATA");
        bindView();
        getExpressDetail();
    }

    private void bindView() {
        mStatusTv = (TextView) findViewById(R.id.status_tv);
        mLogisticsCompany = (TextView) findViewById(R.id.logistics_company);
        mTrackNumber = (TextView) findViewById(R.id.track_number);
        mLogisticsDetails = (RecyclerView) findViewById(R.id.logistics_details);
        mEmptyView = (LinearLayout) findViewById(R.id.empty_view);
        mCopy = (Button) findViewById(R.id.copy_btn);
        // The tip text is set once here and is only seen when initView reveals the empty view.
        TextView  mBlankTipTv = (TextView) findViewById(R.id.blank_tip_tv);
        mBlankTipTv.setText("暂无快递记录");
    }

    private void getExpressDetail() {
        AppHttpUtils.getJson(this, Constant.CHECK_EXPRESS_DETAIL + mId, new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object o, JsonObject baseResultDO) {
                initView(o);
            }

            @Override
            public boolean onSysFail(JsonObject jsonObject) {
                ToastUtils.show(CheckExpressDetailActivity.this, "获取快递详情失败");
                return true;
            }
        });
    }

    private void initView(Object o) {
        // The success payload is turned back into a string with toString and parsed by GsonUtil
        // into UserLogisticDTO.
        UserLogisticDTO userLogisticDTO = GsonUtil.jsonToBean(o.toString(), UserLogisticDTO.class);
        // Statuses 1, 2 and 3 pick blue, red-orange and the checked color; any other value keeps
        // the existing text color, while the label still comes from getStatusStr.
        switch (userLogisticDTO.getStatus()) {
            case 1:
                mStatusTv.setTextColor(getResources().getColor(R.color.blue));
                break;
            case 2:
                mStatusTv.setTextColor(getResources().getColor(R.color.redOrange));
                break;
            case 3:
                mStatusTv.setTextColor(getResources().getColor(R.color.checkedColor));
                break;
        }
        mStatusTv.setText(userLogisticDTO.getStatusStr());
        mLogisticsCompany.setText(userLogisticDTO.getExpressName());
        // The placeholder is for display only; the copy button reads getExpressNo directly.
        mTrackNumber.setText(TextUtils.isEmpty(userLogisticDTO.getExpressNo()) ? "暂无单号" : userLogisticDTO.getExpressNo());
        mCopy.setOnClickListener(view -> ClipUtil.clipboard(CheckExpressDetailActivity.this, userLogisticDTO.getExpressNo()));
        // Both a null list and an empty list count as having no records.
        if(userLogisticDTO.getList()!=null&&userLogisticDTO.getList().size()>0){
            mEmptyView.setVisibility(View.GONE);
            mLogisticsDetails.setVisibility(View.VISIBLE);
            mLogisticsDetails.setAdapter(new CheckExpressDetailAdapter(CheckExpressDetailActivity.this,userLogisticDTO.getList()));
            mLogisticsDetails.setLayoutManager(new LinearLayoutManager(this));
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
            mLogisticsDetails.setVisibility(View.GONE);
        }
    }

}
