package app.upload;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MultipartUtils {


    /**
     * 创建文件多个文件有进度监听的requestBody
     */
    public static MultipartBody createMultipartBody(List<File> files, UploadProgressListener<Object> uploadListener) {
        // Every file becomes a part named "file", and all parts share one listener. The file
        // argument tells their progress apart. An empty list makes build() throw
        // IllegalStateException, because a multipart body needs at least one part.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        for (File file : files) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);
            ProgressRequestBody<Object> requestBody = new ProgressRequestBody<>(requestFile,uploadListener,file);
            builder.addFormDataPart("file", file.getName(), requestBody);
        }
        builder.setType(MultipartBody.FORM);
        return builder.build();
    }


}
