/*
 * A ScrollView that passes each change of scroll position to one registered listener, together
 * with itself and the new and old offsets.
 */
package com.pelnetro.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports each scroll to a listener (the article page keeps its reading position with it).
 */
public class RecyclerScrollview extends ScrollView {
    /**
     * Holds one listener at a time: setting a new one replaces the old one, and null stops the
     * forwarding.
     */
    private ScrollViewListener scrollViewListener;

    public interface ScrollViewListener {
        void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    public RecyclerScrollview(Context context) {
        super(context);
    }

    public RecyclerScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // The listener runs after the base ScrollView has handled the change, and gets the same
        // offsets.
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
