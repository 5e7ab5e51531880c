package com.melverio.ide.processor;

import android.util.Log;

import com.melverio.ide.WifiSocket;
import com.melverio.ide.WifiSyncListener;
import com.melverio.ide.command.ReceiveCommand;

/**
 * A log line the IDE sends to the device (code 6), written to the device log.
 */
public class ProcessorSendLog extends WifiMsgProcessor<ReceiveCommand> {
    public static final int CODE = 6;

    @Override
    protected boolean exec(WifiSyncListener wifiSyncListener, WifiSocket webSocket, ReceiveCommand receiveCommand) {
        Log.i("IDE", String.valueOf(receiveCommand.getLog()));
        return true;
    }

    @Override
    public int getCode() {
        return CODE;
    }
}
