package com.melverio.ide;

/**
 * The user's answer to a request shown by the WifiSyncListener.
 */
public interface CommandCallback {
    void confirm();

    void deny();
}
