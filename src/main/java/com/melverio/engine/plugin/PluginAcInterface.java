package com.melverio.engine.plugin;

/** Callback type held by PluginAc. */
public interface PluginAcInterface {
}
