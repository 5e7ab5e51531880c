package com.pelnetro.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class UniversalImageLoaderUtils {

    /** Shows a picture of the app's resources. */
    public static void displayLoaclImage(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
    }

    /** Shows the picture at the address, the default picture while it loads or when it can't be had. */
    public static void displayImage(String url, ImageView imageView, int defaultResId) {
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(defaultResId)
                .showImageForEmptyUri(defaultResId).showImageOnFail(defaultResId).cacheInMemory(true).cacheOnDisk(true).build();
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    /** A drawable resource decoded at RGB_565. */
    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeResource(context.getResources(), resId, opt);
    }
}
