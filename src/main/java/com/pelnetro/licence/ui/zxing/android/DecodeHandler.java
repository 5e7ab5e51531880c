/*
 * Runs on the decode thread's looper. Each decode message carries one preview frame, which is
 * cropped to the scan window and read once. Unless the activity has no handler, the frame is
 * answered with one reply: decode_succeeded with the result, or decode_failed. The main-thread
 * side requests the next frame only after a failure, so frames are handled one at a time. quit
 * stops the looper and makes the handler ignore anything still queued.
 */
package com.pelnetro.licence.ui.zxing.android;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.pelnetro.licence.R;
import com.pelnetro.licence.ui.zxing.ZxingActivity;

import java.util.Map;

/**
 * Decodes one preview frame inside the scan window and reports success, with a thumbnail of the
 * window, or failure to the activity's handler.
 */
final class DecodeHandler extends Handler {

    private final ZxingActivity activity;
    private final MultiFormatReader multiFormatReader = new MultiFormatReader();
    private boolean running = true;

    DecodeHandler(ZxingActivity activity, Map<DecodeHintType, Object> hints) {
        this.activity = activity;
        multiFormatReader.setHints(hints);
    }

    @Override
    public void handleMessage(Message message) {
        if (!running) {
            return;
        }
        if (message.what == R.id.decode) {
            decode((byte[]) message.obj, message.arg1, message.arg2);
        } else if (message.what == R.id.quit) {
            running = false;
            Looper.myLooper().quit();
        }
    }

    private void decode(byte[] data, int width, int height) {
        Result rawResult = null;
        PlanarYUVLuminanceSource source = activity.getCameraManager().buildLuminanceSource(data, width, height);
        // The source is null while there is no scan window, and the frame then counts as having no
        // code.
        if (source != null) {
            try {
                rawResult = multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (ReaderException re) {
                // no code in this frame
            } finally {
                // Clears the reader's state between frames, whether or not the read worked.
                multiFormatReader.reset();
            }
        }
        Handler handler = activity.getHandler();
        // With no handler to reply to, the result is dropped, and no further frame is requested
        // from here.
        if (handler == null) {
            return;
        }
        if (rawResult != null) {
            Message message = Message.obtain(handler, R.id.decode_succeeded, rawResult);
            Bundle bundle = new Bundle();
            int[] pixels = source.renderThumbnail();
            int thumbWidth = source.getThumbnailWidth();
            int thumbHeight = source.getThumbnailHeight();
            bundle.putParcelable(CaptureActivityHandler.BARCODE_BITMAP,
                    Bitmap.createBitmap(pixels, 0, thumbWidth, thumbWidth, thumbHeight, Bitmap.Config.ARGB_8888));
            // The factor is thumbnail width over window width. For example, a 200-px thumbnail of
            // a 400-px-wide window gives 0.5.
            bundle.putFloat(CaptureActivityHandler.BARCODE_SCALED_FACTOR, (float) thumbWidth / source.getWidth());
            message.setData(bundle);
            message.sendToTarget();
        } else {
            Message.obtain(handler, R.id.decode_failed).sendToTarget();
        }
    }
}
