package listener;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Told what the camera view took: a picture (with the button that took it) or a recorded video and its first frame.
 */
public interface JCameraListener {
    void onPictureTaken(Bitmap bitmap, View v);

    void onVideoRecorded(String url, Bitmap firstFrame);
}
