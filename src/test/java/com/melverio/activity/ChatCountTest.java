package com.melverio.activity;

import static com.pelnetro.bigapp.component.accomponentitemreservation.AppointScreens.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

import stubserver.AccountEndpoints;
import stubserver.ImEndpoints;

/** The message tab's count adds the chat items others sent the user (ACComponentItemIM://method/refreshMsgCount). */
@RunWith(RobolectricTestRunner.class)
public class ChatCountTest {

    /** The items added here would count on the message tab of the tests that come after. */
    @After
    public void forgetTheItems() {
        ImEndpoints.reset();
    }

    @Test
    public void theMessageTabCountsNotificationsAndUnreadChatItems() throws Exception {
        Activity host = MztSupport.host();
        AccountEndpoints.reset();
        ImEndpoints.reset();
        AccountLoginTest.logIn(host, new Object[1]);
        // a colleague forwarded an article to the user, another one to a group the user is in, the user one to a group
        for (String item : new String[]{"{from:P12,to:P1,isGroup:false,type:news,title:t1}", "{from:P13,to:G2,isGroup:true,type:h5,title:t2}",
                "{from:P1,to:G2,isGroup:true,type:news,title:t3}"}) {
            ImEndpoints.state.getAsJsonArray("messages").add(new JsonParser().parse(item));
        }
        ACRouter.getACRouter().getmClient().invoke(host, new ACUri("ACComponentTabbarContainer://method/startMain"), null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        settle(2500);
        Dialog ad = ShadowDialog.getLatestDialog();
        if (ad != null) {
            ad.dismiss();
        }

        ViewGroup bar = (ViewGroup) main.findViewById(com.melverio.component.accomponenttabbar.R.id.container_bottom);
        View tab = bar.getChildAt(bar.getChildCount() - 1);
        assertEquals("消息", ((TextView) tab.findViewById(com.melverio.component.accomponenttabbar.R.id.text_foot_bar_item)).getText().toString());
        int notifications = (int) SharedPreferencesUtil.get(main, "MESSAGE_MSG_COUNT", 0);
        assertEquals(2, (int) SharedPreferencesUtil.get(main, "IM_MSG_COUNT", 0));
        assertEquals(String.valueOf(notifications + 2),
                ((TextView) tab.findViewById(com.melverio.component.accomponenttabbar.R.id.tv_msg_count)).getText().toString());

        // setting the main page rebuilds the tab bar; its new message tab shows the count too
        ACRouter.getACRouter().getmClient().invoke(main, new ACUri("ACComponentTabbarContainer://method/setMainPage?instanceIds=-1"), null);
        settle(2500);
        tab = bar.getChildAt(bar.getChildCount() - 1);
        assertEquals(String.valueOf(notifications + 2),
                ((TextView) tab.findViewById(com.melverio.component.accomponenttabbar.R.id.tv_msg_count)).getText().toString());
    }
}
