package com.pelnetro.common.http.upload;

/**
 * Progress callback: bytesWrite out of contentLength, with done set on the final report.
 */
public interface ProgressRequestListener {
    /**
     * 上传中回调
     * @param bytesWrite
     * @param contentLength
     * @param done
     */
    public void onRequestProgress(long bytesWrite, long contentLength, boolean done);
}
