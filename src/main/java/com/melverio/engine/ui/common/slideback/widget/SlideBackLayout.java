/*
 * Intercepts touch only for a rightward drag, then shifts its children by the drag distance and
 * reports the fraction of the width to the listener. On release past the configured share of the
 * width, it closes the activity.
 */
package com.melverio.engine.ui.common.slideback.widget;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.melverio.engine.ui.common.slideback.SlideConfig;
import com.melverio.engine.ui.common.slideback.callbak.OnSlideListener;

/**
 * Holds a page's content and moves it with a rightward drag (unless the config locks it); let go past the
 * config's slide-out share of the width, the page closes, else the content goes back.
 */
public class SlideBackLayout extends FrameLayout {

    private final Activity activity;
    private final SlideConfig config;
    private final OnSlideListener listener;
    private final int touchSlop;
    private float downX;
    private boolean dragging;
    private boolean comingToFinish;

    public SlideBackLayout(Activity activity, SlideConfig config, OnSlideListener listener) {
        super(activity);
        this.activity = activity;
        this.config = config;
        this.listener = listener;
        touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
    }

    /**
     * A lock means the children always get every touch. ACTION_DOWN resets the state. A move
     * starts a drag only once it has gone right by more than the touch slop. With edgeOnly, the
     * touch must also have begun within edgePercent of the width, e.g. width 1080 and edgePercent
     * 0.1 allow a down at x up to 108.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (config.isLock()) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            dragging = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && ev.getX() - downX > touchSlop
                && (!config.isEdgeOnly() || downX <= getWidth() * config.getEdgePercent())) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Without a drag the event goes to normal handling; the zero-width check keeps dx /
        // getWidth() from dividing by zero.
        if (!dragging || getWidth() == 0) {
            return super.onTouchEvent(ev);
        }
        // Leftward motion past the start point is clamped to 0, so the content never moves left of
        // its place.
        float dx = Math.max(0, ev.getX() - downX);
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            setChildrenTranslation(dx);
            listener.onSlide(dx / getWidth());
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            // The share must exceed slideOutPercent. With width 1000 and 0.4, a release at dx 450
            // (0.45) closes the page, while one at dx 400 springs back.
            if (dx / getWidth() > config.getSlideOutPercent()) {
                comingToFinish = true;
                activity.finish();
            } else {
                setChildrenTranslation(0);
                listener.onSlide(0);
            }
        }
        return true;
    }

    /** True once a slide has closed the page. */
    public boolean isComingToFinish() {
        return comingToFinish;
    }

    private void setChildrenTranslation(float dx) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationX(dx);
        }
    }
}
