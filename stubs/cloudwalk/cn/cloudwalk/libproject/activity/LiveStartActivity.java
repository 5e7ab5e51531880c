/*
 * Plain stand-in for the CloudWalk face-liveness SDK's detection screen (vendor-only, not rebuilt). As the SDK looks
 * through the device's camera, it shows the project's camera stand-in (JCameraView) and, a moment after the preview
 * is up, takes the camera's picture as the best and next face and hands it back through Bulider.mResultCallBack, then
 * closes. Leaving before that (back), or without the licence the gateway gives (Bulider.licence), is a failed check.
 */
package cn.cloudwalk.libproject.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.pelnetro.licence.camera.JCameraView;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

import listener.JCameraListener;

public class LiveStartActivity extends Activity {
    static final long FRAME_DELAY_MS = 1000;
    private boolean answered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Bulider.licence == null) {
            answer(null);
            return;
        }
        JCameraView camera = new JCameraView(this) {
            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                // the SDK takes its frame once the face has been in the preview for a moment
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!answered) {
                            takePicture();
                        }
                    }
                }, FRAME_DELAY_MS);
            }
        };
        camera.setJCameraLisenter(new JCameraListener() {
            @Override
            public void onPictureTaken(Bitmap bitmap, View v) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                answer(out.toByteArray());
            }

            @Override
            public void onVideoRecorded(String url, Bitmap firstFrame) {
            }
        });
        setContentView(camera);
        camera.startPreview();
    }

    @Override
    public void onBackPressed() {
        answer(null);
    }

    private void answer(byte[] face) {
        if (answered) {
            return;
        }
        answered = true;
        boolean ok = face != null;
        Bulider.bestFaceData = face;
        Bulider.nextFaceData = face;
        Bulider.bestInfo = ok ? "best" : null;
        Bulider.nextInfo = ok ? "next" : null;
        if (Bulider.mResultCallBack != null) {
            Bulider.mResultCallBack.result(ok, false, ok ? "检测成功" : "检测失败", ok ? 1.0 : 0, 0, face, face,
                    new HashMap<Integer, byte[]>());
        }
        finish();
    }
}
