package com.pelnetro.common.detail.atlas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.pelnetro.common.R;
import com.pelnetro.common.detail.DiscoveryDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("窗口服务图集", text(atlas, R.id.atlas_detail_title_tv));
        assertEquals("服务大厅", text(atlas, R.id.atlas_detail_content_tv));
        FloatViewPager pager = atlas.findViewById(R.id.atlas_detail_viewpager);
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("办事窗口", text(atlas, R.id.atlas_detail_content_tv));
        assertTrue(text(atlas, R.id.atlas_detail_current_img_count_tv).contains("2"));
    }
}
