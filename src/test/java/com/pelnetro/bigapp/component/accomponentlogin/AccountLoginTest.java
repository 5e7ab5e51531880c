/*
 * Robolectric tests of logging in through the app's login route and the login SDK, against the
 * AccountEndpoints and MztGateway stubs. loginScreen follows the route's chain of screens up to
 * the SDK's login screen and submits a phone and password. logIn carries on from there: it hands
 * the SDK's result back, runs the platform's login screen and returns the session the app keeps.
 * Other test classes reuse both as static helpers. setUp gives every test a fresh host, resets the
 * server accounts and clears the local session, so each test starts logged out; routed holds the
 * Boolean the route's callback reports.
 */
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;
import com.pelnetro.bigapp.component.accomponentitemauthmzt.activity.MZTCallbackLoginActivity;
import com.pelnetro.bigapp.component.accomponentitemgovservice.GovServiceTest;
import com.pelnetro.bigapp.component.accomponentitemthirdloginmzt.activity.ThirdLoginActivity;
import com.pelnetro.bigapp.component.accomponentlogin.activity.NewDeviceBindPhoneActivity;
import com.pelnetro.bigapp.component.accomponentlogin.activity.NewDeviceSelectActivity;
import com.pelnetro.bigapp.component.accomponentlogin.activity.NewDeviceValidateCodeActivity;
import com.pelnetro.common.view.BaseInputLinearLayout;
import com.pelnetro.common.utils.AppSessionUtils;
import com.pelnetro.innochina.entity.dto.user.LoginResultDTO;

import net.quamebex.android.mztapp.MztSupport;

import view.VerifyCodeLinearLayout;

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
    /**
     * The route's callback writes its answer here, so a test can check what the route reported.
     */
    private final Object[] routed = new Object[1];

    @Before
    public void setUp() throws Exception {
        host = MztSupport.host();
        AccountEndpoints.reset();
        // Clearing the local session makes the login route show its screens again instead of
        // answering at once.
        AppSessionUtils.getInstance().invalidate(host);
    }

    /** ACComponentLogin://method/login up to the SDK's login screen, with the phone and password typed and sent. */
    public static Activity[] loginScreen(Activity host, Object[] routed, String phone, String password) throws Exception {
        // The answer is stored, not awaited: on a first login it comes only after the screens
        // below have finished.
        ACRouter.getACRouter().getmClient().invoke(host, new ACUri("ACComponentLogin://method/login"), new RouterCallback<Boolean>() {
            @Override
            public void callback(Result<Boolean> result) {
                routed[0] = result.getData();
            }
        });
        // The route starts the bridge screen from host; the bridge then starts the SDK's login
        // screen, taken from its own started intents.
        Intent bridge = awaitStarted(host);
        assertEquals(MZTCallbackLoginActivity.class.getName(), bridge.getComponent().getClassName());
        MZTCallbackLoginActivity callback = launch(MZTCallbackLoginActivity.class, bridge);
        Activity login = launch(net.quamebex.android.mztapp.activity.MZTLoginActivity.class, awaitStarted(callback));
        type(login, R.id.et_user_name, phone);
        type(login, R.id.et_password, password);
        click(login, R.id.tv_login);
        // The bridge comes first and the SDK screen second, the order logIn relies on.
        return new Activity[] {callback, login};
    }

    /** The whole path; returns the session the app keeps. */
    public static LoginResultDTO logIn(Activity host, Object[] routed) throws Exception {
        // The default account, which the other tests expect to be P1.
        return logIn(host, routed, "13800001234", "Passw0rd!");
    }

    public static LoginResultDTO logIn(Activity host, Object[] routed, String phone, String password) throws Exception {
        Activity[] screens = loginScreen(host, routed, phone, password);
        awaitFinished(screens[1]);
        // The test hands the SDK screen's RESULT_OK to the bridge itself; the intent's component
        // names the SDK screen's class.
        shadowOf(screens[0]).receiveResult(new Intent(screens[0], screens[1].getClass()), Activity.RESULT_OK, null);
        // The platform's own MZTLoginActivity shares its simple name with the SDK's, so both are
        // written in full.
        Intent platform = awaitStarted(host);
        assertEquals(com.pelnetro.bigapp.component.accomponentlogin.activity.MZTLoginActivity.class.getName(),
                platform.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<?> screen = org.robolectric.Robolectric.buildActivity(
                com.pelnetro.bigapp.component.accomponentlogin.activity.MZTLoginActivity.class, platform).setup();
        awaitFinished(screen.get());
        // Destroyed once it has finished, so the screen does not stay alive into later steps.
        screen.destroy();
        // Read from the app's session store, so it is null if no session was saved.
        return AppSessionUtils.getInstance().getLoginInfo(host);
    }

    @Test
    public void loginRouteOpensSdkLoginAndKeepsTheServersSession() throws Exception {
        LoginResultDTO session = logIn(host, routed);
        assertEquals("P1", session.getUserId());
        assertEquals("13800001234", session.getPhone());
        assertEquals("P1", AccountEndpoints.sessionUser(session.getToken()).get("userId").getAsString());
        // The route reported TRUE only after the whole path completed.
        assertEquals(Boolean.TRUE, routed[0]);

        // logged in: the route answers at once, with no screen
        routed[0] = null;
        ACRouter.getACRouter().getmClient().invoke(host, new ACUri("ACComponentLogin://method/login"), new RouterCallback<Boolean>() {
            @Override
            public void callback(Result<Boolean> result) {
                routed[0] = result.getData();
            }
        });
        // Checked straight after invoke, so the callback must have run synchronously, and no
        // activity may have been started.
        assertEquals(Boolean.TRUE, routed[0]);
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    /** A login from a device the user has not used goes through the new-device check (the mobile and its SMS code). */
    @Test
    public void loginOnAnotherDeviceIsCheckedBySmsCode() throws Exception {
        // The device id is set before each login, so the second login comes from a device the
        // account has not used.
        android.provider.Settings.Secure.putString(host.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "phone-a");
        logIn(host, routed);
        AppSessionUtils.getInstance().invalidate(host);
        android.provider.Settings.Secure.putString(host.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "phone-b");
        Activity[] screens = loginScreen(host, routed, "13800001234", "Passw0rd!");
        awaitFinished(screens[1]);
        shadowOf(screens[0]).receiveResult(new Intent(screens[0], screens[1].getClass()), Activity.RESULT_OK, null);
        Activity platform = launch(com.pelnetro.bigapp.component.accomponentlogin.activity.MZTLoginActivity.class, awaitStarted(host));
        NewDeviceSelectActivity select = launch(NewDeviceSelectActivity.class, awaitStarted(platform));
        // the ways the server allows: the mobile (no face check in this app)
        await(() -> select.findViewById(R.id.layout_face_auth).getVisibility() == android.view.View.GONE);
        assertEquals(android.view.View.VISIBLE, select.findViewById(R.id.layout_bind_phone_auth).getVisibility());
        select.findViewById(R.id.layout_bind_phone_auth).performClick();
        NewDeviceBindPhoneActivity phone = launch(NewDeviceBindPhoneActivity.class, awaitStarted(select));
        ((BaseInputLinearLayout) phone.findViewById(R.id.register_et_name_ll)).getEditText().setText("13800001234");
        phone.findViewById(R.id.register_bt).performClick();
        NewDeviceValidateCodeActivity code = launch(NewDeviceValidateCodeActivity.class, awaitStarted(phone));
        VerifyCodeLinearLayout field = code.findViewById(R.id.get_password_verifycode_cus_ll);
        field.getGetVerifyCodeBT().performClick();
        await(() -> MztGateway.smsCode("13800001234") != null);
        // Picks a code that surely differs from the one sent, so the refusal below is certain.
        field.getEditText().setText("000000".equals(MztGateway.smsCode("13800001234")) ? "111111" : "000000");
        code.findViewById(R.id.get_password_bt).performClick();
        await(() -> "验证码错误".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        field.getEditText().setText(MztGateway.smsCode("13800001234"));
        code.findViewById(R.id.get_password_bt).performClick();
        awaitFinished(code);
        // A successful check closes the platform screen and the selection screen as well.
        assertTrue(platform.isFinishing());
        assertTrue(select.isFinishing());
        // The account's device list now has both ids.
        assertEquals(2, AccountEndpoints.user("P1").getAsJsonArray("devices").size());
        assertEquals("P1", AccountEndpoints.sessionUser(AppSessionUtils.getInstance().getLoginInfo(host).getToken())
                .get("userId").getAsString());
    }

    /** The third-login component's screen over the 我的 tab: the login platform's account and password; the tab's card then shows the user. */
    @Test
    public void thirdLoginScreenLogsInWithThePassword() throws Exception {
        Activity start = org.robolectric.Robolectric.buildActivity(com.pelnetro.bigapp.component.accomponentstart.StartActivity.class).setup().get();
        ACRouter.getACRouter().getmClient().invoke(start, new ACUri("ACComponentTabbarContainer://method/startMain"), null);
        org.robolectric.android.controller.ActivityController<com.melverio.activity.MainActivity> tabs =
                org.robolectric.Robolectric.buildActivity(com.melverio.activity.MainActivity.class, shadowOf(start).getNextStartedActivity()).setup();
        android.view.View root = tabs.get().getWindow().getDecorView();
        GovServiceTest.awaitText(root, "我的");
        GovServiceTest.clickable(GovServiceTest.find(root, "我的")).performClick();
        // The 我的 tab starts logged out, as setUp ensured.
        GovServiceTest.awaitText(root, "您还未登录");
        // requestCode=7 is passed in the route; the callback ignores the answer, and the started
        // screen is read from the intent instead.
        ACRouter.getACRouter().getmClient().invoke(tabs.get(), new ACUri("ACComponentItemThirdLoginMZT://activity/startAction?requestCode=7"),
                new RouterCallback() {
                    @Override
                    public void callback(Result result) {
                    }
                });
        Intent started = awaitStarted(tabs.get());
        // Tabs are paused and stopped while the login screen is in front, and resumed afterwards
        // so the card reloads the user.
        tabs.pause().stop();
        assertEquals(ThirdLoginActivity.class.getName(), started.getComponent().getClassName());
        ThirdLoginActivity screen = launch(ThirdLoginActivity.class, started);
        int name = com.pelnetro.bigapp.component.accomponentitemthirdloginmzt.R.id.login_et_name_ll;
        int pw = com.pelnetro.bigapp.component.accomponentitemthirdloginmzt.R.id.login_pw_cus_ll;
        ((BaseInputLinearLayout) screen.findViewById(name)).getEditText().setText("13800001234");
        ((BaseInputLinearLayout) screen.findViewById(pw)).getEditText().setText("Passw0rd");
        screen.findViewById(com.pelnetro.bigapp.component.accomponentitemthirdloginmzt.R.id.login_bt).performClick();
        await(() -> "用户名或密码错误".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        ((BaseInputLinearLayout) screen.findViewById(pw)).getEditText().setText("Passw0rd!");
        screen.findViewById(com.pelnetro.bigapp.component.accomponentitemthirdloginmzt.R.id.login_bt).performClick();
        awaitFinished(screen);
        // The screen returns RESULT_OK, and the app's session now holds P1.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("P1", AppSessionUtils.getInstance().getLoginInfo(host).getUserId());
        tabs.restart().start().resume();
        GovServiceTest.awaitText(root, "林晓明");
        // its modules (kept by instance id for later tests) leave their containers, its subscriptions end
        tabs.pause().stop().destroy();
    }

    @Test
    public void wrongPasswordGivesNoSession() throws Exception {
        Activity login = loginScreen(host, routed, "13800001234", "wrong-password")[1];
        // Waits for any toast; the screen must stay open and no session may be kept.
        MztSupport.awaitToast(null);
        assertFalse(login.isFinishing());
        assertFalse(AppSessionUtils.getInstance().isLogin(host));
    }

    @Test
    public void platformRefusesAnSdkUserWithoutItsToken() throws Exception {
        // The gateway issues user U1 a token, and the forged data names U1 with a different token.
        MztGateway.user("U1").addProperty("USER_TOKEN", "issued");
        com.google.gson.JsonObject forged = new com.google.gson.JsonObject();
        forged.addProperty("USER_ID", "U1");
        forged.addProperty("USER_TOKEN", "guessed");
        // The forged data reaches the platform's screen as the KEY_DATA extra, the way the SDK's
        // result would.
        final Activity screen = launch(com.pelnetro.bigapp.component.accomponentlogin.activity.MZTLoginActivity.class,
                new Intent().putExtra("KEY_DATA", forged.toString()));
        await(() -> "统一身份认证登录已失效".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // The screen stays open after the refusal toast, and no session is saved.
        assertFalse(screen.isFinishing());
        assertFalse(AppSessionUtils.getInstance().isLogin(host));
    }
}
