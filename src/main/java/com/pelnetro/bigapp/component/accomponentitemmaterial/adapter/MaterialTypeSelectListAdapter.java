/*
 * Binds FileCategoryDTO rows through BaseQuickAdapter, using the item layout id and backing list
 * passed to the constructor. convert is called once for each row with its view holder and item.
 */
package com.pelnetro.bigapp.component.accomponentitemmaterial.adapter;

import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnetro.innochina.entity.dto.user.filestorage.FileCategoryDTO;

import java.util.List;

/**
 * Description: <MaterialTypeSelectListAdapter><br>
 */
public class MaterialTypeSelectListAdapter extends
        BaseQuickAdapter<FileCategoryDTO, BaseViewHolder> {

    public MaterialTypeSelectListAdapter(@LayoutRes int layoutId,
                                         List<FileCategoryDTO> list) {
        super(layoutId, list);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, final FileCategoryDTO item) {


    }


}
