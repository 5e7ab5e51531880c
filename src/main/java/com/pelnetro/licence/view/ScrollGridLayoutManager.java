/*
 * Grid layout manager whose vertical scrolling can be switched off at runtime and whose layout
 * pass does not rethrow IndexOutOfBoundsException.
 */
package com.pelnetro.licence.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 可控制滚动
 */

public class ScrollGridLayoutManager extends GridLayoutManager {

    /**
     * On by default; setScrollable changes it, and the next canScrollVertically call reads it.
     */
    private boolean scrollable = true;

    public ScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public ScrollGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public ScrollGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // An IndexOutOfBoundsException from the superclass layout is printed and not rethrown, so
        // that layout pass ends where it threw rather than crashing.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean canScrollVertically() {
        // Both must hold: scrollable false blocks vertical scrolling, and a horizontal grid never
        // scrolls vertically whatever the flag. Horizontal scrolling is not overridden, so the
        // flag has no effect on it.
        return scrollable && super.canScrollVertically();
    }
}
