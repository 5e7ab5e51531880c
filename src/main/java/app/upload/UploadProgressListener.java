package app.upload;

import java.io.File;

/**
 * 上传进度监听: file is the part being written, total its length, written the bytes sent so far.
 */
public interface UploadProgressListener<T> {
    void onProgress(File file, long total, long written);
}
