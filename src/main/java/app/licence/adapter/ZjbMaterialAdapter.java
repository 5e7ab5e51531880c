/*
 * Adapter for material rows built from LincenseEntity items; it keeps a mode fixed at construction
 * and passes it with each non-null item to ZjbMaterialHolder.bind.
 */
package app.licence.adapter;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.LincenseEntity;

import base.BaseRecyclerAdapter;

public class ZjbMaterialAdapter extends BaseRecyclerAdapter<LincenseEntity, ZjbMaterialHolder> {

    private int mode;

    public ZjbMaterialAdapter(int mode) {
        super(R.layout.adapter_zjb_material_list);
        this.mode = mode;
    }

    @Override
    protected void convert(ZjbMaterialHolder holder, LincenseEntity object) {
        if (object != null && holder != null) {
            holder.bind(object, mode);
        }
    }

}
