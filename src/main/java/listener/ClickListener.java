package listener;

/**
 * Told when a side button of a camera layout is pressed.
 */
public interface ClickListener {
    void onClick();
}
