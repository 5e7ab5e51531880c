package app.licence.adapter;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.MaterialEntity;

import base.BaseRecyclerAdapter;

/**
 * Material list. The listener is shared by every row.
 */
public class MaterialAdapter extends BaseRecyclerAdapter<MaterialEntity, MaterialHolder> {

    private MaterialListener listener;

    public MaterialAdapter(MaterialListener listener) {
        super(R.layout.adapter_materiallist);
        this.listener = listener;
    }

    @Override
    protected void convert(MaterialHolder holder, MaterialEntity object) {
        holder.bind(object, listener);
    }
}
