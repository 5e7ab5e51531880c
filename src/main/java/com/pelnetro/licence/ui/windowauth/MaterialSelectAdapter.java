/*
 * List adapter for material rows built from license_print_list_item. Each row is bound through
 * MaterialViewHolder.bindEntity, which gets the selectable flag and the selection callback.
 * Changing selectable redraws all rows.
 */
package com.pelnetro.licence.ui.windowauth;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.MaterialEntity;

import java.util.List;

import base.BaseRecyclerAdapter;

/**
 * 材料选择界面的列表
 */
public class MaterialSelectAdapter extends BaseRecyclerAdapter<MaterialEntity, MaterialViewHolder> {
    private boolean selectable = false;
    private List<MaterialEntity> materials;
    private MaterialSelectActivity.MaterialSelectionListener listener;
    public MaterialSelectAdapter(boolean selectable, MaterialSelectActivity.MaterialSelectionListener listener, List<MaterialEntity> materials) {
        super(R.layout.license_print_list_item);
        this.selectable = selectable;
        this.listener = listener;
        this.materials=materials;
    }

    @Override
    protected void convert(MaterialViewHolder holder, MaterialEntity item) {
        // A null item is skipped and its holder is left unbound.
        if (item == null) {
            return;
        }
        // Marks each holder as not recyclable, so a row's bound state stays with its own holder.
        holder.setIsRecyclable(false);
        holder.bindEntity(item, selectable, listener == null ? null : listener);
    }

    /**
     * Redraws every row so that the new flag reaches each bindEntity call.
     */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        notifyDataSetChanged();
    }

}
