/*
 * Downloads a PDF from the URL in the KEY_DATA extra on a background thread and shows it in a
 * PDFView, with a current/total page label. The title comes from key_activity_title, and a loading
 * view stays up until the document loads or fails. A non-200 response or any exception sends
 * message 1 to the main-thread handler, which hides the loading view and shows a failure toast.
 * Downloaded bytes are posted to the view's thread for rendering, and onDestroy drops any queued
 * failure message.
 */
package com.pelnetro.bigapp.component.accomponentitemmaterial.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.pelnetro.bigapp.component.accomponentitemmaterial.R;
import com.pelnetro.common.activity.CommonActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DocumentMaterialPDFActivity extends CommonActivity {
    public static void startAction(Activity activity, String name, String dataUrl){
        Intent intent =new Intent(activity,DocumentMaterialPDFActivity.class);
        intent.putExtra("KEY_DATA", dataUrl);
        intent.putExtra("key_activity_title", name);
        activity.startActivity(intent);
    }

    private PDFView pdfView;
    private TextView mPageTV; // 页码显示
    /**
     * Set in loadComplete and read on each page change, so the label keeps the total found at load
     * time.
     */
    private int mAllCount; // 总页数
    private static final int GET_PDF = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_document_material_pdf);
        this.pdfView = (PDFView) findViewById(R.id.pdfView);
        mPageTV = (TextView) findViewById(R.id.pdf_page_tv);
        setCenterTitle(getIntent().getStringExtra("key_activity_title"));
        showLoadingView();
        // The download runs off the main thread, because Android forbids network access on it.
        new Thread(getPdfRunale).start();
    }

    /**
     * Only message 1, the download failure signal, is handled.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    hideLoadingView();
                    Toast.makeText(getApplicationContext(), "pdf文件加载失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    Runnable getPdfRunale = new Runnable() {
        @Override
        public void run() {
            loadPDF();
        }
    };

    private void loadPDF() {
        HttpURLConnection conn = null;
        try {
            // A missing or malformed URL throws here and lands in the catch, which reports failure
            // the same way as a bad response.
            URL url = new URL(getIntent().getStringExtra("KEY_DATA"));
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            // Connect and read each time out after 10000 ms, so a stalled server ends in the
            // failure path after about 10 seconds.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.connect();

            // Only status 200 counts as success; any other code, redirects included, reports
            // failure.
            if (conn.getResponseCode() == 200) {
                final byte[] pdfBytes = readAll(conn.getInputStream());
                // The downloaded bytes are handed to PDFView on the UI thread, because the view may
                // only be configured there.
                pdfView.post(new Runnable() {
                    @Override
                    public void run() {
                        pdfView.fromBytes(pdfBytes)
                                .enableSwipe(true) // allows to block changing pages using swipe
                                .swipeHorizontal(false)
                                .enableDoubletap(true)
                                .defaultPage(0)
                                .onLoad(new OnLoadCompleteListener() {
                                    @Override
                                    public void loadComplete(int nbPages) {
                                        hideLoadingView();
                                        mAllCount = nbPages;
                                        // Pages are shown starting at 1, so a 5-page file first
                                        // reads 1/5.
                                        mPageTV.setText("1/" + nbPages);
                                    }
                                })// called after document is loaded and starts to be rendered
                                .onPageChange(new OnPageChangeListener() {
                                    @Override
                                    public void onPageChanged(int page, int pageCount) {
                                        // page is zero-based, so the third page of a 5-page file
                                        // shows 3/5.
                                        mPageTV.setText((page + 1) + "/" + mAllCount);
                                    }
                                })
                                .onError(new OnErrorListener() {
                                    @Override
                                    public void onError(Throwable t) {
                                        Toast.makeText(getApplicationContext(), "pdf文件加载失败", Toast.LENGTH_SHORT).show();
                                        hideLoadingView();
                                    }
                                })
                                .enableAnnotationRendering(false) // render annotations (such as comments, colors or forms)
                                .password(null)
                                .scrollHandle(null)
                                .load();
                    }
                });
            } else {
                mHandler.sendEmptyMessage(1);
            }

        } catch (Exception e) {
            mHandler.sendEmptyMessage(1);
        } finally {
            // Disconnects on every path; the bytes are already in memory before the UI post runs,
            // so closing here does not affect rendering.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Reads the stream in 8192-byte chunks until read returns -1, then closes it even if reading
     * throws; the whole file is held in memory.
     */
    private static byte[] readAll(InputStream inputStream) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            inputStream.close();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes a queued failure message so its toast and loading-view call do not run after the
        // screen is destroyed.
        mHandler.removeMessages(1);
        super.onDestroy();
    }
}
