package com.melverio.router;

/**
 * A component's registration: T is its IntentBridge, initModule() gives its component id.
 */
public abstract class ServiceStub<T extends RouterService> {

    public abstract String initModule();
}
