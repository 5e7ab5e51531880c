package com.pelnetro.bigapp.component.accomponentlogin;

import static net.quamebex.android.mztapp.MztSupport.await;
import static net.quamebex.android.mztapp.MztSupport.awaitFinished;
import static net.quamebex.android.mztapp.MztSupport.awaitStarted;
import static net.quamebex.android.mztapp.MztSupport.click;
import static net.quamebex.android.mztapp.MztSupport.launch;
import static net.quamebex.android.mztapp.MztSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;
import com.pelnetro.bigapp.component.accomponentitemauthmzt.activity.MZTCallbackLoginActivity;
import com.pelnetro.common.utils.AppSessionUtils;
import com.pelnetro.innochina.entity.dto.user.LoginResultDTO;

import net.quamebex.android.mztapp.MztSupport;
import net.quamebex.android.mztapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.AccountEndpoints;
import stubserver.MztGateway;

/** Logging in from the app: the login route, the login SDK's screen, the platform's session. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {

    private Activity host;
    private final Object[] routed = new Object[1];

    @Before
    public void setUp() throws Exception {
        host = MztSupport.host();
        AccountEndpoints.reset();
        AppSessionUtils.getInstance().invalidate(host);
    }

    /** ACComponentLogin://method/login up to the SDK's login screen, with the phone and password typed and sent. */
    static Activity[] loginScreen(Activity host, Object[] routed, String phone, String password) throws Exception {
        ACRouter.getACRouter().getmClient().invoke(host, new ACUri("ACComponentLogin://method/login"), new RouterCallback<Boolean>() {
            @Override
            public void callback(Result<Boolean> result) {
                routed[0] = result.getData();
            }
        });
        Intent bridge = awaitStarted(host);
        assertEquals(MZTCallbackLoginActivity.class.getName(), bridge.getComponent().getClassName());
        MZTCallbackLoginActivity callback = launch(MZTCallbackLoginActivity.class, bridge);
        Activity login = launch(net.quamebex.android.mztapp.activity.MZTLoginActivity.class, awaitStarted(callback));
        type(login, R.id.et_user_name, phone);
        type(login, R.id.et_password, password);
        click(login, R.id.tv_login);
        return new Activity[] {callback, login};
    }

    /** The whole path; returns the session the app keeps. */
    public static LoginResultDTO logIn(Activity host, Object[] routed) throws Exception {
        Activity[] screens = loginScreen(host, routed, "13800001234", "Passw0rd!");
        awaitFinished(screens[1]);
        shadowOf(screens[0]).receiveResult(new Intent(screens[0], screens[1].getClass()), Activity.RESULT_OK, null);
        Intent platform = awaitStarted(host);
        assertEquals(com.pelnetro.bigapp.component.accomponentlogin.activity.MZTLoginActivity.class.getName(),
                platform.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<?> screen = org.robolectric.Robolectric.buildActivity(
                com.pelnetro.bigapp.component.accomponentlogin.activity.MZTLoginActivity.class, platform).setup();
        awaitFinished(screen.get());
        screen.destroy();
        return AppSessionUtils.getInstance().getLoginInfo(host);
    }

    @Test
    public void loginRouteOpensSdkLoginAndKeepsTheServersSession() throws Exception {
        LoginResultDTO session = logIn(host, routed);
        assertEquals("P1", session.getUserId());
        assertEquals("13800001234", session.getPhone());
        assertEquals("P1", AccountEndpoints.sessionUser(session.getToken()).get("userId").getAsString());
        assertEquals(Boolean.TRUE, routed[0]);

        // logged in: the route answers at once, with no screen
        routed[0] = null;
        ACRouter.getACRouter().getmClient().invoke(host, new ACUri("ACComponentLogin://method/login"), new RouterCallback<Boolean>() {
            @Override
            public void callback(Result<Boolean> result) {
                routed[0] = result.getData();
            }
        });
        assertEquals(Boolean.TRUE, routed[0]);
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordGivesNoSession() throws Exception {
        Activity login = loginScreen(host, routed, "13800001234", "wrong-password")[1];
        MztSupport.awaitToast(null);
        assertFalse(login.isFinishing());
        assertFalse(AppSessionUtils.getInstance().isLogin(host));
    }

    @Test
    public void platformRefusesAnSdkUserWithoutItsToken() throws Exception {
        MztGateway.user("U1").addProperty("USER_TOKEN", "issued");
        com.google.gson.JsonObject forged = new com.google.gson.JsonObject();
        forged.addProperty("USER_ID", "U1");
        forged.addProperty("USER_TOKEN", "guessed");
        final Activity screen = launch(com.pelnetro.bigapp.component.accomponentlogin.activity.MZTLoginActivity.class,
                new Intent().putExtra("KEY_DATA", forged.toString()));
        await(() -> "统一身份认证登录已失效".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertFalse(AppSessionUtils.getInstance().isLogin(host));
    }
}
