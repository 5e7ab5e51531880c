/*
 * Binds logistics nodes into item_express_node rows drawn as a timeline, each row showing the
 * station text and its time. The first row gets brand-colored text and no top connector, later
 * rows get grey text and the top connector, and the last row hides its bottom connector.
 * Visibility and color are set in both branches because recycled rows keep whatever state a
 * previous item left.
 */
package com.pelnetro.bigapp.component.accomponentitemexpressdelivery.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnetro.bigapp.component.accomponentitemexpressdelivery.R;
import com.pelnetro.bigapp.component.accomponentitemexpressdelivery.bean.UserLogisticListDTO;

import java.util.List;

public class CheckExpressDetailAdapter extends BaseQuickAdapter<UserLogisticListDTO, BaseViewHolder> {
    private Context mContext;

    public CheckExpressDetailAdapter(Context context, @Nullable List<UserLogisticListDTO> data) {
        super(R.layout.item_express_node, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserLogisticListDTO item) {
        int position = helper.getLayoutPosition();
        helper.setText(R.id.content_tv, item.getAcceptStation())
                .setText(R.id.time_tv, item.getAcceptTimeStr());
        // With a single node, both connectors are hidden because that row is first and last at
        // once.
        if (position == getData().size() - 1) {
            helper.getView(R.id.line_bottom).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.line_bottom).setVisibility(View.VISIBLE);
        }

        TextView textView = helper.getView(R.id.content_tv);

        if (position == 0) {
            textView.setTextColor(mContext.getResources().getColor(R.color.brandColor_dark));
            helper.getView(R.id.line_top).setVisibility(View.GONE);
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.textLightGrey));
            helper.getView(R.id.line_top).setVisibility(View.VISIBLE);
        }
    }
}
