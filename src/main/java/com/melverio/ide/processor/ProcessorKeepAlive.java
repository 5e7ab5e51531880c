/*
 * Handles command code 4 by serialising the received command with Gson and sending it straight
 * back over the same socket as an echo.
 */
package com.melverio.ide.processor;

import com.melverio.ide.WifiSocket;
import com.melverio.ide.WifiSyncListener;
import com.melverio.ide.command.ReceiveCommand;
import com.google.gson.Gson;

public class ProcessorKeepAlive extends WifiMsgProcessor<ReceiveCommand> {

    public static final int CODE=4;

    @Override
    protected boolean exec(final WifiSyncListener listener, WifiSocket webSocket,ReceiveCommand receiveCommand) {
        if(receiveCommand==null){
            return false;
        }

        if(receiveCommand==null){
            return false;
        }
        // Only code 4 is answered, even if the dispatcher routed something else here.
        if(receiveCommand.getCommand ()!=getCode ()){
            return false;
        }
        if(webSocket==null){
            return false;
        }
        Gson gson = new Gson();
        webSocket.send (gson.toJson (receiveCommand));
        return true;
    }

    @Override
    public int getCode() {
        return CODE;
    }




}
