/*
 * Uploads a batch of images for a material catalog and then opens a signing web page. uploadImages
 * resets the counters and sends the cached user's token and userId plus the catalogId from the
 * launching Intent as text parts, together with one progress-tracked file part per image. On a
 * result it stores the material id and starts WebActivity with a signing URL. Progress callbacks
 * never touch the view directly: they update shared counters and send code 0 (a file finished) or
 * 1 (progress moved) to the GlobalHandler singleton. This presenter is registered there as message
 * listener in onCreate, so onCreate must run before any upload.
 */
package com.pelnetro.licence.ui.license.material.gallery;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.base.BasePresenter2;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.UploadImageEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.ui.web.WebActivity;
import com.pelnetro.licence.util.LogUtils2;
import com.pelnetro.licence.util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

import rx.Observer;

import api.LicenseApi;
import app.upload.ProgressRequestBody;
import app.upload.UploadProgressListener;

public class MaterialImageGalleryPresenter extends BasePresenter2<MaterialImageGalleryActivity>
        implements GlobalHandler.MessageListener {

    /**
     * Files whose progress reached 100%, compared with totalCount in onMessage to detect the end
     * of the transfer.
     */
    int uploadedCount = 0;
    CachConfigDataUtil cacheUtil;
    private String materialType;
    private String catalogId;
    /**
     * Running byte total for the dialog; the listener adds the growth of contentLength between
     * callbacks and onMessage casts it to int.
     */
    long progress = 0;
    int maxProgress = 0;
    /**
     * contentLength from the previous callback, or 0 at the start or after a finished file, which
     * makes the buildParts listener add the whole contentLength instead of a difference.
     */
    private long lastBytes = 0;
    private long currentFileSize = 0;
    private GlobalHandler handler;
    /**
     * Number of files in the current batch, set by uploadImages.
     */
    private int totalCount = 0;
    LicenseApi uploadModel;

    @Inject
    public MaterialImageGalleryPresenter(LicenseApi uploadModel, CachConfigDataUtil cacheUtil) {
        this.cacheUtil = cacheUtil;
        this.uploadModel = uploadModel;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here routes the upload listeners' codes to onMessage; uploadImages also
        // relies on catalogId and materialType read below.
        handler = GlobalHandler.getInstance();
        handler.setMessageListener(this);
        materialType = view.getIntent().getStringExtra("catalogType");
        catalogId = view.getIntent().getStringExtra("catalogId");
    }

    /**
     * Counters are reset first so a second batch starts from zero; the subscription goes through
     * addSubscription, so release() can cancel it.
     */
    public void uploadImages(ArrayList<File> paths) {
        totalCount = paths.size();
        uploadedCount = 0;
        progress = 0;
        lastBytes = 0;
        currentFileSize = 0;
        // buildParts runs while the arguments are built, so view.setUploadMax is called before the
        // request is subscribed.
        addSubscription(uploadModel.uploadMaterialPicture(
                RequestBody.create(MediaType.parse("text/plain"), cacheUtil.getUser().token),
                RequestBody.create(MediaType.parse("text/plain"), cacheUtil.getUser().userId),
                RequestBody.create(MediaType.parse("text/plain"), catalogId),
                buildParts(paths))
                .subscribe(new Observer<UploadImageEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both are closed because a failure can come during the transfer or after
                        // onMessage swapped the dialog for the loading indicator.
                        view.closeLoading();
                        view.dismissUploadDialog();
                        // A MyException shows its message when it has one; other errors show 上传失败.
                        if (e instanceof MyException) {
                            MyException showE = (MyException) e;
                            if (!TextUtils.isEmpty(showE.getMsg())) {
                                ToastUtil.showToast(showE.getMsg());
                            }
                        } else {
                            ToastUtil.showToast("上传失败");
                        }
                    }


                    @Override
                    public void onNext(UploadImageEntity uploadImageEntity) {
                        onUploadResult(uploadImageEntity);
                    }

                    // Picks the signing URL by signType: "1" carries the current user's id and
                    // token, the app package name, materialType and catalogId; any other value
                    // carries a random biz_id and the cached user's tosignId. With "1" and no user
                    // id or token, only a log line is written and WebActivity is started with
                    // webPath still empty.
                    public void onUploadResult(UploadImageEntity entity) {
                        view.closeLoading();
                        if (entity != null) {
                            cacheUtil.setMaterialId(entity.materialId);
                            String webPath = "";
                            if ("1".equals(entity.signType)) {
                                User user = getCurrentUser();
                                if (user == null ||
                                        TextUtils.isEmpty(user.userId) ||
                                        TextUtils.isEmpty(user.token)) {
                                    LogUtils2.logInfo("用戶id或者token为空!");
                                } else {
                                    webPath = entity.docSignUrl
                                            + "?userId=" + user.userId
                                            + "&token=" + user.token
                                            + "&signModel=" + entity.signModel
                                            + "&finish_callback_type=android"
                                            + "&materialId=" + entity.materialId
                                            + "&interfaceType=" + "1"
                                            + "&packageName=" + DzzzApplication.getComponent().application().getPackageName()
                                            + "&componentType=" + "sdk"
                                            + "&coordinate=" + "0"
                                            + "&pageFrom=" + "1"
                                            + "&materialType=" + materialType
                                            + "&catalogId=" + catalogId;
                                }
                            } else {
                                // UUID.randomUUID gives a new biz_id for every result.
                                webPath = entity.docSignUrl + "?biz_id=" + UUID.randomUUID() + "&signer_code="
                                        + cacheUtil.getUser().tosignId + "&finish_callback_type=native" + "&ui=pelnetro" + "&hw_setdef=1";
                            }
                            WebActivity.start(view, webPath, "材料签名");
                        }
                    }
                }));
    }

    /**
     * Goes through the base presenter's unsubscribe, where the subscription from uploadImages was
     * registered.
     */
    public void release() {
        unsubscribe();
    }

    /**
     * Wraps each file in a ProgressRequestBody under the form field "file" with its file name. All
     * parts share one listener, so progress accumulates over the whole batch. The summed lengths
     * go to view.setUploadMax, and a file whose length throws adds nothing to the sum but is still
     * sent.
     */
    public List<MultipartBody.Part> buildParts(List<File> files) {
        UploadProgressListener progressListener = new UploadProgressListener() {
            /**
             * 获取文件总长度
             */
            @Override
            public void onContentLength(long max) {
                super.onContentLength(max);
                LogUtils2.logDebug("max:" + max);
                // Only the reported total is kept, cast to int.
                maxProgress = (int) max;
            }

            // Trace with lastBytes 0: contentLength 100 adds 100 and sets lastBytes to 100; a next
            // call with 250 adds 250 - 100 = 150, giving 250. A call where byteCount equals
            // contentLength also counts the file, sends code 0 and leaves lastBytes at 0, so the
            // next file's first call adds its whole contentLength.
            @Override
            public void onProgress(File file, long byteCount, long contentLength) {
                LogUtils2.logDebug(file + "," + byteCount + "," + contentLength);
                if (byteCount == contentLength) {
                    //完成一张文件上传(100%)
                    LogUtils2.logDebug("total:" + uploadedCount++);
                    // Storing the size marks this file as done. lastBytes is reset after the step
                    // below, so the next file starts counting from zero.
                    currentFileSize = contentLength;
                    handler.sendEmptyMessage(0);
                }
                //总进度
                if (lastBytes == 0) {
                    //第一次大量输出时或完成一个文件
                    progress += contentLength;
                } else {
                    progress = contentLength - lastBytes + progress;
                }
                lastBytes = byteCount == contentLength ? 0 : contentLength;
                LogUtils2.logDebug("mProgress:" + progress);
                // Code 1 follows every callback, so the view's bar tracks each step.
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call call, Response response) {

            }

            @Override
            public void onFailure(Call call, Throwable throwable) {

            }
        };
        List<MultipartBody.Part> parts = new ArrayList<MultipartBody.Part>();
        long filesLength = 0;
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            RequestBody requestBody = RequestBody.create(
                    MediaType.parse("multipart/form-data"), file);
            //自定义的上传进度回调
            ProgressRequestBody progressRequestBody = new ProgressRequestBody(requestBody
                    , progressListener, file);
            try {
                filesLength += progressRequestBody.contentLength();
            } catch (IOException e) {
                e.printStackTrace();
            }
            MultipartBody.Part part = MultipartBody.Part.createFormData(
                    "file", file.getName(), progressRequestBody);
            parts.add(part);
        }
        view.setUploadMax(filesLength);
        return parts;
    }


    public Map<String, RequestBody> buildPartMap(String userId, List<File> files) {
        Map<String, RequestBody> params = new HashMap<String, RequestBody>();
        UploadProgressListener progressListener = new UploadProgressListener() {
            /**
             * 获取文件总长度
             */
            @Override
            public void onContentLength(long max) {
                super.onContentLength(max);
                LogUtils2.logDebug("max:" + max);
                maxProgress = (int) max;
            }

            // Here lastBytes is cleared before the sum and always ends as contentLength. Trace
            // from the reset state: contentLength 100 adds currentFileSize 0, then 250 adds 150; a
            // finishing call with 400 stores 400 in currentFileSize and adds 400.
            @Override
            public void onProgress(File file, long byteCount, long contentLength) {
                LogUtils2.logDebug(file + "," + byteCount + "," + contentLength);
                if (byteCount == contentLength) {
                    //完成一张文件上传(100%)
                    LogUtils2.logDebug("total:" + uploadedCount++);
                    lastBytes = 0;
                    currentFileSize = contentLength;
                    handler.sendEmptyMessage(0);
                }
                //总进度
                if (lastBytes == 0) {
                    //第一次大量输出时或完成一个文件
                    progress += currentFileSize;
                } else {
                    progress = contentLength - lastBytes + progress;
                }
                lastBytes = contentLength;
                LogUtils2.logDebug("mProgress:" + progress);
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call call, Response response) {

            }

            @Override
            public void onFailure(Call call, Throwable throwable) {

            }
        };
        long filesLength = 0;
        for (File file : files) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
            //自定义的上传进度回调
            ProgressRequestBody progressRequestBody = new ProgressRequestBody(requestBody
                    , progressListener, file);
            try {
                filesLength += progressRequestBody.contentLength();
            } catch (IOException e) {
                e.printStackTrace();
            }
            params.put("file\";filename=\"" + file.getName(), progressRequestBody);
        }
        view.setUploadMax(filesLength);
        return params;
    }

    /**
     * Code 0 refreshes the finished-file count. Once every file has been sent, it replaces the
     * upload dialog with the loading indicator, which stays until onUploadResult or onError closes
     * it.
     */
    @Override
    public void onMessage(Message message) {
        switch (message.what) {
            case 0:
                LogUtils2.logDebug("total1:" + uploadedCount);
                view.showUploadText(uploadedCount);
                if (uploadedCount == totalCount) {
                    view.dismissUploadDialog();
                    view.showLoading();
                }
                break;
            case 1:
                LogUtils2.logDebug("mProgress1:" + progress);
                // progress is a long; the cast wraps if the total exceeds the int range.
                view.setUploadProgress((int) progress);
                break;
        }
    }

    /**
     * Returns the cached user, or null when none is cached.
     */
    public User getCurrentUser() {
        if (cacheUtil.getUser() != null) {
            return cacheUtil.getUser();
        } else {
            return null;
        }
    }

    public String getPin(String code) {
        return cacheUtil.getPin(code);
    }
}
