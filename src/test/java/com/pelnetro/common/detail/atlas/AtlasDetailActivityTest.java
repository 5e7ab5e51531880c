/*
 * Tests of the picture gallery run under Robolectric against the stub server. openGallery() starts
 * the article detail screen for article a3 and waits for it to forward to AtlasDetailActivity and
 * finish. It then opens the gallery and waits until the first two pages hold their image views.
 * holdFingerOnThePicture() draws the window until the first picture is ready, presses its centre
 * for one second and returns the view of the menu dialog, which the tests search by text through
 * count(). The share test registers a QQ activity for image sends, picks QQ on the share sheet and
 * inspects the intent that reaches it.
 */
package com.pelnetro.common.detail.atlas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.OpenableColumns;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.piasy.biv.view.BigImageView;
import com.pelnetro.common.R;
import com.pelnetro.common.detail.DiscoveryDetailActivity;
import com.pelnetro.common.share.ShareItemBean;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;

import okio.Okio;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AtlasDetailActivityTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A gallery article opened from a list goes to the gallery screen, which pages through the pictures with their captions. */
    @Test
    public void galleryArticleOpensTheGalleryAndPages() throws Exception {
        AtlasDetailActivity atlas = openGallery();
        // The title and the caption of the first picture come from article a3 as the stub serves
        // it.
        assertEquals("窗口服务图集", text(atlas, R.id.atlas_detail_title_tv));
        assertEquals("服务大厅", text(atlas, R.id.atlas_detail_content_tv));
        FloatViewPager pager = atlas.findViewById(R.id.atlas_detail_viewpager);
        // Choosing page 1, the second picture, swaps the caption and updates the counter.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("办事窗口", text(atlas, R.id.atlas_detail_content_tv));
        // The counter only has to contain 2 on the second page; its exact format is not checked.
        assertTrue(text(atlas, R.id.atlas_detail_current_img_count_tv).contains("2"));
    }

    /** A finger held on a downloaded picture, once it is drawn, opens its menu: 分享图片 and 保存图片. */
    @Test
    public void heldFingerOnThePictureShowsItsMenu() throws Exception {
        View menu = holdFingerOnThePicture(openGallery());
        assertEquals(1, count(menu, "保存图片"));
        assertEquals(1, count(menu, "分享图片"));
    }

    /** 分享图片 → QQ: the sheet has a picture and no link, so the QQ app gets the shown picture itself. */
    @Test
    public void sharedPictureReachesTheAppAsThePicture() throws Exception {
        ComponentName qq = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.ShareActivity");
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND, "image/*");
        send.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(qq);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(qq, send);
        net.quamebex.android.mztapp.MztSupport.forgetFileProviderRoots();
        AtlasDetailActivity atlas = openGallery();
        ArrayList<View> share = new ArrayList<>();
        holdFingerOnThePicture(atlas).findViewsWithText(share, "分享图片", View.FIND_VIEWS_WITH_TEXT);
        share.get(0).performClick();
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.share_dialog_gridview);
        // Clicks every sheet item named QQ, passing the adapter position as both position and id.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if ("QQ".equals(((ShareItemBean) grid.getAdapter().getItem(i)).getName())) {
                grid.performItemClick(null, i, i);
            }
        }
        Intent sent = null;
        // Polls up to 200 times, 25 ms apart, for the intent the share starts once the picture is
        // prepared.
        for (int i = 0; i < 200 && sent == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            sent = shadowOf(atlas).getNextStartedActivity();
        }
        assertEquals("com.tencent.mobileqq", sent.getPackage());
        assertEquals("image/*", sent.getType());
        // There is no EXTRA_TEXT because the sheet carries no link, so only the picture is sent.
        assertNull(sent.getStringExtra(Intent.EXTRA_TEXT));
        Uri picture = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // the app's file provider serves the downloaded picture
        try (Cursor shared = atlas.getContentResolver().query(picture, null, null, null, null);
             InputStream served = new URL("http://gov.stub.test:8765/images/hall.png").openStream()) {
            // The content URI must resolve to a row whose name and size match the picture the stub
            // server serves.
            assertTrue(shared.moveToFirst());
            assertEquals("hall.png", shared.getString(shared.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            // The size from the provider must equal the byte length read directly from the stub's
            // image URL.
            assertEquals(Okio.buffer(Okio.source(served)).readByteArray().length, shared.getLong(shared.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    /** Holds a finger for a second on the first picture once it is drawn; returns the menu that opens. */
    private static View holdFingerOnThePicture(AtlasDetailActivity atlas) throws Exception {
        // Events go to the decor view so they pass through normal dispatch down to the picture.
        View window = atlas.getWindow().getDecorView();
        SubsamplingScaleImageView picture = null;
        // Polls until the image view on page 0 exists and reports ready, drawing the window on
        // each round.
        for (int i = 0; i < 200 && (picture == null || !picture.isReady()); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            // the phone draws the screen (Robolectric draws nothing): the picture gets ready as it is first drawn
            window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
            // Pages are found by tag, and tag 0 is the first picture. getSSIV() stays null until
            // the page's image is set.
            picture = ((BigImageView) atlas.findViewById(R.id.atlas_detail_viewpager).findViewWithTag(0)).getSSIV();
        }
        assertTrue(picture.isReady());
        int[] at = new int[2];
        picture.getLocationInWindow(at);
        // The touch point is the picture's centre in window coordinates.
        float x = at[0] + picture.getWidth() / 2f;
        float y = at[1] + picture.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advancing the looper clock by a second while the finger is down lets the long-press
        // timeout fire before ACTION_UP arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The UP event time is down + 1000, matching the second the clock was advanced.
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The long press must have opened a dialog, and that dialog's decor view is the menu
        // returned.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static int count(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.size();
    }

    private static AtlasDetailActivity openGallery() throws Exception {
        // A plain activity launches the detail screen, as a list would.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        // Starts article a3 with recommend id r1 and category news. The detail intent is read back
        // from the launching activity.
        DiscoveryDetailActivity.startAction(list, "a3", null, "r1", "news");
        DiscoveryDetailActivity detail = Robolectric.buildActivity(DiscoveryDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        Intent gallery = null;
        // The detail screen starts the gallery screen for a gallery article. The loop polls up to
        // 200 times, 25 ms apart, for that intent.
        for (int i = 0; i < 200 && gallery == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            gallery = shadowOf(detail).getNextStartedActivity();
        }
        // The detail screen finishes once it has handed over to the gallery.
        assertTrue(detail.isFinishing());
        AtlasDetailActivity atlas = Robolectric.buildActivity(AtlasDetailActivity.class, gallery).setup().get();
        // the first two pictures are downloaded and shown (the screen reads a shown picture's scale as a page is chosen)
        FloatViewPager pager = atlas.findViewById(R.id.atlas_detail_viewpager);
        // Waits until both page 0 and page 1 hold image views, because choosing a page reads a
        // shown picture's scale.
        for (int i = 0; i < 200 && (((BigImageView) pager.findViewWithTag(0)).getSSIV() == null
                || ((BigImageView) pager.findViewWithTag(1)).getSSIV() == null); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return atlas;
    }
}
