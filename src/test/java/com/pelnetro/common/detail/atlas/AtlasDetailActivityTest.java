package com.pelnetro.common.detail.atlas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.piasy.biv.view.BigImageView;
import com.pelnetro.common.R;
import com.pelnetro.common.detail.DiscoveryDetailActivity;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
        assertEquals("窗口服务图集", text(atlas, R.id.atlas_detail_title_tv));
        assertEquals("服务大厅", text(atlas, R.id.atlas_detail_content_tv));
        FloatViewPager pager = atlas.findViewById(R.id.atlas_detail_viewpager);
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("办事窗口", text(atlas, R.id.atlas_detail_content_tv));
        assertTrue(text(atlas, R.id.atlas_detail_current_img_count_tv).contains("2"));
    }

    /** A finger held on a downloaded picture, once it is drawn, opens its menu: 分享图片 and 保存图片. */
    @Test
    public void heldFingerOnThePictureShowsItsMenu() throws Exception {
        AtlasDetailActivity atlas = openGallery();
        View window = atlas.getWindow().getDecorView();
        SubsamplingScaleImageView picture = null;
        for (int i = 0; i < 200 && (picture == null || !picture.isReady()); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            // the phone draws the screen (Robolectric draws nothing): the picture gets ready as it is first drawn
            window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
            picture = ((BigImageView) atlas.findViewById(R.id.atlas_detail_viewpager).findViewWithTag(0)).getSSIV();
        }
        assertTrue(picture.isReady());
        int[] at = new int[2];
        picture.getLocationInWindow(at);
        float x = at[0] + picture.getWidth() / 2f;
        float y = at[1] + picture.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(1, count(menu, "保存图片"));
        assertEquals(1, count(menu, "分享图片"));
    }

    private static int count(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.size();
    }

    private static AtlasDetailActivity openGallery() throws Exception {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        DiscoveryDetailActivity.startAction(list, "a3", null, "r1", "news");
        DiscoveryDetailActivity detail = Robolectric.buildActivity(DiscoveryDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        Intent gallery = null;
        for (int i = 0; i < 200 && gallery == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            gallery = shadowOf(detail).getNextStartedActivity();
        }
        assertTrue(detail.isFinishing());
        AtlasDetailActivity atlas = Robolectric.buildActivity(AtlasDetailActivity.class, gallery).setup().get();
        // the first two pictures are downloaded and shown (the screen reads a shown picture's scale as a page is chosen)
        FloatViewPager pager = atlas.findViewById(R.id.atlas_detail_viewpager);
        for (int i = 0; i < 200 && (((BigImageView) pager.findViewWithTag(0)).getSSIV() == null
                || ((BigImageView) pager.findViewWithTag(1)).getSSIV() == null); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return atlas;
    }
}
