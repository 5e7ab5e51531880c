/*
 * Recycler adapter for the licence selection list, inflating select_lisence_item rows and binding
 * each non-null item through LicenseItemViewHolder with the one check listener given at
 * construction.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.LincenseEntity;

import base.BaseRecyclerAdapter;

import app.licence.adapter.LicenseCheckListener;

/**
 * 选择许可证
 */
public class LicenseSelectAdapter extends BaseRecyclerAdapter<LincenseEntity, LicenseItemViewHolder> {

    private LicenseCheckListener listener;

    public LicenseSelectAdapter(LicenseCheckListener listener) {
        super(R.layout.select_lisence_item);
        this.listener = listener;
    }

    @Override
    protected void convert(LicenseItemViewHolder holder, LincenseEntity item) {
        // Null items are skipped, so their row is not rebound.
        if (item != null)
            holder.bind(item, listener);
    }
}
