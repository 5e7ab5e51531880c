package com.pelnetro.licence.glide;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;

/**
 * ImageView that loads a picture from its address with Glide.
 */
public class GlideImageView extends AppCompatImageView {

    private String imageUrl;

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
        if (defaultRes != 0) {
            setImageResource(defaultRes);
        }
        if (!TextUtils.isEmpty(url)) {
            Glide.with(getContext()).load(url).into(this);
        }
    }

    /** The address last given to loadImage. */
    public String getImageUrl() {
        return imageUrl;
    }
}
