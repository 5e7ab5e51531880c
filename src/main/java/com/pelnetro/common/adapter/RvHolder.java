/*
 * Base row holder that sends taps on the whole row to the shared RvListener. Subclasses fill in
 * their views in bindHolder.
 */
package com.pelnetro.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class RvHolder<T> extends RecyclerView.ViewHolder {

    protected RvListener mListener;

    public abstract void bindHolder(T t, int position);

    public RvHolder(View itemView, int viewType, RvListener listener) {
        super(itemView);
        mListener = listener;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is read at click time, so it follows later inserts and moves rather
                // than the bind-time position.
                mListener.onItemClick(v.getId(), getAdapterPosition());
            }
        });

    }
}
