/*
 * Lists tabs by getNameCn and marks one of them as checked. setCheckedPosition stores the index
 * and rebinds all rows, and each SortHolder compares its position with that index to set its
 * selected state and background. The item layout and holder creation are supplied to RvAdapter
 * through the overridden hooks.
 */
package com.pelnetro.bigapp.component.accomponentitemsearchgov.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelnetro.bigapp.component.accomponentitemsearchgov.R;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.dto.Tab;
import com.pelnetro.common.adapter.RvAdapter;
import com.pelnetro.common.adapter.RvHolder;
import com.pelnetro.common.adapter.RvListener;

import java.util.List;

public class SortAdapter extends RvAdapter<Tab> {
    public SortAdapter(Context context, List<Tab> dataList, RvListener listener) {
        super(context, dataList, listener);
    }

    /**
     * Rebinds every row so the previously checked one loses its highlight too.
     */
    public void setCheckedPosition(int position) {
        checkedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Starts at 0, so the first tab shows as checked until another position is set.
     */
    private int checkedPosition;//tab位置


    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_tab_sort_list;
    }

    @Override
    protected RvHolder getHolder(View view, int viewType) {
        return new SortHolder(view, viewType, listener);
    }

    private class SortHolder extends RvHolder<Tab> {
        private View mView;
        private TextView tvName;
        private View newTips;

        SortHolder(View itemView, int viewType, RvListener listener) {
            super(itemView, viewType, listener);
            mView = itemView;
            tvName = itemView.findViewById(R.id.tv_sort);
            newTips = itemView.findViewById(R.id.view_new_tips);
        }

        @Override
        public void bindHolder(Tab tab, int position) {
            tvName.setText(tab.getNameCn());
            // The new-tips marker is hidden on every bind.
            newTips.setVisibility(View.GONE);
            if (position == checkedPosition) {
                mView.setSelected(true);
                tvName.setBackground(mContext.getResources().getDrawable(R.drawable.shape_tab_item_bg));

            } else {
                // Both the background and the selected state are reset here because holders are
                // reused across positions.
                tvName.setBackground(null);
                mView.setSelected(false);
            }

        }

    }
}
