/*
 * Handles command code 1, a sync request from the IDE, by asking the listener to show it along
 * with a callback. On confirm, the same command is sent back as code 2 with the timestamp to sync
 * from: "0" for a full sync, otherwise the value ProcessorSync stored after the app's last
 * successful sync.
 */
package com.melverio.ide.processor;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.melverio.ide.CommandCallback;
import com.melverio.ide.WifiSocket;
import com.melverio.ide.WifiSyncListener;
import com.melverio.ide.command.ReceiveCommand;

/**
 * 功能：检查文件更新
 */
public class ProcessorUpdate extends WifiMsgProcessor<ReceiveCommand> {

    public static final int CODE = 1;
    public static final int SEND_CODE = 2;
    Context mContext;

    //接收所有文件的类型
    public static final String SYNC_TYPE_ALL="1";

    public ProcessorUpdate(Context context) {
        mContext = context;
    }

    @Override
    protected boolean exec(WifiSyncListener wifiSyncListener, WifiSocket webSocket,ReceiveCommand receiveCommand) {
        if (receiveCommand == null) {
            return false;
        }

        if (receiveCommand.getCommand() != getCode()) {
            return false;
        }

        // mWifiSocket is set by process() before this runs, so it is non-null on that path.
        if (mWifiSocket == null) {
            return false;
        }

        if(wifiSyncListener!=null){
            //显示同步提示界面
            wifiSyncListener.onRequestSyncReceived(receiveCommand, new UpdateCommandCallback(webSocket,receiveCommand));
        }

        return true;
    }

    @Override
    public int getCode() {
        return CODE;
    }

    class UpdateCommandCallback implements CommandCallback{

        ReceiveCommand receiveCommand;

        WifiSocket webSocketClient;

        public UpdateCommandCallback(WifiSocket webSocketClient, ReceiveCommand receiveCommand) {
            this.receiveCommand = receiveCommand;
            this.webSocketClient = webSocketClient;
        }

        @Override
        public void confirm() {
            // Per-app preferences named "wifi_sync" plus the app id; ProcessorSync writes
            // "timestamp" into the same file after a sync completes.
            SharedPreferences sharedPreferences = mContext.getSharedPreferences ("wifi_sync"+receiveCommand.getAppid (), Context.MODE_PRIVATE);
            String timestamp = "0";
            // updateAll "1" forces timestamp "0"; any other value uses the stored timestamp, or
            // "0" when the app has never synced.
            if(SYNC_TYPE_ALL.equals(receiveCommand.getUpdateAll() )){
                timestamp = "0";
            }else {
                timestamp = sharedPreferences.getString("timestamp", "0");
            }
            Log.e("UpdateCommandCallback","receiveCommand.getUpdateAll() : "+receiveCommand.getUpdateAll()
                    +" , timestamp : "+timestamp);
            receiveCommand.setTimestamp(timestamp);
            // The received command object is reused and resent as code 2.
            receiveCommand.setCommand (SEND_CODE);
            // Sets the all-sync flag that syncFiles checks before emptying the app dir.
            webSocketClient.setAllSync(SYNC_TYPE_ALL.equals(receiveCommand.getUpdateAll()));
            webSocketClient.sendCommand(receiveCommand);
        }

        @Override
        public void deny() {
            //用户取消了同步
        }


    }
    /**
     * Serves as the progress type of SyncFileTask.
     */
    public interface SyncListenr{
        void onSyncCompleted();
    }
}
