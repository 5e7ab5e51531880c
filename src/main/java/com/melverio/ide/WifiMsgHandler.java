/*
 * Routes each incoming command to the processor registered for its command code, passing along the
 * listener given at construction. Socket close and error events are forwarded to that same
 * listener.
 */
package com.melverio.ide;

import com.melverio.ide.command.BaseCommand;
import com.melverio.ide.processor.WifiMsgProcessor;

import java.util.HashMap;

/**
 * 功能：处理指令的分发
 */
public class WifiMsgHandler<T extends BaseCommand> {

    /**
     * One processor per code; adding a second one with the same code replaces the first.
     */
    HashMap<Integer, WifiMsgProcessor<T>> processors=new HashMap<Integer, WifiMsgProcessor<T>> ();

    WifiSyncListener mWifiSyncListener;

    public WifiMsgHandler(WifiSyncListener wifiSyncListener) {
        mWifiSyncListener = wifiSyncListener;
    }

    public boolean addProcessor(WifiMsgProcessor<T> processor){

        if(processor==null){
            return false;
        }

        WifiMsgProcessor<T> wifiMsgProcessor = processors.put(processor.getCode(), processor);
        // True only when a processor with the same code was already registered and got replaced; a
        // first registration returns false.
        return wifiMsgProcessor!=null?true:false;
    }

    public boolean handlerMsg(WifiSocket webSocket,T handlerMsg){

        if(handlerMsg==null){
            return false;
        }
        if(webSocket==null){
            return false;
        }
        if(processors==null||processors.size()==0){
            return false;
        }
        // Commands whose code has no registered processor are dropped and reported as false.
        if(!processors.containsKey(handlerMsg.getCommand ())){
            return false;
        }
        WifiMsgProcessor<T> tWifiMsgProcessor = processors.get(handlerMsg.getCommand ());
        if(tWifiMsgProcessor==null){
            return false;
        }
        // A missing or disabled listener stops dispatch, so nothing runs while syncing is switched
        // off.
        if(mWifiSyncListener==null||!mWifiSyncListener. isEnable ()){
            return false;
        }

        return tWifiMsgProcessor.process(mWifiSyncListener,webSocket,handlerMsg);

    }

    public void onClose(int code, String reason, boolean b) {
        mWifiSyncListener.onLostConnect (code, reason, b);
    }

    public void onError(Exception e) {
        mWifiSyncListener.onConnectError ();
    }
}
