package com.pelnetro.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class UniversalImageLoaderUtils {

    /** A drawable resource decoded at RGB_565. */
    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeResource(context.getResources(), resId, opt);
    }

    /** Loads the picture at url into imageView; defaultRes (when not 0) shows while loading, for no url and on failure. */
    public static void displayImage(String url, ImageView imageView, int defaultRes) {
        DisplayImageOptions.Builder options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true);
        if (defaultRes != 0) {
            options.showImageOnLoading(defaultRes).showImageForEmptyUri(defaultRes).showImageOnFail(defaultRes);
        }
        ImageLoader.getInstance().displayImage(url, imageView, options.build());
    }

    public static void displayLoaclImage(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
    }

    /** The address of a picture for a view of the given width; the file server serves its pictures as they are. */
    public static String getFormatUrl(String url, int width) {
        return url;
    }
}
