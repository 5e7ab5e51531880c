/*
 * A draggable image button. onTouchEvent moves the view by each touch move's offset, keeps it
 * inside its parent, and on release performs a click only if no move was large enough to count as
 * a drag. The last touch position and the drag flag are the state shared between the down, move
 * and up events.
 */
package com.pelnetro.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/** A floating button the user can drag within its parent; a tap without a drag clicks it. */
public class DragFloatActionButton extends ImageView {

    /**
     * Raw screen coordinates of the previous event, so each move applies only the offset since the
     * last one.
     */
    private float lastX;
    private float lastY;
    /**
     * Reset on each press; once set, the release does not click.
     */
    private boolean dragged;

    public DragFloatActionButton(Context context) {
        super(context);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - lastX;
                float dy = event.getRawY() - lastY;
                // The 8-pixel test uses the sum of both offsets for this one move event, not the
                // distance since the press.
                if (Math.abs(dx) + Math.abs(dy) > 8) {
                    dragged = true;
                }
                // The view still moves for small offsets; the offset only decides whether the
                // touch counts as a drag.
                View parent = (View) getParent();
                if (parent != null) {
                    // Clamped to between 0 and the parent's size minus the view's size, so the
                    // button stays fully inside the parent.
                    setX(Math.max(0, Math.min(parent.getWidth() - getWidth(), getX() + dx)));
                    setY(Math.max(0, Math.min(parent.getHeight() - getHeight(), getY() + dy)));
                }
                // Updated after every move so the next offset is relative to this event.
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // A release after no drag clicks the view, which runs any click listener set on
                // it.
                if (!dragged) {
                    performClick();
                }
                break;
            default:
        }
        // Consuming every event keeps the whole gesture, including the move and up events, coming
        // to this view.
        return true;
    }
}
