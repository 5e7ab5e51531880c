/*
 * Adapts the Universal Image Loader library to the IImageloader interface. Display calls go
 * through a UniversalImageLoader helper, preloading goes straight to the ImageLoader singleton,
 * and cache checks consult that singleton's memory and disk caches. Each method that takes a
 * listener wraps the caller's OnLoadListener in an ImageLoadingListener that forwards the four
 * loading events, turning the library's FailReason into text and never passing on the Bitmap.
 */
package com.pelnetro.common.imageloader;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.pelnetro.common.interfaces.IImageloader;
import com.pelnetro.common.interfaces.OnLoadListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.File;
import java.util.List;

public class UILImageLoader implements IImageloader {

    @Override
    public void displayImage(String imageUri, ImageView imageView) {
        UniversalImageLoader.displayImage(imageUri, imageView);
    }

    @Override
    public void displayImage(String imageUri, ImageView imageView, final OnLoadListener onLoadListener) {
        // Every forwarded event checks for a null onLoadListener, so a null listener still starts
        // the display but reports nothing back.
        UniversalImageLoader.displayImage(imageUri, imageView, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                if (onLoadListener != null) {
                    onLoadListener.onLoadingStarted(imageUri, view);
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if (onLoadListener != null) {
                    // The failure reaches the caller only as the string form of FailReason, not as
                    // the library object.
                    onLoadListener.onLoadingFailed(imageUri, view, failReason.toString());
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (onLoadListener != null) {
                    // The decoded Bitmap is dropped here, so callers learn only that the URI
                    // finished loading into the view.
                    onLoadListener.onLoadingComplete(imageUri, view);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                if (onLoadListener != null) {
                    onLoadListener.onLoadingCancelled(imageUri, view);
                }
            }
        });
    }

    @Override
    public boolean isCached(String url) {

        // The memory cache is checked first, and any key found for the URI returns true without
        // touching the disk cache.
        List<String> keys = MemoryCacheUtils.findCacheKeysForImageUri(url, ImageLoader.getInstance().getMemoryCache());
        if (null == keys || keys.isEmpty()) {
            // Example: an image evicted from memory but still stored on disk gives an empty key
            // list, then a found file, so the result is true.
            File disPlayCached = DiskCacheUtils.findInCache(url, ImageLoader.getInstance().getDiskCache());
            // A File returned for an entry whose file no longer exists counts as not cached.
            if (null == disPlayCached || !disPlayCached.exists()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void preloadImage(String imageUri, final OnLoadListener onLoadListener) {
        // Loads without an ImageView, so the view in these callbacks comes from the library rather
        // than from the caller, while the event forwarding matches the wrapper in displayImage.
        ImageLoader.getInstance().loadImage(imageUri, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                if (onLoadListener != null) {
                    onLoadListener.onLoadingStarted(imageUri, view);
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if (onLoadListener != null) {
                    onLoadListener.onLoadingFailed(imageUri, view, failReason.toString());
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (onLoadListener != null) {
                    onLoadListener.onLoadingComplete(imageUri, view);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                if (onLoadListener != null) {
                    onLoadListener.onLoadingCancelled(imageUri, view);
                }
            }
        });
    }
}
