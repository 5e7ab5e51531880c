/*
 * Turns touch gestures into an image matrix for a zoomable picture and loads that picture with
 * Glide. Both detectors see every touch. The scale detector multiplies a running scale kept
 * between 1 and MAX_SCALE. The gesture detector pans only while zoomed and resets on a double tap.
 * The first pinch copies the fitted matrix and switches to MATRIX scale type, so zooming starts
 * from the picture as it is shown. While zoomed, the parent is asked not to intercept touches, so
 * drags move the picture instead of scrolling the page.
 */
package com.pelnetro.licence.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.pelnetro.licence.glide.progress.ImageProgressListener;

/**
 * Image view for a licence picture: pinch to zoom (1x to 4x), drag to move while zoomed, double tap to reset.
 */
public class BaseDragZoomImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;

    /**
     * Shared by pinch and drag: each gesture post-multiplies onto it, so zooms and pans add up.
     */
    private final Matrix matrix = new Matrix();
    /**
     * The total zoom relative to the fitted picture; 1 means not zoomed.
     */
    private float scale = 1f;
    private ImageProgressListener progressListener;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public BaseDragZoomImageView(Context context) {
        this(context, null);
    }

    public BaseDragZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Clamps the new total scale, then works out the factor actually applied. At scale
                // 3.5, a factor of 1.5 would give 5.25, which clamps to 4, so the applied factor
                // is 4/3.5, about 1.14.
                float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
                factor = target / scale;
                scale = target;
                // Must run before postScale so the matrix starts from the fitted image rather than
                // from identity.
                startMatrix();
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At scale 1, drags are ignored but still consumed.
                if (scale > 1f) {
                    // Scroll distances are measured opposite to the finger's movement, so they are
                    // negated to make the picture follow the finger.
                    matrix.postTranslate(-distanceX, -distanceY);
                    setImageMatrix(matrix);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                scale = 1f;
                // Going back to FIT_CENTER lets the view fit the picture again, and the next pinch
                // copies that fitted matrix afresh.
                matrix.reset();
                setScaleType(ScaleType.FIT_CENTER);
                return true;
            }
        });
    }

    private void startMatrix() {
        if (getScaleType() != ScaleType.MATRIX) {
            // While the scale type is not MATRIX, getImageMatrix holds the fitted transform, so
            // copying it keeps the picture where it was.
            matrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // The parent is released again once the scale is back at 1, for example after a double
        // tap.
        getParent().requestDisallowInterceptTouchEvent(scale > 1f);
        // Always consumes the event so later moves of the same gesture keep arriving.
        return true;
    }

    /**
     * Loads the picture at url, showing placeholder meanwhile; the progress listener hears when it is done.
     */
    public BaseDragZoomImageView loadImage(String url, int placeholder) {
        // Progress is reported only when loading ends: 0 with the error on failure, 100 on
        // success, both marked done. Returning false leaves Glide's normal handling of the target
        // in place.
        Glide.with(getContext()).load(url).apply(new RequestOptions().placeholder(placeholder))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (progressListener != null) {
                            progressListener.onProgress(0, true, e);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (progressListener != null) {
                            progressListener.onProgress(100, true, null);
                        }
                        return false;
                    }
                }).into(this);
        return this;
    }

    /**
     * The listener is read only when the load ends, so it can be set after loadImage as long as
     * that happens before completion.
     */
    public void setOnProgressListener(ImageProgressListener listener) {
        this.progressListener = listener;
    }
}
