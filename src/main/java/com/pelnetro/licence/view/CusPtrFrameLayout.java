/*
 * Pull-to-refresh layout built on PtrFrameLayout that classifies each touch gesture as horizontal
 * or vertical. Horizontal gestures are dispatched through dispatchTouchEventSupper instead of the
 * normal PtrFrameLayout dispatch. dispatchTouchEvent feeds each event to a GestureDetector whose
 * listener sets horizontalScroll on the first onScroll of the gesture.
 * requestDisallowInterceptTouchEvent records a child's request in disallowIntercept. The three
 * flags are shared per-gesture state and are reset on every UP or CANCEL.
 */
package com.pelnetro.licence.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class CusPtrFrameLayout extends PtrFrameLayout {
    /**
     * 自定义 手势识别器
     */
    private GestureDetector gestureDetector;

    /**
     * 事件拦截标志
     */
    private boolean disallowIntercept = false;
    /**
     * 横向滚动标志
     */
    private boolean horizontalScroll = false;
    /**
     * 二义性判定处理需要
     */
    private boolean directionPending = true;

    /**
     * 二义性处理
     */
    private GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        // distanceX and distanceY are the movement since the previous scroll event; comparing
        // their sizes, a first step of (12, -5) marks the gesture horizontal and (3, 9) vertical,
        // and a tie counts as vertical.
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            // Only the first scroll of a gesture fixes the direction. directionPending stays false
            // until ACTION_UP or ACTION_CANCEL, so later diagonal moves do not flip it.
            if (Math.abs(distanceX) > Math.abs(distanceY)) {
                //优先横向滚动
                if (directionPending) {
                    horizontalScroll = true;
                    directionPending = false;
                }
                return true;
            } else {
                //优先纵向滚动
                if (directionPending) {
                    horizontalScroll = false;
                    directionPending = false;
                }
            }
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    };

    public CusPtrFrameLayout(Context context) {
        super(context);
        initGestureDetector();
    }

    public CusPtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGestureDetector();
    }

    public CusPtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initGestureDetector();
    }

    /**
     * Called at the end of every constructor; field initializers have run by then, so
     * gestureListener is already set when the detector gets it.
     */
    private void initGestureDetector() {
        gestureDetector = new GestureDetector(getContext(), gestureListener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {

        // ACTION_UP and ACTION_CANCEL clear all three flags so the next gesture decides its direction
        // afresh. They are dispatched normally, whatever the direction was.
        if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
            directionPending = true;
            horizontalScroll = false;
            disallowIntercept = false;
            return super.dispatchTouchEvent(e);
        }
        // Feeding the detector first lets the MOVE that triggers the first onScroll set
        // horizontalScroll before the checks below read it.
        if (gestureDetector.onTouchEvent(e)) {
            if(disallowIntercept){
                if(horizontalScroll) {
                    return dispatchTouchEventSupper(e);
                }
            }
        }
        // Once a gesture is marked horizontal, every later event of it except UP and CANCEL takes
        // this path.
        if (horizontalScroll) {
            return dispatchTouchEventSupper(e);
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // The field is kept for dispatchTouchEvent and cleared on the next UP or CANCEL; the
        // request is still passed on through super.
        this.disallowIntercept = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

}
