package com.pelnetro.common.http.download;

/**
 * 下载监听回调
 *
 */

public interface ProgressResponseListener {

    /**
     * @param bytesRead  已读字节长度
     * @param contentLength  需要读取的全部字节长度，byteCount = -1,未读完
     */
    void onResponseProgress(long bytesRead, long contentLength, boolean done);



}
