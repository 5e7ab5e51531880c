package com.pelnetro.common.interfaces;

import android.widget.ImageView;

/** The app's image loader, whichever library does the work. */
public interface IImageloader {
    void displayImage(String imageUri, ImageView imageView);

    void displayImage(String imageUri, ImageView imageView, OnLoadListener onLoadListener);

    boolean isCached(String url);

    void preloadImage(String imageUri, OnLoadListener onLoadListener);
}
