/*
 * Adapter that binds each FootprintEntity into a FootprintHolder and skips the call when no holder
 * is given; the row layout comes from the constructor.
 */
package app.licence.list;

import com.pelnetro.licence.entity.FootprintEntity;

import base.BaseRecyclerAdapter;

public class FootprintAdapter extends BaseRecyclerAdapter<FootprintEntity, FootprintHolder>{
    public FootprintAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(FootprintHolder helper, FootprintEntity item) {
        if (helper != null) {
            helper.bind(item);
        }
    }
}
