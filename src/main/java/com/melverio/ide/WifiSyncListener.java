package com.melverio.ide;

import com.melverio.ide.command.ReceiveCommand;
import com.melverio.ide.entity.SyncEntity;

import java.util.List;

/**
 * What the screen hears of a Wi-Fi sync with the desktop IDE. Commands are handled only while isEnable is true.
 */
public interface WifiSyncListener {
    boolean isEnable();

    void onRequestSyncReceived(ReceiveCommand command, CommandCallback callback);

    void onSyncListReceived(ReceiveCommand command, CommandCallback callback);

    void onSyncStart(List<SyncEntity> syncItems);

    void onOneFileSyncCompleted(int result, SyncEntity syncItem, int index, int total);

    /**
     * @param result 0 when every file was written, 1 when the sync could not run
     */
    void onSyncCompleted(int result, List<SyncEntity> syncItems);

    void onLostConnect(int code, String reason, boolean remote);

    void onConnectError();
}
