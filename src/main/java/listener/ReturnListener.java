package listener;

/**
 * Return listener a camera layout keeps for its host.
 */
public interface ReturnListener {
}
