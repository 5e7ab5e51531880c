package app.licence.entrust;

import base.BaseRecyclerAdapter;

import com.pelnetro.licence.entity.Entrust;

/**
 * Adapter for entrust rows. Each row gets the same delete listener, which receives the row's
 * entrust id.
 */
public class EntrustAdapter extends BaseRecyclerAdapter<Entrust, EntrustViewHolder> {

    private OnEntrustDeleteListener listener;

    public EntrustAdapter(int layoutId, OnEntrustDeleteListener listener) {
        super(layoutId);
        this.listener=listener;
    }

    @Override
    protected void convert(EntrustViewHolder holder, Entrust item) {
        // The listener may be null. In that case the holder attaches no delete click handler.
        holder.bind(item,listener);
    }

    public interface OnEntrustDeleteListener{
        void onDelete(String id);
    }
}
