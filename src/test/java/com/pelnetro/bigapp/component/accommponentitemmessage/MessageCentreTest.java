/*
 * Drives the message centre end to end under Robolectric against the stub server's static endpoint
 * state. In the first test a logged-in user's tab screen is built from the intent that the
 * router's startMain call recorded. The test then reads the message tab's badge and source rows,
 * opens one source's list and one message's detail, and creates a group through the tab's "+"
 * popup. The push tests hand a payload to PushManager.receive and run by hand the service that
 * call started. They then check the posted notification, and the activity started by its content
 * intent or by the openParams page.
 */
package com.pelnetro.bigapp.component.accommponentitemmessage;

import static com.pelnetro.bigapp.component.accomponentitemreservation.AppointScreens.click;
import static com.pelnetro.bigapp.component.accomponentitemreservation.AppointScreens.screen;
import static com.pelnetro.bigapp.component.accomponentitemreservation.AppointScreens.settle;
import static com.pelnetro.bigapp.component.accomponentitemreservation.AppointScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.igexin.sdk.PushManager;
import com.melverio.activity.MainActivity;
import com.melverio.router.ACRouter;
import com.melverio.router.uri.ACUri;
import com.pelnetro.bigapp.component.accommponentitemmessage.activity.NotifyMessageListActivity;
import com.pelnetro.bigapp.component.accomponentitemfeedback.activity.FeedbackActivity;
import com.pelnetro.bigapp.component.accomponentlogin.AccountLoginTest;
import com.pelnetro.bigapp.component.home.HomeModulesTest;
import com.pelnetro.bigapp.component.push.getui.GetuiIntentService;
import com.pelnetro.common.detail.DiscoveryDetailActivity;

import java.nio.charset.StandardCharsets;
import java.util.List;

import net.quamebex.android.mztapp.MztSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.AccountEndpoints;
import stubserver.ImEndpoints;
import stubserver.MessageEndpoints;

/** The message centre: the message tab with its counts, a source's messages, a message opening its target, its "+" menu, a push. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {

    /** The message tab's count on the tab bar. */
    private static String badge(MainActivity main) {
        // The last child of the bottom bar is taken as the message tab. The label assertion fails
        // at once if the tab order ever changes, rather than reading another tab's count.
        ViewGroup bar = (ViewGroup) main.findViewById(com.melverio.component.accomponenttabbar.R.id.container_bottom);
        View tab = bar.getChildAt(bar.getChildCount() - 1);
        assertEquals("消息", ((TextView) tab.findViewById(com.melverio.component.accomponenttabbar.R.id.text_foot_bar_item)).getText().toString());
        TextView count = (TextView) tab.findViewById(com.melverio.component.accomponenttabbar.R.id.tv_msg_count);
        // A hidden count view yields "", so "no badge" and "no unread messages" compare the same.
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
    }

    @Test
    public void theMessageTabShowsTheSourcesWithTheirCountsAndAMessageOpensItsTarget() throws Exception {
        // The host is where the login runs, and reset puts the account server back to its seed
        // before logging in. The expected counts and rows below depend on that seed.
        Activity host = MztSupport.host();
        AccountEndpoints.reset();
        AccountLoginTest.logIn(host, new Object[1]);
        // The router only records a start of the main screen on the host. The recorded intent is
        // then built with setup() so the tab screen goes through create, start and resume.
        ACRouter.getACRouter().getmClient().invoke(host, new ACUri("ACComponentTabbarContainer://method/startMain"), null);
        ActivityController<MainActivity> tabs = Robolectric.buildActivity(MainActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        MainActivity main = tabs.get();
        // The tab loads asynchronously. Any dialog shown on entry is dismissed so that it does not
        // cover the clicks that follow.
        settle(2500);
        Dialog ad = ShadowDialog.getLatestDialog();
        if (ad != null) {
            ad.dismiss();
        }
        // Three unread messages across both sources, two in the first and one in the second, as
        // the source rows below show.
        assertEquals("the user's unread messages", "3", badge(main));

        click(main, "消息");
        settle(1500);
        // The screen text is used as the failure message, so a mismatch shows what was actually
        // displayed. Each source row carries its latest title, its date and its unread count.
        assertTrue(screen(main), screen(main).contains("消息小秘书, 政务服务中心延长办理时间, 12-12, 2, 办件通知, 请对本次办事服务进行评价, 12-11, 1, 评论回复"));

        click(main, "消息小秘书");
        NotifyMessageListActivity list = started(main, NotifyMessageListActivity.class);
        assertTrue(screen(list), screen(list).contains("消息小秘书, 2026-12-12 09:00, 政务服务中心延长办理时间, 自下月起"));
        assertTrue(screen(list).contains("系统维护通知"));
        // A source's list holds only that source's messages.
        assertFalse("another source's message", screen(list).contains("请对本次办事服务进行评价"));
        // Listing a source marks its messages read on the message server, which is what lowers the
        // badge later.
        assertTrue("listed, so read", MessageEndpoints.message("n1").get("read").getAsBoolean());

        click(list, "政务服务中心延长办理时间");
        DiscoveryDetailActivity detail = started(list, DiscoveryDetailActivity.class);
        assertTrue(screen(detail), screen(detail).contains("政务服务中心延长办理时间, 2026-03-01 09:30"));

        // back on the tab bar: only the unread message of the other source is counted
        tabs.pause().resume();
        // Pausing and resuming makes the tab query the counts again. The first source's two
        // messages were read by listing them, so 3 − 2 leaves the badge at "1".
        settle(2500);
        assertEquals("1", badge(main));
        // The first source's row now has no count between its date and the next source's name.
        assertTrue(screen(main), screen(main).contains("消息小秘书, 政务服务中心延长办理时间, 12-12, 办件通知"));

        // the tab's "+": the chat's menu (the IM stand-in's), 创建群组 of two of the user's colleagues, which 选择群组 lists from then on
        ImEndpoints.reset();
        main.findViewById(R.id.right_fit_message_plus).performClick();
        // The "+" button shows a PopupWindow rather than an activity, so it is fetched from the
        // application shadow.
        android.widget.PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        HomeModulesTest.tap(HomeModulesTest.find(menu.getContentView(), "创建群组"));
        Activity contacts = started(main, imstandin.SelectUsersActivity.class);
        assertTrue(screen(contacts), screen(contacts).contains("王丽, 陈建国, 张海"));
        ListView picker = contacts.findViewById(com.pelnetro.bigapp.R.id.im_select_list);
        // The first two contacts are picked. With the user added as creator, the group's members
        // are P1, P12 and P13, and the toast lists the user first.
        picker.performItemClick(null, 0, 0);
        picker.performItemClick(null, 1, 1);
        click(contacts, "确定");
        // Confirming finishes the picker once the group has been created.
        assertTrue(contacts.isFinishing());
        assertEquals("已创建群组：林晓明、王丽、陈建国", ShadowToast.getTextOfLatestToast());
        assertEquals(new JsonParser().parse("[P1,P12,P13]"), ImEndpoints.state.getAsJsonArray("groups").get(3).getAsJsonObject().get("members"));
        // The group list screen is built directly, with no intent, and is given time to load the
        // groups from the IM endpoints.
        Activity groups = Robolectric.buildActivity(imstandin.SelectGroupsActivity.class).setup().get();
        settle(800);
        assertTrue(screen(groups), screen(groups).contains("办公室工作群, 审批服务专班, 林晓明、王丽、陈建国"));
        // The IM state is reset again so that other tests see the seed groups.
        ImEndpoints.reset();
    }

    @Test
    public void aPushShowsANotificationWhoseTapOpensItsTarget() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The payload carries the notification title and text and an orderId that names the detail
        // to open.
        PushManager.getInstance().receive(app, "t1", "m1", ("{\"_title_\":\"新版社保卡申领流程\",\"_content_\":\"社保卡可在线申领\","
                + "\"_sbt_\":\"10038\",\"orderId\":\"a2\"}").getBytes(StandardCharsets.UTF_8));
        // Robolectric records started services instead of running them. The test checks that the
        // manifest resolves the intent, then creates the service and runs onStartCommand by hand.
        Intent service = shadowOf(app).getNextStartedService();
        assertNotNull("the push service is declared", app.getPackageManager().resolveService(service, 0));
        Robolectric.buildService(GetuiIntentService.class, service).create().startCommand(0, 1);
        settle(300);

        // Exactly one notification, whose title and text come from the payload's _title_ and
        // _content_ fields.
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("新版社保卡申领流程", shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("社保卡可在线申领", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Sending the PendingIntent records the activity start on the application shadow. That
        // recorded intent is then built like a normal start.
        shown.get(0).contentIntent.send();
        settle(300);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(DiscoveryDetailActivity.class.getName(), opened.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(DiscoveryDetailActivity.class, opened).setup().get();
        settle(1500);
        // The detail for orderId a2 is loaded from the stub server.
        assertTrue(screen(detail), screen(detail).contains("新版社保卡申领流程, 2026-03-02 10:00"));
    }

    /** A push that opens a page (openType 3) for an item (orderId) opens the page its openParams name. */
    @Test
    public void aPushForAnItemOpensThePageItNames() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // openParams is a JSON string nested inside the payload, hence the escaped quotes. Its
        // pageId is a router URI that the push handling resolves to the feedback screen.
        PushManager.getInstance().receive(app, "t1", "m2", ("{\"_title_\":\"意见反馈已回复\",\"_content_\":\"请查看回复\",\"_sbt_\":\"10038\","
                + "\"orderId\":\"f1\",\"openType\":\"3\",\"openParams\":\"{\\\"pageId\\\":\\\"ACComponentItemFeedback://activity/startPage\\\"}\"}").getBytes(StandardCharsets.UTF_8));
        Robolectric.buildService(GetuiIntentService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        settle(300);

        Intent opened = shadowOf(app).getNextStartedActivity();
        // Here the started activity is taken without building it; only its class is checked.
        assertNotNull("the page opens", opened);
        assertEquals(FeedbackActivity.class.getName(), opened.getComponent().getClassName());
    }
}
