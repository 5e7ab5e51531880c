/*
 * Fades a view in or out with an alpha animation and sets its visibility at the matching end:
 * VISIBLE when a fade-in starts, GONE when a fade-out ends.
 */
package com.pelnetro.licence.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * 动画辅助类.
 */
public class AnimationUtils {

    /**
     * 设置透明度渐变动画.
     *
     * @param view     视图
     * @param state    状态：显示 or 隐藏
     * @param duration 持续时长
     */
    public static void animateVisibility(final View view, final AnimationState state, long duration) {

        float startAlpha = 0f;
        float endAlpha = 0f;
        // A null state leaves both alphas at 0 and changes no visibility.
        if (state == AnimationState.STATE_SHOW) {
            endAlpha = 1f;
        } else if (state == AnimationState.STATE_HIDDEN) {
            startAlpha = 1f;
        }
        AlphaAnimation alphaAnimation = new AlphaAnimation(startAlpha, endAlpha);
        alphaAnimation.setDuration(duration);
        // Holds the end alpha after the animation until onAnimationEnd clears it.
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                if (state == AnimationState.STATE_SHOW) {
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (state == AnimationState.STATE_HIDDEN) {
                    view.setVisibility(View.GONE);
                }
                // Clearing drops the held alpha, so afterwards only the visibility set in
                // onAnimationStart or above decides what shows.
                view.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // The animation is attached to the view and started; it runs as the view draws.
        view.setAnimation(alphaAnimation);
        alphaAnimation.start();
    }

    /**
     * 动画状态.
     */
    public enum AnimationState {
        /**
         * 显示.
         */
        STATE_SHOW,
        /**
         * 隐藏.
         */
        STATE_HIDDEN
    }
}
