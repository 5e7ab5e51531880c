/*
 * Adapter for white card-wallet rows that passes a mode fixed at construction to every
 * KabaoWhiteHolder bind, skipping null items or holders.
 */
package app.licence.adapter;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.LincenseEntity;

import base.BaseRecyclerAdapter;

/***
 *
 * 卡包白色视图的适配器，按模式显示证照或材料列表
 */
public class KabaoWhiteAdapter extends BaseRecyclerAdapter<LincenseEntity, KabaoWhiteHolder> {
    /**
     * Mode 3 makes rows show material names instead of short license names; see
     * KabaoWhiteHolder.bind.
     */
    private int mode;

    public KabaoWhiteAdapter(int mode) {
        super(R.layout.kabao_white_view);
        this.mode = mode;
    }

    @Override
    protected void convert(KabaoWhiteHolder holder, LincenseEntity object) {
        if (object != null && holder != null) {
            holder.bind(object, mode);
        }
    }
}
