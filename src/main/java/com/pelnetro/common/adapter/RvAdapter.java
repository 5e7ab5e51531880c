/*
 * Generic base adapter for RecyclerView. Each subclass supplies a layout id and a holder factory
 * for each view type. onCreateViewHolder inflates that layout against the parent without attaching
 * it, then wraps it with getHolder. onBindViewHolder passes the item at each position to the
 * holder's bindHolder. The list is kept by reference, so its current size is the item count, and
 * setList swaps it and redraws every row.
 */
package com.pelnetro.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * @note RecyclerViewAdapter
 */
public abstract class RvAdapter<T> extends RecyclerView.Adapter<RvHolder> {

    /**
     * Must be non-null before the RecyclerView asks for the count, since getItemCount and binding
     * call it directly.
     */
    protected List<T> list;

    protected Context mContext;
    protected LayoutInflater mInflater;

    private RecyclerView mRecyclerView;
    protected RvListener listener;

    /**
     * Builds the holder around a freshly inflated row, receiving the same view type that
     * getLayoutId was given.
     */
    protected abstract RvHolder getHolder(View v, int viewType);

    protected abstract int getLayoutId(int viewType);

    public RvAdapter(Context context, List<T> list, RvListener listener) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.list = list;
        this.listener = listener;
    }

    @Override
    public RvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(getLayoutId(viewType), parent, false);
        RvHolder holder = getHolder(v, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(RvHolder holder, int position) {
        holder.bindHolder(list.get(position), position);
    }

    @Override
    public int getItemViewType(int position) {

        // Every row reports type 0 unless a subclass overrides this, so getLayoutId and getHolder
        // always see 0.
        return 0;
    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
        // No diff is computed, so all visible rows rebind.
        notifyDataSetChanged();
    }


}
