package com.pelnetro.common.figure9;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A grid of up to nine pictures: as many columns as pictures, at most spanCount (maxSpanCount when there are more).
 */
public class Figure9RecycleView extends RecyclerView {

    public Figure9RecycleView(Context context) {
        super(context);
    }

    public Figure9RecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpanCount(int spanCount, int maxSpanCount) {
        setLayoutManager(new GridLayoutManager(getContext(), Math.max(1, Math.min(spanCount, maxSpanCount))));
    }
}
