package com.melverio.router;

/**
 * Every component's IntentBridge extends this: the interface whose methods are the component's routes.
 */
public interface RouterService {
}
