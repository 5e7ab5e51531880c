package app.upload;

import java.io.File;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 上传进度监听: file is the part being written, total its length, written the bytes sent so far; the upload call's
 * answer or failure comes to onResponse / onFailure. onContentLength is told the size of all parts, when known.
 */
public abstract class UploadProgressListener<T> {
    public abstract void onProgress(File file, long total, long written);

    public void onContentLength(long max) {
    }

    public abstract void onResponse(Call<T> call, Response<T> response);

    public abstract void onFailure(Call<T> call, Throwable throwable);
}
