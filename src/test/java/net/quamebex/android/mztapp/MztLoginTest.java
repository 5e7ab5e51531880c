/*
 * Robolectric tests cover the caller-code check that gates the library, password, SMS and
 * legal-person logins, the gate's handling of a stored user the server no longer knows, and the
 * SMS countdown across a stop and resume. passwordLogin and legalLogin are shared with the other
 * test classes. They open MZTPersonCenterActivity through StartMZTActivity, expect the gate to
 * redirect to MZTLoginActivity, then fill and submit the form. Stored users are checked through
 * UserInfoUtils against the records in MztGateway.
 */
package net.quamebex.android.mztapp;

import static net.quamebex.android.mztapp.MztSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import net.quamebex.android.mztapp.activity.MZTLoginActivity;
import net.quamebex.android.mztapp.activity.MZTPersonCenterActivity;
import net.quamebex.android.mztapp.constant.MZTConstant;
import net.quamebex.android.mztapp.utils.StartMZTActivity;
import net.quamebex.android.mztapp.utils.JsonUtils;
import net.quamebex.android.mztapp.utils.UserInfoUtils;
import net.quamebex.android.mztapp.bean.MZTUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.MztGateway;

@RunWith(RobolectricTestRunner.class)
public class MztLoginTest {

    @Test
    public void initAcceptsAValidCallerCodeAndBlanksAnInvalidOne() throws Exception {
        // host() fills this array with the init result: index 0 says whether the code was
        // accepted, index 1 holds the message.
        Object[] ok = new Object[2];
        host(CALLER, ok);
        assertEquals(true, ok[0]);
        assertEquals("该授权码有效！", ok[1]);
        // An accepted code is kept in the static MZTConstant.INVOKECALLER_CODE; the refused code
        // below blanks it to "".
        assertEquals(CALLER, MZTConstant.INVOKECALLER_CODE);

        // the app's own start also checks its configured code: let that check answer first
        final long settled = System.currentTimeMillis() + 1500;
        await(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                return System.currentTimeMillis() > settled;
            }
        });
        Object[] bad = new Object[2];
        host("NOT-A-CODE", bad);
        assertEquals(false, bad[0]);
        assertEquals("该授权码失效！", bad[1]);
        assertEquals("", MZTConstant.INVOKECALLER_CODE);
    }

    /** Logs in through the gate and the login screen with the given phone and password. */
    static MZTLoginActivity passwordLogin(Activity host, String phone, String password) throws Exception {
        // Request code 7 targets the person centre; with no stored user the gate must start
        // MZTLoginActivity instead, as asserted below.
        StartMZTActivity.start(host, new Intent(host, MZTPersonCenterActivity.class), 7);
        Intent started = awaitStarted(host);
        assertEquals(MZTLoginActivity.class.getName(), started.getComponent().getClassName());
        MZTLoginActivity login = launch(MZTLoginActivity.class, started);
        type(login, R.id.et_user_name, phone);
        type(login, R.id.et_password, password);
        click(login, R.id.tv_login);
        // The screen is returned without waiting, so each caller decides whether to expect a
        // finish, a toast or further input.
        return login;
    }

    @Test
    public void gateOpensLoginWithoutUserAndTargetWithStoredUser() throws Exception {
        Activity host = host();
        MZTLoginActivity login = passwordLogin(host, "13800001234", "Passw0rd!");
        awaitFinished(login);
        // A correct password finishes login with RESULT_OK and stores U1 together with the same
        // USER_TOKEN the gateway holds.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("U1", UserInfoUtils.getUserId(host));
        assertEquals(MztGateway.user("U1").get("USER_TOKEN").getAsString(), UserInfoUtils.getUserToken(host));

        // With the user now stored, the same gate call opens MZTPersonCenterActivity directly.
        StartMZTActivity.start(host, new Intent(host, MZTPersonCenterActivity.class), 7);
        assertEquals(MZTPersonCenterActivity.class.getName(), awaitStarted(host).getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndEmptyPhoneIsRefused() throws Exception {
        Activity host = host();
        MZTLoginActivity login = passwordLogin(host, "13800001234", "wrong-password");
        // The server's message 用户名或密码错误 (wrong user name or password) is shown as a toast, the
        // screen stays open and no user is stored.
        assertEquals("用户名或密码错误", awaitToast(null));
        assertFalse(login.isFinishing());
        assertNull(UserInfoUtils.getUserInfo(host));

        type(login, R.id.et_user_name, "");
        click(login, R.id.tv_login);
        // An empty phone is refused with 请输入手机号码 (enter your mobile number).
        assertEquals("请输入手机号码", toast());
    }

    @Test
    public void smsCodeLogin() throws Exception {
        Activity host = host();
        MZTLoginActivity login = passwordLogin(host, "13800001234", "");
        // Switching to SMS login, then requesting a code; typing the gateway's code completes the
        // login without a further click.
        click(login, R.id.tv_change_login_type);
        click(login, R.id.tv_get_message_code);
        await(() -> MztGateway.smsCode("13800001234") != null);
        type(login, R.id.et_message_code, MztGateway.smsCode("13800001234"));
        awaitFinished(login);
        assertEquals("U1", UserInfoUtils.getUserId(host));
    }

    /** Legal person: the company code comes from the phone number's company list (service 132). */
    static void legalLogin(Activity host) throws Exception {
        MZTLoginActivity login = passwordLogin(host, "", "");
        click(login, R.id.stv_login_corporation);
        type(login, R.id.et_user_name, "13800001234");
        // Typing the phone makes the screen fill the unified code from the company list; the wait
        // ends when the field holds 91350100MA2XYZ1234.
        await(() -> text(login, R.id.et_uniform_code).equals("91350100MA2XYZ1234"));
        type(login, R.id.et_password, "Legal2020!");
        click(login, R.id.tv_login);
        awaitFinished(login);
    }

    @Test
    public void legalPersonPasswordLogin() throws Exception {
        Activity host = host();
        legalLogin(host);
        assertEquals("U3", UserInfoUtils.getUserId(host));
        // The legal-person account U3 is stored with USER_TYPE 2.
        assertEquals(2, UserInfoUtils.getUserInfo(host).getUSER_TYPE());
    }

    @Test
    public void gateSendsAUserTheServerNoLongerKnowsToLoginAndClearsIt() throws Exception {
        Activity host = host();
        // U999 with token "t" has no record in the gateway, yet it is stored in the app before the
        // gate is called.
        String stale = "{\"USER_ID\":\"U999\",\"USER_TOKEN\":\"t\",\"USER_TYPE\":1}";
        UserInfoUtils.localStorageUserInfo(host, JsonUtils.objectFromJson(stale, MZTUserInfo.class), stale);
        StartMZTActivity.start(host, new Intent(host, MZTPersonCenterActivity.class), 7);
        assertEquals(MZTLoginActivity.class.getName(), awaitStarted(host).getComponent().getClassName());
        // The gate both redirects to login and clears the stored user.
        assertNull(UserInfoUtils.getUserInfo(host));
    }

    @Test
    public void withoutAnAcceptedCallerCodeTheGateAndLoginRefuse() throws Exception {
        // With a refused caller code the gate shows 请先初始化您的授权码 (initialise your code first),
        // starts nothing, and a login screen opened anyway finishes at once.
        Activity host = host("NOT-A-CODE", new Object[2]);
        StartMZTActivity.start(host, new Intent(host, MZTPersonCenterActivity.class), 7);
        assertEquals("请先初始化您的授权码", awaitToast(null));
        assertNull(shadowOf(host).getNextStartedActivity());
        MZTLoginActivity login = launch(MZTLoginActivity.class, new Intent());
        assertTrue(login.isFinishing());
    }

    @Test
    public void smsCountdownGoesOnWhenTheScreenComesBack() throws Exception {
        Activity host = host();
        StartMZTActivity.start(host, new Intent(host, MZTPersonCenterActivity.class), 7);
        // Built with an ActivityController instead of launch so the test can drive the screen's
        // lifecycle below.
        ActivityController<MZTLoginActivity> screen = Robolectric.buildActivity(MZTLoginActivity.class, awaitStarted(host)).setup();
        MZTLoginActivity login = screen.get();
        type(login, R.id.et_user_name, "13800001234");
        click(login, R.id.tv_change_login_type);
        click(login, R.id.tv_get_message_code);
        // Requesting the code starts the countdown label at 90s.
        await(() -> text(login, R.id.tv_get_message_code).equals("倒计时90s"));
        // the person reads the code in the messages app and comes back
        screen.pause().stop().restart().start().resume();
        // After pause through resume, 2.5 s of main-looper time turns 90s into 88s: two
        // whole-second ticks, with the half second not yet counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals("倒计时88s", text(login, R.id.tv_get_message_code));
    }
}
