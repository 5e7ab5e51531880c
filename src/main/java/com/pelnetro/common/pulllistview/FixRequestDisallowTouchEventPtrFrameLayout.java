/*
 * Remembers whether a child asked the frame not to intercept and, while that request stands,
 * passes touch events through dispatchTouchEventSupper instead of the frame's pull handling; the
 * request lapses when a gesture ends.
 */
package com.pelnetro.common.pulllistview;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull-to-refresh frame that honours a child's requestDisallowInterceptTouchEvent (horizontal pagers inside it).
 */
public class FixRequestDisallowTouchEventPtrFrameLayout extends PtrFrameLayout {

    /**
     * Set by requestDisallowInterceptTouchEvent and cleared at each UP or CANCEL.
     */
    private boolean disallowInterceptTouchEvent;

    public FixRequestDisallowTouchEventPtrFrameLayout(Context context) {
        super(context);
    }

    public FixRequestDisallowTouchEventPtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallow) {
        disallowInterceptTouchEvent = disallow;
        super.requestDisallowInterceptTouchEvent(disallow);
    }

    @Override
    public boolean dispatchTouchEvent(android.view.MotionEvent e) {
        // Cleared before the check below, so the UP or CANCEL that ends a gesture always reaches
        // the frame's own dispatchTouchEvent.
        if (e.getAction() == android.view.MotionEvent.ACTION_UP || e.getAction() == android.view.MotionEvent.ACTION_CANCEL) {
            disallowInterceptTouchEvent = false;
        }
        if (disallowInterceptTouchEvent) {
            return dispatchTouchEventSupper(e);
        }
        return super.dispatchTouchEvent(e);
    }
}
