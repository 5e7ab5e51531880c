/*
 * Test of page statistics and the points they earn, run against the stub server. It first waits
 * for the points config for resource type 1 to load. It then drives three PageStatistics objects,
 * each with an event of type 1, a simulated wait on the main looper clock and an event of type 4.
 * Only the long enough view in the configured category should add an entry to
 * CommonEndpoints.points().
 */
package com.pelnetro.common.module.stastics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.CommonEndpoints;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PageStatisticsTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /**
     * A fixed pause of 20 rounds of 25 ms, about half a second, idling the main looper each round
     * so that network callbacks can land.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static PageEvent event(int type) {
        PageEvent e = new PageEvent();
        e.setType(type);
        e.setPageId("DiscoveryDetail");
        return e;
    }

    /**
     * Builds statistics for a resource of type 1 with the given recommend and category ids.
     */
    private static PageStatistics article(Application app, String recommendId, String categoryId) {
        PageStatistics stats = new PageStatistics(app);
        stats.setResourceType(1);
        stats.setCategoryId(categoryId);
        stats.setRecommendId(recommendId);
        return stats;
    }

    /** Viewing a configured resource longer than its trigger time earns points once; a short view or another category earns none. */
    @Test
    public void longViewEarnsPointsOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Allows up to 100 settles for the config to arrive.
        for (int i = 0; i < 100 && PageStatisticsConfig.getInstance().getConfigDTO(1) == null; i++) {
            settle();
        }
        assertNotNull(PageStatisticsConfig.getInstance().getConfigDTO(1));
        // Points may already exist from other tests, so the check counts only new ones.
        int before = CommonEndpoints.points().size();

        PageStatistics shortView = article(app, "r-short", "news");
        shortView.sendEvent(event(1));
        settle();
        // idleFor moves the looper clock ahead one second, a view too short to earn points.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        shortView.sendEvent(event(4));
        settle();

        PageStatistics otherCategory = article(app, "r-other", "sports");
        otherCategory.sendEvent(event(1));
        settle();
        // Five seconds pass, but category sports earns nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        otherCategory.sendEvent(event(4));
        settle();

        PageStatistics longView = article(app, "r-long", "news");
        longView.sendEvent(event(1));
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        longView.sendEvent(event(4));
        settle();
        // A second type-4 event for the same view must not earn points again.
        longView.sendEvent(event(4));
        settle();

        List<JsonObject> points = CommonEndpoints.points();
        assertEquals(before + 1, points.size());
        // The one new entry belongs to r-long.
        assertEquals("r-long", points.get(points.size() - 1).get("recommendId").getAsString());
    }
}
