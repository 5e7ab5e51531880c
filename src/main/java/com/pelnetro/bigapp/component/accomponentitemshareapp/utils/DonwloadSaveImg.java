/*
 * Downloads an image on a new background thread into a timestamped JPEG in the public Pictures
 * directory. Back on the main thread, it asks the media scanner to index the file and shows a
 * toast naming the folder, or a failure message.
 */
package com.pelnetro.bigapp.component.accomponentitemshareapp.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.pelnetro.common.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * 下载图片并保存到相册目录，完成后通知媒体库
 */
public class DonwloadSaveImg {

    public void donwloadImg(final Context context, final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                // The name uses the current time in milliseconds; for the time 1000 the file is
                // qrcode_1000.jpg. Two saves in the same millisecond would get the same name.
                File file = new File(dir, "qrcode_" + System.currentTimeMillis() + ".jpg");
                boolean saved = false;
                try {
                    // The result of mkdirs is ignored. If the folder is missing, opening the
                    // output stream throws, and the save counts as failed.
                    dir.mkdirs();
                    // try-with-resources closes both streams even when the copy fails. Bytes are
                    // copied in 8192-byte chunks until read returns no more data.
                    try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                    saved = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The main-thread Runnable can only capture effectively final locals, so saved is
                // copied into this final variable.
                final boolean ok = saved;
                // The toast and the broadcast run on the main looper. The download itself stays
                // off the main thread, because network access there throws on Android.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                        }
                        ToastUtils.show(context, ok ? "图片已保存至" + file.getParent() : "保存失败");
                    }
                });
            }
        }).start();
    }
}
