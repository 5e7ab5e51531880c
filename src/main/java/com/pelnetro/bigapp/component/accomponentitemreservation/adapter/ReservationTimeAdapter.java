/*
 * Shows each reservation time slot as one row of the item_select_time layout. BaseQuickAdapter
 * inflates the row and calls convert each time a row is bound to a DTO. Both the enabled and the
 * selected state are written on every bind, so a recycled row never keeps the previous slot's
 * state.
 */
package com.pelnetro.bigapp.component.accomponentitemreservation.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnetro.bigapp.component.accomponentitemreservation.R;
import com.pelnetro.bigapp.component.accomponentitemreservation.dto.ReservationItemTimeListDTO;

import java.util.List;

public class ReservationTimeAdapter extends BaseQuickAdapter<ReservationItemTimeListDTO, BaseViewHolder> {

    public ReservationTimeAdapter(List<ReservationItemTimeListDTO> list) {
        super(R.layout.item_select_time, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReservationItemTimeListDTO item) {
        helper.setText(R.id.item_select_time_tv, item.getShowApointmentTime());
        // A value of 0 disables the slot and clears its selection whatever isShowSelected holds.
        // Any other value enables the slot and lets isShowSelected set the selection, so flags (1,
        // true) show as selected and (0, true) do not.
        if (item.getIsSelected() == 0) {
            helper.getView(R.id.item_select_time_tv).setEnabled(false);
            helper.getView(R.id.item_select_time_tv).setSelected(false);
        } else {
            if (item.isShowSelected()) {
                helper.getView(R.id.item_select_time_tv).setSelected(true);
            } else {
                helper.getView(R.id.item_select_time_tv).setSelected(false);
            }
            helper.getView(R.id.item_select_time_tv).setEnabled(true);
        }
    }
}
