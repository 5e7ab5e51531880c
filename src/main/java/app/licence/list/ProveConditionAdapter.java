package app.licence.list;

import com.pelnetro.licence.entity.ProveConditionItemEntity;

import a.e_2;

public class ProveConditionAdapter extends e_2<ProveConditionItemEntity, ProveConditionHolder> {

    public ProveConditionAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void a(ProveConditionHolder helper, ProveConditionItemEntity item) {
        // A null holder or item returns without binding. The position comes from
        // getLayoutPosition.
        if (helper == null || item == null) {
            return;
        }
        helper.bind(item ,helper.getLayoutPosition());
    }
}
