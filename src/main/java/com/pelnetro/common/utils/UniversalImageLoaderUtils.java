package com.pelnetro.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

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
}
