/*
 * A text view that always reports itself as focused, because Android runs marquee scrolling only
 * for a focused or selected view, so marquee text set in a layout keeps moving.
 */
package com.pelnetro.bigapp.component.accomponentitemgovservice.utils;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 描述：跑马灯
 */

public class MarqueTextView extends AppCompatTextView {

    public MarqueTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MarqueTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueTextView(Context context) {
        super(context);
    }

    /**
     * The reported focus is constant, whichever view actually holds input focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
