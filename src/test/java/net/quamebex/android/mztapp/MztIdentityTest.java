/*
 * Robolectric tests cover the identity levels shown by MZTAuthenticationActivity (the hub) and the
 * screens it opens: face check to L4, bank card to L5, real-name entry to L3, the appeal when an
 * identity belongs to another account, the legal-person page, and the authentication records API.
 * hub() grants storage and camera permissions, opens the hub through StartMZTActivity and waits
 * until it has loaded. liveness() then completes or abandons the LiveStartActivity that a screen
 * started. choose() and realNameForm() fill the real-name form's pickers once their data has
 * arrived. Outcomes are read from MztGateway user records (NATION_LEVEL, USER_IDCARD), toasts,
 * dialogs and activity results.
 */
package net.quamebex.android.mztapp;

import static net.quamebex.android.mztapp.MztSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.cloudwalk.libproject.activity.LiveStartActivity;

import net.quamebex.android.mztapp.activity.MZTAuthentication2Activity;
import net.quamebex.android.mztapp.activity.MZTAuthenticationActivity;
import net.quamebex.android.mztapp.activity.MZTCreditCertificationActivity;
import net.quamebex.android.mztapp.activity.MZTIdentityAppealNewActivity;
import net.quamebex.android.mztapp.activity.MZTIdentityRealNameActivity;
import net.quamebex.android.mztapp.dialog.MZTAlertDialog;
import net.quamebex.android.mztapp.dialog.MZTTipDialog;
import net.quamebex.android.mztapp.utils.APIUtils;
import net.quamebex.android.mztapp.utils.StartMZTActivity;
import net.quamebex.android.mztapp.utils.UserInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.MztGateway;

@RunWith(RobolectricTestRunner.class)
public class MztIdentityTest {

    /**
     * Returns the hub only after it has loaded: either the L3 done mark or the L3 status row must
     * be visible, and liveCheckKey must be set.
     */
    static MZTAuthenticationActivity hub(Activity host) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // liveCheckKey is static, so it is cleared first; a key left by an earlier test would
        // otherwise satisfy the wait below before this hub fetched its own.
        MZTAuthenticationActivity.liveCheckKey = null;
        // Request code 9; the hub is launched from the Intent the gate starts, not from the one
        // built here.
        StartMZTActivity.start(host, new Intent(host, MZTAuthenticationActivity.class), 9);
        MZTAuthenticationActivity hub = launch(MZTAuthenticationActivity.class, awaitStarted(host));
        await(() -> (hub.findViewById(R.id.tv_l3_ok).getVisibility() == View.VISIBLE
                || hub.findViewById(R.id.tv_l3_status).getVisibility() == View.VISIBLE)
                && MZTAuthenticationActivity.liveCheckKey != null);
        return hub;
    }

    /** Runs the liveness stand-in the screen started: it takes the camera's frame, or the person leaves it first. */
    static void liveness(Activity screen, boolean leave) throws Exception {
        // The screen must have started LiveStartActivity; launching it from that Intent runs the
        // check with the screen's extras.
        Intent live = awaitStarted(screen);
        assertEquals(LiveStartActivity.class.getName(), live.getComponent().getClassName());
        LiveStartActivity check = launch(LiveStartActivity.class, live);
        if (leave) {
            // A back press is how the person leaves the check before a frame is taken.
            check.onBackPressed();
        }
        // Advances the main looper's clock by one second so timed work posted by the check runs
        // before the test waits for it to finish.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        awaitFinished(check);
    }

    @Test
    public void hubFaceCheckThenBankCardRaiseTheLevel() throws Exception {
        MZTAuthenticationActivity hub = hub(loggedIn("13800001234", "Passw0rd!"));
        assertEquals(View.VISIBLE, hub.findViewById(R.id.tv_l4_status).getVisibility());
        // L5 is refused before L4: the tip asks the person to finish the L4 face check first.
        click(hub, R.id.tv_l5_status);
        assertEquals("抱歉，请您先完成L4人脸识别认证。",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());

        click(hub, R.id.tv_l4_status);
        liveness(hub, false);
        await(() -> ShadowDialog.getLatestDialog() instanceof MZTAlertDialog && ShadowDialog.getLatestDialog().isShowing());
        // After a successful check the gateway holds U1 at level 4, one above the 3 that the
        // failed-liveness test keeps.
        assertEquals(4, MztGateway.user("U1").get("NATION_LEVEL").getAsInt());
        // OK on the alert leads to the bank-card screen that raises the level to L5.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        Intent creditIntent = awaitStarted(hub);
        MZTCreditCertificationActivity credit = launch(MZTCreditCertificationActivity.class, creditIntent);
        type(credit, R.id.et_credit_number, "6222020200112233445");
        type(credit, R.id.et_mobile, "13800001234");
        click(credit, R.id.tv_verify_code);
        await(() -> MztGateway.smsCode("13800001234") != null);
        type(credit, R.id.et_verify_code, MztGateway.smsCode("13800001234"));
        click(credit, R.id.tv_identity_ok);
        awaitFinished(credit);
        assertEquals(Activity.RESULT_OK, shadowOf(credit).getResultCode());
        // Card, mobile and SMS code are accepted, so the gateway now holds U1 at level 5.
        assertEquals(5, MztGateway.user("U1").get("NATION_LEVEL").getAsInt());
        // the app keeps L5 too: the hub reloads the stored user, which the person centre shows
        assertEquals(5, net.quamebex.android.mztapp.utils.UserInfoUtils.getUserInfo(hub).getNATION_LEVEL());
    }

    @Test
    public void failedLivenessIsReportedAndChangesNothing() throws Exception {
        MZTAuthenticationActivity hub = hub(loggedIn("13800001234", "Passw0rd!"));
        click(hub, R.id.tv_l4_status);
        liveness(hub, true);
        // Leaving the check gives the toast 活体检测失败 (liveness failed), and U1 stays at level 3.
        assertEquals("活体检测失败", toast());
        assertEquals(3, MztGateway.user("U1").get("NATION_LEVEL").getAsInt());
    }

    @Test
    public void appealWithBankCardAndFaceMovesTheIdentity() throws Exception {
        // Only the login and the hub load are needed; the appeal screen is launched directly, with
        // the claimed name and ID number as extras.
        hub(loggedIn("13500003333", "Plain#1234"));
        Intent intent = new Intent().putExtra("idCardName", "陈立新").putExtra("idCardNumber", "350103198506120319");
        MZTIdentityAppealNewActivity appeal = launch(MZTIdentityAppealNewActivity.class, intent);
        type(appeal, R.id.et_credit_number, "6222020200112233445");
        type(appeal, R.id.et_mobile, "13500003333");
        click(appeal, R.id.tv_verify_code);
        // Waits for the toast confirming the code was sent before reading the code from the
        // gateway.
        await(() -> "验证码发送成功！".equals(toast()));
        type(appeal, R.id.et_verify_code, MztGateway.smsCode("13500003333"));
        click(appeal, R.id.tv_identity_ok);
        // Submitting before the agreement is ticked gives a toast starting with 请同意 (please
        // agree).
        assertTrue(toast().startsWith("请同意"));
        click(appeal, R.id.ll_agree);
        // a card that is not the appellant's identity's is refused
        click(appeal, R.id.tv_identity_ok);
        await(() -> "银行卡信息与身份信息不一致".equals(toast()));
        // This second card number matches the claimed identity in the gateway, so the tip dialog
        // appears, and its OK starts the face check.
        type(appeal, R.id.et_credit_number, "6217850100001234567");
        click(appeal, R.id.tv_identity_ok);
        await(() -> ShadowDialog.getLatestDialog() instanceof MZTTipDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        liveness(appeal, false);
        awaitFinished(appeal);
        assertEquals(Activity.RESULT_OK, shadowOf(appeal).getResultCode());
        // The appeal moves the identity from U5 to U4: U4 gains the ID number and level 5, while
        // U5 keeps an empty USER_IDCARD and level 0.
        assertEquals(5, MztGateway.user("U4").get("NATION_LEVEL").getAsInt());
        assertEquals("350103198506120319", MztGateway.user("U4").get("USER_IDCARD").getAsString());
        assertEquals("", MztGateway.user("U5").get("USER_IDCARD").getAsString());
        assertEquals(0, MztGateway.user("U5").get("NATION_LEVEL").getAsInt());
    }

    @Test
    public void legalPersonLevelPageTellsCaIsNotSupported() throws Exception {
        Activity host = host();
        MztLoginTest.legalLogin(host);
        // After a legal-person login the page is launched directly, without extras.
        MZTAuthentication2Activity page = launch(MZTAuthentication2Activity.class, new Intent());
        click(page, R.id.tv_ca_status);
        String tip = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString();
        // The assertion message is the tip itself, so a failure shows what the dialog said
        // instead.
        assertTrue(tip, tip.contains("暂不支持企业CA认证"));
        page.finish();
        // Closing the page leaves RESULT_OK as its result.
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    /** Opens a sheet once its data has arrived from the gateway and picks one row. */
    static void choose(Activity screen, int viewId, int row) throws Exception {
        // Each poll clicks the field again; a sheet whose list has no item at index row yet is
        // dismissed, so the next click opens a fresh sheet. With row 0, at least one item is
        // needed.
        await(() -> {
            click(screen, viewId);
            android.app.Dialog sheet = ShadowDialog.getLatestDialog();
            boolean ready = ((android.support.v7.widget.RecyclerView) sheet.findViewById(R.id.rv_content))
                    .getAdapter().getItemCount() > row;
            if (!ready) {
                sheet.dismiss();
            }
            return ready;
        });
        // The row is picked on the sheet the last poll left open.
        clickDialogRow(row);
    }

    /**
     * Uses the 13500003333 account (U4), a fixed name, the first entry of each picker and an
     * issuing office, then confirms. The caller's idNumber decides which outcome follows.
     */
    private static MZTIdentityRealNameActivity realNameForm(String idNumber) throws Exception {
        MZTAuthenticationActivity hub = hub(loggedIn("13500003333", "Plain#1234"));
        click(hub, R.id.tv_l3_status);
        MZTIdentityRealNameActivity form = launch(MZTIdentityRealNameActivity.class, awaitStarted(hub));
        type(form, R.id.et_idCard_name, "陈立新");
        type(form, R.id.et_idCard_number, idNumber);
        choose(form, R.id.tv_type, 0);
        choose(form, R.id.tv_sex, 0);
        choose(form, R.id.tv_idCard_end, 0);
        type(form, R.id.et_issue_org, "福州市公安局");
        click(form, R.id.tv_confirm);
        return form;
    }

    @Test
    public void realNameEntryRaisesAnUnverifiedUserToL3() throws Exception {
        // This ID number is held by no other account, so confirming raises U4 from level 0 to 3.
        MZTIdentityRealNameActivity form = realNameForm("350103198511204568");
        await(() -> ShadowDialog.getLatestDialog() instanceof MZTAlertDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        awaitFinished(form);
        // The form finishes with isContinue set to true in its result Intent.
        assertTrue(shadowOf(form).getResultIntent().getBooleanExtra("isContinue", false));
        assertEquals(3, MztGateway.user("U4").get("NATION_LEVEL").getAsInt());
        assertEquals("陈立新", MztGateway.user("U4").get("USER_NAME").getAsString());
        // The first sex entry picked in realNameForm is stored as POPULATION_SEX 1.
        assertEquals(1, MztGateway.user("U4").get("POPULATION_SEX").getAsInt());
    }

    @Test
    public void identityHeldByAnotherAccountOffersTheAppeal() throws Exception {
        // This ID number already belongs to another account, so OK on the alert starts the appeal
        // instead of raising the level.
        MZTIdentityRealNameActivity form = realNameForm("350102199003071234");
        await(() -> ShadowDialog.getLatestDialog() instanceof MZTAlertDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        Intent appeal = awaitStarted(form);
        assertEquals(MZTIdentityAppealNewActivity.class.getName(), appeal.getComponent().getClassName());
        assertEquals("350102199003071234", appeal.getStringExtra("idCardNumber"));
        // Offering the appeal leaves U4 at level 0.
        assertEquals(0, MztGateway.user("U4").get("NATION_LEVEL").getAsInt());
    }

    @Test
    public void identityRecordsForOtherModulesNeedALoggedInUser() throws Exception {
        Activity host = loggedIn("13800001234", "Passw0rd!");
        final java.util.List<java.util.List<net.quamebex.android.mztapp.bean.mine.AuthenCode>> got = new java.util.ArrayList<>();
        // The callback receives the AuthenCode list for the stored user; it is collected in got,
        // and the test polls until the first list arrives.
        new APIUtils(host).setOnUserAuthentication((codes, msg) -> got.add(codes));
        await(() -> !got.isEmpty());
        // U1 has three records: the first with status 0 and the second with -1.
        assertEquals(3, got.get(0).size());
        assertEquals(0, got.get(0).get(0).getAUTHRECORD_STATUS());
        assertEquals(-1, got.get(0).get(1).getAUTHRECORD_STATUS());

        // With the stored user cleared, the same call shows 请先登录 (please log in first) and starts
        // MZTLoginActivity from the host.
        UserInfoUtils.clearUserInfo(host);
        new APIUtils(host).setOnUserAuthentication((codes, msg) -> got.add(codes));
        assertEquals("请先登录", toast());
        assertEquals("net.quamebex.android.mztapp.activity.MZTLoginActivity",
                awaitStarted(host).getComponent().getClassName());
    }
}
