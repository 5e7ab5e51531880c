/*
 * Exercises the government services component under Robolectric against the stub server. Routes
 * are invoked through ACRouter on a plain FragmentActivity host, and each started Intent is read
 * from the shadow and built into its activity by hand. Public static helpers, also imported by
 * DeclareTest, find views by text, collect the shown texts, wait for a text while idling the main
 * looper, and climb to the clickable ancestor. openServiceTab starts the app through the start
 * route and selects the 办事 tab for the tests about the tab itself.
 */
package com.pelnetro.bigapp.component.accomponentitemgovservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melverio.activity.MainActivity;
import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;
import com.pelnetro.bigapp.component.accomponentitemgovservice.activity.AffairsReservationActivity;
import com.pelnetro.bigapp.component.accomponentitemgovservice.activity.AllDepartmentActivity;
import com.pelnetro.bigapp.component.accomponentitemgovservice.activity.SpecialServiceListActivity;
import com.pelnetro.bigapp.component.accomponentitemgovservice.activity.SpecialTopicServiceActivity;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.activity.GovSearchPageActivity;
import com.pelnetro.bigapp.component.accomponentstart.StartActivity;

import net.quamebex.android.mztapp.MztSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The government services component: the 办事 tab (search bar, service hall, an affair's work guide), its routes (departments and their affairs, special topics). */
@RunWith(RobolectricTestRunner.class)
public class GovServiceTest {

    /**
     * A new host is built for each test, so its recorded starts begin empty.
     */
    private FragmentActivity host;

    @Before
    public void setUp() {
        StubServer.start();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * Returns whatever the callback received before invoke returned; a callback that runs later
     * leaves the result null.
     */
    public static Object route(Activity from, String uri) {
        final Object[] out = new Object[1];
        ACRouter.getACRouter().getmClient().invoke(from, new ACUri(uri), new RouterCallback<Object>() {
            @Override
            public void callback(Result<Object> result) {
                out[0] = result.getData();
            }
        });
        return out[0];
    }

    /**
     * Collects texts depth-first from shown TextViews only. isShown also checks the ancestors, so
     * a text inside a hidden parent is left out.
     */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * awaitText treats a null result as the text not being shown yet.
     */
    public static TextView find(View v, String text) {
        return (TextView) MztSupport.withText(v, text);
    }

    /**
     * Polls every 20 ms for up to 15 s, idling the main looper each round so posted server answers
     * reach the views. On timeout, the failure message lists every shown text.
     */
    public static void awaitText(View root, String text) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (find(root, text) == null) {
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("no " + text + " in " + texts(root), System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /**
     * Returns the view itself or its nearest ancestor that has a click listener, or null once the
     * top is passed. Texts often sit inside the row that handles the click.
     */
    public static View clickable(View v) {
        while (v != null && !v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        return v;
    }

    @Test
    public void departmentsOfTheCityThenTheAffairsOfOne() throws Exception {
        // With an empty areaServiceCode, the page lists city and district departments together, as
        // the two awaited names show.
        route(host, "ACComponentItemGovService://activity/startAllDepartmentPage?areaServiceCode=");
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(AllDepartmentActivity.class.getName(), started.getComponent().getClassName());
        Activity departments = Robolectric.buildActivity(AllDepartmentActivity.class, started).setup().get();
        View root = departments.getWindow().getDecorView();
        awaitText(root, "市人力资源和社会保障局");
        awaitText(root, "鼓楼区民政局");

        // The department's own list holds its affairs but not 社会保障卡申领.
        clickable(find(root, "市公安局")).performClick();
        Intent affairsIntent = shadowOf(departments).getNextStartedActivity();
        assertEquals(AffairsReservationActivity.class.getName(), affairsIntent.getComponent().getClassName());
        Activity affairs = Robolectric.buildActivity(AffairsReservationActivity.class, affairsIntent).setup().get();
        View list = affairs.getWindow().getDecorView();
        awaitText(list, "居民身份证换领");
        awaitText(list, "户口迁移登记");
        assertFalse(texts(list).contains("社会保障卡申领"));
    }

    @Test
    public void searchFromTheCityTabAfterPickingADistrictSearchesTheCity() throws Exception {
        route(host, "ACComponentItemGovService://activity/startAllDepartmentPage?areaServiceCode=");
        Activity departments = Robolectric.buildActivity(AllDepartmentActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        View root = departments.getWindow().getDecorView();
        awaitText(root, "福州市");
        // After 鼓楼区 is picked, tapping the city tab switches the search scope back, so the search
        // page gets the city's areaCode 350100.
        departments.findViewById(R.id.choose_address).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        awaitText(dialog, "鼓楼区");
        clickable(find(dialog, "鼓楼区")).performClick();
        departments.findViewById(R.id.city_layout).performClick();
        departments.findViewById(R.id.common_search_tv).performClick();
        Intent search = shadowOf(departments).getNextStartedActivity();
        assertEquals(GovSearchPageActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("350100", search.getStringExtra("areaCode"));
    }

    /** The app as it starts (tab bar from the start route), on its 办事 tab. */
    public static MainActivity openServiceTab() throws Exception {
        // Starts from StartActivity, so the tab bar comes from the same route as on app launch.
        // The callback is null because only the started MainActivity is used.
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ACRouter.getACRouter().getmClient().invoke(start, new ACUri("ACComponentTabbarContainer://method/startMain"), null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        awaitText(main.getWindow().getDecorView(), "办事");
        // A dialog shown at start, if any, is dismissed so it does not cover the tab.
        Dialog ad = ShadowDialog.getLatestDialog();
        if (ad != null) {
            ad.dismiss();
        }
        clickable(find(main.getWindow().getDecorView(), "办事")).performClick();
        return main;
    }

    @Test
    public void theServiceTabShowsTheSearchBarAndTheHall() throws Exception {
        MainActivity main = openServiceTab();
        View root = main.getWindow().getDecorView();
        awaitText(root, "一趟不用跑");
        awaitText(root, "最多跑一趟");
        // the first tab's departments: those with affairs of special type 0
        awaitText(root, "市人力资源和社会保障局");
        // the hall's carousel, the one stored for its position
        awaitText(root, "最多跑一趟 办事不求人");
        // the search bar of the tab's navigation bar, with the server's keyword; a tap opens the search page with its configuration
        awaitText(root, "身份证");
        clickable(find(root, "身份证")).performClick();
        // The tap is made on the main activity, so the search page's Intent is recorded there.
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(GovSearchPageActivity.class.getName(), search.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(GovSearchPageActivity.class, search).setup().get();
        awaitText(page.getWindow().getDecorView(), "户口");
        // a hot keyword searches the bar's scope, which holds the hall's affairs
        clickable(find(page.getWindow().getDecorView(), "户口")).performClick();
        awaitText(page.getWindow().getDecorView(), "户口迁移登记");
    }

    @Test
    public void anAffairOfTheHallOpensItsWorkGuide() throws Exception {
        // the phone's browser, where the app opens web addresses
        ComponentName browser = new ComponentName("com.android.browser", "com.android.browser.BrowserActivity");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addDataScheme("http");
        shadowOf(host.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(host.getPackageManager()).addIntentFilterForActivity(browser, web);
        MainActivity main = openServiceTab();
        awaitText(main.getWindow().getDecorView(), "市人力资源和社会保障局");
        clickable(find(main.getWindow().getDecorView(), "市人力资源和社会保障局")).performClick();
        Activity affairs = Robolectric.buildActivity(SpecialServiceListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View list = affairs.getWindow().getDecorView();
        awaitText(list, "社会保障卡申领");
        clickable(find(list, "社会保障卡申领")).performClick();
        Intent guide = shadowOf(affairs).getNextStartedActivity();
        // The guide is an ACTION_VIEW Intent whose data is a URL; the test fetches that page
        // itself.
        assertEquals(Intent.ACTION_VIEW, guide.getAction());
        // the phone's browser shows the page the server builds from the stored affair
        String page = new java.util.Scanner(new java.net.URL(guide.getDataString()).openStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(page, page.contains("<h1>社会保障卡申领</h1>") && page.contains("市人力资源和社会保障局") && page.contains("一趟不用跑"));
    }

    @Test
    public void theSpecialTopicPageListsTheDepartmentsOfTheChosenArea() throws Exception {
        // At first, the topic page lists 市公安局 and 鼓楼区民政局 but not 市人力资源和社会保障局.
        route(host, "ACComponentItemGovService://activity/startSpecialTopicPage?KEY_DATA=2&areaServiceCode=");
        Activity topic = Robolectric.buildActivity(SpecialTopicServiceActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        View root = topic.getWindow().getDecorView();
        awaitText(root, "市公安局");
        awaitText(root, "鼓楼区民政局");
        assertFalse(texts(root).contains("市人力资源和社会保障局"));
        // The city view opens the area choice, where 鼓楼区 is picked.
        topic.findViewById(R.id.fragment_special_topic_service_city_view).performClick();
        awaitText(root, "鼓楼区");
        clickable(find(root, "鼓楼区")).performClick();
        long end = System.currentTimeMillis() + 15000;
        // Picking the district reloads the list; the loop waits, under the same 15 s limit, until
        // 市公安局 is gone.
        while (texts(root).contains("市公安局")) {
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(texts(root).toString(), System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
        // The district's own department must still be listed.
        awaitText(root, "鼓楼区民政局");
    }
}
