/*
 * Adapter that binds each ProveConditionItemEntity into a ProveConditionHolder and passes the
 * holder's layout position; a null holder or item leaves the row untouched.
 */
package app.licence.list;

import com.pelnetro.licence.entity.ProveConditionItemEntity;

import base.BaseRecyclerAdapter;

public class ProveConditionAdapter extends BaseRecyclerAdapter<ProveConditionItemEntity, ProveConditionHolder> {

    public ProveConditionAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(ProveConditionHolder helper, ProveConditionItemEntity item) {
        if (helper == null || item == null) {
            return;
        }
        helper.bind(item ,helper.getLayoutPosition());
    }
}
