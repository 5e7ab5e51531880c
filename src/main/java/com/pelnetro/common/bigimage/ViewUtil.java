/*
 * Detaches the picture from an image view and recycles its bitmap when it has one.
 */
package com.pelnetro.common.bigimage;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Frees the picture of an image view that left the pager.
 */
public class ViewUtil {

    public static void releaseImageView(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        Drawable drawable = imageView.getDrawable();
        // The view is cleared before the bitmap is recycled, so it never draws a recycled bitmap.
        // Other drawables are only detached, and a bitmap already recycled is left alone.
        imageView.setImageDrawable(null);
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null
                && !((BitmapDrawable) drawable).getBitmap().isRecycled()) {
            ((BitmapDrawable) drawable).getBitmap().recycle();
        }
    }
}
