/*
 * Drives the forward screen under Robolectric and checks what ImEndpoints recorded for each
 * recipient. signIn clears both endpoint records and the session before logging in. Each test then
 * opens ForwardActivity, either from an article's share sheet or directly through startAction.
 * pick then opens the contact or group picker that the forward screen asked for, ticks rows by
 * their label, confirms, and passes the picker's result back. The assertions read the items stored
 * per recipient id and the text of the latest toast.
 */
package com.pelnetro.common.share;

import static net.quamebex.android.mztapp.MztSupport.await;
import static net.quamebex.android.mztapp.MztSupport.awaitFinished;
import static net.quamebex.android.mztapp.MztSupport.awaitStarted;
import static net.quamebex.android.mztapp.MztSupport.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentlogin.AccountLoginTest;
import com.pelnetro.common.R;
import com.pelnetro.common.detail.DiscoveryDetailActivity;
import com.pelnetro.common.utils.AppSessionUtils;

import java.util.List;

import net.quamebex.android.mztapp.MztSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.AccountEndpoints;
import stubserver.ImEndpoints;

/** Forwarding to contacts or groups through the chat components the app is configured with (the IM stand-in). */
@RunWith(RobolectricTestRunner.class)
public class ForwardActivityTest {

    private Activity host;

    @Before
    public void signIn() throws Exception {
        // The host activity from MztSupport is the context that signs in and starts the first
        // screen of each test.
        host = MztSupport.host();
        // Both endpoint records are reset and the session invalidated before logging in. This
        // keeps items from earlier tests out of the sharedTo lists, so exact counts such as the
        // single item for G2 hold.
        AccountEndpoints.reset();
        ImEndpoints.reset();
        AppSessionUtils.getInstance().invalidate(host);
        AccountLoginTest.logIn(host, new Object[1]);
    }

    /** Ticks the named rows of the picker the forward screen opened, confirms, and hands its result back. */
    private static void pick(ForwardActivity forward, int entry, String... names) throws Exception {
        // The click makes the forward screen start its picker for a result. The shadow captures
        // that request instead of running it.
        forward.findViewById(entry).performClick();
        ShadowActivity.IntentForResult request = shadowOf(forward).getNextStartedActivityForResult();
        // The picker class comes from the captured intent's component, so this helper serves
        // whichever picker the clicked entry row opens.
        Activity picker = launch(Class.forName(request.intent.getComponent().getClassName()).asSubclass(Activity.class), request.intent);
        ListView list = picker.findViewById(com.pelnetro.bigapp.R.id.im_select_list);
        // The picker fills its adapter after it starts. Reading getCount before this wait would
        // fail on a null adapter.
        await(() -> list.getAdapter() != null);
        for (String name : names) {
            // Each name is compared with every row's item. A name with no matching row clicks
            // nothing, and a label that appears on several rows clicks each of those rows.
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (name.equals(list.getAdapter().getItem(i))) {
                    list.performItemClick(null, i, i);
                }
            }
        }
        picker.findViewById(com.pelnetro.bigapp.R.id.im_select_ok).performClick();
        // Confirming must finish the picker, so its result code and intent are set before they are
        // read below.
        assertTrue(picker.isFinishing());
        // Robolectric does not pass results between activities on its own. receiveResult hands the
        // picker's result to the forward screen together with the request intent it made.
        shadowOf(forward).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The forward screen finishes once it has sent the items. Waiting for that keeps the
        // endpoint assertions from running before the sends are done.
        awaitFinished(forward);
    }

    /** Article detail → share → 转发 → two colleagues from the phone book: the server holds the article for each. */
    @Test
    public void newsArticleIsForwardedToTwoContacts() throws Exception {
        DiscoveryDetailActivity.startAction(host, "a1", null);
        // startAction starts the detail screen from host. The shadow holds that intent, and launch
        // builds the activity from it.
        DiscoveryDetailActivity detail = launch(DiscoveryDetailActivity.class, shadowOf(host).getNextStartedActivity());
        // Share is opened only after the article's title has loaded, so the forwarded item carries
        // the loaded article.
        await(() -> "政务服务中心延长办理时间".equals(((TextView) detail.findViewById(R.id.system_message_title)).getText().toString()));
        detail.findViewById(R.id.right_fit).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        GridView grid = sheet.findViewById(R.id.share_dialog_gridview);
        // The forward entry is found by its item name, not its position, so its place in the share
        // grid does not matter.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if ("转发".equals(((ShareItemBean) grid.getAdapter().getItem(i)).getName())) {
                grid.performItemClick(null, i, i);
            }
        }
        // awaitStarted waits for the intent that the grid click makes the detail screen start.
        ForwardActivity forward = launch(ForwardActivity.class, awaitStarted(detail));

        pick(forward, R.id.phone_book_rl, "王丽", "陈建国");

        for (String colleague : new String[]{"P12", "P13"}) {
            List<JsonObject> got = ImEndpoints.sharedTo(colleague);
            // The last recorded item for each colleague is the one checked against the article's
            // type, id, title and sender.
            JsonObject item = got.get(got.size() - 1);
            assertEquals("news", item.get("type").getAsString());
            assertEquals("a1", item.get("articleId").getAsString());
            assertEquals("政务服务中心延长办理时间", item.get("title").getAsString());
            assertEquals("P1", item.get("from").getAsString());
        }
        // P14 was not ticked in the picker, so nothing may be recorded for it.
        assertEquals(0, ImEndpoints.sharedTo("P14").size());
        assertEquals("转发成功", ShadowToast.getTextOfLatestToast());
    }

    /** A web page forwarded to one of the user's groups: the server holds it, with its link, for the group. */
    @Test
    public void h5PageIsForwardedWithItsLinkToAGroup() throws Exception {
        // The last argument sets the type to h5, and the url passed here must arrive unchanged in
        // the recorded item.
        ForwardActivity.startAction(host, "办事指南", "summary", "http://pic", "http://gov.example/guide", "h5");
        ForwardActivity forward = launch(ForwardActivity.class, shadowOf(host).getNextStartedActivity());

        pick(forward, R.id.group_rl, "审批服务专班");

        List<JsonObject> got = ImEndpoints.sharedTo("G2");
        assertEquals(1, got.size());
        assertEquals("h5", got.get(0).get("type").getAsString());
        assertEquals("http://gov.example/guide", got.get(0).get("url").getAsString());
        // isGroup marks the item as sent to a group rather than to a person.
        assertTrue(got.get(0).get("isGroup").getAsBoolean());
        // G1 is a group that was not picked, so it must receive nothing.
        assertEquals(0, ImEndpoints.sharedTo("G1").size());
        assertEquals("转发成功", ShadowToast.getTextOfLatestToast());
    }
}
