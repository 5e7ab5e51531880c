/*
 * Rotates each decoded bitmap by a fixed angle and keys Glide's caches by that angle, so pictures
 * turned by different angles are cached apart. equals and hashCode compare only the degrees, which
 * lets Glide treat two instances with the same angle as the same transformation.
 */
package com.pelnetro.licence.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that turns the picture by the given degrees (e.g. -90 for a photo taken sideways).
 */
public class RotateTransformation extends BitmapTransformation {
    private final float degrees;

    public RotateTransformation(Context context, float degrees) {
        this.degrees = degrees;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // outWidth and outHeight do not shape the result, which keeps the source size turned by
        // the matrix. For -90 degrees a 400×300 bitmap becomes 300×400, and filtering smooths
        // angles that are not multiples of 90.
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The degrees go into the disk cache key, so -90 gives "RotateTransformation-90.0" and its
        // result is stored apart from other angles.
        messageDigest.update(("RotateTransformation" + degrees).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        // Glide compares transformations to match memory cache entries, so two instances with the
        // same degrees count as one.
        return o instanceof RotateTransformation && ((RotateTransformation) o).degrees == degrees;
    }

    @Override
    public int hashCode() {
        return Float.valueOf(degrees).hashCode();
    }
}
