/*
 * Binds each ProveApplyListEntity into a prove_apply_item row by passing it straight to
 * ProveApplyHolder.bind.
 */
package app.licence.adapter;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.ProveApplyListEntity;

import base.BaseRecyclerAdapter;

public class ProveApplyAdapter extends BaseRecyclerAdapter<ProveApplyListEntity,ProveApplyHolder> {
    public ProveApplyAdapter(){
        super(R.layout.prove_apply_item);
    }


    @Override
    protected void convert(ProveApplyHolder holder, ProveApplyListEntity entity) {
        holder.bind(entity);
    }
}
