/* Stand-in for BaseRecyclerViewAdapterHelper 2.9.x (not served by Maven Central): a quick adapter whose items each
 * name their view type, one layout a type. */
package com.chad.library.adapter.base;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getData().get(position).getItemType();
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        return android.view.LayoutInflater.from(parent.getContext()).inflate(layouts.get(viewType), parent, false);
    }
}
