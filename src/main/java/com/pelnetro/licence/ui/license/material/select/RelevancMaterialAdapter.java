/*
 * Recycler adapter for material rows. convert passes each item, the check listener and the
 * material type given at construction to MaterialItemViewHolder.bind.
 */
package com.pelnetro.licence.ui.license.material.select;

import base.BaseRecyclerAdapter;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.RelevancMaterial;

public class RelevancMaterialAdapter extends BaseRecyclerAdapter<RelevancMaterial, MaterialItemViewHolder> {
    private String materialType;

    /**
     * Receives each user toggle of a row. By the time either call arrives, the entity's
     * isCheckEntity flag already matches the new state.
     */
    public interface OnItemCheckListener {
        void onItemChecked(RelevancMaterial materialEntity);

        void onItemUnchecked(RelevancMaterial materialEntity);
    }

    private OnItemCheckListener listener;


    public RelevancMaterialAdapter(OnItemCheckListener listener, String materialType) {
        super(R.layout.activity_select_material_item);
        this.listener = listener;
        this.materialType = materialType;
    }

    @Override
    protected void convert(MaterialItemViewHolder holder, RelevancMaterial item) {
        // Every row gets the same listener and type. The type decides what the row's second line
        // shows.
        holder.bind(item, listener, materialType);
    }
}
