/*
 * List adapter for HomeInforData rows. The constructor gives the superclass the item_layout row
 * and null for the list, and convert leaves each inflated row untouched, so every row shows the
 * layout's own content.
 */
package com.pelnetro.bigapp.component.accommponentcontainerlisttab.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnetro.bigapp.component.accomponentcontainerlisttab.R;
import com.pelnetro.common.bean.HomeInforData;

import java.util.List;

/**
 * 主页的适配器.
 */
public class ComponentHomeAdapter extends BaseQuickAdapter <HomeInforData,BaseViewHolder>{
    public ComponentHomeAdapter( @Nullable List <HomeInforData> data) {
        super(R.layout.item_layout, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeInforData item) {

    }
}
