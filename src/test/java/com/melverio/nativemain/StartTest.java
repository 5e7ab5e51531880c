/*
 * Drives the app's start under Robolectric against a stub server started once for the class: the
 * splash StartActivity with its privacy dialog, the welcome pager, and MainActivity with its tab
 * bar. The helpers work together: settle advances both real time and the paused main looper,
 * started follows the intent an activity launched and builds that activity, and texts gathers the
 * visible text of a view tree. openMain skips privacy and welcome by calling the tab bar's
 * startMain route from a fresh splash. Some tests first change process-wide state, such as the
 * server's latest version, a cached update answer or static configuration fields, so that the
 * start behaves like a new process.
 */
package com.melverio.nativemain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melverio.activity.MainActivity;
import com.melverio.router.ACRouter;
import com.melverio.router.uri.ACUri;
import com.pelnetro.bigapp.component.accomponentstart.Initializer;
import com.pelnetro.bigapp.component.accomponentstart.StartActivity;
import com.pelnetro.bigapp.component.accomponentwelcome.activity.WelcomeActivity;
import com.pelnetro.common.StaticApplication;

import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StartEndpoints;
import stubserver.StubServer;

/** The program's start, from the launcher as a phone starts it, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Every request the app makes during these tests goes to this stub server, so it must be
     * running before the first activity is built.
     */
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /** Lets background requests answer and the app's delayed posts come due. */
    private static void settle(int ms) throws InterruptedException {
        // Each 100 ms step sleeps in real time so background threads can answer, then moves the
        // main looper on by the same 100 ms so posted and delayed runnables come due. ms is
        // rounded up to whole steps, so settle(250) takes three steps, or 300 ms.
        for (int t = 0; t < ms; t += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static <T extends Activity> T started(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each expected start can be read
        // only once, and a later call sees only later starts.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        // The activity is built from the captured intent so that its extras reach it, and setup
        // takes it through create, start and resume.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * Walks depth-first in child order. A view that is not VISIBLE is skipped along with its whole
     * subtree, and empty texts are left out. Because out is filled and also returned, callers can
     * pool the text of several roots into one list.
     */
    private static List<String> texts(View v, List<String> out) {
        if (v.getVisibility() == View.VISIBLE) {
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                out.add(((TextView) v).getText().toString());
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    texts(((ViewGroup) v).getChildAt(i), out);
                }
            }
        }
        return out;
    }

    private static MainActivity openMain() throws InterruptedException {
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Reaches MainActivity through the route the splash would call after the welcome pages,
        // without the privacy and welcome steps. The settle afterwards gives the main page's
        // server requests time to answer.
        ACRouter.getACRouter().getmClient().invoke(start, new ACUri("ACComponentTabbarContainer://method/startMain"), null);
        MainActivity main = started(start, MainActivity.class);
        settle(1500);
        return main;
    }

    @Test
    public void firstLaunchGoesThroughPrivacyAndWelcomeToTheTabBar() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // On a first launch the privacy dialog is the latest one shown while the splash was set
        // up.
        AlertDialog privacy = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        settle(1500);
        // Even after 1.5 s with the dialog still unanswered, the splash must not have moved on.
        assertFalse("the splash waits for the privacy policy", start.isFinishing());
        privacy.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle(1500);
        WelcomeActivity welcome = started(start, WelcomeActivity.class);
        // The banner's first child is taken as the pager, and its last page, position 2 of 3, is
        // the one whose click leads to MainActivity.
        RecyclerView pager = (RecyclerView) ((ViewGroup) welcome.findViewById(com.pelnetro.bigapp.component.accomponentwelcome.R.id.home_banner)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getItemCount());
        // Scrolling first makes a view holder exist for position 2; without it, the lookup below
        // could return null.
        pager.scrollToPosition(2);
        settle(200);
        pager.findViewHolderForAdapterPosition(2).itemView.performClick();
        settle(200);
        MainActivity main = started(welcome, MainActivity.class);
        settle(500);
        assertTrue(texts(main.getWindow().getDecorView(), new ArrayList<String>()).containsAll(java.util.Arrays.asList("首页", "办事", "我的")));
    }

    @Test
    public void tabsShowTheirPagesAndBackTwiceExits() throws Exception {
        MainActivity main = openMain();
        // The interstitial ad that the server supplies shows during openMain's settle and is
        // dismissed before the page text is read.
        Dialog ad = ShadowDialog.getLatestDialog();
        assertNotNull("the interstitial ad from the server", ad);
        ad.dismiss();
        List<String> shown = texts(main.getWindow().getDecorView(), new ArrayList<String>());
        assertTrue(shown.toString(), shown.contains("政务服务首页"));
        ViewGroup bar = (ViewGroup) main.findViewById(com.melverio.component.accomponenttabbar.R.id.container_bottom);
        // The second tab replaces the home page: the home title disappears, the search banner of
        // the new page is visible, and so is the badge on that tab.
        bar.getChildAt(1).performClick();
        settle(300);
        shown = texts(main.getWindow().getDecorView(), new ArrayList<String>());
        assertTrue(shown.toString(), !shown.contains("政务服务首页"));
        assertEquals(View.VISIBLE, main.findViewById(com.pelnetro.bigapp.component.accomponentitemsearchgov.R.id.home_banner_search_tv).getVisibility());
        assertEquals(View.VISIBLE, bar.getChildAt(1).findViewById(com.melverio.component.accomponenttabbar.R.id.view_new_tips).getVisibility());
        // Two back presses in a row: the first leaves the activity open and the second finishes
        // it.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    /** The crash-reporting component is configured: its Initializer starts the crash reporter with this start's app. */
    @Test
    public void theCrashReporterStartsWithTheApp() {
        // The crash reporter's context can only equal this application if the crash component's
        // Initializer ran with it during the start.
        assertEquals(RuntimeEnvironment.getApplication(), com.tencent.bugly.crashreport.CrashReport.getContext());
    }

    /** A configuration without its third-party section still hands the start component the base configuration its splash waits for. */
    @Test
    public void aConfigurationWithoutThirdPartySectionStillReachesTheStartComponent() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        JSONObject config;
        // The \A delimiter makes the Scanner return the whole stream as a single token, so the
        // asset is read in one call.
        try (InputStream in = app.getAssets().open(AppContext.CONFIG_ASSET)) {
            config = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
        // Dropping thirdConfig from appconfig models a configuration that lacks that section.
        config.getJSONObject("appconfig").remove("thirdConfig");
        // a new start of the process: the base configuration not read yet, the start component's listener queued
        StaticApplication.appConfig = null;
        // With the flag cleared before onCreate, only the initBaseConfig call below can set it
        // back to true.
        Initializer.initSuccess = false;
        new Initializer().onCreate(app);
        StaticApplication.initBaseConfig(app, config);
        assertTrue(Initializer.initSuccess);
    }

    @Test
    public void aNewerVersionOnTheServerShowsTheUpdateDialog() throws Exception {
        // Raises the server's latest version above the app's own so that the check finds an
        // update; the finally block restores 1.0.0 for the other tests.
        StartEndpoints.state.getAsJsonObject("latestVersion").addProperty("version", "9.1.0");
        android.app.Application app = RuntimeEnvironment.getApplication();
        // a new start of the process: no answer kept from an earlier check
        com.pelnetro.common.pageCache.UrlCache.get(app).delete(com.pelnetro.common.config.CommonConfig.getServiceUrl()
                + com.pelnetro.common.versionupdater.AppVersionAPI.GET_UPDATE_VERSION + "?appVersion="
                + com.pelnetro.common.utils.ApkUtils.getVerName(app, app.getPackageName()));
        try {
            openMain();
            List<String> shown = new ArrayList<>();
            // Texts of every dialog shown so far are pooled, so the check does not depend on which
            // dialog came up last.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                texts(d.getWindow().getDecorView(), shown);
            }
            assertTrue(shown.toString(), shown.contains("发现新版本 9.1.0"));
        } finally {
            StartEndpoints.state.getAsJsonObject("latestVersion").addProperty("version", "1.0.0");
        }
    }

    @Test
    public void aLaterLaunchShowsTheServersStartAdWithItsCountdownThenTheTabBar() throws Exception {
        // A first launch accepts the privacy dialog and consumes its welcome start. Resetting the
        // dialogs afterwards means getLatestDialog below sees only dialogs of the later launch.
        StartActivity first = Robolectric.buildActivity(StartActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle(2500);
        started(first, WelcomeActivity.class);
        ShadowDialog.reset();

        StartActivity later = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertNull("no privacy dialog on a later launch", ShadowDialog.getLatestDialog());
        // At 1.6 s the start ad is showing and no activity has been started. The countdown reads
        // 3, then 2 one second later, and after a further 3 s it has run out, so MainActivity is
        // started and the splash finishes.
        settle(1600);
        assertNull("the ad is shown, the splash waits", shadowOf(later).getNextStartedActivity());
        TextView countdown = (TextView) later.findViewById(com.pelnetro.bigapp.component.accomponentstart.R.id.tv_left_time);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        assertEquals("跳过 3", countdown.getText().toString());
        settle(1000);
        assertEquals("跳过 2", countdown.getText().toString());
        settle(3000);
        started(later, MainActivity.class);
        assertTrue(later.isFinishing());
    }
}
