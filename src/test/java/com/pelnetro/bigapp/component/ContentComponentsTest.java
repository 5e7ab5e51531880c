/*
 * Tests the home page's content components (complaints, parcels, feedback, favourites, points for
 * reading an article, and reporting through the share sheet) by routing to each page as the app
 * does. Each test drives the page's views and checks both what appears and what the stub endpoints
 * stored. setUp resets the account and content endpoints, drops the current session and signs in
 * again, and the tests expect the stored records under the user id P1. The private helpers route
 * to a page and capture the started intent, click a row found by its text, route a favourite
 * change and wait for its answer, and open an article once its favourite button exists.
 */
package com.pelnetro.bigapp.component;

import static com.pelnetro.bigapp.componet.EnterpriseTest.awaitText;
import static com.pelnetro.bigapp.componet.EnterpriseTest.texts;
import static net.quamebex.android.mztapp.MztSupport.await;
import static net.quamebex.android.mztapp.MztSupport.awaitFinished;
import static net.quamebex.android.mztapp.MztSupport.awaitStarted;
import static net.quamebex.android.mztapp.MztSupport.launch;
import static net.quamebex.android.mztapp.MztSupport.type;
import static net.quamebex.android.mztapp.MztSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;
import com.pelnetro.bigapp.accomponentitemcomplain.view.ComplainDetailActivity;
import com.pelnetro.bigapp.accomponentitemcomplain.view.ComplainFormActivity;
import com.pelnetro.bigapp.accomponentitemcomplain.view.ComplainListActivity;
import com.pelnetro.bigapp.component.accomponentitemexpressdelivery.view.CheckExpressDetailActivity;
import com.pelnetro.bigapp.component.accomponentitemexpressdelivery.view.ExpressDetailActivity;
import com.pelnetro.bigapp.component.accomponentitemexpressdelivery.view.MyExpressListActivity;
import com.pelnetro.bigapp.component.accomponentitemfavorite.activity.FavoriteActivity;
import com.pelnetro.bigapp.component.accomponentitemfeedback.activity.FeedbackActivity;
import com.pelnetro.bigapp.component.accomponentlogin.AccountLoginTest;
import com.pelnetro.bigapp.component.home.HomeModulesTest;
import com.pelnetro.common.detail.DiscoveryDetailActivity;
import com.pelnetro.common.detail.DiscoveryReportActivity;
import com.pelnetro.common.share.ShareItemBean;
import com.pelnetro.common.utils.AppSessionUtils;

import net.quamebex.android.mztapp.MztSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.AccountEndpoints;
import stubserver.CommonEndpoints;
import stubserver.ContentEndpoints;

/** The home page's content components, each from the route the app calls, for the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class ContentComponentsTest {

    /**
     * The host activity serves as the caller for routes that need one, and it receives the intents
     * those routes start.
     */
    private Activity host;

    @Before
    public void setUp() throws Exception {
        host = MztSupport.host();
        AccountEndpoints.reset();
        ContentEndpoints.reset();
        // Invalidating the session before logIn means each test signs in afresh instead of reusing
        // a session left by an earlier test.
        AppSessionUtils.getInstance().invalidate(host);
        AccountLoginTest.logIn(host, new Object[1]);
    }

    private Intent route(Activity from, String uri) throws Exception {
        // The route's answer is ignored; only the activity intent it starts, which awaitStarted
        // returns from the caller, is needed.
        ACRouter.getACRouter().getmClient().invoke(from, new ACUri(uri), new RouterCallback<Object>() {
            @Override
            public void callback(Result<Object> result) {
            }
        });
        return awaitStarted(from);
    }


    /**
     * A row's text view is often not clickable itself, so the walk climbs from the text to its
     * nearest clickable ancestor, the view that holds the row's click listener.
     */
    private static void clickRow(Activity a, String text) {
        View v = withText(a.getWindow().getDecorView(), text);
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    @Test
    public void complaintSubmittedIsStoredAndListed() throws Exception {
        ComplainListActivity list = launch(ComplainListActivity.class, route(host, "ACComponentItemComplain://method/startActivity"));
        // The stub already lists one complaint for this user. That is why two are stored after the
        // submit, with the new one last and at status 1.
        awaitText(list, "小区路灯不亮");

        // The right menu opens the complaint form, whose intent is captured from the list below.
        list.findViewById(com.pelnetro.bigapp.accomponentitemcomplain.R.id.right_menu).performClick();
        ComplainFormActivity form = launch(ComplainFormActivity.class, awaitStarted(list));
        type(form, com.pelnetro.bigapp.accomponentitemcomplain.R.id.title, "公交站台破损");
        type(form, com.pelnetro.bigapp.accomponentitemcomplain.R.id.content, "东街口站台顶棚漏雨。");
        form.findViewById(com.pelnetro.bigapp.accomponentitemcomplain.R.id.submit_complaint).performClick();
        // The form closes itself once the submit has gone through, so waiting for it to finish
        // also waits for the request.
        awaitFinished(form);

        List<JsonObject> stored = ContentEndpoints.complaintsOf("P1");
        assertEquals(2, stored.size());
        assertEquals("公交站台破损", stored.get(1).get("title").getAsString());
        assertEquals(1, stored.get(1).get("status").getAsInt());
        // the unanswered tab reloads on the form's event and lists it; its detail has no reply yet
        awaitText(list, "公交站台破损");
        clickRow(list, "公交站台破损");
        ComplainDetailActivity detail = launch(ComplainDetailActivity.class, awaitStarted(list));
        awaitText(detail, "东街口站台顶棚漏雨。");
        assertTrue(texts(detail).contains("暂未回复"));
    }

    @Test
    public void parcelsListedAndReceiptConfirmed() throws Exception {
        // The list first shows the parcels the user sent. Received ones, such as the one checked
        // next, appear only after switching to the received tab.
        MyExpressListActivity list = launch(MyExpressListActivity.class, route(host, "ACComponentItemExpressDelivery://method/startAction"));
        awaitText(list, "寄给陈立的材料");
        assertFalse(texts(list).contains("营业执照副本"));

        withText(list.getWindow().getDecorView(), "我收的").performClick();
        awaitText(list, "营业执照副本");
        clickRow(list, "营业执照副本");
        ExpressDetailActivity detail = launch(ExpressDetailActivity.class, awaitStarted(list));
        awaitText(detail, "待提货");
        assertTrue(texts(detail).contains("林晓明   138****1234"));

        // The logistics page is opened from the detail page and checked there. The test then goes
        // back to the still-open detail page to confirm receipt, which sets parcel E2 to status 3
        // on the server.
        detail.findViewById(com.pelnetro.bigapp.component.accomponentitemexpressdelivery.R.id.to_logistics).performClick();
        CheckExpressDetailActivity logistics = launch(CheckExpressDetailActivity.class, awaitStarted(detail));
        awaitText(logistics, "已到达鼓楼驿站，请凭取件码提货");

        detail.findViewById(com.pelnetro.bigapp.component.accomponentitemexpressdelivery.R.id.confirm_receipt).performClick();
        awaitFinished(detail);
        assertEquals(3, ContentEndpoints.parcel("E2").get("status").getAsInt());
    }

    @Test
    public void feedbackSubmittedIsStored() throws Exception {
        FeedbackActivity feedback = launch(FeedbackActivity.class, route(host, "ACComponentItemFeedback://activity/startPage"));
        type(feedback, com.pelnetro.bigapp.component.accomponentitemfeedback.R.id.edit_content, "希望增加夜间办事预约。");
        feedback.findViewById(com.pelnetro.bigapp.component.accomponentitemfeedback.R.id.right_menu).performClick();
        awaitFinished(feedback);
        // Exactly one feedback record is stored, carrying the typed content and the signed-in
        // user's id.
        assertEquals(1, ContentEndpoints.feedback().size());
        assertEquals("希望增加夜间办事预约。", ContentEndpoints.feedback().get(0).get("content").getAsString());
        assertEquals("P1", ContentEndpoints.feedback().get(0).get("userId").getAsString());
    }

    /** What the detail pages' favourite button routes: an add, or a cancel when already kept; answers the state. */
    private Object favourite(String id, boolean isFavorited) throws Exception {
        // routed[0] stays null until the callback runs, and await holds until then. The answer's
        // msg, not its data, carries the state, either favorited or unfavorite.
        final Object[] routed = new Object[1];
        ACRouter.getACRouter().getmClient().invoke(host, new ACUri("ACComponentItemFavorite://method/doFavorite?isFavorited=" + isFavorited
                + "&resourceId=" + id + "&resourceType=10000003&originId=&fragmentId=detailFav"), new RouterCallback<Boolean>() {
            @Override
            public void callback(Result<Boolean> result) {
                routed[0] = result.getMsg();
            }
        });
        await(() -> routed[0] != null);
        return routed[0];
    }

    @Test
    public void favouriteAddedIsListedAndRemoved() throws Exception {
        // Both a1 and a2 are added, so the list has two rows when it opens.
        assertEquals("favorited", favourite("a1", false));
        assertEquals("a1", ContentEndpoints.favoritesOf("P1").get(0).get("resourceId").getAsString());
        favourite("a2", false);

        FavoriteActivity list = launch(FavoriteActivity.class, route(host, "ACComponentItemFavorite://activity/startActivity"));
        awaitText(list, "新版社保卡申领流程");
        View edit = list.findViewById(com.pelnetro.bigapp.component.accomponentitemfavorite.R.id.right_fit);
        assertEquals("a list with rows can be edited", View.VISIBLE, edit.getVisibility());
        // the article's 收藏 cancelled on its page, over the list: the list no longer holds it
        assertEquals("unfavorite", favourite("a2", true));
        // The open list drops a2 without the test reloading it.
        await(() -> !texts(list).contains("新版社保卡申领流程"));

        // After the looper moves on 100 ms the rows are in selection mode. Selecting one row gives
        // the 删除(1) button, and confirming in the dialog removes the favourite on the server.
        edit.performClick();
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        clickRow(list, "政务服务中心延长办理时间");
        awaitText(list, "删除(1)");
        withText(list.getWindow().getDecorView(), "删除(1)").performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
        await(() -> ContentEndpoints.favoritesOf("P1").isEmpty());
        // With nothing left, the list shows its empty text and hides the edit button.
        awaitText(list, "暂无任何收藏");
        assertEquals("nothing left to edit", View.GONE, edit.getVisibility());
    }

    /** Reading an article past its trigger time credits the signed-in reader; the server's points push shows the total. */
    @Test
    public void readingCreditsTheReaderWhoseTotalThePointsPushShows() throws Exception {
        // The page-statistics configuration is loaded first, and the test waits until the config
        // for type 1 is present, before the article opens.
        com.pelnetro.common.module.stastics.PageStatisticsConfig.getInstance().init(host);
        await(() -> com.pelnetro.common.module.stastics.PageStatisticsConfig.getInstance().getConfigDTO(1) != null);
        DiscoveryDetailActivity.startAction(host, "a1", null, "r1", "news");
        org.robolectric.android.controller.ActivityController<DiscoveryDetailActivity> article =
                org.robolectric.Robolectric.buildActivity(DiscoveryDetailActivity.class, awaitStarted(host)).setup();
        // The article stays open for 4 s, then pause, stop and destroy end the visit; the server
        // credits P1 with 2 points.
        HomeModulesTest.settle(4000);
        article.pause().stop().destroy();
        await(() -> AccountEndpoints.user("P1").has("integral"));
        assertEquals(2, AccountEndpoints.user("P1").get("integral").getAsInt());

        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // The points push arrives as a started service. The service is built from that intent and
        // its command is run, which starts the dialog activity whose texts show the gain and the
        // new total.
        await(() -> shadowOf(app).peekNextStartedService() != null);
        org.robolectric.Robolectric.buildService(com.pelnetro.bigapp.component.push.getui.GetuiIntentService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        Activity dialog = launch(com.pelnetro.bigapp.component.accommponentitemmessage.activity.CustomDialogActivity.class,
                shadowOf(app).getNextStartedActivity());
        assertTrue(texts(dialog).toString(), texts(dialog).containsAll(java.util.Arrays.asList("积分 +2", "阅读资讯\n当前积分 2")));
    }

    /** The 我的 tab reaches complaints and parcels (its services block) and favourites (its tile). */
    @Test
    public void theMineTabReachesComplaintsParcelsAndFavourites() throws Exception {
        com.melverio.activity.MainActivity main = HomeModulesTest.openMain();
        ViewGroup bar = (ViewGroup) main.findViewById(com.melverio.component.accomponenttabbar.R.id.container_bottom);
        bar.getChildAt(2).performClick();
        HomeModulesTest.settle(1500);
        View mine = main.getWindow().getDecorView();
        // Drains the starts made while opening the tab bar and switching tabs, so that each later
        // read returns the start caused by that tap.
        while (shadowOf(main).getNextStartedActivity() != null) {
            continue;
        }
        HomeModulesTest.tap(HomeModulesTest.find(mine, "投诉建议"));
        assertEquals(ComplainListActivity.class.getName(), HomeModulesTest.started(main).getComponent().getClassName());
        HomeModulesTest.tap(HomeModulesTest.find(mine, "我的快递"));
        assertEquals(MyExpressListActivity.class.getName(), HomeModulesTest.started(main).getComponent().getClassName());
        HomeModulesTest.tap(HomeModulesTest.find(mine, "我的收藏"));
        assertEquals(FavoriteActivity.class.getName(), HomeModulesTest.started(main).getComponent().getClassName());
    }

    /**
     * Opens an article by id and waits until its favourite button has been added to the page.
     */
    private static DiscoveryDetailActivity article(Activity from, String id, String recommendId) throws Exception {
        DiscoveryDetailActivity.startAction(from, id, null, recommendId, "news");
        DiscoveryDetailActivity detail = launch(DiscoveryDetailActivity.class, awaitStarted(from));
        await(() -> detail.findViewById(com.pelnetro.common.R.id.favorite_button) != null);
        return detail;
    }

    /** The 收藏 button shows whether the signed-in reader keeps the article; related reading lists the others of its category. */
    @Test
    public void theArticlesFavouriteIsTheReadersAndRelatedReadingLeavesItOut() throws Exception {
        DiscoveryDetailActivity detail = article(host, "a2", "r2");
        LinearLayout related = detail.findViewById(com.pelnetro.common.R.id.related_news_ll);
        // a2 is the article titled 新版社保卡申领流程, so its related list holds the other two articles and
        // leaves itself out.
        await(() -> related.getChildCount() == 2);
        List<String> titles = HomeModulesTest.texts(related, new java.util.ArrayList<String>());
        assertTrue(titles.toString(), titles.contains("政务服务中心延长办理时间") && titles.contains("窗口服务图集"));
        assertFalse(titles.toString(), titles.contains("新版社保卡申领流程"));
        TextView favourite = detail.findViewById(com.pelnetro.common.R.id.favorite_button);
        assertEquals("收藏", favourite.getText().toString());

        favourite.performClick();
        await(() -> favourite.getText().toString().equals("已收藏"));
        assertEquals("a2", ContentEndpoints.favoritesOf("P1").get(0).get("resourceId").getAsString());
        // Reopening a2 reads the favourite state back from the server, so the button shows 已收藏
        // from the start.
        DiscoveryDetailActivity again = article(host, "a2", "r2");
        assertEquals("已收藏", ((TextView) again.findViewById(com.pelnetro.common.R.id.favorite_button)).getText().toString());
    }

    /** The share sheet of an article holds 举报: for the signed-in reader it opens the report of that article. */
    @Test
    public void anArticleIsReportedThroughItsShareSheet() throws Exception {
        DiscoveryDetailActivity detail = article(host, "a1", "r1");
        detail.findViewById(com.pelnetro.common.R.id.tv_share).performClick();
        GridView sheet = ShadowDialog.getLatestDialog().findViewById(com.pelnetro.common.R.id.share_dialog_gridview);
        // report stays -1 if no entry is named 举报, and when several match, the last one is kept.
        int report = -1;
        for (int i = 0; i < sheet.getAdapter().getCount(); i++) {
            if ("举报".equals(((ShareItemBean) sheet.getAdapter().getItem(i)).getName())) {
                report = i;
            }
        }
        // performItemClick needs a view for the item, so the adapter builds one for the report
        // position.
        sheet.performItemClick(sheet.getAdapter().getView(report, null, sheet), report, report);
        DiscoveryReportActivity form = launch(DiscoveryReportActivity.class, awaitStarted(detail));
        RecyclerView reasons = form.findViewById(com.pelnetro.common.R.id.listView);
        await(() -> reasons.getAdapter().getItemCount() == 3);
        // The RecyclerView has no layout until it is measured and laid out, and without that the
        // lookup of position 1 would return null. Position 1 is the second reason, which is stored
        // as reportType 2 under the key article:a1@P1.
        reasons.measure(0, 0);
        reasons.layout(0, 0, 1000, 2000);
        reasons.findViewHolderForAdapterPosition(1).itemView.performClick();
        form.findViewById(com.pelnetro.common.R.id.report_bt).performClick();
        awaitFinished(form);
        await(() -> CommonEndpoints.reports().containsKey("article:a1@P1"));
        assertEquals(2, CommonEndpoints.reports().get("article:a1@P1").get("reportType").getAsInt());
    }
}
