/*
 * Shows report reasons in item_report_type rows and marks at most one as selected. changeState
 * stores the picked position and redraws every row; the starting value -1 selects none.
 */
package com.pelnetro.common.detail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnetro.common.R;

/**
 * The list of report reasons; the picked one is shown selected.
 */
public class ReportTypeAdapter extends BaseQuickAdapter<ReportTypeDTO, BaseViewHolder> {
    private int selected = -1;

    public ReportTypeAdapter() {
        super(R.layout.item_report_type);
    }

    public void changeState(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportTypeDTO item) {
        helper.setText(R.id.report_type_name, item.getName());
        // Header rows are subtracted so the adapter position is compared as an index into the
        // data, not counting headers.
        helper.itemView.setSelected(helper.getAdapterPosition() - getHeaderLayoutCount() == selected);
    }
}
