/*
 * Lists areas in the area picker dialog, one row per AreaConfigDTO.
 */
package com.pelnetro.bigapp.component.accomponentitemgovservice.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnetro.bigapp.component.accomponentitemgovservice.R;
import com.pelnetro.innochina.entity.dto.generalconfig.area.AreaConfigDTO;

import java.util.List;

/**
 * 区域选择弹框的区域列表
 */
public class DialogAddressAdapter extends BaseQuickAdapter<AreaConfigDTO, BaseViewHolder> {

    public DialogAddressAdapter(List<AreaConfigDTO> data) {
        super(R.layout.item_dialog_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaConfigDTO item) {
        // Each row shows only the area's name.
        helper.setText(R.id.item_dialog_address_name, item.getName());
    }
}
