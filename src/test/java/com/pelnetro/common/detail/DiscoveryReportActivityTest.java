/*
 * Tests of the report screen run under Robolectric against a stub HTTP server. Each test opens
 * DiscoveryReportActivity with an intent naming a resource id and type, waits for the reason list
 * to load, clicks a reason row and then the send button. It then checks the latest toast and the
 * report the stub server stored, read back through CommonEndpoints.reports(). Stored reports are
 * keyed "article:<id>" for articles and "comment:<id>@<user>" for comments. The server and its
 * stored reports outlive a single test, so each test reports its own resource id.
 */
package com.pelnetro.common.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.pelnetro.common.R;

import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.CommonEndpoints;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DiscoveryReportActivityTest {

    @BeforeClass
    public static void server() {
        // Started once for the class, so reports stored by one test are still there in the next.
        StubServer.start();
    }

    /**
     * Polls the condition up to 200 times, idling the main looper and sleeping 25 ms between
     * checks, so it waits about five seconds at most. It does not fail on timeout; the caller's
     * next assertion does.
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // Runs work posted in the round where the condition became true, such as a toast shown
        // just before the screen finishes.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static DiscoveryReportActivity open(String articleId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        return open(new Intent(app, DiscoveryReportActivity.class)
                .putExtra(DiscoveryReportActivity.KEY_RESOURCE_ID, articleId)
                .putExtra(DiscoveryReportActivity.KEY_RESOURCE_TYPE, DiscoveryReportActivity.TYPE_ARTICLE)
                .putExtra("resourceName", "Title " + articleId));
    }

    private static DiscoveryReportActivity open(Intent intent) throws Exception {
        // setup() takes the activity through create, start and resume, which starts loading the
        // reasons from the server.
        final DiscoveryReportActivity activity = Robolectric.buildActivity(DiscoveryReportActivity.class, intent).setup().get();
        final RecyclerView list = activity.findViewById(R.id.listView);
        // The screen offers three reasons. The tests rely on rows 0 to 2, and row 2 is the one
        // that needs typed text.
        await(() -> list.getAdapter().getItemCount() == 3);
        // Robolectric does no layout pass by itself. Measuring the list and laying it out at 1000
        // by 2000 creates the row view holders that pick() looks up.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return activity;
    }

    private static void pick(DiscoveryReportActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.listView);
        // findViewHolderForAdapterPosition returns null for a row that has not been laid out, so
        // pick() only works after open().
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Picking a reason and sending stores the report; a second report of the same article is refused. */
    @Test
    public void reportIsStoredOnceAndASecondIsRefused() throws Exception {
        DiscoveryReportActivity activity = open("a-report-1");
        // Send stays disabled until a reason is picked.
        assertFalse(activity.findViewById(R.id.report_bt).isEnabled());
        pick(activity, 0);
        activity.findViewById(R.id.report_bt).performClick();
        await(() -> activity.isFinishing());
        assertEquals("已举报，受理中", ShadowToast.getTextOfLatestToast());
        // Row 0 is stored as reportType 1.
        assertEquals(1, CommonEndpoints.reports().get("article:a-report-1").get("reportType").getAsInt());

        DiscoveryReportActivity again = open("a-report-1");
        pick(again, 1);
        again.findViewById(R.id.report_bt).performClick();
        await(() -> again.isFinishing());
        assertEquals("请勿重复举报", ShadowToast.getTextOfLatestToast());
        // The value is still 1 although row 1 was picked, so the refused second report did not
        // replace the first.
        assertEquals(1, CommonEndpoints.reports().get("article:a-report-1").get("reportType").getAsInt());
    }

    /** The last reason needs a typed text: without one nothing is sent; with one it goes to the server. */
    @Test
    public void lastReasonNeedsTypedText() throws Exception {
        DiscoveryReportActivity activity = open("a-report-2");
        pick(activity, 2);
        EditText reason = activity.findViewById(R.id.reason_et);
        assertTrue(reason.isShown());
        activity.findViewById(R.id.report_bt).performClick();
        // One idle is enough here because the missing-text check shows its toast without a server
        // call.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请填写举报理由", ShadowToast.getTextOfLatestToast());
        // Nothing reached the server for this article.
        assertFalse(CommonEndpoints.reports().containsKey("article:a-report-2"));

        reason.setText("misleading headline");
        activity.findViewById(R.id.report_bt).performClick();
        await(() -> activity.isFinishing());
        assertEquals("misleading headline", CommonEndpoints.reports().get("article:a-report-2").get("reason").getAsString());
    }

    /**
     * Starts a session for a fake reader whose user id and token are both the given string. The
     * comment report key ends with that user id.
     */
    private static void as(String token) {
        com.pelnetro.common.dto.MobileLoginResultDTO login = new com.pelnetro.common.dto.MobileLoginResultDTO();
        login.setUserId(token);
        login.setToken(token);
        com.pelnetro.common.utils.AppSessionUtils.getInstance().initSession(RuntimeEnvironment.getApplication(), login);
    }

    private static String reportComment(String commentId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Unlike the article helper, no resourceName extra is set.
        DiscoveryReportActivity activity = open(new Intent(app, DiscoveryReportActivity.class)
                .putExtra(DiscoveryReportActivity.KEY_RESOURCE_ID, commentId)
                .putExtra(DiscoveryReportActivity.KEY_RESOURCE_TYPE, DiscoveryReportActivity.TYPE_COMMENT));
        pick(activity, 0);
        activity.findViewById(R.id.report_bt).performClick();
        await(() -> activity.isFinishing());
        return ShadowToast.getTextOfLatestToast();
    }

    /** A comment report is kept per reader: another reader may report the same comment, the same reader only once. */
    @Test
    public void aCommentIsReportedOnceByEachReader() throws Exception {
        as("reader-a");
        assertEquals("已举报，受理中", reportComment("c2"));
        as("reader-b");
        assertEquals("已举报，受理中", reportComment("c2"));
        // This is reader-b reporting c2 a second time.
        assertEquals("请勿重复举报", reportComment("c2"));
        assertTrue(CommonEndpoints.reports().containsKey("comment:c2@reader-a"));
        assertTrue(CommonEndpoints.reports().containsKey("comment:c2@reader-b"));
    }
}
