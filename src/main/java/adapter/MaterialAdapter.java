/*
 * Adapts material entries to rows inflated from adapter_materiallist, where each holder binds its
 * entry together with the click listener given at construction.
 */
package adapter;

import base.BaseRecyclerAdapter;

import app.licence.adapter.ItemClickListener;
import app.licence.adapter.PutianMaterialHolder;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.PutianMaterialEntity;

public class MaterialAdapter extends BaseRecyclerAdapter<PutianMaterialEntity, PutianMaterialHolder>{
    private ItemClickListener listener;
    public MaterialAdapter(ItemClickListener clickListener) {
        super(R.layout.adapter_materiallist);
        this.listener = clickListener;
    }
    /**
     * The base adapter calls this for each row, and the same listener is shared by every row.
     */
    @Override
    protected void convert(PutianMaterialHolder holder, PutianMaterialEntity s) {
        holder.bind(s,listener);
    }
}
