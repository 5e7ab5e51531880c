package listener;

/**
 * Told when the capture button of a camera layout is pressed.
 */
public interface CaptureListener {
    void onCapture();
}
