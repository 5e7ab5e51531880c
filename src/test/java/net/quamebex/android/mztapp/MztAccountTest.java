/*
 * Robolectric tests drive the account flows end to end against MztGateway: password recovery
 * through SMS verification and reset, personal registration, setting a first password after an SMS
 * login, and opening the registration terms. Each test starts from host() and
 * MztLoginTest.passwordLogin, then follows each screen's started Intent by launching the next
 * activity with launch(awaitStarted(...)). SMS codes are read from the gateway for the mobile in
 * use and typed into the screen. Results are checked on both sides: the user records and password
 * hashes in MztGateway, and the user id the app keeps through UserInfoUtils.
 */
package net.quamebex.android.mztapp;

import static net.quamebex.android.mztapp.MztSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.tuo.customview.VerificationCodeView;

import net.quamebex.android.mztapp.activity.MZTCordovaWebViewActivity;
import net.quamebex.android.mztapp.activity.MZTLoginActivity;
import net.quamebex.android.mztapp.activity.MZTPwdResetActivity;
import net.quamebex.android.mztapp.activity.MZTRegisterActivity;
import net.quamebex.android.mztapp.activity.MZTSetPasswordActivity;
import net.quamebex.android.mztapp.activity.MZTVerifyMobileActivity;
import net.quamebex.android.mztapp.dialog.MZTTipDialog;
import net.quamebex.android.mztapp.utils.UserInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.MztGateway;

@RunWith(RobolectricTestRunner.class)
public class MztAccountTest {

    @Test
    public void forgotPasswordVerifiesTheMobileResetsAndTheNewPasswordLogsIn() throws Exception {
        Activity host = host();
        // The password is left empty because only the login screen's recovery link is used here;
        // the password is never submitted for this account.
        MZTLoginActivity login = MztLoginTest.passwordLogin(host, "13800001234", "");
        click(login, R.id.tvPwdFindback);
        Intent verifyIntent = awaitStarted(login);
        // userType "1" is the personal type; the legal-person login in MztLoginTest ends with
        // USER_TYPE 2.
        assertEquals("1", verifyIntent.getStringExtra("userType"));
        MZTVerifyMobileActivity verify = launch(MZTVerifyMobileActivity.class, verifyIntent);
        // No send button is clicked on the verify screen, so the test polls until the gateway has
        // recorded a code for this mobile, then types that same code.
        await(() -> MztGateway.smsCode("13800001234") != null);
        ((VerificationCodeView) verify.findViewById(R.id.vcd_code)).getEditText().setText(MztGateway.smsCode("13800001234"));
        click(verify, R.id.tv_next);
        MZTPwdResetActivity reset = launch(MZTPwdResetActivity.class, awaitStarted(verify));
        // The reset screen is reached in its recovery role, shown by the title 密码找回 (password
        // recovery).
        assertEquals("密码找回", text(reset, R.id.tv_title));
        type(reset, R.id.etNewPwd, "NewPass#2024");
        type(reset, R.id.etConfirmPwd, "NewPass#2024");
        click(reset, R.id.tvNext);
        // Success is reported in an MZTTipDialog, so the test waits until that dialog type is the
        // latest one before reading its message.
        await(() -> ShadowDialog.getLatestDialog() instanceof MZTTipDialog);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("重置密码成功", ((TextView) tip.findViewById(R.id.tv_message)).getText().toString());
        // The reset is proven on the server: the AccountEndpoints.md5 of the new password must
        // equal the hash MztGateway keeps for U1.
        assertEquals(stubserver.AccountEndpoints.md5("NewPass#2024"), MztGateway.passwordHash(MztGateway.user("U1")));

        // The same host is reused, so after this second login UserInfoUtils reads the stored user
        // from it.
        MZTLoginActivity again = MztLoginTest.passwordLogin(host, "13800001234", "NewPass#2024");
        awaitFinished(again);
        assertEquals("U1", UserInfoUtils.getUserId(host));
    }

    @Test
    public void registerPersonalAccountThenItIsLoggedIn() throws Exception {
        Activity host = host();
        MZTLoginActivity login = MztLoginTest.passwordLogin(host, "", "");
        click(login, R.id.tv_register);
        // The register link starts MZTRegisterActivity, which is launched from the Intent the
        // login screen started.
        MZTRegisterActivity register = launch(MZTRegisterActivity.class, awaitStarted(login));
        type(register, R.id.etMobile, "13700000001");
        // Here the code is requested explicitly with tv_verify before the test polls the gateway
        // for it.
        click(register, R.id.tv_verify);
        await(() -> MztGateway.smsCode("13700000001") != null);
        type(register, R.id.et_verify_code, MztGateway.smsCode("13700000001"));
        type(register, R.id.etPwd, "Abcd1234");
        type(register, R.id.etConfirmPwd, "Abcd1234");
        click(register, R.id.tvRegister);
        awaitFinished(register);
        // Registration ends the screen with RESULT_OK and creates a type-1 (personal) record for
        // the mobile in the gateway.
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        assertNotNull(MztGateway.userByMobile("13700000001", 1));
        // Registration also logs the person in: the stored user id equals the USER_ID of the new
        // gateway record.
        assertEquals(MztGateway.userByMobile("13700000001", 1).get("USER_ID").getAsString(), UserInfoUtils.getUserId(host));
    }

    @Test
    public void userWithoutPasswordSetsOneAfterSmsLogin() throws Exception {
        Activity host = host();
        MZTLoginActivity login = MztLoginTest.passwordLogin(host, "13900005678", "");
        click(login, R.id.tv_change_login_type);
        click(login, R.id.tv_get_message_code);
        await(() -> MztGateway.smsCode("13900005678") != null);
        type(login, R.id.et_message_code, MztGateway.smsCode("13900005678"));
        // Typing the SMS code is enough to submit it; no login button is clicked before the next
        // screen is started.
        Intent next = awaitStarted(login);
        // A user without a password is sent to MZTSetPasswordActivity instead of finishing the
        // login.
        assertEquals(MZTSetPasswordActivity.class.getName(), next.getComponent().getClassName());
        MZTSetPasswordActivity set = launch(MZTSetPasswordActivity.class, next);
        type(set, R.id.et_password, "First#Pass1");
        type(set, R.id.et_password_again, "First#Pass2");
        click(set, R.id.tv_submit);
        // "First#Pass1" and "First#Pass2" differ, so submit only shows the toast 两次输入密码必须一致 (both
        // entries must match).
        assertEquals("两次输入密码必须一致", toast());
        type(set, R.id.et_password_again, "First#Pass1");
        click(set, R.id.tv_submit);
        awaitFinished(set);
        // After the matching entry the screen finishes, and U2, the account of 13900005678, holds
        // the hash of "First#Pass1".
        assertEquals(stubserver.AccountEndpoints.md5("First#Pass1"), MztGateway.passwordHash(MztGateway.user("U2")));
    }

    @Test
    public void registerTermsOpenInTheSdkWebPage() throws Exception {
        Activity host = host();
        MZTLoginActivity login = MztLoginTest.passwordLogin(host, "", "");
        click(login, R.id.tv_register);
        MZTRegisterActivity register = launch(MZTRegisterActivity.class, awaitStarted(login));
        click(register, R.id.tvXieYi);
        Intent page = awaitStarted(register);
        MZTCordovaWebViewActivity web = launch(MZTCordovaWebViewActivity.class, page);
        // The web screen's WebView loads exactly the URL carried in the webview_url extra, and
        // that URL ends with the user protocol page.
        assertEquals(page.getStringExtra("webview_url"),
                shadowOf((android.webkit.WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        assertTrue(page.getStringExtra("webview_url").endsWith("/userprotocol.html"));
    }
}
