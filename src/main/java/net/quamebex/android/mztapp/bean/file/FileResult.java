/*
 * Carries one file's metadata (names, paths, server URL, type and id) as eight strings that can
 * pass between Android components through a Parcel. writeToParcel writes the fields in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order,
 * so the two lists must always change together. Apart from that, the getters and setters only read
 * and write the fields, with no checks.
 */
package net.quamebex.android.mztapp.bean.file;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class: FileResult
 * Description: 文件类
 */
public class FileResult implements Parcelable {


    private String fileName;
    private String fileServerUrl;
    private String attachType;
    private String extPath;
    private String filePath;
    private String fileType;
    private String fileId;
    //本地文件存储路径
    private String fileFullPath;

    /**
     * Leaves every field null until the caller fills it through the setters.
     */
    public FileResult() {
    }

    /**
     * Reads the strings in the exact order writeToParcel wrote them; swapping two reads would put,
     * for example, the server URL into fileName without raising any error.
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
     * Android finds this public static field by the name CREATOR when it rebuilds instances from a
     * Parcel.
     */
    public static final Creator<FileResult> CREATOR = new Creator<FileResult>() {
        @Override
        public FileResult createFromParcel(Parcel in) {
            return new FileResult(in);
        }

        @Override
        public FileResult[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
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

    /**
     * The flags argument is ignored and eight strings are written; a null field is written as null
     * and reads back as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(fileName);
        parcel.writeString(fileServerUrl);
        parcel.writeString(attachType);
        parcel.writeString(extPath);
        parcel.writeString(filePath);
        parcel.writeString(fileType);
        parcel.writeString(fileId);
        parcel.writeString(fileFullPath);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
