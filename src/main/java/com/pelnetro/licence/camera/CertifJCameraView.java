package com.pelnetro.licence.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import listener.CaptureListener;
import listener.JCameraListener;

/**
 * Stand-in for the vendored certificate camera view (this host has no camera): a dark preview area with the
 * module's CertifCaptureLayout at the bottom; the capture button hands a picture the size of the preview to the
 * camera listener.
 */
public class CertifJCameraView extends FrameLayout {

    private final CertifCaptureLayout captureLayout;
    private JCameraListener cameraListener;
    private String saveVideoPath;
    private boolean previewing;

    public CertifJCameraView(Context context) {
        this(context, null);
    }

    public CertifJCameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CertifJCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.DKGRAY);
        captureLayout = new CertifCaptureLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        captureLayout.setLayoutParams(params);
        addView(captureLayout);
        // the shutter's art is a plain placeholder: it carries its word
        ((android.widget.TextView) captureLayout.getView()).setText("拍照");
        captureLayout.setCaptureLisenter(new CaptureListener() {
            @Override
            public void onCapture() {
                if (cameraListener == null || !previewing) {
                    return;
                }
                int width = getWidth() > 0 ? getWidth() : 640;
                int height = getHeight() > 0 ? getHeight() : 480;
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.GRAY);
                cameraListener.onPictureTaken(bitmap, captureLayout.getView());
            }
        });
    }

    public void setJCameraLisenter(JCameraListener listener) {
        this.cameraListener = listener;
    }

    public void setSaveVideoPath(String path) {
        this.saveVideoPath = path;
    }

    public void startPreview() {
        previewing = true;
    }

    public void onResume() {
        previewing = true;
    }

    public void onPause() {
        previewing = false;
    }
}
