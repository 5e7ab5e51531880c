package com.pelnetro.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** GridView inside a scrolling parent: measured to its full height, so it does not scroll by itself. */
public class BanSlidingGridView extends GridView {

    public BanSlidingGridView(Context context) {
        super(context);
    }

    public BanSlidingGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
