/*
 * A ViewPager that also lets the current picture be dragged up or down. onInterceptTouchEvent
 * decides, once per gesture, between a vertical drag and normal paging; onTouchEvent then moves
 * the page tagged with the current position and reports progress to the listener. Releasing past a
 * quarter of the height calls onFlingOutFinish; otherwise the page snaps back. Vertical drags need
 * a listener and are skipped while the DisallowInterruptHandler says the picture keeps the touch.
 */
package com.pelnetro.common.detail.atlas;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * The gallery pager: besides paging sideways, a picture can be dragged up or down; the listener hears how far (to
 * fade the page), and a drag past a quarter of the height flings the picture out (the screen closes). A picture
 * that is zoomed in keeps its own drags (DisallowInterruptHandler).
 */
public class FloatViewPager extends ViewPager {

    /**
     * Set per gesture by onInterceptTouchEvent: NONE until the finger passes the touch slop, then
     * whichever axis won first.
     */
    public enum TouchState {NONE, HORIZONTAL_MOVE, VERTICAL_MOVE}

    public interface DisallowInterruptHandler {
        boolean disallowInterrupt();
    }

    public interface OnPositionChangeListener {
        /**
         * @param toDirect 1 when the picture moves down, -1 up
         * @param direct   the direction the drag started with
         * @param percent  how far, as a share of the height
         */
        void onPositionChange(int toDirect, int direct, float percent);

        void onFlingOutFinish();
    }

    /**
     * Distance in pixels a finger must move before a move counts as a drag, taken from the
     * system's ViewConfiguration.
     */
    private final int touchSlop;
    private DisallowInterruptHandler disallowInterruptHandler;
    private OnPositionChangeListener positionListener;
    private TouchState touchState = TouchState.NONE;
    private int scrollState = SCROLL_STATE_IDLE;
    private boolean dragPic;
    private float downX;
    private float downY;
    /**
     * 1 if the vertical drag started downward, -1 upward; fixed for the whole drag and passed as
     * the second argument of onPositionChange.
     */
    private int direct;

    public FloatViewPager(Context context) {
        this(context, null);
    }

    public FloatViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDisallowInterruptHandler(DisallowInterruptHandler handler) {
        disallowInterruptHandler = handler;
    }

    public void setPositionListener(OnPositionChangeListener listener) {
        positionListener = listener;
    }

    public TouchState getTouchState() {
        return touchState;
    }

    public void setTouchState(TouchState touchState) {
        this.touchState = touchState;
    }

    public int getScrollState() {
        return scrollState;
    }

    public void setScrollState(int scrollState) {
        this.scrollState = scrollState;
    }

    public boolean getIsDragPic() {
        return dragPic;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates, so moving the page during the drag does not shift the
                // reference point.
                downX = ev.getRawX();
                downY = ev.getRawY();
                touchState = TouchState.NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - downX;
                float dy = ev.getRawY() - downY;
                // E.g. with a slop of 16, dx 5 and dy 30 becomes VERTICAL_MOVE with direct 1;
                // returning true takes the gesture from the children, and later events go to
                // onTouchEvent.
                if (touchState == TouchState.NONE && positionListener != null
                        && (disallowInterruptHandler == null || !disallowInterruptHandler.disallowInterrupt())
                        && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    touchState = TouchState.VERTICAL_MOVE;
                    direct = dy > 0 ? 1 : -1;
                    return true;
                }
                // Once HORIZONTAL_MOVE is set the vertical test above no longer passes for this
                // gesture, so paging cannot turn into a drag.
                if (touchState == TouchState.NONE && Math.abs(dx) > touchSlop) {
                    touchState = TouchState.HORIZONTAL_MOVE;
                }
                break;
            default:
                break;
        }
        // An IllegalArgumentException from ViewPager's own handling is caught and treated as not
        // intercepting.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (touchState != TouchState.VERTICAL_MOVE) {
            try {
                return super.onTouchEvent(ev);
            } catch (IllegalArgumentException e) {
                return false;
            }
        }
        // Pages are found by a tag equal to their position, so the adapter must tag each page view
        // that way; without it the page stays put while the listener is still told.
        View page = findViewWithTag(getCurrentItem());
        float dy = ev.getRawY() - downY;
        // Share of the pager height, capped at 1; the max with 1 avoids dividing by zero before
        // layout. E.g. dy -300 on a 1000 px pager gives 0.3.
        float percent = Math.min(1f, Math.abs(dy) / Math.max(getHeight(), 1));
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                dragPic = true;
                if (page != null) {
                    page.setTranslationY(dy);
                }
                positionListener.onPositionChange(dy > 0 ? 1 : -1, direct, percent);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragPic = false;
                touchState = TouchState.NONE;
                // With 0.3 from the example the picture flings out and keeps its offset; at 0.25
                // or below the page returns to 0 and the listener gets percent 0.
                if (percent > 0.25f) {
                    positionListener.onFlingOutFinish();
                } else {
                    if (page != null) {
                        page.setTranslationY(0);
                    }
                    positionListener.onPositionChange(dy > 0 ? 1 : -1, direct, 0);
                }
                return true;
            default:
                // Other actions, such as extra pointers, are consumed so the pager does not page
                // in the middle of a drag.
                return true;
        }
    }
}
