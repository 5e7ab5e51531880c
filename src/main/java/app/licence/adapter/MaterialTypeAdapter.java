/*
 * Adapter that binds material-type rows through MaterialTypeHolder on the adapter_materialtype
 * layout, with no callbacks or extra state.
 */
package app.licence.adapter;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.MaterialTypeEntity;

import base.BaseRecyclerAdapter;

public class MaterialTypeAdapter extends BaseRecyclerAdapter<MaterialTypeEntity, MaterialTypeHolder> {

    public MaterialTypeAdapter() {
        super(R.layout.adapter_materialtype);
    }

    @Override
    protected void convert(MaterialTypeHolder holder, MaterialTypeEntity object) {
        holder.bind(object);
    }
}
