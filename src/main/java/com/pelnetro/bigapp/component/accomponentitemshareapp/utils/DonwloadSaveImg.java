package com.pelnetro.bigapp.component.accomponentitemshareapp.utils;

import android.app.Activity;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/** Downloads a picture (the QR code) into the app's pictures folder, then says where it went. */
public class DonwloadSaveImg {

    public void donwloadImg(final Activity activity, final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String message;
                try {
                    File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                    dir.mkdirs();
                    File file = new File(dir, "qrcode_" + System.currentTimeMillis() + ".png");
                    try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0; ) {
                            out.write(buf, 0, n);
                        }
                    }
                    message = "图片已保存至" + file.getAbsolutePath();
                } catch (Exception e) {
                    message = "图片保存失败";
                }
                final String shown = message;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, shown, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }
}
