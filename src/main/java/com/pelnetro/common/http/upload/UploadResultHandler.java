package com.pelnetro.common.http.upload;

import java.util.List;

/**
 * Callbacks for an upload result. Only onSuccess must be overridden; both failure methods return
 * false unless overridden.
 */
public abstract class UploadResultHandler<T>{

    /**
     * 上传成功，端不校验，让服务器校验
     * @param result
     * @param fileResultBodyArrayList
     * @return 如果return true则直接走onFinish方法
     */
    public abstract boolean onSuccess(T result, List<FileResultDTO> fileResultBodyArrayList);

    /**
     * 上传失败，端不校验，让服务器校验
     * @param result
     * @return 如果return true则直接走onFinish方法
     */
    public boolean onSysFail(T result, String errCode, String message){
        return false;
    }

    public boolean onFail(T result, String errCode, String message){
        return false;
    }
}
