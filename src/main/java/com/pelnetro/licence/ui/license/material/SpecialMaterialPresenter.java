/*
 * Uploads the photos chosen for one material catalog as a single multipart request, reports
 * progress to the activity, and opens a signing web page when the server answers. onCreate reads
 * the catalog id, name and type from the launching intent and registers this presenter as the
 * listener of the shared GlobalHandler. buildUploadParts wraps each file in a ProgressRequestBody
 * whose listener updates the byte and file counters. That listener then posts message 0 when a
 * file finishes or message 1 when progress changes, and onMessage reads the counters back into the
 * view. uploadFiles resets the counters first, so they describe one request at a time.
 */
package com.pelnetro.licence.ui.license.material;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.pelnetro.licence.Dzzz;
import com.pelnetro.licence.base.BasePresenter2;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.UploadImageEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.ui.license.material.gallery.GlobalHandler;
import com.pelnetro.licence.ui.web.WebActivity;
import com.pelnetro.licence.util.LogUtils2;
import com.pelnetro.licence.util.ToastUtil;

import api.LicenseApi;

import app.upload.ProgressRequestBody;
import app.upload.UploadProgressListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.Response;

import rx.Observer;

public class SpecialMaterialPresenter extends BasePresenter2<SpecialMaterialActivity>
        implements GlobalHandler.MessageListener {

    private LicenseApi materialService;

    private CachConfigDataUtil cacheUtil;

    private String catalogId;

    private String catalogName;

    private String materialType;

    private GlobalHandler uploadHandler;

    @Inject
    public SpecialMaterialPresenter(
            LicenseApi materialService,
            CachConfigDataUtil cacheUtil
    ) {
        this.materialService = materialService;
        this.cacheUtil = cacheUtil;
    }

    @Override
    public void onCreate(@Nullable Bundle savedState) {
        super.onCreate(savedState);
        // GlobalHandler comes from getInstance and is given this presenter as listener, so
        // onMessage receives what the progress listener posts.
        uploadHandler = GlobalHandler.getInstance();
        uploadHandler.setMessageListener(this);
        // A missing extra leaves its field null. The intent's catalogType is stored as
        // materialType and later goes into the signing URL.
        catalogId = view.getIntent().getStringExtra("catalogId");
        catalogName = view.getIntent().getStringExtra("catalogName");
        materialType = view.getIntent().getStringExtra("catalogType");
        view.showCaptureTitle(catalogName);
    }

    public User getUser() {
        return cacheUtil.getUser();
    }

    /**
     * The counters are reset before the parts are built, because progress callbacks start once the
     * request body is written. If the cached user is missing or has no userId, nothing is sent and
     * only a log line is written.
     */
    public void uploadFiles(ArrayList<File> files) {
        fileCount = files.size();
        uploadedCount = 0;
        progressBytes = 0;
        lastBytes = 0;
        currentFileSize = 0;
        final User user = getUser();
        if (user != null && !TextUtils.isEmpty(user.userId)) {
            // Token, userId and catalogId travel as plain-text parts next to the file parts, all
            // in one request.
            addSubscription(materialService.uploadMaterialPicture(
                    RequestBody.create(MediaType.parse("text/plain"), user.token),
                    RequestBody.create(MediaType.parse("text/plain"), user.userId),
                    RequestBody.create(MediaType.parse("text/plain"), catalogId),
                    buildUploadParts(files)
            ).subscribe(new Observer<UploadImageEntity>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // On failure, both loading and the upload dialog are closed. A MyException
                    // with an empty message shows no toast, and any other error shows a generic
                    // one.
                    view.closeLoading();
                    view.dismissUploadDialog();
                    if (e instanceof MyException) {
                        MyException myException = (MyException) e;
                        if (!TextUtils.isEmpty(myException.getMsg())) {
                            ToastUtil.showToast(myException.getMsg());
                        }
                    } else {
                        ToastUtil.showToast("上传失败");
                    }
                }

                @Override
                public void onNext(UploadImageEntity entity) {
                    view.closeLoading();
                    if (entity != null) {
                        // The returned materialId is cached before the signing page opens.
                        cacheUtil.setMaterialId(entity.materialId);
                        String url = "";
                        // signType "1" builds a URL carrying the current user's id and token plus
                        // sign model, material, package and catalog fields. Any other value builds
                        // one with a random biz_id and the user's tosignId.
                        if ("1".equals(entity.signType)) {
                            User currentUser = getUser();
                            // With a missing id or token, url stays empty and WebActivity.start
                            // below still runs with it.
                            if (currentUser == null || TextUtils.isEmpty(currentUser.userId) || TextUtils.isEmpty(currentUser.token)) {
                                LogUtils2.logInfo("用戶id或者token为空!");
                            } else {
                                url = entity.docSignUrl
                                        + "?userId=" + currentUser.userId + "&token=" + currentUser.token
                                        + "&signModel=" + entity.signModel
                                        + "&finish_callback_type=android"
                                        + "&materialId=" + entity.materialId
                                        + "&interfaceType=1"
                                        + "&packageName=" + Dzzz.getmApplication().getPackageName()
                                        + "&coordinate=0&pageFrom=1&materialType=" + materialType
                                        + "&catalogId=" + catalogId;
                                // the full url carries the user's token, so only its base is logged
                                LogUtils2.logInfo("url = " + entity.docSignUrl);
                            }
                        } else {
                            // A new random UUID is generated for each response handled here.
                            url = entity.docSignUrl + "?" + "biz_id=" + UUID.randomUUID()
                                    + "&signer_code=" + user.tosignId
                                    + "&finish_callback_type=" + "native"
                                    + "&ui=examplecorp&hw_setdef=1";
                        }
                        WebActivity.start(view, url, "材料签名");
                    }
                }
            }));
        } else {
            LogUtils2.logInfo("用户为空!");
        }
    }

    /**
     * Bytes sent so far across all files of the current request; onMessage passes this to the view
     * as progress.
     */
    long progressBytes = 0;

    /**
     * lastBytes is the count from the previous callback of the file in progress, so only the
     * growth is added. currentFileSize holds the size of the last file that finished.
     */
    private long lastBytes = 0;
    private long currentFileSize = 0;

    /**
     * fileCount is the number of files in the request, and uploadedCount counts files whose
     * callbacks reached full length. totalLength keeps the last reported content length, cast to
     * int.
     */
    private int fileCount = 0;
    int uploadedCount = 0;
    int totalLength = 0;

    /**
     * Builds one form part named "file" per file, all sharing one progress listener, and reports
     * the summed body lengths to the view before returning.
     */
    private List<MultipartBody.Part> buildUploadParts(List<File> files) {
        UploadProgressListener listener = new UploadProgressListener() {
            @Override
            public void onContentLength(long maxBytes) {
                super.onContentLength(maxBytes);
                LogUtils2.logDebug("max:" + maxBytes);
                totalLength = (int) maxBytes;
            }

            @Override
            public void onProgress(File file, long contentLength, long uploadBytes) {
                LogUtils2.logDebug(file + "," + contentLength + "," + uploadBytes);
                // When lastBytes is 0 (before any callback, or just reset by a finishing
                // callback), the bytes of the current file so far are added. Otherwise only the
                // growth since the previous callback is added.
                if (lastBytes == 0) {
                    progressBytes += uploadBytes;
                } else {
                    progressBytes += (uploadBytes - lastBytes);
                }
                lastBytes = uploadBytes;
                // A callback where uploadBytes equals contentLength marks a file as done:
                // uploadedCount grows by one, lastBytes resets for the next file, and message 0 is
                // posted. For example, a 1000-byte file reported at 400 and then 1000 adds 400,
                // then 600, so progressBytes rises by 1000.
                if (contentLength == uploadBytes) {
                    LogUtils2.logDebug("total:" + uploadedCount++);
                    lastBytes = 0;
                    currentFileSize = uploadBytes;
                    uploadHandler.sendEmptyMessage(0);
                }
                LogUtils2.logDebug("mProgress:" + progressBytes);
                // Message 1 is posted on every callback, including the finishing one, so the view
                // is sent the newest total each time.
                uploadHandler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call call, Response response) {

            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        };

        List<MultipartBody.Part> parts = new ArrayList<>();

        long totalFileLength = 0;

        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            RequestBody imgFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            ProgressRequestBody fileRequestBody = new ProgressRequestBody(imgFile, listener, file);
            try {
                // An IOException while reading a body's length is only printed, and that file then
                // adds nothing to the total.
                totalFileLength += fileRequestBody.contentLength();
            } catch (IOException e) {
                e.printStackTrace();
            }
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileRequestBody);
            parts.add(part);
        }
        // The sum of all body lengths goes to the view before the request is made.
        view.setUploadBytes(totalFileLength);
        return parts;
    }

    @Override
    public void onMessage(Message msg) {
        // Runs for each message the handler delivers. Message 0 updates the finished-file count
        // and, once it equals fileCount, swaps the upload dialog for the loading indicator, which
        // onNext or onError later closes. Message 1 passes progressBytes, cast to int, to the
        // view.
        switch (msg.what) {
            case 0: {
                LogUtils2.logDebug("total1:" + uploadedCount);
                view.setUploadCount(uploadedCount);
                if (uploadedCount == fileCount) {
                    view.dismissUploadDialog();
                    view.showLoading();
                }
            }
            break;
            case 1: {
                LogUtils2.logDebug("mProgress1:" + progressBytes);
                view.setUploadProgress((int) progressBytes);
            }
            break;
        }
    }

    /**
     * Unsubscribes the tracked subscriptions, including any upload still in flight.
     */
    public void release() {
        unsubscribe();
    }
}
