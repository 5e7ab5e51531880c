package com.pelnetro.licence.glide.progress;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * Starts a Glide load of a picture as a bitmap, for screens that draw the loaded picture themselves
 * (the QR code screen falls back to drawing the code when the load fails).
 */
public final class GlideProgressLoader {

    private final RequestManager requestManager;

    private GlideProgressLoader(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    public static GlideProgressLoader with(Context context) {
        return new GlideProgressLoader(Glide.with(context));
    }

    public RequestBuilder<Bitmap> prepare() {
        return requestManager.asBitmap();
    }
}
