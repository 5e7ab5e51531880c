// Stand-in for AndroidPdfViewer (com.github.barteksc:android-pdf-viewer, not served by Maven Central; its pdfium core
// is native and can't run here). It reads the document, counts its pages (the page objects of the PDF) and shows
// "page n of N" for the current page; jumpTo moves between pages. Callbacks run on the main thread.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pageCount;
    private int currentPage;
    private OnPageChangeListener pageChangeListener;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(40);
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    public Configurator fromBytes(byte[] bytes) {
        return new Configurator(new ByteArrayInputStream(bytes));
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void jumpTo(int page) {
        if (page < 0 || page >= pageCount) {
            return;
        }
        currentPage = page;
        invalidate();
        if (pageChangeListener != null) {
            pageChangeListener.onPageChanged(page, pageCount);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pageCount > 0) {
            canvas.drawText((currentPage + 1) + " / " + pageCount, 40, 80, paint);
        }
    }

    /**
     * Page objects are counted by scanning the raw bytes, while the pdfium-backed library parses
     * the file. Pages stored in compressed object streams are not seen, so such a document fails
     * as having no pages, and page objects left behind by incremental updates are counted too.
     */
    static int countPages(byte[] pdf) throws IOException {
        String text = new String(pdf, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF-")) {
            throw new IOException("not a PDF document");
        }
        int n = 0;
        for (Matcher m = PAGE.matcher(text); m.find(); ) {
            n++;
        }
        if (n == 0) {
            throw new IOException("PDF document without pages");
        }
        return n;
    }

    public class Configurator {
        private final InputStream stream;
        private int defaultPage;
        private OnLoadCompleteListener onLoad;
        private OnPageChangeListener onPageChange;
        private OnErrorListener onError;

        Configurator(InputStream stream) {
            this.stream = stream;
        }

        /**
         * This setter and swipeHorizontal, enableDoubletap, enableAnnotationRendering, password
         * and scrollHandle ignore their argument here, though the library applies each to
         * gestures, layout, annotations, encrypted documents or the scroll handle.
         */
        public Configurator enableSwipe(boolean enable) {
            return this;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            return this;
        }

        public Configurator enableDoubletap(boolean enable) {
            return this;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoad = listener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChange = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            onError = listener;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        public Configurator password(String password) {
            return this;
        }

        public Configurator scrollHandle(ScrollHandle handle) {
            return this;
        }

        /** Reads the document on the calling thread; the result is reported on the main thread. */
        public void load() {
            int pages;
            try {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = stream.read(buf)) != -1; ) {
                    bos.write(buf, 0, n);
                }
                pages = countPages(bos.toByteArray());
            } catch (final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onError != null) {
                            onError.onError(e);
                        }
                    }
                });
                return;
            }
            final int count = pages;
            main.post(new Runnable() {
                @Override
                public void run() {
                    pageCount = count;
                    pageChangeListener = onPageChange;
                    currentPage = Math.min(Math.max(defaultPage, 0), count - 1);
                    invalidate();
                    if (onLoad != null) {
                        onLoad.loadComplete(count);
                    }
                }
            });
        }
    }
}
