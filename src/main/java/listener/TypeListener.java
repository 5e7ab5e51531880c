package listener;

/**
 * Told whether the photo just taken is to be taken again or kept.
 */
public interface TypeListener {
    void onRetake();

    void onNext();
}
