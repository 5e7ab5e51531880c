/*
 * Describes one file with eight string fields (names, paths, server URL, type and id) and makes it
 * Parcelable so it can pass between Android components. writeToParcel writes the fields in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 * The two sequences must stay aligned whenever a field is added or moved.
 */
package net.quamebex.android.mztapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 文件结果
 */
public class FileResult implements Parcelable {
    private String fileName;
    private String fileServerUrl;
    private String attachType;
    private String extPath;
    private String filePath;
    private String fileType;
    private String fileId;
    private String fileFullPath;

    public FileResult() {
    }

    /**
     * Reads fields strictly in the order writeToParcel wrote them; because all eight are strings,
     * a mismatch would put values into the wrong fields without any error.
     */
    protected FileResult(Parcel in) {
        fileName = in.readString();
        fileServerUrl = in.readString();
        attachType = in.readString();
        extPath = in.readString();
        filePath = in.readString();
        fileType = in.readString();
        fileId = in.readString();
        fileFullPath = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild instances from a Parcel, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<FileResult> CREATOR = new Creator<FileResult>() {
        @Override
        public FileResult createFromParcel(Parcel in) {
            return new FileResult(in);
        }

        @Override
        public FileResult[] newArray(int size) {
            return new FileResult[size];
        }
    };

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileServerUrl() {
        return fileServerUrl;
    }

    public void setFileServerUrl(String fileServerUrl) {
        this.fileServerUrl = fileServerUrl;
    }

    public String getAttachType() {
        return attachType;
    }

    public void setAttachType(String attachType) {
        this.attachType = attachType;
    }

    public String getExtPath() {
        return extPath;
    }

    public void setExtPath(String extPath) {
        this.extPath = extPath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileFullPath() {
        return fileFullPath;
    }

    public void setFileFullPath(String fileFullPath) {
        this.fileFullPath = fileFullPath;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so fields that were never set come back as null on the other
        // side.
        dest.writeString(fileName);
        dest.writeString(fileServerUrl);
        dest.writeString(attachType);
        dest.writeString(extPath);
        dest.writeString(filePath);
        dest.writeString(fileType);
        dest.writeString(fileId);
        dest.writeString(fileFullPath);
    }
}
