/*
 * Stand-in for zxing-library's CaptureFragment (cn.yipianfengye:zxing-library, jcenter only): the scan screen's
 * fragment, showing the layout CodeUtils.setFragmentArgs names. As the library does, it opens the back camera while
 * it is resumed, asks it for preview frames and reads each one with ZXing core (CodeUtils) until a code is found, then
 * tells the AnalyzeCallback; it closes the camera when paused. Left out: the preview on screen and the viewfinder's
 * drawing, the beep and the torch (a device's). The frames are read on the thread the camera calls back on.
 */
package com.uuzuche.lib_zxing.activity;

import android.hardware.Camera;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CaptureFragment extends Fragment {

    /** Told whether the camera could be opened (the exception, or null). */
    public interface CameraInitCallBack {
        void callBack(Exception e);
    }

    private CodeUtils.AnalyzeCallback analyzeCallback;
    private CameraInitCallBack cameraInitCallBack;
    private Camera camera;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getArguments() == null ? 0 : getArguments().getInt(CodeUtils.LAYOUT_ID);
        return layoutId != 0 ? inflater.inflate(layoutId, container, false) : new FrameLayout(inflater.getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        Exception failure = null;
        try {
            camera = Camera.open();
            if (camera == null) {
                failure = new IllegalStateException("no back camera");
            } else {
                camera.setDisplayOrientation(90);
                camera.startPreview();
                requestFrame();
            }
        } catch (RuntimeException e) {
            camera = null;
            failure = e;
        }
        if (cameraInitCallBack != null) {
            cameraInitCallBack.callBack(failure);
        }
    }

    @Override
    public void onPause() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    /** The next preview frame is read; one without a code asks for the one after it. */
    private void requestFrame() {
        final Camera.Size size = camera.getParameters().getPreviewSize();
        camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera c) {
                CodeUtils.Decoded decoded = CodeUtils.decodeFrame(data, size.width, size.height);
                if (decoded == null) {
                    if (camera != null) {
                        requestFrame();
                    }
                } else if (analyzeCallback != null) {
                    if (decoded.text.isEmpty()) {
                        analyzeCallback.onAnalyzeFailed();
                    } else {
                        analyzeCallback.onAnalyzeSuccess(decoded.barcode, decoded.text);
                    }
                }
            }
        });
    }

    public CodeUtils.AnalyzeCallback getAnalyzeCallback() {
        return analyzeCallback;
    }

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    public void setCameraInitCallBack(CameraInitCallBack cameraInitCallBack) {
        this.cameraInitCallBack = cameraInitCallBack;
    }
}
