/*
 * Handles command code 3, whose list names files as /appId/relative/path. Each path becomes a
 * SyncEntity with an HTTP URL on the IDE's file port and a target file inside the app's directory
 * under mWidgetPath; apps not yet installed first get their config.xml fetched. Files are then
 * downloaded one by one, with progress sent to the listener. On success the command's timestamp is
 * saved in the per-app preferences that ProcessorUpdate reads for the next incremental request.
 * Any IOException deletes the app directory and reports code 1.
 */
package com.melverio.ide.processor;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.melverio.ide.CommandCallback;
import com.melverio.ide.WebAppManager;
import com.melverio.ide.WifiSocket;
import com.melverio.ide.WifiSyncListener;
import com.melverio.ide.command.ReceiveCommand;
import com.melverio.ide.entity.SyncEntity;
import com.melverio.ide.entity.WebAppEntity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功能：同步文件
 */
public class ProcessorSync extends WifiMsgProcessor<ReceiveCommand> {

    public static final String TAG = ("ProcessorSync");

    /**
     * Maps appId to apps already on disk. It is filled once from the list given at construction;
     * apps fetched later are not added here.
     */
    private HashMap<String,WebAppEntity> mWebAppMap=new HashMap<>();
    private Context mContext;


    public ProcessorSync(Context context,List<WebAppEntity> webAppEntityList) {
		this(context,Environment.getExternalStorageDirectory() + "/ac/runner/wgt/",webAppEntityList);

    }

     String mWidgetPath;
     String path;

    public ProcessorSync(Context context,String path,List<WebAppEntity>entityList) {
        mContext=context;
        // The path must end with a separator because app ids are appended to it directly, e.g.
        // mWidgetPath + "app1".
        mWidgetPath =path;
        initWebAppMap(entityList);
    }

    @Override
    protected boolean exec(WifiSyncListener wifiSyncListener, WifiSocket webSocket, ReceiveCommand receiveCommand) {
        if(wifiSyncListener!=null){
            // Both callback methods are empty, so the sync below runs whatever the listener
            // answers.
            wifiSyncListener.onSyncListReceived(receiveCommand, new CommandCallback() {
                @Override
                public void confirm() {

                }

                @Override
                public void deny() {

                }
            });
        }

        String fileUrl="http://"+webSocket.getIp()+":"+webSocket.getFilePort();
        List<SyncEntity> syncItems = new ArrayList<>();
        try {
            // A missing host or file port ends the sync at once with code 1 and an empty item
            // list.
            if(webSocket.getIp()==null||webSocket.getFilePort()==null){
                if(wifiSyncListener!=null){
                    wifiSyncListener.onSyncCompleted(1,syncItems);
                }
                return false;
            }
            syncItems = initSyncItems(fileUrl,receiveCommand);
            if(wifiSyncListener!=null){
                wifiSyncListener.onSyncStart(syncItems);
            }
            syncFiles(webSocket,wifiSyncListener,syncItems,receiveCommand);
        } catch (IOException e) {
            // If initSyncItems threw, syncItems is still the empty list; if syncFiles threw, it is
            // the full list. The app directory is removed only when it resolves strictly inside
            // mWidgetPath.
            String appId = getAppId(receiveCommand);
            if(!TextUtils.isEmpty(appId)){
                String webDirPath = mWidgetPath + appId;
                File webDir = new File(webDirPath);
                if(isInsideDir(new File(mWidgetPath), webDir)){
                    deleteFile(webDir);
                }
            }
            e.printStackTrace();
            if(wifiSyncListener!=null){
                wifiSyncListener.onSyncCompleted(1,syncItems);
            }
            return false;
        }
        return true;
    }

    private String getAppId(ReceiveCommand receiveCommand) {
        if(receiveCommand==null){
            return "";
        }
        if(receiveCommand.getList()==null){
            return "";
        }
        // The app id is taken from the first listed path only.
        return getWebAppId(receiveCommand.getList().get(0));
    }

    private void initWebAppMap(List<WebAppEntity> list) {
        if(list==null){
            return;
        }
        for(WebAppEntity webAppEntity:list){
            if(webAppEntity==null||webAppEntity.getData()==null){
                continue;
            }
            // Entities without data are skipped; when app ids repeat, the last one wins.
            mWebAppMap.put(webAppEntity.getData().m_appId,webAppEntity);
        }
        return;
    }

    /**
     * /appId/..../name.wgt
     */
    private List<SyncEntity> initSyncItems(String fileUrl, ReceiveCommand receiveCommand) throws IOException {
        List<SyncEntity> syncItems = new ArrayList<>();
        if(receiveCommand==null){
            return syncItems;
        }
        List<String> list = receiveCommand.getList();
        if(list==null||list.size()==0){
            return syncItems;
        }
        String webAppId = getWebAppId(list.get(0));
        for(String filePath:list){
            if(TextUtils.isEmpty(filePath)){
                continue;
            }
            String downloadUrl=fileUrl+filePath;
            // Looked up per path, so each path of an app missing from mWebAppMap fetches
            // config.xml again.
            WebAppEntity webAppEntity = getWebAppEntityFromTmpDir(fileUrl,filePath);
            String webDirPath = webAppEntity.getWebAppDir().getAbsolutePath() + File.separator + downloadUrl.split(webAppId + File.separator, 2)[1];
            File outFile = new File(webDirPath);
            // Canonical paths catch entries such as ../ that would land outside the app directory;
            // those entries are logged and skipped.
            if(!isInsideDir(webAppEntity.getWebAppDir(), outFile)){
                Log.w(TAG, "skip file outside app dir >>> " + filePath);
                continue;
            }
            syncItems.add(new SyncEntity(webAppId,downloadUrl,outFile,webAppEntity.getWebAppDir()));
        }
        return syncItems;
    }

    private WebAppEntity getWebAppEntityFromTmpDir(String fileUrl, String pathItem) throws IOException {
        String appId = getWebAppId(pathItem);
        //本地已有该应用
        WebAppEntity webAppEntity = mWebAppMap.get(appId);
        if(webAppEntity!=null){
            return webAppEntity;
        }
        //从服务器下载config.xml
        String configUrl=fileUrl+File.separator+appId+File.separator+ WebAppManager.CONFIG_NAME;
        String configPath=mWidgetPath+appId+File.separator+ WebAppManager.CONFIG_NAME;
        File webAppDir=new File(mWidgetPath+appId);
        // An id such as .. would resolve outside the widget root; throwing sends exec into its
        // cleanup branch.
        if(!isInsideDir(new File(mWidgetPath), webAppDir)){
            throw new IOException("invalid app id: " + appId);
        }
        Log.i(TAG, "pptest >>>　"+configPath);
        downLoadFromUrl(new SyncEntity(appId,configUrl,new File(configPath),webAppDir));
        return new WebAppEntity(mContext,webAppDir);
    }

    /**
     * The base gets a trailing separator so a sibling such as /x/wgt2/a does not match the base
     * /x/wgt; the base itself also fails the test. Canonicalisation errors count as outside.
     */
    private static boolean isInsideDir(File baseDir, File file) {
        try {
            String basePath = baseDir.getCanonicalPath();
            if (!basePath.endsWith(File.separator)) {
                basePath = basePath + File.separator;
            }
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * "/app1/a.html" splits on the separator into "", "app1" and "a.html", yielding app1. Both
     * "/app1" and "app1/a.html" give only two parts and yield an empty id, so paths are expected
     * to start with a separator.
     */
    private String getWebAppId(String path){
        if(TextUtils.isEmpty(path)){
            return "";
        }
        if(!path.contains(File.separator)){
            return "";
        }
        String[] split = path.split(File.separator);
        if(split.length<=2){
            return "";
        }
        return split[1];
    }

    private void syncFiles(WifiSocket webSocket,WifiSyncListener wifiSyncListener,
                           List<SyncEntity> syncItems, ReceiveCommand receiveCommand) throws IOException {
        if(syncItems==null||syncItems.isEmpty()){
            return;
        }
        // The all-sync flag is set by ProcessorUpdate's confirm. When it is on, the contents of
        // the first item's app directory are deleted before any download.
        if(webSocket.isAllSync()) {
            Log.e("pptest", "isAllSync : " + webSocket.isAllSync());
            File webAppDir = syncItems.get(0).getWebAppRootDir();
            deleteOld(webAppDir);
        }

        int i=0;
        for(SyncEntity syncItem:syncItems) {
            // Incremented before the null check, so the reported index matches the position in the
            // list, counting skipped nulls.
            i++;
            if(syncItem==null){
                continue;
            }
            downLoadFromUrl(syncItem);
            if(wifiSyncListener!=null){
                wifiSyncListener.onOneFileSyncCompleted(0, syncItem,i,syncItems.size());
            }

        }
        // The timestamp is stored under "wifi_sync" plus the first item's id only when a listener
        // is present, alongside the completion report with code 0.
        if(wifiSyncListener!=null) {
            mContext.getSharedPreferences("wifi_sync"+syncItems.get(0).getId(), Context.MODE_PRIVATE).edit()
                    .putString("timestamp", receiveCommand.getTimestamp()).apply();
            wifiSyncListener.onSyncCompleted(0,syncItems);
        }
    }

    private void deleteOld(File webAppDir) {
        if(webAppDir.exists()&&webAppDir.isDirectory())
            deleteFiles(webAppDir.listFiles());
    }

    /**
     * A directory delete fails while it still has children. The children are deleted first,
     * and the final delete removes the now-empty directory.
     */
    public void deleteFiles(File[] files) {
        for (File file : files){
            if (file.isDirectory())
            {
                File[] files1 = file.listFiles();
                file.delete();
                deleteFiles(files1);
            }
            file.delete();
        }
    }

    /**
     * The whole response body is read into memory before the output file is opened, so a failed
     * transfer leaves an existing target file untouched.
     */
    private void downLoadFromUrl(SyncEntity syncEntity) throws IOException {
        //下载路径，如果路径无效了，代表获取文件失败
        URL url = new URL(syncEntity.getDownloadUrl());
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        //6000ms=6s
        conn.setConnectTimeout(6 * 1000);
        conn.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 5.0; Windows NT; DigExt)");
        //伪装成浏览器访问网络关键点
        //得到输入流
        InputStream in = null;
        FileOutputStream fos = null;
        try {
            in = conn.getInputStream();
            //获取自己数组
            byte[] getData = readInputStream(in);

            //在SD卡上创建文件  
            File rootDir = syncEntity.getWebAppRootDir();
            if(!rootDir.exists()){
                rootDir.mkdir();
            }
            File file = syncEntity.getOutFile();
            // Missing parent directories are created so nested paths such as css/a.css can be
            // written.
            if(!file.exists()&&!file.getParentFile().exists()){
                file.getParentFile().mkdirs();
            }
            Log.i(TAG, "file >>>>　"+file.getPath());
            fos = new FileOutputStream(file);
            fos.write(getData);
        } finally {
            // Each close sits in its own finally, so the input stream and the connection are still
            // released when an earlier close throws.
            try {
                if (fos != null) {
                    fos.close();
                }
            } finally {
                try {
                    if (in != null) {
                        in.close();
                    }
                } finally {
                    conn.disconnect();
                }
            }
        }
        Log.i(TAG, "downLoadFromUrl download success >>>　" + url);
    }

    private byte[] readInputStream(InputStream in) throws IOException {
        byte[] buffer = new byte[1024];
        int len = 0;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Reads in 1024-byte chunks until read returns -1.
        while ((len = in.read(buffer)) != -1) {
            bos.write(buffer, 0, len);
        }
        bos.close();
        return bos.toByteArray();
    }

    /**
     * 重命名文件
     * @param path 文件所在路径
     * @param oldname 原来的文件名
     * @param newname 新文件名
     */
    public void renameFile(String path, String oldname, String newname){
        // Paths are joined with "/". A missing source, an existing target or an unchanged name
        // ends the call without renaming; the last two only print a message.
        if (!oldname.equals(newname)) {//新的文件名和以前文件名不同时,才有必要进行重命名
            File oldfile = new File(path+"/"+oldname);
            File newfile = new File(path+"/"+newname);
            if(!oldfile.exists()){
                return;//重命名文件不存在
            }
            if(newfile.exists())//若在该目录下已经有一个文件和新文件名相同，则不允许重命名
                System.out.println(newname + "已经存在！");
            else{
                oldfile.renameTo(newfile);
            }
        }else{
            System.out.println("新文件名和旧文件名相同...");
        }
    }

    /**
     * Depth-first: each child is removed before its directory, since deleting a directory fails
     * while it still has entries.
     */
    private  void deleteFile(File file) {
        if (file.exists()) { // 判断文件是否存在
            if (file.isFile()) { // 判断是否是文件
                file.delete(); // 删除文件
            } else if (file.isDirectory()) { // 否则如果它是一个目录
                File[] files = file.listFiles(); // 声明目录下所有的文件 files[];
                for (int i = 0; i < files.length; i++) { // 遍历目录下所有的文件
                    deleteFile(files[i]); // 把每个文件用这个方法进行迭代
                }
            }
            file.delete(); // 删除文件夹
        }
    }

    @Override
    public int getCode() {
        // Code 3 is the key this processor is registered under in WifiMsgHandler.
        return 3;
    }
}
