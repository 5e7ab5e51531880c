/*
 * Downloads a PDF from a URL passed in the launching intent and shows it in a vertically scrolling
 * viewer with a "current/total" page label. onCreate shows the loading view and starts a
 * background thread that runs loadPDF, which opens an HTTP GET and hands the response stream to
 * the viewer's configurator. The configurator's load() is posted back to the UI thread. The
 * load-complete, error and failure paths each dismiss the loading view.
 */
package com.pelnetro.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.pelnetro.common.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DocumentMaterialPDFActivity extends CommonActivity {

    private static final int GET_PDF = 1000;
    PDFView pdfView;
    TextView mPageTV;
    /**
     * Page total from the load-complete callback; the page-change label reuses it so it need not
     * rely on the callback's own count.
     */
    private int mAllCount;
    /**
     * 180000 ms is used both as the loading view's limit and as the connection read timeout, so
     * the two expire together.
     */
    private int timeOut = 180000;//设置三分钟的超时时间
    Runnable getPdfRunale = new Runnable() {
        @Override
        public void run() {
            loadPDF();
        }
    };

    /**
     * Puts the URL under "KEY_DATA" and the title under "key_activity_title"; onCreate and loadPDF
     * read these exact keys.
     */
    public static void startAction(Context context, String title, String url) {
        Intent intent = new Intent(context, DocumentMaterialPDFActivity.class);
        intent.putExtra("KEY_DATA", url);
        intent.putExtra("key_activity_title", title);
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_material_pdf_common);
        setCenterTitle(getIntent().getStringExtra("key_activity_title"));
        showLoadingView(timeOut);
        pdfView = (PDFView) this.findViewById(R.id.pdfView);
        mPageTV= (TextView) this.findViewById(R.id.pdf_page_tv);
        // The download runs off the main thread because Android forbids network I/O on the UI
        // thread.
        Thread getPdf = new Thread(getPdfRunale);
        getPdf.start();
    }

    private void loadPDF() {
        {
            try {
                // Any exception from here on, such as a null or malformed URL extra or a network
                // failure, lands in the catch below and only hides the loading view.
                URL url = new URL(getIntent().getStringExtra("KEY_DATA"));//取得资源对象
                HttpURLConnection uc = (HttpURLConnection) url.openConnection();
                //设置发送方式
                uc.setRequestMethod("GET");
                uc.setDoInput(true);
                // A 10 s connect limit; once connected, reads may take up to timeOut.
                uc.setConnectTimeout(10 * 1000);
                uc.setReadTimeout(timeOut);
                //连接服务器
                uc.connect();
                // Only a 200 response is rendered; any other code dismisses the loading view
                // without a message.
                if (uc.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    InputStream is = uc.getInputStream();
                    // The stream is only wrapped here; nothing is read until load() runs on the UI
                    // thread below.
                    final PDFView.Configurator configurator = pdfView.fromStream(is)
                            .enableSwipe(true)
                            .swipeHorizontal(false)
                            .enableDoubletap(true)
                            .defaultPage(0)
                            .onLoad(new OnLoadCompleteListener() {
                                @Override
                                public void loadComplete(int nbPages) {
                                    hideLoadingView();
                                    mAllCount=nbPages;
                                    // The viewer opens at page 0 (defaultPage), so the label
                                    // starts at 1; a 12-page file shows "1/12".
                                    mPageTV.setText("1/"+mAllCount);
                                }
                            })
                            .onPageChange(new OnPageChangeListener() {
                                @Override
                                public void onPageChanged(int page, int pageCount) {
                                    // page is zero-based, so the third page of 12 arrives as 2 and
                                    // shows "3/12".
                                    mPageTV.setText((page+1)+"/"+mAllCount);
                                }
                            })
                            .onError(new OnErrorListener() {
                                @Override
                                public void onError(Throwable t) {
                                    Toast.makeText(DocumentMaterialPDFActivity.this, "pdf文件加载失败", Toast.LENGTH_SHORT).show();
                                    hideLoadingView();
                                }
                            })
                            .enableAnnotationRendering(false)
                            .password(null)
                            .scrollHandle(null);
                    // The viewer is loaded on the main thread, as views may only be touched there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            configurator.load();
                        }
                    });

                } else {
                    hideLoadingView();
                }

            } catch (Exception e) {
                hideLoadingView();
            }
        }
    }
}
