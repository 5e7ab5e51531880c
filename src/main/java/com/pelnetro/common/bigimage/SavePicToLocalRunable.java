/*
 * Copies an image into a folder under external storage named by the caller, reading either an
 * existing local file at mDownImage or, failing that, the body of an HTTP GET to it. The copy gets
 * a millisecond-timestamp name with the source's extension. All blocking network and file I/O
 * happens inside run(). After a full copy it asks the media scanner to index the file and posts
 * IMAGE_DOWN_LOAD to the caller's Handler.
 */
package com.pelnetro.common.bigimage;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 保存到本地
 */
public class SavePicToLocalRunable implements Runnable {
    /**
     * The what value of the empty message sent to the handler after a successful save, so the
     * handler's code should check for 10.
     */
    public static final int IMAGE_DOWN_LOAD = 10;
    private String mDownImage;
    private Handler mHandler;
    private String mDownFileName;
    /**
     * Holding the Activity weakly means a running copy does not keep it reachable; it is resolved
     * into mActivity only after the copy ends.
     */
    private WeakReference<Activity> weakReference;
    private Activity mActivity;

    public SavePicToLocalRunable(Activity activity, Handler handler,
                                 String mDownImage, String mDownFileName) {
        weakReference = new WeakReference<Activity>(activity);
        this.mDownImage = mDownImage;
        this.mDownFileName = mDownFileName;
        this.mHandler = handler;
    }

    @Override
    public void run() {
        String file = null;
        // The extension is the text after the last dot of the source's last path segment, so
        // "a/b.jpg" gives "jpg". A last segment without a dot falls back to "png".
        String[] aa = mDownImage.substring(mDownImage.lastIndexOf('/') + 1).split("\\.");
        String formatString = "png";
        if (aa.length > 1) {
            formatString = aa[aa.length - 1];
        }
        long aaa = System.currentTimeMillis();
        // The name is the current time in milliseconds plus the extension, e.g. 1234567890123.jpg
        // for a source ending in photo.jpg.
        file = aaa + "." + formatString;
        OutputStream fos = null;
        InputStream is = null;
        HttpURLConnection conn = null;
        // If mDownImage names an existing file it is copied directly; otherwise it is parsed as a
        // URL, and a malformed one throws an exception that the catch below handles.
        File local = new File(mDownImage);
        try {
            File dir = new File(Environment.getExternalStorageDirectory(),
                    mDownFileName);
            if (!dir.exists()) {
                // mkdir creates only the last directory level; if it fails, opening the output
                // stream below throws and is caught.
                dir.mkdir();
            }
            File f = new File(dir, file);
            if (local.exists()) {
                is = new FileInputStream(local);
            } else {
                URL url = new URL(mDownImage);
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                // Connecting may take up to 10 seconds and each read up to 5 seconds; a timeout
                // throws and is handled by the catch.
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(5000);
                conn.connect();

                // Only 200 counts as success; any other code, redirects included, returns before
                // the target file is created, while finally still disconnects.
                if (conn.getResponseCode() == 200) {
                    is = conn.getInputStream();
                } else {
                    return;
                }
            }

            // The output file is opened only after a source stream exists, so the early return
            // leaves no empty file behind.
            fos = new FileOutputStream(f);
            byte[] buffer = new byte[1024];
            int offset;
            while ((offset = is.read(buffer)) != -1) {
                // offset is the byte count of the last read, so only that many bytes are written;
                // read returns -1 at end of stream.
                fos.write(buffer, 0, offset);
            }
            // The media scan and IMAGE_DOWN_LOAD are sent only after a full copy, and only if the
            // activity is still present once the copy ends. Failures send no message.
            mActivity = weakReference.get();
            if (mActivity != null) {
                Intent intent = new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.parse("file://" + f.getAbsolutePath()));
                mActivity.sendBroadcast(intent);
                mHandler.sendEmptyMessage(IMAGE_DOWN_LOAD);
            }
        } catch (Exception ex) {
            // Errors are only logged; the caller gets no message, so a missing IMAGE_DOWN_LOAD is
            // its only sign of failure.
            ex.printStackTrace();
        } finally {
            // Each close has its own try so a failure closing one stream still lets the other
            // close and the connection disconnect.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
