package app.licence.materialselect;

import base.BaseRecyclerAdapter;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.MaterialEntity;
import com.pelnetro.licence.ui.license.material.select.SelectMaterialAdapter;

public class MaterialSelectAdapter extends BaseRecyclerAdapter<MaterialEntity, MaterialSelectViewHolder> {

    private SelectMaterialAdapter adapter;
    private String firstKey;
    private String secondKey;

    /**
     * Every row reports selection changes to the given SelectMaterialAdapter under these two keys.
     */
    public MaterialSelectAdapter(String firstKey,String secondKey,SelectMaterialAdapter adapter) {
        super(R.layout.adapter_select_materiallist);
        this.adapter=adapter;
        this.secondKey=secondKey;
        this.firstKey=firstKey;
    }

    @Override
    protected void convert(MaterialSelectViewHolder helper, MaterialEntity item) {
        // The keys and adapter are passed on each bind, so a recycled holder always reports under
        // this adapter's keys.
        helper.bind(item,firstKey,secondKey,adapter);
    }
}
