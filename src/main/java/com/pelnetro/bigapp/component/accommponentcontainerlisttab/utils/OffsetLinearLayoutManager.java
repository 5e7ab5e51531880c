/*
 * Records each row's height as it is laid out, so the vertical scroll offset can still be computed
 * after rows above have scrolled out and been recycled.
 */
package com.pelnetro.bigapp.component.accommponentcontainerlisttab.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

/** A vertical list whose scroll offset is the sum of the heights above the first visible row, as each row was last laid out. */
public class OffsetLinearLayoutManager extends LinearLayoutManager {

    private final SparseIntArray heights = new SparseIntArray();

    public OffsetLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void layoutDecoratedWithMargins(View child, int left, int top, int right, int bottom) {
        super.layoutDecoratedWithMargins(child, left, top, right, bottom);
        // Keyed by adapter position; a later layout of the same position overwrites the height.
        heights.put(getPosition(child), child.getHeight());
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        // For example, rows 0 and 1 were laid out at 100 and 150 and are now recycled, and row 2
        // is first visible at y = -40: the offset is 40 + 100 + 150 = 290. A row never laid out
        // adds 0, and no visible row (position -1) gives 0.
        int first = findFirstVisibleItemPosition();
        View firstView = findViewByPosition(first);
        int offset = firstView == null ? 0 : -(int) firstView.getY();
        for (int i = 0; i < first; i++) {
            View v = findViewByPosition(i);
            offset += v == null ? heights.get(i) : v.getHeight();
        }
        return offset;
    }
}
