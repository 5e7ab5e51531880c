package com.pelnetro.bigapp.component.accomponentitemuserinfo;

import static com.pelnetro.bigapp.component.accomponentitemgovservice.GovServiceTest.awaitText;
import static com.pelnetro.bigapp.component.accomponentitemgovservice.GovServiceTest.find;
import static com.pelnetro.bigapp.component.accomponentitemgovservice.GovServiceTest.route;
import static net.quamebex.android.mztapp.MztSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.pelnetro.bigapp.component.accomponentlogin.AccountLoginTest;

import net.quamebex.android.mztapp.MztSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.AccountEndpoints;

/** The "mine" tab's profile card: the profile from the server, and the daily sign-in stored by the server. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {

    @Test
    public void profileCardShowsTheServersProfileAndSignsIn() throws Exception {
        Activity login = MztSupport.host();
        AccountEndpoints.reset();
        AccountLoginTest.logIn(login, new Object[1]);

        // the profile as the server holds it now (changed elsewhere since the login)
        AccountEndpoints.user("P1").addProperty("nickname", "林晓明（福州）");

        FragmentActivity tab = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment card = (Fragment) route(tab, "ACComponentItemUserInfo://method/getView?instanceId=userinfo");
        tab.getSupportFragmentManager().beginTransaction().add(android.R.id.content, card).commitNow();
        View root = card.getView();
        awaitText(root, "林晓明（福州）");
        awaitText(root, "签到");
        // the card asks the sign-in state more than once on opening: let those answers come first
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        root.findViewById(R.id.button_sign_in).performClick();
        await(() -> AccountEndpoints.user("P1").has("signInCount"));
        assertEquals(1, AccountEndpoints.user("P1").get("signInCount").getAsInt());
        // the result dialog, and the card now says signed
        await(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "+5") != null);
        awaitText(root, "已签到");
        assertTrue(root.findViewById(R.id.button_sign_in).getVisibility() != View.VISIBLE);
    }
}
