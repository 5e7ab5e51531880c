/*
 * Decides on each touch whether this vertical scroll takes the gesture from its children. It
 * records where the touch went down, and on each move it compares the distances travelled. The
 * view intercepts only once the vertical distance passes the touch slop and also exceeds the
 * horizontal distance.
 */
package com.pelnetro.licence.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * ScrollView holding horizontal lists: it takes a drag over only when the drag is more vertical than horizontal,
 * so the lists inside keep their sideways swipes.
 */
public class AdapterConflictsScrollView extends ScrollView {

    /**
     * The system drag threshold in pixels, read once for this context's density.
     */
    private final int touchSlop;
    private float downX;
    private float downY;

    public AdapterConflictsScrollView(Context context) {
        this(context, null);
    }

    public AdapterConflictsScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // The event still goes to the superclass so it records its own start point and can
                // scroll smoothly if it intercepts later.
                super.onInterceptTouchEvent(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // With a slop of 24, dx 40 and dy 30, the move is not mainly vertical, so the
                // child keeps it.
                if (dy > touchSlop && dy > dx) {
                    return super.onInterceptTouchEvent(ev);
                }
                return false;
            default:
                return super.onInterceptTouchEvent(ev);
        }
    }
}
