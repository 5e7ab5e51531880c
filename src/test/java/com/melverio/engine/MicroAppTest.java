/*
 * Robolectric tests of the micro-app browser. Each test writes an app.json and index.html to
 * external storage, opens the loading activity with an app id, and follows each started activity
 * by hand with page(). call() drives a page the way its script would, through the corNative
 * JavaScript interface, and the tests check loaded urls, toolbar titles, tab bar state and which
 * activities finish.
 */
package com.melverio.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.melverio.data.model.MicroAnimationFloatData;
import com.melverio.engine.ui.browser.webview.ACBrowserActivity;
import com.melverio.engine.ui.browser.webview.ACBrowserAnimationActivity;
import com.melverio.engine.ui.browser.webview.EBrowserView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MicroAppTest {

    /**
     * Two pages with one tab entry each, so the tab bar has two children and /pages/mine is tab
     * index 1.
     */
    private static final String APP_JSON = "{\"pages\":[\"/pages/home\",\"/pages/mine\"],\"config\":{"
            + "\"window\":{\"navigationBarBackgroundColor\":\"#FFFFFF\",\"navigationBarTextStyle\":\"#000000\",\"navigationBarTitleText\":\"Demo\"},"
            + "\"tabbar\":{\"color\":\"#999999\",\"selectedColor\":\"#1E88E5\",\"backgroudColor\":\"#FFFFFF\",\"list\":["
            + "{\"pagePath\":\"/pages/home\",\"text\":\"Home\",\"iconPath\":\"img/home.png\",\"selecedIconPath\":\"img/home_on.png\"},"
            + "{\"pagePath\":\"/pages/mine\",\"text\":\"Mine\",\"iconPath\":\"img/mine.png\",\"selecedIconPath\":\"img/mine_on.png\"}]}}}";

    /** The loading screen opens the micro-app synced from the IDE; its page script navigates, goes back and switches tab. */
    @Test
    public void pagesOpenCloseAndSwitchThroughTheBridge() throws Exception {
        // The folder is named after the appid the intent carries, and the asserted urls are built
        // from this folder's index.html.
        File dir = new File(Environment.getExternalStorageDirectory(), "ac/runner/wgt/demo");
        dir.mkdirs();
        Files.write(new File(dir, "app.json").toPath(), APP_JSON.getBytes(StandardCharsets.UTF_8));
        Files.write(new File(dir, "index.html").toPath(), "<div id=app></div>".getBytes(StandardCharsets.UTF_8));

        Intent open = new Intent(RuntimeEnvironment.getApplication(), ACBrowserAnimationActivity.class);
        open.putExtra("microCommDataBean", new Gson().fromJson("{\"appid\":\"demo\",\"vesion\":\"1.0\"}", MicroAnimationFloatData.class));
        ACBrowserAnimationActivity loading = Robolectric.buildActivity(ACBrowserAnimationActivity.class, open).setup().get();
        // Advances the main looper 500 ms so that the loading screen's posted work runs before its
        // state is checked.
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
        assertTrue(loading.isFinishing());

        // Pages load a hash route of index.html: home loads "#/", and the page path /pages/detail
        // becomes "#/pages/detail".
        String index = "file://" + dir.getAbsolutePath() + "/index.html#/";
        ACBrowserActivity home = page(loading);
        assertEquals(index, shadowOf(home.mWebWindow.getEBrowserView()).getLastLoadedUrl());
        assertEquals("Demo", home.toolbar_title.getText().toString());
        assertEquals(View.VISIBLE, home.tabbar.getVisibility());
        assertEquals(2, home.tabbar.getChildCount());
        assertEquals(0, home.tabbar.getCurrentTab());

        // A page outside the tab list opens as a new activity with its own title, no tab bar and a
        // visible left button, while home stays open.
        call(home, "navigateTo", "{\"url\":\"/pages/detail\",\"config\":{\"navigationBarTitleText\":\"Detail\"}}");
        ACBrowserActivity detail = page(home);
        assertEquals(index + "pages/detail", shadowOf(detail.mWebWindow.getEBrowserView()).getLastLoadedUrl());
        assertEquals("Detail", detail.toolbar_title.getText().toString());
        assertEquals(View.GONE, detail.tabbar.getVisibility());
        assertEquals(View.VISIBLE, detail.img_left.getVisibility());
        assertFalse(home.isFinishing());

        // navigateBack finishes only the current page.
        call(detail, "navigateBack", "{}");
        assertTrue(detail.isFinishing());
        assertFalse(home.isFinishing());

        // switchTab starts the target tab's page with that tab selected and finishes the page it
        // came from.
        call(home, "switchTab", "{\"url\":\"/pages/mine\"}");
        ACBrowserActivity mine = page(home);
        assertTrue(home.isFinishing());
        assertEquals(index + "pages/mine", shadowOf(mine.mWebWindow.getEBrowserView()).getLastLoadedUrl());
        assertEquals(1, mine.tabbar.getCurrentTab());
        assertEquals(View.VISIBLE, mine.tabbar.getVisibility());

        // a reach-bottom callback and then a key-press one: the bottom is told to the first
        call(mine, "onReachBottom", "7");
        call(mine, "onKeyPressed", "8");
        // Four seconds let delayed callbacks run; the last url must be the reach-bottom callback
        // for id 7, so the key-press callback for id 8 did not replace it.
        shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS);
        assertEquals("javascript:acNative.callback(7,true,0,\"滑到底部\");", shadowOf(mine.mWebWindow.getEBrowserView()).getLastLoadedUrl());
    }

    /** An installed micro-app whose app.json has no window section opens with its tab bar; a tab tapped on another tab's page opens that tab's page. */
    @Test
    public void installedAppWithoutWindowSectionSwitchesTabsByTheTabBar() throws Exception {
        // For the installed location the folder is appid_version/dist: plain with version 1.0
        // gives plain_1.0/dist.
        File dir = new File(Environment.getExternalStorageDirectory(), "ACEngine/AcMicroApp/plain_1.0/dist");
        dir.mkdirs();
        // The regex removes the whole window object and its trailing comma, so config starts
        // directly with tabbar; [^}]* works because window holds no nested braces.
        Files.write(new File(dir, "app.json").toPath(), APP_JSON.replaceFirst("\\{\"window\":\\{[^}]*\\},", "{").getBytes(StandardCharsets.UTF_8));
        Files.write(new File(dir, "index.html").toPath(), "<div id=app></div>".getBytes(StandardCharsets.UTF_8));

        Intent open = new Intent(RuntimeEnvironment.getApplication(), ACBrowserAnimationActivity.class);
        open.putExtra("microCommDataBean", new Gson().fromJson("{\"appid\":\"plain\",\"vesion\":\"1.0\"}", MicroAnimationFloatData.class));
        ACBrowserAnimationActivity loading = Robolectric.buildActivity(ACBrowserAnimationActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
        ACBrowserActivity home = page(loading);
        assertEquals(View.VISIBLE, home.tabbar.getVisibility());

        call(home, "switchTab", "{\"url\":\"/pages/mine\"}");
        ACBrowserActivity mine = page(home);
        // Tapping tab 0 on the mine page loads the home route into the mine page's own web view.
        mine.tabbar.getChildAt(0).performClick();
        assertEquals("file://" + dir.getAbsolutePath() + "/index.html#/pages/home", shadowOf(mine.mWebWindow.getEBrowserView()).getLastLoadedUrl());
    }

    /** A micro-app that is neither synced nor installed opens no page; the loading screen closes. */
    @Test
    public void missingMicroAppOpensNoPage() {
        // No folder is written for appid absent, so neither the synced nor the installed location
        // exists.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ACBrowserAnimationActivity.class);
        open.putExtra("microCommDataBean", new Gson().fromJson("{\"appid\":\"absent\",\"vesion\":\"1.0\"}", MicroAnimationFloatData.class));
        ACBrowserAnimationActivity loading = Robolectric.buildActivity(ACBrowserAnimationActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
        assertTrue(loading.isFinishing());
        assertEquals(null, shadowOf(loading).getNextStartedActivity());
    }

    /** What the page's acNative library does: corNative.exec("acNative", method, "[argument]"). */
    private static void call(ACBrowserActivity page, String method, String argument) {
        // Fetches the object the web view registered under the name corNative, which page scripts
        // call.
        EBrowserView.JsBridge bridge = (EBrowserView.JsBridge) shadowOf(page.mWebWindow.getEBrowserView()).getJavascriptInterface("corNative");
        // The argument is JSON-quoted inside a one-element array: {} becomes ["{}"] and 7 becomes
        // ["7"].
        bridge.exec("acNative", method, "[" + org.json.JSONObject.quote(argument) + "]");
        // Runs the main-looper work the bridge posted, so its effects are visible before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes the next intent the given activity started, and so removes it from the queue. Fails
     * unless it targets ACBrowserActivity, then builds that activity through setup.
     */
    private static ACBrowserActivity page(android.app.Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(ACBrowserActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ACBrowserActivity.class, next).setup().get();
    }
}
