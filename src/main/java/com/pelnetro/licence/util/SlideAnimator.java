/*
 * Slides a view across the screen by placing it in a transparent, full-size LinearLayout added
 * over the activity's decor view and animating it from a start point to an end point. Each slideIn
 * call first removes the previous overlay, so one SlideAnimator keeps only its latest overlay
 * attached. The target is made visible when the animation starts and gone when it ends, and the
 * listener is told at both moments.
 */
package com.pelnetro.licence.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

public class SlideAnimator {

	public interface SlideListener {
		public void onSlideStart(SlideAnimator animator);
		public void onSlideEnd(SlideAnimator animator);
	}

	/**
	 * The listener must be set before slideIn runs, because the animation callbacks call it
	 * without a null check.
	 */
	SlideListener listener;

	private ViewGroup overlay;
	private long duration = 500l;

	public SlideAnimator() {
		super();
	}

	public void setListener(SlideListener listener) {
		this.listener = listener;
	}

	private ViewGroup createOverlay(Activity activity) {
		ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
		LinearLayout overlay = new LinearLayout(activity);
		overlay.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		overlay.setId(Integer.MAX_VALUE);
		overlay.setBackgroundResource(android.R.color.transparent);
		root.addView(overlay);
		return overlay;
	}

	/**
	 * start[0] and start[1] become the left and top margins inside the overlay, so they are
	 * measured from the decor view's top-left corner.
	 */
	private View placeView(ViewGroup container, View descendant, int[] location) {
		int startX = location[0];
		int startY = location[1];

		android.widget.LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
				android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
				android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
		linearParams.leftMargin = startX;
		linearParams.topMargin = startY;
		descendant.setLayoutParams(linearParams);
		return descendant;
	}

	public void slideIn(Activity activity, View target, int[] start , int[] end) {
		// The old overlay is emptied and detached before a new one is made, so repeated calls do
		// not stack overlays on the decor view.
		if (overlay != null) {
			overlay.removeAllViews();
			if (overlay.getParent() instanceof ViewGroup) {
				((ViewGroup) overlay.getParent()).removeView(overlay);
			}
		}
		overlay = null;
		overlay = createOverlay(activity);
		// target must have no parent yet, because addView throws IllegalStateException when the
		// view is already attached elsewhere.
		overlay.addView(target);
		View descendant = placeView(overlay, target, start);

		int startX = start[0];
		int startY = start[1];
		int toX = end[0];
		int toY = end[1];

		// The horizontal distance gets 20 extra pixels. For example, start (100,200) and end
		// (300,50) give moves of 220 along x and -150 along y.
		int xDifference = toX - startX + 20;
		int yDifference = toY - startY;

		final View view = descendant;
		final View myTarget = target;

		TranslateAnimation animationX = new TranslateAnimation(0f, xDifference, 0f, 0f);
		animationX.setInterpolator(new LinearInterpolator());
		animationX.setRepeatCount(0);
		animationX.setFillAfter(true);

		TranslateAnimation animationY = new TranslateAnimation(0f, 0f, 0, yDifference);
		// y accelerates while x stays linear, so the path curves; setDuration on the set gives
		// both the same length.
		animationY.setInterpolator(new AccelerateInterpolator());
		animationY.setRepeatCount(0);
		animationX.setFillAfter(true);

		AnimationSet animation = new AnimationSet(false);
		animation.setFillAfter(false);
		animation.addAnimation(animationY);
		animation.addAnimation(animationX);

		animation.setDuration(duration);
		view.startAnimation(animation);

		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				myTarget.setVisibility(View.VISIBLE);
				listener.onSlideStart(SlideAnimator.this);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				myTarget.setVisibility(View.GONE);
				listener.onSlideEnd(SlideAnimator.this);
			}

		});
	}

	/**
	 * The new duration applies only to later slideIn calls, and the method returns the value just
	 * set.
	 */
	public long setDuration(long duration) {
		this.duration = duration;
		return this.duration;
	}

}
