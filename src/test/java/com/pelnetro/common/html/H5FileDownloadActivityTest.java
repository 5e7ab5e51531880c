/*
 * Tests of the file download screen that a web page opens for an attachment, run against the stub
 * server. Each test launches H5FileDownloadActivity through its startActivity helper with a URL, a
 * Content-Disposition value and a MIME type, then builds the screen from the started intent. It
 * clicks download and polls the main looper until the result shows. The first test checks the
 * saved file in the external cache, the size added to the name label and the view intent that
 * opens the file. The second checks that a failed download leaves no file and keeps the download
 * button.
 */
package com.pelnetro.common.html;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import com.pelnetro.common.R;
import com.pelnetro.common.utils.FileProviderUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class H5FileDownloadActivityTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /** A link from a web page: the screen names the file, downloads it, shows its size and opens it. */
    @Test
    public void downloadsShowsSizeAndOpensTheFile() throws Exception {
        // the platform's extension table (Robolectric's starts empty)
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("txt", "text/plain");

        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        String url = "http://" + StubServer.HOST + ":" + StubServer.PORT + "/documents/notice-txt";
        // The file name the screen shows comes from the filename in the Content-Disposition value.
        H5FileDownloadActivity.startActivity(page, url, "attachment; filename=notice.txt", "text/plain");
        Intent intent = shadowOf(page).getNextStartedActivity();
        H5FileDownloadActivity screen = Robolectric.buildActivity(H5FileDownloadActivity.class, intent).setup().get();
        TextView name = screen.findViewById(R.id.tv_file_name);
        assertEquals("notice.txt", name.getText().toString());
        // The download button is shown before anything is fetched.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_download).getVisibility());

        net.quamebex.android.mztapp.MztSupport.forgetFileProviderRoots();
        // a text viewer installed on the device
        ResolveInfo viewer = new ResolveInfo();
        viewer.activityInfo = new ActivityInfo();
        viewer.activityInfo.packageName = "com.example.viewer";
        viewer.activityInfo.name = "Viewer";
        // Registers the viewer for the same intent that FileProviderUtils.openFileIntent builds
        // for the target file, so the screen's own open intent resolves to an app.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                FileProviderUtils.openFileIntent(screen, new File(screen.getExternalCacheDir(), "notice.txt")), viewer);

        screen.findViewById(R.id.btn_download).performClick();
        // Polls up to 200 times, 25 ms apart, until the open button appears, which marks a
        // finished download.
        for (int i = 0; i < 200 && screen.findViewById(R.id.btn_open).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // 25B is the byte count of the served text: "Office hours: 9:00-17:00" is 24 bytes, plus
        // the newline.
        assertEquals("notice.txt(25B)", name.getText().toString());
        File file = new File(screen.getExternalCacheDir(), "notice.txt");
        assertEquals("Office hours: 9:00-17:00\n", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        // The screen opened the file by itself after the download.
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("text/plain", open.getType());
        // The file reaches the viewer through the app's file provider rather than as a file path.
        assertTrue(open.getData().toString().startsWith("content://com.pelnetro.bigapp.fileprovider/"));
    }

    /** A link whose file the server no longer has: nothing is saved, the screen says so and still offers the download. */
    @Test
    public void missingFileIsNotSavedAsTheDownload() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        String url = "http://" + StubServer.HOST + ":" + StubServer.PORT + "/documents/withdrawn-notice";
        H5FileDownloadActivity.startActivity(page, url, "attachment; filename=withdrawn.txt", "text/plain");
        H5FileDownloadActivity screen = Robolectric.buildActivity(H5FileDownloadActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();

        screen.findViewById(R.id.btn_download).performClick();
        // Polls until the failure toast appears.
        for (int i = 0; i < 200 && !"下载失败".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        // No file under the attachment's name is left in the cache.
        assertFalse(new File(screen.getExternalCacheDir(), "withdrawn.txt").exists());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_download).getVisibility());
    }
}
