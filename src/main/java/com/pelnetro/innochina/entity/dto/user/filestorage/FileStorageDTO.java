/*
 * Serializable record of one stored material file. It holds the file's name, category, status
 * code, file id and URL, size and creation time, plus a lastdate value. The raw values and their
 * display strings are separate fields, and each has its own setter.
 */
package com.pelnetro.innochina.entity.dto.user.filestorage;

import java.io.Serializable;

/** A stored material file: status (FileStorageStatusEnum), its file and its category. */
public class FileStorageDTO implements Serializable {

    private String id;
    private String name;
    private String categoryId;
    /**
     * An int code; the named meanings of the values live in FileStorageStatusEnum.
     */
    private int status;
    private String fileId;
    private String fileUrl;
    /**
     * The byte count and fileSizeStr are set independently, so changing one does not update the
     * other.
     */
    private long fileSize;
    private String fileSizeStr;
    private String createTimeStr;
    /**
     * Same name and type as AppLastDateBean's paging cursor, although this class does not extend
     * it.
     */
    private long lastdate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileSizeStr() {
        return fileSizeStr;
    }

    public void setFileSizeStr(String fileSizeStr) {
        this.fileSizeStr = fileSizeStr;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public long getLastdate() {
        return lastdate;
    }

    public void setLastdate(long lastdate) {
        this.lastdate = lastdate;
    }
}
