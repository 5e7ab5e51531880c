/*
 * Loads one picture, or a video's thumbnail, on a new thread for each call, then posts the result
 * back to the main thread. When a callback is given, it always receives the bitmap (possibly null)
 * and the path. Without one, the bitmap is set on the view only if that view's latest requested
 * path is still this one. This keeps a view reused for another path from showing an old image.
 * Pictures are sampled down by powers of two so that their longer side is at most 1080.
 */
package com.pelnetro.bigapp.framework.frameworkphotoselector;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/** Loads a picture (or a video's first frame) off the main thread, sampled down, and hands it to the callback. */
public class BitmapCache {

    public interface ImageCallback {
        void imageLoad(ImageView imageView, Bitmap bitmap, Object... params);
    }

    private static final int MAX_SIDE = 1080;
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * The latest path requested for each view. Weak keys let views that are gone be collected. The
     * map is synchronized because put runs on the caller's thread and get runs on the main thread.
     */
    private final Map<ImageView, String> latest = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

    public void displaySource(final ImageView imageView, final String path, final boolean isVideo, final ImageCallback callback) {
        latest.put(imageView, path);
        // Each call starts its own thread; loads are not pooled or cancelled.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Video thumbnails use the platform's MINI_KIND size, and the result can be null.
                final Bitmap bitmap = isVideo ? ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND)
                        : decode(path);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.imageLoad(imageView, bitmap, path);
                        } else if (bitmap != null && path.equals(latest.get(imageView))) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * The first decode reads only the image bounds. The second decodes pixels at the sample size
     * chosen from those bounds.
     */
    static Bitmap decode(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles the sample size until the longer side fits. Example: 4000x3000 gives 4000 > 1080
        // at 1, 2000 > 1080 at 2, then 1000 at 4, so the result is about 1000x750.
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        return BitmapFactory.decodeFile(path, options);
    }
}
