package com.melverio.ide.command;

import java.util.List;

/**
 * The JSON message exchanged with the IDE: the app it concerns, the file port, the files to sync
 * ("/appId/path"), whether all files are wanted ("1") and the time of the last sync.
 */
public class ReceiveCommand extends BaseCommand {
    private String appid;
    private String filePort;
    private List<String> list;
    private String updateAll;
    private String timestamp;
    private String log;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getFilePort() {
        return filePort;
    }

    public void setFilePort(String filePort) {
        this.filePort = filePort;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public String getUpdateAll() {
        return updateAll;
    }

    public void setUpdateAll(String updateAll) {
        this.updateAll = updateAll;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }
}
