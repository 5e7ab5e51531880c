/*
 * One loadImage overload delegates to the other, which cancels any earlier request on this view,
 * shows the default and starts a load only for a non-empty url. load keeps its own listener that
 * reports success as 100 and failure as 0 to the progress listener, which is read when the result
 * arrives. Both calls store the url in imageUrl first.
 */
package com.pelnetro.licence.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.pelnetro.licence.glide.progress.ImageProgressListener;

/**
 * ImageView that loads a picture from its address with Glide.
 */
public class GlideImageView extends AppCompatImageView {

    private String imageUrl;
    private ImageProgressListener progressListener;

    public GlideImageView(Context context) {
        super(context);
    }

    public GlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GlideImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadImage(String url) {
        loadImage(url, 0);
    }

    /**
     * Shows defaultRes (when not 0) until the picture comes, and keeps it when url is empty.
     */
    public void loadImage(String url, int defaultRes) {
        imageUrl = url;
        // Clearing cancels a request still in flight for this view, so an older picture cannot
        // land on top of the new one.
        Glide.with(getContext()).clear(this);
        if (defaultRes != 0) {
            setImageResource(defaultRes);
        }
        // With an empty or null url nothing is requested, so the view keeps showing defaultRes, or
        // its earlier drawable when defaultRes is 0.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(getContext()).load(url).apply(new RequestOptions().placeholder(defaultRes)).into(this);
        }
    }

    /**
     * Loads url over placeholder; the progress listener (set after this call) hears when the picture shows or fails.
     */
    public GlideImageView load(String url, int placeholder) {
        imageUrl = url;
        // The placeholder is set directly before the request is queued, so it shows even before
        // Glide applies its own placeholder.
        setImageResource(placeholder);
        Glide.with(getContext()).load(url).apply(new RequestOptions().placeholder(placeholder)).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (progressListener != null) {
                    // Returning false lets Glide go on with its usual failure handling on the
                    // target after the listener has heard the failure.
                    progressListener.onProgress(0, true, e);
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (progressListener != null) {
                    // Returning false lets Glide still put the drawable into this view. The
                    // listener is told 100 with no error.
                    progressListener.onProgress(100, true, null);
                }
                return false;
            }
        }).into(this);
        return this;
    }

    public void setProgressListener(ImageProgressListener listener) {
        this.progressListener = listener;
    }

    /** The address last given to loadImage. */
    public String getImageUrl() {
        // Both loadImage and load store their url here before loading, so this is the latest
        // address requested, even if that load is unfinished or failed.
        return imageUrl;
    }
}
