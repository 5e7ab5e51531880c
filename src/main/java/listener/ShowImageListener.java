package listener;

import android.view.View;

/**
 * Told by the camera view when the shots are thrown away, confirmed, or when it switches between one shot and many.
 */
public interface ShowImageListener {
    void onClear();

    void onConfirm(View v);

    void onModeChanged(boolean singlePhotoMode);
}
