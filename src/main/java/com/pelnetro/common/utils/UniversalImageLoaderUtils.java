package com.pelnetro.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.pelnetro.common.imageloader.UniversalImageLoader;

public class UniversalImageLoaderUtils {

    /** Shows a picture of the app's resources. */
    public static void displayLoaclImage(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
    }

    /** A drawable resource decoded at RGB_565. */
    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeResource(context.getResources(), resId, opt);
    }

    /**
     * The address of the picture scaled by the image service to fit size x size:
     * "a.jpg" gives "a.jpg?x-oss-process=image/resize,m_lfit,limit_1,w_240,h_240" for 240; an address that already
     * asks the image service for a process gets the resize step appended.
     */
    public static String getFormatUrl(String url, int size) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String resize = "/resize,m_lfit,limit_1,w_" + size + ",h_" + size;
        return url.contains("?x-oss-process=image") ? url + resize : url + "?x-oss-process=image" + resize;
    }

    /** Shows the picture at url, with the placeholder drawable until it arrives (and when there is none). */
    public static void displayImage(String url, ImageView imageView, int defaultRes) {
        imageView.setImageResource(defaultRes);
        if (!TextUtils.isEmpty(url)) {
            UniversalImageLoader.displayImage(url, imageView);
        }
    }
}
