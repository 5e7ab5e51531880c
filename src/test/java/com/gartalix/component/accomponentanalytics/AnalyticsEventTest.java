/*
 * Robolectric tests that invoke the setEvent route through the app's router and then check what a
 * local stub server recorded. Each test polls the recorded events by eventId, because the event
 * may arrive after invoke returns.
 */
package com.gartalix.component.accomponentanalytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;
import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.CommonEndpoints;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsEventTest {

    @BeforeClass
    public static void server() {
        // Started once before all tests, so both tests read one event list and rely on distinct
        // eventIds.
        StubServer.start();
    }

    /**
     * Polls up to tries times, 100 ms apart, and returns the first event with a matching eventId,
     * or null; with 100 tries the wait is about ten seconds at most.
     */
    private static JsonObject awaitEvent(String eventId, int tries) throws InterruptedException {
        for (int i = 0; i < tries; i++) {
            List<JsonObject> events = CommonEndpoints.events();
            for (JsonObject e : events) {
                if (e.has("eventId") && eventId.equals(e.get("eventId").getAsString())) {
                    return e;
                }
            }
            Thread.sleep(100);
        }
        return null;
    }

    /** The route the app's screens call reports the event, with its parameters, to the server. */
    @Test
    public void setEventRouteIsRecordedByTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The callback does nothing, because the test checks the server rather than the route's
        // result.
        ACRouter.getACRouter().getmClient().invoke(app,
                new ACUri("ACComponentItemStatistics://method/setEvent?eventId=CLICK_COMMENT_FRAME&extraParamsJsonStr={\"articleId\":\"a1\"}"),
                new RouterCallback() {
                    @Override
                    public void callback(Result result) {
                    }
                });
        // Besides arriving, the event must be of type custom and carry the articleId taken from
        // the JSON parameters.
        JsonObject event = awaitEvent("CLICK_COMMENT_FRAME", 100);
        assertTrue("event reached the server", event != null);
        assertEquals("custom", event.get("eventType").getAsString());
        assertEquals("a1", event.getAsJsonObject("params").get("articleId").getAsString());
    }

    /** "microApp" params are dropped; parameters that are not flat JSON are sent as an empty map. */
    @Test
    public void microAppEventsAreDroppedAndNestedParamsEmptied() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RouterCallback ignore = new RouterCallback() {
            @Override
            public void callback(Result result) {
            }
        };
        // MICRO is invoked before NESTED, and the final single-try check depends on that order.
        ACRouter.getACRouter().getmClient().invoke(app,
                new ACUri("ACComponentItemStatistics://method/setEvent?eventId=MICRO&extraParamsJsonStr=microApp"), ignore);
        ACRouter.getACRouter().getmClient().invoke(app,
                new ACUri("ACComponentItemStatistics://method/setEvent?eventId=NESTED&extraParamsJsonStr={\"a\":{\"b\":1}}"), ignore);
        JsonObject nested = awaitEvent("NESTED", 100);
        assertTrue(nested != null);
        assertEquals(0, nested.getAsJsonObject("params").size());
        // events go out one after another, so MICRO would be there before NESTED if it had been sent
        assertEquals(null, awaitEvent("MICRO", 1));
    }
}
