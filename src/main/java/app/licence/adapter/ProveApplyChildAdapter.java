/*
 * Binds each ProveApplyChildEntity into a new_prove_applay_item row by passing it straight to
 * ProveApplyChildHolder.bind.
 */
package app.licence.adapter;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.ProveApplyChildEntity;

import base.BaseRecyclerAdapter;

public class ProveApplyChildAdapter extends BaseRecyclerAdapter<ProveApplyChildEntity,ProveApplyChildHolder> {

    public ProveApplyChildAdapter(){
        super(R.layout.new_prove_applay_item);
    }

    @Override
    protected void convert(ProveApplyChildHolder holder, ProveApplyChildEntity entity) {
        holder.bind(entity);
    }
}
