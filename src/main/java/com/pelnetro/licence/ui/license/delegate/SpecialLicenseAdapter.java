/*
 * Recycler adapter that inflates special_item for each agent licence and hands each non-null entry
 * to SpecialLicenseViewHolder.bind to fill the row.
 */
package com.pelnetro.licence.ui.license.delegate;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.LincenseEntity;

import base.BaseRecyclerAdapter;

public class SpecialLicenseAdapter extends BaseRecyclerAdapter<LincenseEntity, SpecialLicenseViewHolder> {

    public SpecialLicenseAdapter() {
        super(R.layout.special_item);
    }

    @Override
    protected void convert(SpecialLicenseViewHolder holder, LincenseEntity data) {
        if (data != null) {
            holder.bind(data);
        }
    }
}
