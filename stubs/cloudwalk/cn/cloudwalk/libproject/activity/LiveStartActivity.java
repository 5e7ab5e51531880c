/*
 * Plain stand-in for the CloudWalk face-liveness SDK's detection screen (vendor-only, not rebuilt; no camera here).
 * It hands back the image it is given in cameraFrame (a test or a run sets it) as the best and next face, or a
 * failure when it was given none, through Bulider.mResultCallBack, and closes.
 */
package cn.cloudwalk.libproject.activity;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;

public class LiveStartActivity extends Activity {
    /** What the camera would see: a JPEG of the face, set by the test or the run. */
    public static byte[] cameraFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        byte[] face = cameraFrame;
        boolean ok = face != null && Bulider.licence != null;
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
