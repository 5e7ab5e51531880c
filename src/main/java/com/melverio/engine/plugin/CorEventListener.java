package com.melverio.engine.plugin;

/** A listener for the micro-app's events, kept by the browser presenter. */
public interface CorEventListener {
}
