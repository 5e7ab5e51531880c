/*
 * Adapter that binds repair-application rows through RepairHolder.bindRepair on the
 * prove_apply_item layout.
 */
package app.licence.adapter;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.RepairEntity;

import base.BaseRecyclerAdapter;

public class RepairAdapter extends BaseRecyclerAdapter<RepairEntity,RepairHolder> {
    public RepairAdapter() {
        super(R.layout.prove_apply_item);
    }

    @Override
    protected void convert(RepairHolder holder, RepairEntity item) {
        holder.bindRepair(item);
    }
}
