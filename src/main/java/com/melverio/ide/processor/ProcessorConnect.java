/*
 * Stores the file port the IDE announces on the socket, where later file downloads read it.
 */
package com.melverio.ide.processor;

import com.melverio.ide.WifiSocket;
import com.melverio.ide.WifiSyncListener;
import com.melverio.ide.command.ReceiveCommand;

/**
 * The IDE's greeting (code 0): it names the port its files are served on.
 */
public class ProcessorConnect extends WifiMsgProcessor<ReceiveCommand> {
    public static final int CODE = 0;

    @Override
    protected boolean exec(WifiSyncListener wifiSyncListener, WifiSocket webSocket, ReceiveCommand receiveCommand) {
        // Without a port the command is refused with false, and the socket keeps its earlier port.
        if (receiveCommand.getFilePort() == null) {
            return false;
        }
        webSocket.setFilePort(receiveCommand.getFilePort());
        return true;
    }

    @Override
    public int getCode() {
        return CODE;
    }
}
