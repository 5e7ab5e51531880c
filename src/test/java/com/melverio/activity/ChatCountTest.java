package com.melverio.activity;

import static com.pelnetro.bigapp.component.accomponentitemreservation.AppointScreens.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melverio.router.ACRouter;
import com.melverio.router.uri.ACUri;
import com.pelnetro.bigapp.component.accomponentlogin.AccountLoginTest;
import com.pelnetro.common.utils.SharedPreferencesUtil;

import net.quamebex.android.mztapp.MztSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import imstandin.SelectGroupsActivity;
import imstandin.SelectUsersActivity;

import stubserver.AccountEndpoints;
import stubserver.ImEndpoints;

/** The message tab's count adds the chat items others sent the user (ACComponentItemIM://method/refreshMsgCount); its "+" menu. */
@RunWith(RobolectricTestRunner.class)
public class ChatCountTest {

    /** The items added here would count on the message tab of the tests that come after. */
    @After
    public void forgetTheItems() {
        ImEndpoints.reset();
    }

    /** The signed-in user's tab bar, with these chat items on the server, its start ad closed. */
    private static MainActivity signedInMain(String... items) throws Exception {
        Activity host = MztSupport.host();
        AccountEndpoints.reset();
        ImEndpoints.reset();
        AccountLoginTest.logIn(host, new Object[1]);
        for (String item : items) {
            ImEndpoints.state.getAsJsonArray("messages").add(new JsonParser().parse(item));
        }
        ACRouter.getACRouter().getmClient().invoke(host, new ACUri("ACComponentTabbarContainer://method/startMain"), null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        settle(2500);
        Dialog ad = ShadowDialog.getLatestDialog();
        if (ad != null) {
            ad.dismiss();
        }
        return main;
    }

    @Test
    public void theMessageTabCountsNotificationsAndUnreadChatItems() throws Exception {
        // a colleague forwarded an article to the user, another one to a group the user is in, the user one to a group
        MainActivity main = signedInMain("{from:P12,to:P1,isGroup:false,type:news,title:t1}", "{from:P13,to:G2,isGroup:true,type:h5,title:t2}",
                "{from:P1,to:G2,isGroup:true,type:news,title:t3}");
        ViewGroup bar = (ViewGroup) main.findViewById(com.melverio.component.accomponenttabbar.R.id.container_bottom);
        View tab = bar.getChildAt(bar.getChildCount() - 1);
        assertEquals("消息", ((TextView) tab.findViewById(com.melverio.component.accomponenttabbar.R.id.text_foot_bar_item)).getText().toString());
        int notifications = (int) SharedPreferencesUtil.get(main, "MESSAGE_MSG_COUNT", 0);
        assertEquals(2, (int) SharedPreferencesUtil.get(main, "IM_MSG_COUNT", 0));
        assertEquals(String.valueOf(notifications + 2),
                ((TextView) tab.findViewById(com.melverio.component.accomponenttabbar.R.id.tv_msg_count)).getText().toString());
    }

    /** "+" → 创建群组 → two colleagues: the server holds a group of the three, which 选择群组 lists from then on. */
    @Test
    public void thePlusMenuMakesTheContactsPickedAGroup() throws Exception {
        MainActivity main = signedInMain();
        ViewGroup bar = (ViewGroup) main.findViewById(com.melverio.component.accomponenttabbar.R.id.container_bottom);
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        settle(500);
        main.findViewById(com.pelnetro.bigapp.component.accommponentitemmessage.R.id.right_fit_message_plus).performClick();
        TextView entry = (TextView) shadowOf(main.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("创建群组", entry.getText().toString());
        entry.performClick();
        Activity picker = MztSupport.launch(SelectUsersActivity.class, shadowOf(main).getNextStartedActivity());
        ListView list = picker.findViewById(com.pelnetro.bigapp.R.id.im_select_list);
        MztSupport.await(() -> list.getAdapter() != null);
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 1, 1);
        picker.findViewById(com.pelnetro.bigapp.R.id.im_select_ok).performClick();
        MztSupport.awaitFinished(picker);
        assertEquals("已创建群组：林晓明、王丽、陈建国", ShadowToast.getTextOfLatestToast());
        JsonObject group = ImEndpoints.state.getAsJsonArray("groups").get(3).getAsJsonObject();
        assertEquals(new JsonParser().parse("[P1,P12,P13]"), group.get("members"));

        Activity groups = MztSupport.launch(SelectGroupsActivity.class, new Intent(main, SelectGroupsActivity.class));
        ListView listed = groups.findViewById(com.pelnetro.bigapp.R.id.im_select_list);
        MztSupport.await(() -> listed.getAdapter() != null);
        assertEquals("林晓明、王丽、陈建国", listed.getAdapter().getItem(2));
    }
}
