package app.licence.material;

import base.BaseRecyclerAdapter;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.MaterialCatalogEntity;

public class MaterialChooseAdapter extends BaseRecyclerAdapter<MaterialCatalogEntity, MaterialChooseViewHolder> {
    public MaterialChooseAdapter() {
        super(R.layout.adapter_choose_material);
    }

    @Override
    protected void convert(MaterialChooseViewHolder holder, MaterialCatalogEntity item) {
        // Rows with a null holder or item are left unbound.
        if (holder!=null&&item!=null){
            holder.bind(item);
        }
    }
}
