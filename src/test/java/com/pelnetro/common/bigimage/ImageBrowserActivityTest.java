/*
 * Tests the image preview screen against stub-served pictures. The test opens it on the second of
 * three URLs, pages forward and checks the counter text. It then saves through the "more" menu and
 * waits for the confirmation toast. Last, it compares the saved file byte for byte with what the
 * server serves for the picture shown.
 */
package com.pelnetro.common.bigimage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.pelnetro.bigapp.framework.frameworkphotoselector.photo.ImagePreviewActivity;
import com.pelnetro.common.R;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ImageBrowserActivityTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /**
     * Builds the stub server URL for the named picture.
     */
    private static String image(String name) {
        return "http://" + StubServer.HOST + ":" + StubServer.PORT + "/images/" + name;
    }

    /** Opened on the second of three pictures; paging moves the counter; "save" stores the picture shown. */
    @Test
    public void pagesThroughAndSavesThePictureShown() throws Exception {
        // Granted so that the save path can write to external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity article = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> urls = new ArrayList<>(Arrays.asList(image("hall.png"), image("counter.png"), image("queue.png")));
        // Index 1 opens on the second of the three URLs, so the counter first reads "2/3".
        ImagePreviewActivity.startAction(article, 1, urls);
        Intent intent = shadowOf(article).getNextStartedActivity();
        ImagePreviewActivity browser = Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();
        TextView page = browser.findViewById(R.id.page_text);
        assertEquals("2/3", page.getText().toString());

        // Moves the pager directly; idling then delivers the page change, so the counter reads
        // "3/3".
        browser.mViewPager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3/3", page.getText().toString());

        browser.findViewById(R.id.more_btn).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertNotNull(menu);
        menu.findViewById(R.id.pop_items_bottom_save_btn).performClick();
        // The folder where the screen stores saved pictures on external storage.
        File dir = new File(Environment.getExternalStorageDirectory(), "citizencloud");
        // Polls up to 200 × 25 ms for the confirmation toast, since the picture is saved
        // asynchronously.
        for (int i = 0; i < 200 && !"图片已保存到相册".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast());
        File[] saved = dir.listFiles();
        // The folder is expected to hold exactly this one saved PNG.
        assertEquals(1, saved.length);
        assertEquals(true, saved[0].getName().endsWith(".png"));
        try (InputStream in = new URL(image("queue.png")).openStream()) {
            // The expected bytes are sized to the saved file and filled from the server stream.
            // The loop is needed because a single read may return fewer bytes than asked for.
            byte[] expected = new byte[(int) saved[0].length()];
            int n = 0;
            for (int r; n < expected.length && (r = in.read(expected, n, expected.length - n)) > 0; ) {
                n += r;
            }
            assertArrayEquals(expected, Files.readAllBytes(saved[0].toPath()));
        }
    }
}
