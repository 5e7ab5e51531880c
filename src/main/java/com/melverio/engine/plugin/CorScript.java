package com.melverio.engine.plugin;

/**
 * The scripts the engine runs in a page, and the name under which a page's script reaches the plugins: the page's
 * acNative library calls {@code corNative.exec("acNative", "<method>", "[<argument>, ...]")}.
 */
public class CorScript {

    public static final String JS_BRIDGE_NAME = "corNative";

    /** Tells the page's script that the page has loaded. */
    public static final String F_COR_SCRIPT_SELF_FINISH = "javascript:if(window.acNative&&acNative.onReady){acNative.onReady();}";

    /** A plugin's answer to a registered callback id: (id, hasNext, errorCode, data). */
    public static final String F_COR_SCRIPT_CALLBACK = "acNative.callback";

    /** A plugin's error report: (opId, errorCode, message). */
    public static final String F_COR_SCRIPT_ERROR = "acNative.cbError";
}
