/*
 * Tests two PDF viewer activities against the stub server. open() calls the viewer's startAction
 * from a throwaway host activity, takes the intent it started and builds the viewer with it. await
 * polls a condition and idles the main looper between tries, so that download and render callbacks
 * can run. await gives up silently, which leaves the following assertion to report any failure.
 */
package com.pelnetro.common.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.pelnetro.common.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DocumentMaterialPDFActivityTest {

    /**
     * The stub server is started once for the class; every test fetches its documents from it.
     */
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    private static DocumentMaterialPDFActivity open(String document) throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The document is named by the last path segment of the stub URL, for example
        // ".../documents/guide-pdf".
        DocumentMaterialPDFActivity.startAction(from, "办事指南", "http://" + StubServer.HOST + ":" + StubServer.PORT + "/documents/" + document);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(DocumentMaterialPDFActivity.class, intent).setup().get();
    }

    private static void await(java.util.concurrent.Callable<Boolean> done) throws Exception {
        // At most 200 tries 25 ms apart, which is about 5 seconds of real time, before giving up.
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The PDF is downloaded and its pages counted; turning a page moves the counter. */
    @Test
    public void showsThePagesOfTheDownloadedPdf() throws Exception {
        DocumentMaterialPDFActivity screen = open("guide-pdf");
        TextView counter = screen.findViewById(R.id.pdf_page_tv);
        await(() -> counter.getText().length() > 0);
        // The guide-pdf fixture has two pages, so the counter reads "1/2" on the first page.
        assertEquals("1/2", counter.getText().toString());
        ((PDFView) screen.findViewById(R.id.pdfView)).jumpTo(1);
        // Checked right after jumpTo without idling, so the counter is expected to update
        // synchronously.
        assertEquals("2/2", counter.getText().toString());
    }

    /** A file that is not a PDF is reported. */
    @Test
    public void aFileThatIsNotAPdfIsReported() throws Exception {
        open("notice-txt");
        // A file that does not parse as a PDF is reported through this toast and not by a crash.
        await(() -> "pdf文件加载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("pdf文件加载失败", ShadowToast.getTextOfLatestToast());
    }

    /** The material store's viewer reports a document the server does not have. */
    @Test
    public void theMaterialViewerReportsADocumentTheServerDoesNotHave() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The material component's own viewer is opened the same way, on a path the stub does not
        // serve.
        com.pelnetro.bigapp.component.accomponentitemmaterial.activity.DocumentMaterialPDFActivity.startAction(from, "户口簿",
                "http://" + StubServer.HOST + ":" + StubServer.PORT + "/documents/withdrawn-pdf");
        Robolectric.buildActivity(com.pelnetro.bigapp.component.accomponentitemmaterial.activity.DocumentMaterialPDFActivity.class,
                shadowOf(from).getNextStartedActivity()).setup();
        await(() -> "pdf文件加载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("pdf文件加载失败", ShadowToast.getTextOfLatestToast());
    }
}
