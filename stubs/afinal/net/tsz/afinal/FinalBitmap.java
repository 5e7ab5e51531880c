/*
 * Stand-in for afinal's FinalBitmap (afinal 0.5, not on Maven Central): shows a picture file in an ImageView,
 * decoded off the main thread and sampled down to the screen's size. Only the members the app calls.
 */
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

public class FinalBitmap {

    private final int maxSide;
    private final Handler main = new Handler(Looper.getMainLooper());

    private FinalBitmap(Context context) {
        maxSide = Math.max(context.getResources().getDisplayMetrics().widthPixels,
                context.getResources().getDisplayMetrics().heightPixels);
    }

    public static FinalBitmap create(Context context) {
        return new FinalBitmap(context);
    }

    private int loadingImage;

    /** The picture shown while a file loads. */
    public FinalBitmap configLoadingImage(int resId) {
        loadingImage = resId;
        return this;
    }

    public void display(final ImageView imageView, final String path) {
        if (loadingImage != 0) {
            imageView.setImageResource(loadingImage);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, bounds);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 1;
                while (maxSide > 0 && Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > maxSide) {
                    options.inSampleSize *= 2;
                }
                final Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                if (bitmap != null) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(bitmap);
                        }
                    });
                }
            }
        }).start();
    }
}
