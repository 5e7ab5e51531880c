/*
 * Tracks the upload state of a batch of local files. An ordered list of paths marks the current
 * batch, and a map from local path to FileUpload keeps each file's status, server id and URL.
 * Callers add paths, report progress through the onFileUpload* callbacks, then query counts,
 * filtered lists or whole-batch checks. Each of those walks the path list and looks up the map
 * entry for every path. Any lookup of an unknown path creates and stores a fresh entry with status
 * STATUS_NORMAL, so the map can hold paths no longer in the list. Neither collection is
 * synchronized.
 */
package com.pelnetro.common.http.upload;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileUploadStatusCollector {

    /**
     * Keyed by local path. No public method removes an entry, so a status survives removeFile and
     * comes back on a later addFile of the same path.
     */
    private Map<String, FileUpload> fileUploadMap = new HashMap<>();

    /**
     * 待上传图片列表
     */
    private List<String> filePathList = new ArrayList<>();

    public FileUploadStatusCollector() {

    }

    /**
     * 添加上传图片
     * @param absPath
     */
    public FileUpload addFile(String absPath) {
        // 判断是否上传过
        FileUploadStatusCollector.FileUpload fileUpload = getFileUpload(absPath);
        // getFileUpload never returns null here, since it creates an entry on a miss. A path
        // already marked successful is re-added with its stored ossId, so it keeps STATUS_SUCCESS
        // and is not offered for upload again.
        if (fileUpload != null && fileUpload.getStatus() == FileUploadStatusCollector.STATUS_SUCCESS) {
           return addFile(absPath, fileUpload.getOssId());
        }
        // Any other state, including a stored failure, is left unchanged; the path is only
        // appended to the batch.
        return addFile(absPath, "");
    }
    /**
     * 添加上传图片
     * @param absPath
     */
    public FileUpload addFile(String absPath, String ossId) {
        // The list accepts duplicates: adding one path twice makes every count and list below
        // include it twice.
        filePathList.add(absPath);
        // 已经有ossid的自动设置为成功
        if (!TextUtils.isEmpty(ossId)) {
            // An ossId starting with "/storage" is rejected inside setFileUploadStatus, which
            // leaves the status as it was.
            setFileUploadStatus(absPath, ossId, "", FileUploadStatusCollector.STATUS_SUCCESS);
        }
        return getFileUpload(absPath);
    }

    /**
     * 移除上传图片
     * @param localPath
     */
    public void removeFile(String localPath) {
        // Removes only the first occurrence and keeps the map entry, so counts drop but the old
        // status returns if the path is added again.
        filePathList.remove(localPath);
    }

    /**
     * 根据路径获取文件上传状态
     * @param localPath
     * @return 如果不存在将返回新的实列
     */
    public FileUpload getFileUpload(String localPath) {
        // On a miss, initFileUpload stores a new entry, so even the is* queries register unknown
        // paths.
        FileUpload fileUpload = fileUploadMap.get(localPath);
        if (fileUpload == null) {
            fileUpload = initFileUpload(localPath);
        }
        return fileUpload;
    }

    /**
     * 创建初始化上传文件状态
     * @param localPath
     * @return
     */
    public FileUpload initFileUpload(String localPath) {
        FileUpload fileUpload = new FileUpload();
        fileUpload.setLocalPath(localPath);
        // Stores the entry under its local path. Status stays at the FileUpload default of 0,
        // which is STATUS_NORMAL.
        setFileUploadStatus(fileUpload);
        return fileUpload;
    }

    /**
     * 设置上传文件状态
     * @param localPath
     * @param ossId
     * @param url
     * @param uploadStatus: 0 未上传  1 上传中   2 上传成功   3 上传失败
     */
    private void setFileUploadStatus(String localPath, String ossId, String url, int uploadStatus) {
        // Empty or null paths are ignored without creating an entry.
        if (TextUtils.isEmpty(localPath)) {
            return;
        }
        FileUpload fileUpload = getFileUpload(localPath);
        // An empty ossId or url keeps whatever the entry already holds, so a later
        // onFileUploadFail keeps an earlier ossId.
        if (!TextUtils.isEmpty(ossId)) {
            // 本地路径不能作为ossId
            if (ossId.startsWith("/storage")) {
                // This also returns before the status is set: onFileUploadSuccess(p, "/storage/x")
                // leaves p in its previous state, not success.
                return;
            }
            fileUpload.setOssId(ossId);
        }
        if (!TextUtils.isEmpty(url)) {
            fileUpload.setUrl(url);
        }
        fileUpload.setStatus(uploadStatus);
        // getFileUpload has already stored this object, so this put writes the same object under
        // the same key again.
        setFileUploadStatus(fileUpload);
    }

    /**
     * 设置图片上传状态
     * @param fileUpload
     */
    private void setFileUploadStatus(FileUpload fileUpload) {
        fileUploadMap.put(fileUpload.getLocalPath(), fileUpload);
    }

    /**
     * 移除图片上传状态
     * @param localPath
     */
    private void removeFileUploadStatus(String localPath) {
        fileUploadMap.remove(localPath);
    }

    /**
     * 文件正在上传
     * @param localPath
     */
    public void onFileUploading(String localPath) {
        // The empty ossId and url make this change only the status.
        setFileUploadStatus(localPath, "", "", FileUploadStatusCollector.STATUS_UPLOADING);
    }

    /**
     * 文件上传失败
     * @param localPath
     */
    public void onFileUploadFail(String localPath) {
        setFileUploadStatus(localPath, "", "", FileUploadStatusCollector.STATUS_FAIL);
    }

    /**
     * 文件上传成功
     * @param localPath
     * @param ossId
     */
    public void onFileUploadSuccess(String localPath, String ossId) {
        // Example: after addFile("/a.jpg") and onFileUploading("/a.jpg"), calling this with "id1"
        // moves status from 1 to 2 and stores id1, so getSuccessCount() goes from 0 to 1.
        setFileUploadStatus(localPath, ossId, "", FileUploadStatusCollector.STATUS_SUCCESS);
    }

    /**
     * 文件上传成功
     * @param localPath
     * @param ossId
     * @param url 网络路径
     */
    public void onFileUploadSuccess(String localPath, String ossId, String url) {
        setFileUploadStatus(localPath, ossId, url, FileUploadStatusCollector.STATUS_SUCCESS);
    }

    /**
     * 获取文件是否正在上传
     *
     * @param localPath
     * @return
     */
    public boolean isFileUploading(String localPath) {
        return getFileUpload(localPath).getStatus() == FileUploadStatusCollector.STATUS_UPLOADING;
    }

    /**
     * 文件是否上传成功
     *
     * @param localPath
     * @return
     */
    public boolean isFileUploadSuccess(String localPath) {
        return getFileUpload(localPath).getStatus() == FileUploadStatusCollector.STATUS_SUCCESS;
    }

    /**
     * 文件是否上传失败
     *
     * @param localPath
     * @return
     */
    public boolean isFileUploadFail(String localPath) {
        return getFileUpload(localPath).getStatus() == FileUploadStatusCollector.STATUS_FAIL;
    }

    /**
     * 是否有文件上传失败
     *
     * @return
     */
    public boolean hasFileUploadFailed() {
        // Only paths in the current batch are checked; failed entries for removed paths are
        // ignored.
        for (String localPath : filePathList) {
            if (getFileUpload(localPath).getStatus() == FileUploadStatusCollector.STATUS_FAIL)  {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取成功上传文件数量
     * @return
     */
    public int getSuccessCount() {
        return getCountByStatus(FileUploadStatusCollector.STATUS_SUCCESS);
    }

    /**
     * 获取文件上传失败数量
     * @return
     */
    public int getFailCount() {
        return getCountByStatus(FileUploadStatusCollector.STATUS_FAIL);
    }

    /**
     * 状态为上传中的文件数量
     * @return
     */
    public int getUploadCount() {
        return getCountByStatus(FileUploadStatusCollector.STATUS_UPLOADING);
    }

    /**
     * 根据上传状态获取文件数量
     * @param status 上传状态
     * @return
     */
    public int getCountByStatus(int status) {
        int uploadCount = 0;
        for (String localPath : filePathList) {
            // Counts each list entry, so a duplicated path counts once per occurrence.
            if (getFileUpload(localPath).getStatus() == status) {
                uploadCount++;
            }
        }
        // Logs at error level on every call, including each call made through isAllComplete and
        // isAllSuccess.
        Log.e("图片", status + ":" + uploadCount);
        return uploadCount;
    }

    /**
     * 待上传图片数量
     * @return
     */
    public int getAllCount() {
        return filePathList.size();
    }

    /**
     * 是否上传完成
     * @return
     */
    public boolean isAllComplete() {
        // True when no batch path is STATUS_UPLOADING. That includes an empty batch and a batch
        // whose files have all failed or never started.
        return getUploadCount() <= 0;
    }

    /**
     * 是否全部上传成功
     * @return
     */
    public boolean isAllSuccess() {
        // An empty batch gives 0 >= 0, so true. With 3 paths and 2 successes, 2 >= 3 is false.
        return getSuccessCount() >= getAllCount();
    }

    /**
     * 获取上传失败的文件列表
     * @return
     */
    public List<String> getUploadFailList() {
        return getUploadListByStatus(FileUploadStatusCollector.STATUS_FAIL);
    }

    /**
     * 获取待上传的列表
     * @return
     */
    public List<String> getToUploadList() {
        List<String> toUploadList = new ArrayList<>();
        for (String localPath : filePathList) {
            FileUpload fileUpload = getFileUpload(localPath);
            // Failed and never-started files are both returned for upload; files in
            // STATUS_UPLOADING or STATUS_SUCCESS are skipped.
            if (fileUpload.getStatus() == FileUploadStatusCollector.STATUS_FAIL
                    || fileUpload.getStatus() == FileUploadStatusCollector.STATUS_NORMAL) {
                // 上传失败和未上传的
                toUploadList.add(localPath);
            }
        }
        return toUploadList;
    }

    /**
     * 上传成功的列表
     * @return
     */
    public List<String> getUploadSuccessList() {
        return getUploadListByStatus(FileUploadStatusCollector.STATUS_SUCCESS);
    }

    /**
     * 根据上传状态获取图片列表
     * @param uploadStatus
     * @return
     */
    public List<String> getUploadListByStatus(int uploadStatus) {
        // The result keeps the order of filePathList, duplicates included.
        List<String> uploadSuccessList = new ArrayList<>();
        for (String localPath : filePathList) {
            if (getFileUpload(localPath).getStatus() == uploadStatus) {
                uploadSuccessList.add(localPath);
            }
        }
        return uploadSuccessList;
    }

    // 上传状态
    public static final int STATUS_NORMAL = 0;
    /**
     * These codes are the values stored in FileUpload.status. New entries start at 0,
     * STATUS_NORMAL.
     */
    public static final int STATUS_UPLOADING = 1;
    public static final int STATUS_SUCCESS = 2;
    public static final int STATUS_FAIL = 3;

    /**
     * 上传文件状态，方便将本地path与服务器oss id 进行关联
     */
    public class FileUpload {
        // 上传状态
        private int status = 0;
        /**
         * Set once by initFileUpload and used as the map key, so changing it later would not move
         * the entry. ossId and url below stay null until a call supplies a non-empty value.
         */
        private String localPath = "";
        // 服务器上的oss id
        private String ossId;
        //oss对应的线上url
        private String url;

        public void setLocalPath(String localPath) {
            this.localPath = localPath;
        }

        public String getLocalPath() {
            return localPath;
        }

        public void setOssId(String ossId) {
            this.ossId = ossId;
        }

        public String getOssId() {
            return ossId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

}
