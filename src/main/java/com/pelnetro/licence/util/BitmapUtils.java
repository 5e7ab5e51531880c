/*
 * Converts bitmaps and files to bytes or Base64 text, and decodes Base64 back into a bitmap. It
 * also tints drawables and image views, and reads a photo's EXIF orientation as a rotation angle.
 * Every method is static and keeps no state. The Base64 encoders differ in JPEG quality and in
 * what they return on failure: bitmapToBase64 and fileToBase64Stream return null, while
 * fileToBase64 returns an empty string.
 */
package com.pelnetro.licence.util;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Describe : 图片转换工具
 */
public final class BitmapUtils {

    /**
     * Returns null for a null bitmap. Otherwise it encodes at quality 100, which PNG ignores
     * because it is lossless.
     */
    public static byte[] compressToBytes(Bitmap bitmap, Bitmap.CompressFormat format) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(format, 100, outputStream);
        return outputStream.toByteArray();
    }


    /**
     * bitmap转为base64
     */
    public static String bitmapToBase64(Bitmap bitmap) {

        // Stays null when the bitmap is null or compression throws, so callers must handle a null
        // result.
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // Quality 50 gives smaller output than compressJpegToBase64, which uses 80, so the
                // two encoders give different strings for the same bitmap.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);

                baos.flush();
                // toByteArray still returns the data after this close, because closing a
                // ByteArrayOutputStream has no effect on its buffer.
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                // NO_WRAP gives a single line with no trailing newline, so the string can be
                // embedded in JSON or a URL parameter as is.
                result = Base64.encodeToString(bitmapBytes, Base64.NO_WRAP);

            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 压缩成JPEG图片
     */
    public static String  compressJpegToBase64(Bitmap bitmap){
        // There is no null check here, so the bitmap must be non-null.
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
        byte[] datas = os.toByteArray();
        return    new String(Base64.encode(datas, Base64.NO_WRAP));

    }
    public static String fileToBase64(String filePath) {

        // Holds the empty string when the file cannot be opened or read, unlike
        // fileToBase64Stream, which gives null in that case.
        String pdfBase64 ="";

        File file = new File(filePath);
        try {
            FileInputStream fis = new FileInputStream(file);
            byte[] datas =  new byte[(int)file.length()];
            fis.read(datas,0,datas.length);
            fis.close();

            pdfBase64 = new String(Base64.encode(datas, Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pdfBase64;
    }

    public static String fileToBase64Stream(String path) {

        String base64 = null;
        InputStream in = null;
        // A null or empty path returns null before any file is opened.
        if (TextUtils.isEmpty(path)){
            return null;
        }
        try {
            in = new FileInputStream(path);
            byte[] bytes = new byte[in.available()];
            in.read(bytes);
            base64 = Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            // Any read failure yields null. The finally block still closes the stream if it was
            // opened.
            base64 = null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return base64;
    }

    /**
     * base64转为bitmap
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        // The DEFAULT flag decodes the NO_WRAP strings produced above. decodeByteArray returns
        // null when the bytes are not a decodable image.
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * 给Drawable图片设置颜色
     */
    public static  Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        // The wrapped drawable carries the tint, so callers must use the returned object rather
        // than the one passed in.
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable, colors);
        return wrappedDrawable;
    }
    /**
     * 给ImageView的图片设置颜色
     */
    public static void setImageTint(ImageView imageView, int color){
        // The int overload of setColorFilter applies the color in SRC_ATOP mode, which recolors
        // every opaque pixel.
        imageView.setColorFilter(color);
    }
    /**
     * 获取图片的旋转角度
     */
    public static Float getExifRotation(String path){
        // Returns clockwise degrees: ROTATE_90 gives 90, ROTATE_180 gives 180 and ROTATE_270 gives
        // 270. A missing tag, any other orientation value such as a mirrored one, or a read
        // failure leaves it at 0.
        float angle =0;
        ExifInterface exifInterface = null;
        try {
            exifInterface = new ExifInterface(path);
            int attributeInt = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);

            switch (attributeInt){
                case ExifInterface.ORIENTATION_ROTATE_90:
                    angle = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    angle = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    angle = 270;
                    break;
                case ExifInterface.ORIENTATION_NORMAL:
                    break;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return angle;
    }
}
