/*
 * Stand-in for BigImageViewer's Fresco loader (com.github.piasy:FrescoImageLoader, not served by Maven Central):
 * Fresco's native decoder can't run here, so images are downloaded into the app's cache directory and handed to
 * the viewer as files.
 */
package com.github.piasy.biv.loader.fresco;

import android.content.Context;
import android.net.Uri;

import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.github.piasy.biv.loader.ImageLoader;
import com.github.piasy.biv.metadata.ImageInfoExtractor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FrescoImageLoader implements ImageLoader {

    private final File cacheDir;
    private final Map<Integer, Thread> requests = new ConcurrentHashMap<>();

    private FrescoImageLoader(Context context) {
        cacheDir = new File(context.getCacheDir(), "big_images");
        cacheDir.mkdirs();
    }

    public static FrescoImageLoader with(Context context, ImagePipelineConfig config) {
        // the image pipeline's caches (Java) are set up as the library does; its native decoders are not loaded
        if (!com.facebook.imagepipeline.core.ImagePipelineFactory.hasBeenInitialized()) {
            com.facebook.imagepipeline.core.ImagePipelineFactory.initialize(config);
        }
        return new FrescoImageLoader(context);
    }

    private File fileOf(Uri uri) {
        return new File(cacheDir, Integer.toHexString(uri.toString().hashCode()));
    }

    @Override
    public void loadImage(final int requestId, final Uri uri, final Callback callback) {
        final File file = fileOf(uri);
        // the viewer shows the file it is handed at once, in a view for its image type
        if (file.exists()) {
            callback.onCacheHit(ImageInfoExtractor.getImageType(file), file);
            callback.onSuccess(file);
            return;
        }
        callback.onStart();
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download(uri, file);
                    callback.onFinish();
                    callback.onCacheMiss(ImageInfoExtractor.getImageType(file), file);
                    callback.onSuccess(file);
                } catch (Exception e) {
                    callback.onFail(e);
                } finally {
                    requests.remove(requestId);
                }
            }
        });
        requests.put(requestId, t);
        t.start();
    }

    private void download(Uri uri, File file) throws Exception {
        File part = new File(file.getPath() + ".part");
        try (InputStream in = new URL(uri.toString()).openStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        part.renameTo(file);
    }

    @Override
    public void prefetch(final Uri uri) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!fileOf(uri).exists()) {
                        download(uri, fileOf(uri));
                    }
                } catch (Exception ignored) {
                }
            }
        }).start();
    }

    @Override
    public void cancel(int requestId) {
        Thread t = requests.remove(requestId);
        if (t != null) {
            t.interrupt();
        }
    }

    @Override
    public void cancelAll() {
        for (Integer id : requests.keySet()) {
            cancel(id);
        }
    }
}
