package com.pelnetro.bigapp.component.accommponentcontainerlisttab.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** A vertical list whose scroll offset is the sum of the heights above the first visible row. */
public class OffsetLinearLayoutManager extends LinearLayoutManager {

    public OffsetLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        int first = findFirstVisibleItemPosition();
        View firstView = findViewByPosition(first);
        int offset = firstView == null ? 0 : -(int) firstView.getY();
        for (int i = 0; i < first; i++) {
            View v = findViewByPosition(i);
            offset += v == null ? 0 : v.getHeight();
        }
        return offset;
    }
}
