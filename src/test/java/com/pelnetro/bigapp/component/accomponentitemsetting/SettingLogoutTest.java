/*
 * Robolectric tests of the settings flows, run against the AccountEndpoints and MztGateway stub
 * servers. Each test takes a host from MztSupport.host(), resets AccountEndpoints and logs in
 * through AccountLoginTest.logIn before opening any settings screen. Screens are chained by taking
 * the intent each one starts (MztSupport.awaitStarted) and building the next activity from it
 * (MztSupport.launch). The helpers cancellation and submit share the account-cancellation path
 * between the last two tests, and submit returns either a toast's text or null when a screen was
 * started.
 */
package com.pelnetro.bigapp.component.accomponentitemsetting;

import static net.quamebex.android.mztapp.MztSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;
import com.pelnetro.bigapp.component.accomponentitemgovservice.GovServiceTest;
import com.pelnetro.bigapp.component.accomponentitemsetting.activity.AccountCancellationFailActivity;
import com.pelnetro.bigapp.component.accomponentitemsetting.activity.AccountCancellationVerificationActivity;
import com.pelnetro.bigapp.component.accomponentitemsetting.activity.AccountSecurityActivity;
import com.pelnetro.bigapp.component.accomponentitemsetting.activity.ModifyPasswordActivity;
import com.pelnetro.bigapp.component.accomponentitemsetting.activity.SettingActivity;
import com.pelnetro.bigapp.component.accomponentlogin.AccountLoginTest;
import com.pelnetro.bigapp.component.accomponentlogin.activity.GetPasswordActivity;
import com.pelnetro.common.utils.AppSessionUtils;
import com.pelnetro.common.view.BaseInputLinearLayout;
import com.pelnetro.innochina.entity.dto.user.LoginResultDTO;

import net.quamebex.android.mztapp.MztSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.AccountEndpoints;
import stubserver.MztGateway;
import view.VerifyCodeLinearLayout;

/** Settings: logging out ends the session on the server and in the app; changing the password; cancelling the account. */
@RunWith(RobolectricTestRunner.class)
public class SettingLogoutTest {

    @Test
    public void logoutFromSettingsEndsTheSession() throws Exception {
        Activity host = MztSupport.host();
        AccountEndpoints.reset();
        // The one-element array is the routed-result holder that logIn requires; this test never
        // reads it.
        LoginResultDTO session = AccountLoginTest.logIn(host, new Object[1]);
        // The server must hold the session first, so the later null check shows that logging out
        // removed it.
        assertNotNull(AccountEndpoints.sessionUser(session.getToken()));

        // the navigation bar's settings button, as the "mine" tab asks for it
        final Fragment[] button = new Fragment[1];
        // The callback stores the fragment in an array because the anonymous class can only
        // capture effectively final locals; the assertion right after requires the callback to
        // have run by the time invoke returns.
        ACRouter.getACRouter().getmClient().invoke(host, new ACUri("ACComponentItemSetting://method/getButtonView?id=setting"),
                new RouterCallback<Fragment>() {
                    @Override
                    public void callback(Result<Fragment> result) {
                        button[0] = result.getData();
                    }
                });
        assertNotNull(button[0]);

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View logout = settings.findViewById(R.id.button_login_out);
        // The logout button is visible only while a user is logged in, and the test has just
        // logged one in.
        assertEquals(View.VISIBLE, logout.getVisibility());
        logout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Picks the dialog by its content, so other dialogs that happen to be open are passed
        // over.
        android.app.Dialog confirm = MztSupport.dialogWhere(d -> GovServiceTest.find(d.getWindow().getDecorView(), "是否退出当前账号？") != null);
        View dialog = confirm.getWindow().getDecorView();
        assertNotNull(GovServiceTest.find(dialog, "是否退出当前账号？"));
        GovServiceTest.find(dialog, "退出").performClick();
        // The dialog must close on the tap itself, before any server answer.
        assertFalse(confirm.isShowing());

        // The server's session goes first; the local login state and the stored login info are
        // checked once it has gone.
        await(() -> AccountEndpoints.sessionUser(session.getToken()) == null);
        assertFalse(AppSessionUtils.getInstance().isLogin(host));
        assertNull(AppSessionUtils.getInstance().getLoginInfo(host));
    }

    /** Settings → 账号与安全 → 修改密码 changes the password the login checks. */
    @Test
    public void passwordChangedInSettingsIsTheOneTheNextLoginChecks() throws Exception {
        Activity host = MztSupport.host();
        AccountEndpoints.reset();
        AccountLoginTest.logIn(host, new Object[1]);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.layout_account_security).performClick();
        // awaitStarted returns the intent settings started, and launch builds that activity from
        // it; the same pairing opens each following screen.
        AccountSecurityActivity security = MztSupport.launch(AccountSecurityActivity.class, MztSupport.awaitStarted(settings));
        GovServiceTest.find(security.getWindow().getDecorView(), "修改密码").performClick();
        ModifyPasswordActivity modify = MztSupport.launch(ModifyPasswordActivity.class, MztSupport.awaitStarted(security));
        ((BaseInputLinearLayout) modify.findViewById(R.id.input_old_pwd)).getEditText().setText("Passw0rd!");
        ((BaseInputLinearLayout) modify.findViewById(R.id.input_new_pwd)).getEditText().setText("Newer#Pass9");
        ((BaseInputLinearLayout) modify.findViewById(R.id.input_new_pwd_again)).getEditText().setText("Newer#Pass9");
        modify.findViewById(R.id.button_save).performClick();
        MztSupport.awaitFinished(modify);
        // The success toast is read only after the screen has finished.
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        // The local session is cleared, so the login route shows the SDK screen again instead of
        // answering at once.
        AppSessionUtils.getInstance().invalidate(host);
        Activity login = AccountLoginTest.loginScreen(host, new Object[1], "13800001234", "Passw0rd!")[1];
        // The old password is now refused and the login screen stays open.
        assertEquals("用户名或密码错误", MztSupport.awaitToast(null));
        assertFalse(login.isFinishing());
        login = AccountLoginTest.loginScreen(host, new Object[1], "13800001234", "Newer#Pass9")[1];
        MztSupport.awaitFinished(login);
    }

    /** 修改密码 → 忘记密码: the SMS code sent to the account's mobile resets the password the login checks. */
    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        Activity host = MztSupport.host();
        AccountEndpoints.reset();
        AccountLoginTest.logIn(host, new Object[1]);
        // Opened directly, without going through settings.
        ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        modify.findViewById(R.id.button_forget_pwd).performClick();
        GetPasswordActivity page = MztSupport.launch(GetPasswordActivity.class, MztSupport.awaitStarted(modify));
        VerifyCodeLinearLayout code = page.findViewById(R.id.get_password_verifycode_cus_ll);
        code.getGetVerifyCodeBT().performClick();
        // The code is read from the stub gateway's record of SMS codes for that mobile, then typed
        // into the field.
        await(() -> MztGateway.smsCode("13800001234") != null);
        code.getEditText().setText(MztGateway.smsCode("13800001234"));
        ((BaseInputLinearLayout) page.findViewById(R.id.get_password_pw_cus_ll)).getEditText().setText("Reset#Pass8");
        page.findViewById(R.id.get_password_bt).performClick();
        MztSupport.awaitFinished(page);
        // The gateway stores an md5 hash, so comparing it with md5 of the new password shows the
        // reset reached user U1's record.
        assertEquals(AccountEndpoints.md5("Reset#Pass8"), MztGateway.passwordHash(MztGateway.user("U1")));
    }

    /** Settings → 账号与安全 (handed back in securityOut) → 注销账号: the reason and password asked, then the verification screen, its SMS code sent. */
    private static AccountCancellationVerificationActivity cancellation(String phone, String password, Activity[] securityOut) throws Exception {
        // The helper builds its own settings screen, so a settings screen built by the caller
        // beforehand is a separate instance.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.layout_account_security).performClick();
        AccountSecurityActivity security = MztSupport.launch(AccountSecurityActivity.class, MztSupport.awaitStarted(settings));
        securityOut[0] = security;
        GovServiceTest.find(security.getWindow().getDecorView(), "注销账号").performClick();
        // The question is found as whichever AlertDialog is showing.
        android.app.AlertDialog ask = (android.app.AlertDialog) MztSupport.dialogWhere(d -> d instanceof android.app.AlertDialog && d.isShowing());
        // The dialog's custom view sits in android.R.id.custom; its first child group holds the
        // reason field at index 0 and the password field at index 1.
        ViewGroup fields = ask.findViewById(android.R.id.custom);
        ((EditText) ((ViewGroup) fields.getChildAt(0)).getChildAt(0)).setText("不再使用");
        ((EditText) ((ViewGroup) fields.getChildAt(0)).getChildAt(1)).setText(password);
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AccountCancellationVerificationActivity page = MztSupport.launch(AccountCancellationVerificationActivity.class, MztSupport.awaitStarted(security));
        // The previous code is noted so the wait below ends only on a newly sent code, never on
        // one left by an earlier request for the same mobile.
        String before = MztGateway.smsCode(phone);
        page.findViewById(R.id.text_code).performClick();
        await(() -> MztGateway.smsCode(phone) != null && !MztGateway.smsCode(phone).equals(before));
        return page;
    }

    private static String submit(AccountCancellationVerificationActivity page, String code) throws Exception {
        // Clearing toasts stops a toast from an earlier step from ending the wait at once.
        ShadowToast.reset();
        ((BaseInputLinearLayout) page.findViewById(R.id.input_code)).getEditText().setText(code);
        page.findViewById(R.id.btn_sure).performClick();
        // Waits for either outcome: a toast, or a started screen with no toast.
        await(() -> ShadowToast.getTextOfLatestToast() != null || shadowOf(page).peekNextStartedActivity() != null);
        // Null when only a screen was started.
        return ShadowToast.getTextOfLatestToast();
    }

    /** 注销账号: a wrong SMS code is refused; the right one cancels the platform account, ends its session and closes settings and 账号与安全. */
    @Test
    public void accountCancelledWithItsReasonPasswordAndSmsCode() throws Exception {
        Activity host = MztSupport.host();
        AccountEndpoints.reset();
        LoginResultDTO session = AccountLoginTest.logIn(host, new Object[1]);
        // Built before the cancellation, to check afterwards that this screen is closed too.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Activity[] security = new Activity[1];
        AccountCancellationVerificationActivity page = cancellation("13800001234", "Passw0rd!", security);
        assertEquals("验证码错误", submit(page, "000000"));
        // After the refused code the account P1 is still on the server.
        assertNotNull(AccountEndpoints.user("P1"));
        assertEquals("注销成功", submit(page, MztGateway.smsCode("13800001234")));
        // The right code removes P1 from the server and drops the session token there and in the
        // app.
        assertNull(AccountEndpoints.user("P1"));
        assertNull(AccountEndpoints.sessionUser(session.getToken()));
        assertFalse(AppSessionUtils.getInstance().isLogin(host));
        assertTrue(settings.isFinishing());
        assertTrue(security[0].isFinishing());
    }

    /** A wrong password is refused; a user with reasons to stay gets them on the failure screen and keeps the account. */
    @Test
    public void cancellationRefusedForAWrongPasswordAndForAUserWhoMayNotLeave() throws Exception {
        Activity host = MztSupport.host();
        AccountEndpoints.reset();
        // Logs in with a different account, so that account's mobile gets the codes below.
        AccountLoginTest.logIn(host, new Object[1], "13600007777", "Other#2020");
        AccountCancellationVerificationActivity page = cancellation("13600007777", "Wrong#0000", new Activity[1]);
        // The right SMS code with the wrong password is refused with 密码错误.
        assertEquals("密码错误", submit(page, MztGateway.smsCode("13600007777")));

        page = cancellation("13600007777", "Other#2020", new Activity[1]);
        // No toast at all: the refusal comes as a started screen rather than a message.
        assertNull(submit(page, MztGateway.smsCode("13600007777")));
        Intent failed = shadowOf(page).getNextStartedActivity();
        assertEquals(AccountCancellationFailActivity.class.getName(), failed.getComponent().getClassName());
        Activity fail = MztSupport.launch(AccountCancellationFailActivity.class, failed);
        // The failure screen lists the reason the server gave for keeping the account.
        assertTrue(GovServiceTest.texts(fail.getWindow().getDecorView()).toString().contains("名下有未办结的办件：居民身份证换领"));
        assertNotNull(AccountEndpoints.user("P5"));
        // The refusal leaves the app's session in place.
        assertTrue(AppSessionUtils.getInstance().isLogin(host));
    }
}
