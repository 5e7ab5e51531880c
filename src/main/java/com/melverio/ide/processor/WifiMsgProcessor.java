/*
 * Base for command processors. process checks its inputs, stores the socket and listener in
 * fields, and runs exec on an AsyncTask background thread. Subclasses supply exec and the code
 * they are registered under.
 */
package com.melverio.ide.processor;

import android.os.AsyncTask;

import com.melverio.ide.WifiSocket;
import com.melverio.ide.WifiSyncListener;
import com.melverio.ide.command.BaseCommand;

public abstract class WifiMsgProcessor<T extends BaseCommand> {


    /**
     * Overwritten on every process call, and exec reads these fields only when the task starts. A
     * second call made before then can make the earlier task use the newer socket and listener.
     */
    protected WifiSocket mWifiSocket;
    WifiSyncListener mWifiSyncListener;

    public boolean process(WifiSyncListener wifiSyncListener, WifiSocket webSocket, T handlerMsg) {
        if(webSocket==null){
            return false;
        }

        if(handlerMsg==null){
            return false;
        }

        mWifiSocket=webSocket;
        mWifiSyncListener=wifiSyncListener;

        AsyncTask<T, Void, Boolean> asyncTaskBoolean = new AsyncTask<T, Void, Boolean>(){

            @Override
            protected Boolean doInBackground(T... Ts) {
                if(Ts==null||Ts.length==0){
                    return false;
                }
                return exec(mWifiSyncListener,mWifiSocket,Ts[0]);
            }
        }.execute(handlerMsg);

        // execute returns the task itself, so this is true whenever the guards pass; exec's own
        // result is not reported here.
        return asyncTaskBoolean!=null;
    }


    protected abstract boolean exec(WifiSyncListener wifiSyncListener,WifiSocket webSocket, T handlerMsg);

    public abstract int getCode();


}
