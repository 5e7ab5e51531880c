/*
 * A RecyclerView that caps fling speed at 8000 pixels per second on each axis and keeps the sign
 * before passing the fling to the normal handling.
 */
package com.pelnetro.licence.ui.license.material.gallery;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 限制惯性滑动速度的RecyclerView
 */

public class SpeedRecyclerView extends RecyclerView {

    private static final float DEFAULT_SCALE = 0.5f;
    private static final int MAX_FLING_VELOCITY = 8000;

    public SpeedRecyclerView(Context context) {
        super(context);
    }

    public SpeedRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SpeedRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        return super.fling(clampVelocity(velocityX), clampVelocity(velocityY));
    }

    private int clampVelocity(int velocity) {
        // For example, 12000 becomes 8000, -9500 becomes -8000 and 300 stays 300; zero takes the
        // else branch and stays 0.
        if (velocity > 0) {
            return Math.min(velocity, MAX_FLING_VELOCITY);
        } else {
            return Math.max(velocity, -MAX_FLING_VELOCITY);
        }
    }

}
