package com.pelnetro.common.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A RecyclerView that does not scroll by itself (it sits inside a scrolling page); taps still reach its items.
 */
public class BanSlidingRecyclerView extends RecyclerView {

    public BanSlidingRecyclerView(Context context) {
        super(context);
    }

    public BanSlidingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return e.getAction() != MotionEvent.ACTION_MOVE && super.onInterceptTouchEvent(e);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
