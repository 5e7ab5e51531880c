package com.pelnetro.licence.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import listener.CaptureListener;
import listener.ClickListener;
import listener.TypeListener;
import listener.JCameraListener;
import listener.ShowImageListener;

/**
 * Stand-in for the vendored camera view (this host has no camera): a dark preview area with the module's
 * CaptureLayout at the bottom. The capture button hands a picture the size of the preview to the camera listener;
 * after a shot, retake throws the shots away and next confirms them; the right image switches between one shot
 * and many.
 */
public class JCameraView extends FrameLayout {

    public interface TakePictureListener {
        void onTakePicture();
    }

    private final CaptureLayout captureLayout;
    private JCameraListener cameraListener;
    private ShowImageListener showImageListener;
    private TakePictureListener takePictureListener;
    private String saveVideoPath;
    private boolean previewing;
    private boolean singlePhotoMode;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.DKGRAY);
        captureLayout = new CaptureLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        captureLayout.setLayoutParams(params);
        addView(captureLayout);
        // the shutter's art is a plain placeholder: it carries its word
        ((android.widget.TextView) captureLayout.getView()).setText("拍照");
        captureLayout.setCaptureLisenter(new CaptureListener() {
            @Override
            public void onCapture() {
                takePicture();
            }
        });
        captureLayout.setTypeLisenter(new TypeListener() {
            @Override
            public void onRetake() {
                if (showImageListener != null) {
                    showImageListener.onClear();
                }
                resetCapture();
            }

            @Override
            public void onNext() {
                if (showImageListener != null) {
                    showImageListener.onConfirm(captureLayout);
                }
            }
        });
        captureLayout.setRightClickListener(new ClickListener() {
            @Override
            public void onClick() {
                singlePhotoMode = !singlePhotoMode;
                if (showImageListener != null) {
                    showImageListener.onModeChanged(singlePhotoMode);
                }
            }
        });
    }

    /** The picture the preview shows (a plain frame of the preview's size) goes to the listeners. */
    protected void takePicture() {
        int width = getWidth() > 0 ? getWidth() : 640;
        int height = getHeight() > 0 ? getHeight() : 480;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        if (takePictureListener != null) {
            takePictureListener.onTakePicture();
        }
        if (cameraListener != null) {
            cameraListener.onPictureTaken(bitmap, captureLayout.getView());
        }
        captureLayout.showConfirmButtons();
    }

    public void setJCameraLisenter(JCameraListener listener) {
        this.cameraListener = listener;
    }

    public void setShowImageListener(ShowImageListener listener) {
        this.showImageListener = listener;
    }

    public void setTakePictureListener(TakePictureListener listener) {
        this.takePictureListener = listener;
    }

    public void setSaveVideoPath(String path) {
        this.saveVideoPath = path;
    }

    /** Back to taking pictures after a shot. */
    public void resetCapture() {
        captureLayout.showCaptureState();
    }

    public void resetState(int type) {
        resetCapture();
    }

    public void startPreview() {
        previewing = true;
    }

    public void stopPreview() {
        previewing = false;
    }

    public boolean isPreviewing() {
        return previewing;
    }
}
