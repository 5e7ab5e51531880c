/*
 * Shows a details screen for a file offered by a web page and lets the user download, open or
 * share it. The launcher passes the URL, the Content-Disposition header and the MIME type as
 * extras. initData derives the local name and path from them through H5FileDownloadUtil, whose
 * callbacks are turned into messages for mHandler. The handler shows or cancels the loading dialog
 * and, on success, calls setFileStatus again so the buttons reflect the saved file. initView must
 * run before initData, because setFileStatus and setFileTypeImg write to the views it looks up.
 */
package com.pelnetro.common.html;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnetro.common.R;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.utils.FileUtil;
import com.pelnetro.common.utils.ToastUtils;
import com.pelnetro.common.view.FontIconText;
import com.pelnetro.common.view.LoadingDialog;

import java.io.File;

/**
 * 文件下载
 */
public class H5FileDownloadActivity extends CommonActivity implements View.OnClickListener {


    private String url;
    private String contentDisposition;
    private String mimeType;
    private String fileName;
    /**
     * Local target path, built once in initData; setFileStatus checks whether a regular file
     * already exists there.
     */
    private File file;
    private FontIconText right_fit;
    private ImageView mImgFileType;
    private TextView mTvFileName;
    private Button mBtnDownload;
    private Button mBtnOpen;
    /**
     * Created on the first loading message and reused for later downloads on the same screen.
     */
    LoadingDialog loadingDialog;
    private H5FileDownloadUtil fileDownUtil;
    /**
     * Message codes sent from the download listener to mHandler; they only need to differ from
     * each other.
     */
    public static final int FILE_DOWN_LOADING = 13;
    public static final int FILE_DOWN_SUCCESS = 14;
    public static final int FILE_DOWN_FAIL = 15;

    /**
     * Created without an explicit Looper, so it binds to the thread that constructs the activity,
     * the main thread, letting callbacks from OkHttp's background thread update views.
     */
    private Handler mHandler = new Handler()

    {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == FILE_DOWN_LOADING) {
                // A message can arrive after the activity is finished; the dialog is then not
                // shown, since it cannot attach to a destroyed window.
                if (!isDestroyed()) {
                    if (loadingDialog == null) {
                        loadingDialog = new LoadingDialog(mCommonActivity, "正在加载...");
                    }
                    loadingDialog.setAutoDismissTime(60000);
                    Animation operatingAnim = AnimationUtils.loadAnimation(mCommonActivity, R.anim.rotation);
                    loadingDialog.imageView.startAnimation(operatingAnim);
                    loadingDialog.show();
                }
            } else if (msg.what == FILE_DOWN_SUCCESS) {
                if (loadingDialog != null) {
                    loadingDialog.cancel();
                }
                // Re-checks the path on disk, which now holds the file, so the download button is
                // swapped for the open button and the name gains its size.
                setFileStatus();
            } else if (msg.what == FILE_DOWN_FAIL) {
                if (loadingDialog != null) {
                    loadingDialog.cancel();
                }
                ToastUtils.show(mCommonActivity, "下载失败");
            }
        }

    };

    /**
     * Entry point for callers; the three values travel as string extras under the keys initData
     * reads back, so the keys here and there must match.
     */
    public static void startActivity(Activity activity, String url, String contentDisposition, String mimeType) {
        Intent intent = new Intent(activity, H5FileDownloadActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("contentDisposition", contentDisposition);
        intent.putExtra("mimeType", mimeType);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5_file_download, R.layout.layout_toolbar_normal);
        setCenterTitle("文件详情");
        initView();
        initData();
    }

    private void initData() {
        url = getIntent().getStringExtra("url");
        contentDisposition = getIntent().getStringExtra("contentDisposition");
        mimeType = getIntent().getStringExtra("mimeType");
        // The listener only forwards events, and all UI work happens in mHandler. onSuccess
        // ignores the file it receives and relies on the file field, which matches because both
        // sides build the folder plus "/" plus the same fileName.
        fileDownUtil = new H5FileDownloadUtil(mCommonActivity, new H5FileDownloadListener() {
            @Override
            public void onStart() {
                mHandler.sendEmptyMessage(FILE_DOWN_LOADING);
            }

            @Override
            public void onFailure() {
                mHandler.sendEmptyMessage(FILE_DOWN_FAIL);
            }

            @Override
            public void onSuccess(File file) {
                mHandler.sendEmptyMessage(FILE_DOWN_SUCCESS);
            }
        });
        fileName = fileDownUtil.getFileName(contentDisposition,mimeType);
        String folderPath = fileDownUtil.getFileDirPath();
        // When contentDisposition is empty, fileName is "" and this path is the folder itself.
        // isFile() is then false, so setFileStatus shows the download button.
        String path = folderPath + "/" + fileName;
        file = new File(path);
        setFileStatus();
        // Without a header there is no name to match, so the icon stays as the layout sets it.
        if (!TextUtils.isEmpty(contentDisposition)) {
            setFileTypeImg();
        }

    }

    /**
     * An existing regular file shows the open button and its size. Anything else, a missing file
     * or a directory, shows the download button and the bare name.
     */
    private void setFileStatus() {
        if (file.isFile()) {
            setFileExistView(file);
        } else {
            mBtnDownload.setVisibility(View.VISIBLE);
            mBtnOpen.setVisibility(View.GONE);
            mTvFileName.setText(fileName);
        }
    }

    /**
     * size stays 0 if the file vanished between the two checks, so the label then shows the
     * readable form of zero bytes.
     */
    private void setFileExistView(File file) {
        long size = 0;
        if (file.isFile()) {
            size = file.length();
        }
        String fileSize = FileUtil.getReadableFileSize(size);
        mTvFileName.setText(fileName + "(" + fileSize + ")");
        mBtnDownload.setVisibility(View.GONE);
        mBtnOpen.setVisibility(View.VISIBLE);
    }

    /**
     * Matches are substrings anywhere in the text, and the first match wins. "a.pdf.txt" shows the
     * PDF icon, and ".doc" already covers ".docx".
     */
    private void setFileTypeImg() {
        if (contentDisposition.contains(".gif") || contentDisposition.contains(".jpg") ||
                contentDisposition.contains(".jpeg") || contentDisposition.contains(".png")) {
            mImgFileType.setImageDrawable(getResources().getDrawable(R.drawable.icon_file_b_image));
            return;
        }
        if (contentDisposition.contains(".pdf")) {
            mImgFileType.setImageDrawable(getResources().getDrawable(R.drawable.icon_file_b_pdf));
            return;
        }
        if (contentDisposition.contains(".xls") || contentDisposition.contains(".xlsx")) {
            mImgFileType.setImageDrawable(getResources().getDrawable(R.drawable.icon_file_b_excel));
            return;
        }
        if (contentDisposition.contains(".doc") || contentDisposition.contains(".docx")) {
            mImgFileType.setImageDrawable(getResources().getDrawable(R.drawable.icon_file_b_word));
            return;
        }
        if (contentDisposition.contains(".ppt") || contentDisposition.contains(".pptx")) {
            mImgFileType.setImageDrawable(getResources().getDrawable(R.drawable.icon_file_b_ppt));
            return;
        }
        if (contentDisposition.contains(".wav") || contentDisposition.contains(".mp3")) {
            mImgFileType.setImageDrawable(getResources().getDrawable(R.drawable.icon_file_b_music));
            return;
        }
        if (contentDisposition.contains(".txt")) {
            mImgFileType.setImageDrawable(getResources().getDrawable(R.drawable.icon_file_b_txt));
            return;
        }
        mImgFileType.setImageDrawable(getResources().getDrawable(R.drawable.icon_file_b_default));

    }

    /**
     * Binds the views and routes all three clicks to onClick; right_fit is the toolbar's share
     * icon.
     */
    private void initView() {
        right_fit = ((FontIconText) findViewById(R.id.right_fit));
        mImgFileType = (ImageView) findViewById(R.id.img_file_type);
        mTvFileName = (TextView) findViewById(R.id.tv_file_name);
        mBtnOpen = (Button) findViewById(R.id.btn_open);
        mBtnDownload = (Button) findViewById(R.id.btn_download);
        mBtnOpen.setOnClickListener(this);
        mBtnDownload.setOnClickListener(this);
        right_fit.setOnClickListener(this);
        right_fit.setText(R.string.icon_share);
        right_fit.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void goBack() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_download) {
            // Downloads with isShare false, so the file is opened after saving, even if a copy
            // already exists.
            fileDownUtil.downloadFile(url, fileName, false);
        } else if (view.getId() == R.id.btn_open) {
            fileDownUtil.openFile(file);
        } else if (view.getId() == R.id.right_fit) {
            // Share reuses the local copy when present; otherwise it downloads first and shares
            // afterwards.
            fileDownUtil.openDownloadFile(fileName, url, true);
        }
    }
}
