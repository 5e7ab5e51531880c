/*
 * Runs the scan loop on the main thread with three states: PREVIEW while a frame is out for
 * decoding, SUCCESS after a read, and DONE after quit. The constructor starts the decode thread
 * and the preview and requests the first frame. Each decode_failed reply requests the next frame.
 * After decode_succeeded, no new frame is requested until a restart_preview message arrives.
 */
package com.pelnetro.licence.ui.zxing.android;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.pelnetro.licence.R;
import com.pelnetro.licence.ui.zxing.ZxingActivity;
import com.pelnetro.licence.ui.zxing.camera.CameraManager;
import com.pelnetro.licence.ui.zxing.view.ResultPointForwarder;

import java.util.Collection;
import java.util.Map;

/**
 * The scanner's main-thread side: asks the camera for frames, passes them to the decode thread and
 * hands a decoded code to {@link ZxingActivity#handleDecode}. A frame that holds no code asks for
 * the next one.
 */
public final class CaptureActivityHandler extends Handler {

    /**
     * Bundle keys under which the decode side sends the thumbnail and its scale factor.
     */
    static final String BARCODE_BITMAP = "barcode_bitmap";
    static final String BARCODE_SCALED_FACTOR = "barcode_scaled_factor";

    private enum State { PREVIEW, SUCCESS, DONE }

    private final ZxingActivity activity;
    private final DecodeThread decodeThread;
    private final CameraManager cameraManager;
    private State state;

    public CaptureActivityHandler(ZxingActivity activity, Collection<BarcodeFormat> decodeFormats,
                                  Map<DecodeHintType, ?> baseHints, String characterSet,
                                  CameraManager cameraManager) {
        this.activity = activity;
        this.cameraManager = cameraManager;
        decodeThread = new DecodeThread(activity, decodeFormats, baseHints, characterSet,
                new ResultPointForwarder(activity.getViewfinderView()));
        decodeThread.start();
        // Starting in SUCCESS lets the restartPreviewAndDecode call below pass its check and send
        // the first frame request.
        state = State.SUCCESS;
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.restart_preview) {
            restartPreviewAndDecode();
        } else if (message.what == R.id.decode_succeeded) {
            state = State.SUCCESS;
            Bundle bundle = message.getData();
            Bitmap barcode = bundle.getParcelable(BARCODE_BITMAP);
            // A missing factor counts as 1.
            float scaleFactor = bundle.getFloat(BARCODE_SCALED_FACTOR, 1.0f);
            activity.handleDecode((Result) message.obj, barcode, scaleFactor);
        } else if (message.what == R.id.decode_failed) {
            state = State.PREVIEW;
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
        }
    }

    public void quit() {
        state = State.DONE;
        cameraManager.stopPreview();
        Message.obtain(decodeThread.getHandler(), R.id.quit).sendToTarget();
        try {
            // Waits at most half a second for the decode thread to end, so closing the screen is
            // not held up by a slow decode.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Drops replies that are already queued, so no result reaches the activity after quit.
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
    }

    private void restartPreviewAndDecode() {
        // Acts only after a read or at start, so a restart while a frame is already out does not
        // send a second request.
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
            activity.drawViewfinder();
        }
    }
}
