/*
 * Process-wide holder of the web-app root directory and of the single WifiSocket to the IDE.
 * connectIde creates or reuses that socket and gives it a WifiMsgHandler loaded with the command
 * processors. sendCmd, sendMessage, setFilePort and stop all act on whatever socket is current.
 * Installed apps are found by rescanning the root for child directories that hold config.xml.
 */
package com.melverio.ide;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.melverio.ide.command.ReceiveCommand;
import com.melverio.ide.entity.WebAppEntity;
import com.melverio.ide.processor.ProcessorConnect;
import com.melverio.ide.processor.ProcessorKeepAlive;
import com.melverio.ide.processor.ProcessorSendLog;
import com.melverio.ide.processor.ProcessorSendSync;
import com.melverio.ide.processor.ProcessorSync;
import com.melverio.ide.processor.ProcessorUpdate;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class WebAppManager {

    public static final String CONFIG_NAME = "config.xml";
    /**
     * Created by the first getInstance call; the context passed then is the one kept, and contexts
     * passed later are ignored.
     */
    private static WebAppManager sWebAppManager;

    private WifiSocket mWifiSocket;

    private Context mContext;

    // AC/runner/wgt
    private File mWebAppRootDir;

    /**
     * The default root is ac/runner/wgt under external storage, with no trailing separator.
     */
    private WebAppManager(Context context){
        this(context,Environment.getExternalStorageDirectory()+"/ac/runner/wgt");
    }

    private WebAppManager(Context context,String webAppRootDir){
        mContext=context;
        mWebAppRootDir=new File(webAppRootDir);
        // The root is created up front so scans and the sync processor's downloads have a parent
        // directory to work in.
        if(!mWebAppRootDir.exists()){
            mWebAppRootDir.mkdirs();
        }
        Log.e("WebAppManager"," path : "+mWebAppRootDir.getAbsolutePath());
        mWebAppRootDir.canRead();
    }

    public File getmWebAppRootDir() {
        return mWebAppRootDir;
    }

    public void setmWebAppRootDir(File mWebAppRootDir) {
        this.mWebAppRootDir = mWebAppRootDir;
    }

    public static WebAppManager getInstance(Context context){
        if(sWebAppManager==null)
        {
            sWebAppManager=new WebAppManager(context);
        }
        return sWebAppManager;
    }

    /**
     * 发送命令
     * @param command 发送给电脑端的命令
     * @return 连接打开且已发送时为true
     */
    public boolean sendCmd(ReceiveCommand command){
        if(command==null){
            return false;
        }
        // A command is handed over only when a socket exists and reports open; otherwise the
        // result is false and nothing is queued.
        if(mWifiSocket==null||!mWifiSocket.isOpen()){
            return false;
        }
        mWifiSocket.sendCommand(command);
        return true;
    }

    /**
     * 连接webSocketClient
     */
    public boolean connectIde( String ip, String port, WifiSyncListener  listener) throws URISyntaxException {

        // Three paths follow: no socket yet, the same host and port as the current socket, or a
        // different endpoint. Returns true once a connect has been started or the handler swapped,
        // not when the link is actually up.
        if(TextUtils.isEmpty(ip)||TextUtils.isEmpty(port)){
            return false;
        }
        if(mWifiSocket==null) {
            mWifiSocket = new WifiSocket(ip, port);
            mWifiSocket.connect(mContext, getWifiMsgHandler(listener));
        }else {
            if(ip.equals(mWifiSocket.getIp())&&port.equals(mWifiSocket.getPort())){
                // Same endpoint and still open: the live socket is kept and only its handler is
                // replaced, so the new listener receives later commands.
                if(mWifiSocket.isOpen()){
                    //重置handler
                    mWifiSocket.resetWifiMsgHandler(getWifiMsgHandler(listener));
                }else {
                    // Same endpoint but closed: a fresh socket replaces the old one rather than
                    // reopening it.
                    mWifiSocket = new WifiSocket(ip, port);
                    mWifiSocket.connect(mContext, getWifiMsgHandler(listener));
                }

            }else {
                // Different endpoint: the old socket is closed first if it is open, so only one
                // link stays up.
                if(mWifiSocket.isOpen()){
                    mWifiSocket.close();
                }
                mWifiSocket = new WifiSocket(ip, port);
                mWifiSocket.connect(mContext, getWifiMsgHandler(listener));

            }
        }
        return true;
    }

    /**
     * 断开webSocketClient连接
     */
    public void stop()
    {
        if(mWifiSocket==null){
            return;
        }

        // The socket reference is kept after closing, so isConnected then reports false through
        // isOpen, and a later connectIde to the same endpoint builds a new socket.
        mWifiSocket.close();
    }


    public void sendMessage(String message)
    {
        if(mWifiSocket==null){
            return;
        }

        mWifiSocket.send (message);

    }

    public boolean isConnected()
    {
        if(mWifiSocket==null){
            return false;
        }

        return mWifiSocket.isOpen();
    }

    /**
     * 设置传递文件的端口
     * @param filePort
     */
    public void setFilePort(String filePort){
        if(mWifiSocket==null){
            return;
        }
        mWifiSocket.setFilePort(filePort);
    }

    /**
     * Each call rescans the disk and returns a new list.
     */
    public List<WebAppEntity> getmWebAppEntitys() {

        return scanWebApp();
    }

    /**
     * 扫描根目录下的应用
     */
    private List<WebAppEntity> scanWebApp(){
        List<WebAppEntity> list=new ArrayList<>();
        if(!mWebAppRootDir.exists()){
            return list;
        }

        File[] files = mWebAppRootDir.listFiles();
        if(files==null){
            return list;
        }
        for(File file:files){
            if(isWeWidget(file)== true){
                list.add(new WebAppEntity(mContext,file));
            }
        }
        return list;

    }


    /**
     * 判断是是否为WeWidget应用
     */
    private boolean isWeWidget(File file){
        if(file==null||!file.exists()){
            return false;
        }
        String configpath=file.getAbsolutePath()+File.separator+CONFIG_NAME;
        File config=new File(configpath);
        if(!config.exists()){
            return false;
        }
        return true;
    }

    /**
     * A new handler is built on each connect. ProcessorSync receives a snapshot of the installed
     * apps taken now, plus the root path with a trailing separator because it appends app ids
     * directly.
     */
    private WifiMsgHandler<ReceiveCommand> getWifiMsgHandler(WifiSyncListener wifiSyncListener){
        WifiMsgHandler<ReceiveCommand> wifiMsgHandler=new WifiMsgHandler<>(wifiSyncListener);
        wifiMsgHandler.addProcessor(new ProcessorConnect());
        wifiMsgHandler.addProcessor(new ProcessorKeepAlive());
        wifiMsgHandler.addProcessor(new ProcessorUpdate(mContext));
        wifiMsgHandler.addProcessor(new ProcessorSync(mContext,mWebAppRootDir.getAbsolutePath()+File.separator,scanWebApp()));
        wifiMsgHandler.addProcessor(new ProcessorSendSync());
        wifiMsgHandler.addProcessor(new ProcessorSendLog());
        return wifiMsgHandler;
    }

}
