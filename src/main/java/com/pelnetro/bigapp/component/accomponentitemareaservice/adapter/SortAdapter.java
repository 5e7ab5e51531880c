/*
 * Shows a list of SortBean names with a "new" dot and a single selected row. The adapter keeps one
 * checked position; setting it rebinds every row. Each row then compares its own position with the
 * checked one to set its selected state.
 */
package com.pelnetro.bigapp.component.accomponentitemareaservice.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelnetro.bigapp.component.accomponentitemareaservice.R;
import com.pelnetro.bigapp.component.accomponentitemareaservice.bean.SortBean;
import com.pelnetro.common.adapter.RvAdapter;
import com.pelnetro.common.adapter.RvHolder;
import com.pelnetro.common.adapter.RvListener;

import java.util.List;

public class SortAdapter extends RvAdapter<SortBean> {

    /**
     * The default is 0, so the first row is selected until setCheckedPosition is called.
     */
    private int checkedPosition;

    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
        // Every row is rebound, which clears the previously selected row as well as marking the
        // new one.
        notifyDataSetChanged();
    }

    public SortAdapter(Context context, List<SortBean> list, RvListener listener) {
        super(context, list, listener);
    }

    @Override
    protected int getLayoutId(int itemType) {
        return R.layout.as_item_sort_list;
    }

    @Override
    protected RvHolder getHolder(View mView, int itemType) {
        return new SortHolder(mView, itemType, listener);
    }

    private class SortHolder extends RvHolder<SortBean> {

        private TextView tvName;
        private View newTips;
        private View mView;

        SortHolder(View itemView, int itemType, RvListener listener) {
            super(itemView, itemType, listener);
            this.mView = itemView;
            tvName = (TextView) itemView.findViewById(R.id.tv_sort);
            newTips = itemView.findViewById(R.id.view_new_tips);
        }

        @Override
        public void bindHolder(SortBean bean, int position) {
            tvName.setText(bean.getName());
            // The dot shows only when the bean reports new content, and it is hidden otherwise so
            // recycled rows do not keep it.
            newTips.setVisibility(bean.isHasNew() ? View.VISIBLE : View.GONE);

            // Both branches set the state explicitly, so a recycled row never carries over a stale
            // selection.
            if (position == checkedPosition) {
                mView.setSelected(true);
            } else {
                mView.setSelected(false);
            }
        }
    }
}
