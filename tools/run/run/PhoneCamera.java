package run;

import android.hardware.Camera;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;

/**
 * The phone's back camera for the runner (Robolectric's camera, which keeps what the app set, plus a list of the
 * cameras the app has open): the step scan: puts a picture before it, handed to the preview callback the app set, as
 * a camera hands its next preview frame. A one-shot callback is dropped once it has had its frame, as on a phone.
 */
@Implements(Camera.class)
public class PhoneCamera extends ShadowCamera {

    /** The cameras the app opened and has not released, latest last. */
    private static final List<Camera> OPEN = new ArrayList<>();

    @RealObject
    private Camera real;
    private Camera.PreviewCallback callback;
    private boolean oneShot;

    @Implementation
    protected static Camera open() {
        return open(0);
    }

    @Implementation
    protected static Camera open(int cameraId) {
        Camera camera = ShadowCamera.open(cameraId);
        synchronized (OPEN) {
            OPEN.add(camera);
        }
        return camera;
    }

    @Override
    @Implementation
    protected void release() {
        super.release();
        synchronized (OPEN) {
            OPEN.removeIf(c -> Shadow.extract(c) == this);
        }
    }

    @Override
    @Implementation
    protected void setPreviewCallback(Camera.PreviewCallback cb) {
        super.setPreviewCallback(cb);
        callback = cb;
        oneShot = false;
    }

    @Override
    @Implementation
    protected void setOneShotPreviewCallback(Camera.PreviewCallback cb) {
        super.setOneShotPreviewCallback(cb);
        callback = cb;
        oneShot = true;
    }

    @Override
    @Implementation
    protected void setPreviewCallbackWithBuffer(Camera.PreviewCallback cb) {
        super.setPreviewCallbackWithBuffer(cb);
        callback = cb;
        oneShot = false;
    }

    /** The open camera whose preview runs and waits for a frame, or null. */
    static PhoneCamera waitingForFrame() {
        synchronized (OPEN) {
            for (int i = OPEN.size() - 1; i >= 0; i--) {
                PhoneCamera camera = Shadow.extract(OPEN.get(i));
                if (camera.isPreviewing() && camera.callback != null) {
                    return camera;
                }
            }
        }
        return null;
    }

    /** The preview size the app set (the camera's default unless it chose another). */
    int[] previewSize() {
        Camera.Size size = getParameters().getPreviewSize();
        return new int[] {size.width, size.height};
    }

    /** Hands one preview frame (NV21, the preview format a camera gives by default) to the app's callback. */
    void frame(byte[] nv21) {
        Camera.PreviewCallback cb = callback;
        if (oneShot) {
            callback = null;
            super.setOneShotPreviewCallback(null);
        }
        cb.onPreviewFrame(nv21, real);
    }
}
