package com.pelnetro.licence.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Camera pictures made small enough to upload, and handed to the gallery.
 */
public class BitmapScaleHelper {

    private static final int MAX_SIDE = 1280;

    /** Rewrites the JPEG at path, at most 1280 px a side and quality 80, on a background thread. */
    public static void compressFileAsync(final String path) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                compressFile(path);
            }
        }).start();
    }

    static void compressFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            LogUtils2.logError("compress " + path + ": " + e);
        } finally {
            bitmap.recycle();
        }
    }

    /** A file picture put into the media store (the web page's file chooser reads content addresses). */
    public static Uri toMediaStoreUri(Context context, Uri uri) {
        if (uri == null || !"file".equals(uri.getScheme())) {
            return uri;
        }
        try {
            String inserted = MediaStore.Images.Media.insertImage(context.getContentResolver(), uri.getPath(),
                    uri.getLastPathSegment(), null);
            return inserted == null ? uri : Uri.parse(inserted);
        } catch (FileNotFoundException e) {
            return null;
        }
    }
}
