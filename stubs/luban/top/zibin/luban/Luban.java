// Stand-in for Luban (top.zibin:Luban, not served by Maven Central): compresses each image larger than ignoreBy KB
// to a JPEG (longest side at most 1280 px) in the target folder (else the cache folder); smaller files are handed on unchanged. Work runs on a
// background thread, callbacks on the main thread, one onSuccess per file.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Luban {
    private final Context context;
    private final List<String> paths = new ArrayList<>();
    private int ignoreByKb = 100;
    private String targetDir;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(List<String> list) {
        paths.addAll(list);
        return this;
    }

    public Luban ignoreBy(int sizeKb) {
        ignoreByKb = sizeKb;
        return this;
    }

    public Luban setTargetDir(String targetDir) {
        this.targetDir = targetDir;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        final Handler main = new Handler(Looper.getMainLooper());
        if (listener != null) {
            listener.onStart();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (String path : paths) {
                    try {
                        final File out = compress(new File(path));
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onSuccess(out);
                                }
                            }
                        });
                    } catch (final IOException e) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onError(e);
                                }
                            }
                        });
                    }
                }
            }
        }, "luban").start();
    }

    private File compress(File in) throws IOException {
        if (in.length() <= ignoreByKb * 1024L) {
            return in;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(in.getPath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return in;
        }
        int sample = 1;
        // The sample size doubles until the longest side is at most 1280 px (a 4000 px side gives
        // sample 4, decoded at 1000 px), a simpler rule than Luban's own size calculation.
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > 1280) {
            sample *= 2;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(in.getPath(), opts);
        if (bitmap == null) {
            return in;
        }
        File dir = targetDir != null && (new File(targetDir).isDirectory() || new File(targetDir).mkdirs())
                ? new File(targetDir) : context.getCacheDir();
        File out = new File(dir, "luban_" + System.nanoTime() + ".jpg");
        FileOutputStream fos = new FileOutputStream(out);
        // The bitmap is written as decoded, with no turn for its EXIF orientation, whereas Luban
        // itself rotates JPEGs by that tag before writing.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);
        fos.close();
        return out;
    }
}
