package com.melverio.ide.processor;

import com.melverio.ide.WifiSocket;
import com.melverio.ide.WifiSyncListener;
import com.melverio.ide.command.ReceiveCommand;

/**
 * The IDE pushes a whole app (code 5): the next file list replaces the app's folder, and the push is answered with
 * an update reply (code 2) asking for every file.
 */
public class ProcessorSendSync extends WifiMsgProcessor<ReceiveCommand> {
    public static final int CODE = 5;

    @Override
    protected boolean exec(WifiSyncListener wifiSyncListener, WifiSocket webSocket, ReceiveCommand receiveCommand) {
        webSocket.setAllSync(true);
        receiveCommand.setTimestamp("0");
        receiveCommand.setCommand(ProcessorUpdate.SEND_CODE);
        webSocket.sendCommand(receiveCommand);
        return true;
    }

    @Override
    public int getCode() {
        return CODE;
    }
}
