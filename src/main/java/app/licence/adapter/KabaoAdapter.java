/*
 * Adapter for card-wallet rows that hands each LincenseEntity and one shared QR-click callback to
 * KabaoHolder.bind.
 */
package app.licence.adapter;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.LincenseEntity;

import base.BaseRecyclerAdapter;

public class KabaoAdapter extends BaseRecyclerAdapter<LincenseEntity, KabaoHolder> {

    /**
     * Same listener instance for every bound row; holders call it when their QR icon is tapped.
     */
    private KabaoHolder.QrClickListener listener;

    public KabaoAdapter(KabaoHolder.QrClickListener listener) {
        super(R.layout.kabao_view);
        this.listener = listener;
    }

    @Override
    protected void convert(KabaoHolder holder, LincenseEntity object) {
        holder.bind(object, listener);
    }
}
