/*
 * Robolectric tests that drive the government search pages against the stub server and read back
 * what the pages render. Each server-backed test calls StubServer.start() first, opens a page by
 * route, by a tap or by building its activity, then types a keyword and fires the search. Views
 * are found and read with the helpers borrowed from GovServiceTest (route, find, clickable, texts,
 * awaitText). Answers arrive asynchronously, so the tests poll: they idle the main looper, sleep
 * 20 ms and give up after 15 s. The last test needs no server and checks the filter adapter on its
 * own.
 */
package com.pelnetro.bigapp.component.accomponentitemsearchgov;

import static com.pelnetro.bigapp.component.accomponentitemgovservice.GovServiceTest.awaitText;
import static com.pelnetro.bigapp.component.accomponentitemgovservice.GovServiceTest.clickable;
import static com.pelnetro.bigapp.component.accomponentitemgovservice.GovServiceTest.find;
import static com.pelnetro.bigapp.component.accomponentitemgovservice.GovServiceTest.openServiceTab;
import static com.pelnetro.bigapp.component.accomponentitemgovservice.GovServiceTest.route;
import static com.pelnetro.bigapp.component.accomponentitemgovservice.GovServiceTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.melverio.activity.MainActivity;
import com.pelnetro.bigapp.component.accomponentitemgovservice.activity.AllDepartmentActivity;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.activity.GovSearchPageActivity;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.adapter.FilterScreenDataListAdapter;
import com.pelnetro.bigapp.component.accomponentitemsearchgov.dto.GovFilterDTO;
import com.pelnetro.common.view.BaseInputLinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubserver.StubServer;

/** The search page, opened from the departments page's search box or the 办事 tab's search bar: a keyword searches the server's affairs, departments and services. */
@RunWith(RobolectricTestRunner.class)
public class GovSearchPageTest {

    @Test
    public void searchFromTheDepartmentsPageShowsTheMatchingAffairsAndDepartments() throws Exception {
        StubServer.start();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // route only records the started intent on host; the departments page is built from that
        // intent on the next line.
        route(host, "ACComponentItemGovService://activity/startAllDepartmentPage?areaServiceCode=");
        Activity departments = Robolectric.buildActivity(AllDepartmentActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // the page has its area (the search is made within it) once its departments show
        awaitText(departments.getWindow().getDecorView(), "市公安局");
        // The tap must start a new activity rather than change this page, so the intent is taken
        // from the departments page's shadow and its class is checked before the page is built
        // from it.
        departments.findViewById(com.pelnetro.bigapp.component.accomponentitemgovservice.R.id.common_search_tv).performClick();
        Intent started = shadowOf(departments).getNextStartedActivity();
        assertEquals(GovSearchPageActivity.class.getName(), started.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(GovSearchPageActivity.class, started).setup().get();
        View root = page.getWindow().getDecorView();

        // The field sits inside BaseInputLinearLayout; calling onEditorAction with
        // IME_ACTION_SEARCH runs the field's editor-action listener, just as a keyboard's search
        // key would.
        EditText input = ((BaseInputLinearLayout) page.findViewById(R.id.title_search_input_ll)).getEditText();
        input.setText("身份证");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitText(root, "居民身份证换领");
        // Checked only after 居民身份证换领 shows, so the affair answer has come and has been filtered by
        // the keyword.
        assertFalse(texts(root).contains("户口迁移登记"));
        // let the department answer of this search come too (a late answer lands in the next search's results)
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        input.setText("公安");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitText(root, "市公安局");
        // no affair is named after the department: the affair section is emptied when its answer comes
        long end = System.currentTimeMillis() + 15000;
        // Loops until both hold at once: the old 身份证 affair is gone and 市公安局 shows.
        while (texts(root).contains("居民身份证换领") || !texts(root).contains("市公安局")) {
            shadowOf(Looper.getMainLooper()).idle();
            // The current texts are the failure message, so a timeout shows what the page held at
            // that moment.
            assertTrue(texts(root).toString(), System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    @Test
    public void eachResultTabOfTheServiceTabsSearchShowsAndATapShowsItsResults() throws Exception {
        StubServer.start();
        // openServiceTab returns the MainActivity with the 办事 tab open; the search page is then
        // built from the intent it starts.
        MainActivity main = openServiceTab();
        awaitText(main.getWindow().getDecorView(), "身份证");
        clickable(find(main.getWindow().getDecorView(), "身份证")).performClick();
        Activity page = Robolectric.buildActivity(GovSearchPageActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View root = page.getWindow().getDecorView();
        awaitText(root, "社保");
        // The tap on 社保 searches with that word; 社保查询 showing means the results have come.
        clickable(find(root, "社保")).performClick();
        awaitText(root, "社保查询");
        ViewGroup tabs = page.findViewById(R.id.gov_search_page_sort_tab);
        List<String> shown = new ArrayList<>();
        // Each tab child holds a tv_sort TextView, and reading them in child order checks the
        // tabs' order as well as their names.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            shown.add(((TextView) tabs.getChildAt(i).findViewById(R.id.tv_sort)).getText().toString());
        }
        assertEquals(Arrays.asList("事项", "部门", "服务"), shown);
        // 服务's tap brings its section, with the service found, to the top of the results
        tabs.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView results = page.findViewById(R.id.gov_search_page_content_rv);
        // getChildAt(0) is the topmost attached row, so its first two texts are the section
        // heading and its first entry.
        assertEquals(Arrays.asList("服务", "社保查询"), texts(results.getChildAt(0)).subList(0, 2));
    }

    @Test
    public void theSpecialTopicsSearchFindsOnlyTheAffairsOfItsSpecialType() throws Exception {
        StubServer.start();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // specialType=1 and type=2 are set and every other parameter is left empty.
        route(host, "ACComponentItemSearchGov://activity/startAction?areaCode=&specialType=1&mode=&type=2&keyword=&baseUrl="
                + "&positionId=&instanceId=&themeValue=&deptId=&titleName=");
        Activity page = Robolectric.buildActivity(GovSearchPageActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        EditText input = ((BaseInputLinearLayout) page.findViewById(R.id.title_search_input_ll)).getEditText();
        input.setText("申");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // 最多跑一趟 (special type 1): the 一趟不用跑 affairs that the keyword also names stay out
        View results = page.findViewById(R.id.gov_search_page_content_rv);
        awaitText(results, "最低生活保障申请");
        // 社会保障卡申领 also contains 申, so its absence shows the filter comes from the special type and
        // not from the keyword.
        assertFalse(texts(results).toString(), texts(results).contains("社会保障卡申领"));
    }

    @Test
    public void theSearchPagesSectionsAndTabsShowTheServicesAndArticlesTheKeywordNames() throws Exception {
        StubServer.start();
        // Built with no intent, so the page opens with its default state.
        Activity page = Robolectric.buildActivity(SearchPageActivity.class).setup().get();
        EditText input = ((BaseInputLinearLayout) page.findViewById(R.id.search_input_ll)).getEditText();
        input.setText("社保");
        // Here the search is started by an ENTER key-up event sent to the field, not by an editor
        // action.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // each twice: in 综合's section (服务, 资讯) and in its own tab
        View results = page.findViewById(R.id.personal_info_viewpager);
        awaitTwice(results, "社保查询");
        awaitTwice(results, "新版社保卡申领流程");
    }

    /**
     * Polls until text appears at least twice among root's texts, with frequency counting
     * duplicates; on timeout it fails, naming the text and the current texts.
     */
    private static void awaitTwice(View root, String text) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (Collections.frequency(texts(root), text) < 2) {
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(text + " not twice in " + texts(root), System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    @Test
    public void theSearchPageRecreatedKeepsItsTabsAndItsCombinedSections() throws Exception {
        StubServer.start();
        // The controller is kept because recreate() needs it later.
        ActivityController<SearchPageActivity> controller = Robolectric.buildActivity(SearchPageActivity.class).setup();
        EditText input = ((BaseInputLinearLayout) controller.get().findViewById(R.id.search_input_ll)).getEditText();
        input.setText("社保");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();
        // turned as a phone is: the pager's pages are restored and taken again
        Activity page = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The tab layout's first child is the strip that holds the tab views, which are read as
        // TextViews.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) page.findViewById(R.id.personal_info_tablayout)).getChildAt(0);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            shown.add(((TextView) tabs.getChildAt(i)).getText().toString());
        }
        assertEquals(Arrays.asList("综合", "服务", "资讯"), shown);
        // 综合 keeps its sections: a search shows the articles there too
        input = ((BaseInputLinearLayout) page.findViewById(R.id.search_input_ll)).getEditText();
        input.setText("社保");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // A second search after the recreate must still fill 综合's article section, which
        // awaitTwice checks by counting the article twice.
        awaitTwice(page.findViewById(R.id.personal_info_viewpager), "新版社保卡申领流程");
    }

    @Test
    public void theScreenFilterListShowsTheOptionsThatReplaceItsOwn() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        host.setContentView(list);
        // Starts with two options, then swaps in three whose last one matches an old name; the
        // expected list has exactly the new three in order, with no 在线办理 left over and no
        // duplicate 可邮寄.
        FilterScreenDataListAdapter adapter = new FilterScreenDataListAdapter(host, options("在线办理", "可邮寄"));
        list.setAdapter(adapter);
        shadowOf(Looper.getMainLooper()).idle();
        adapter.setDtoList(options("行政事业类", "公告服务类", "可邮寄"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("行政事业类", "公告服务类", "可邮寄"), texts(list));
    }

    /**
     * Makes one GovFilterDTO per name, in the order given, and sets the name on the element just
     * added; no names gives an empty list.
     */
    private static List<GovFilterDTO> options(String... names) {
        List<GovFilterDTO> out = new ArrayList<>();
        for (String name : names) {
            out.add(new GovFilterDTO());
            out.get(out.size() - 1).setName(name);
        }
        return out;
    }
}
