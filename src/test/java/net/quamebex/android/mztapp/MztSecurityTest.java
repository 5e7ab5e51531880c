/*
 * Robolectric tests for the security features: security questions, account deletion, scan-to-login
 * with a QR code, logout and an expired token. Each test logs in through MztSupport and drives the
 * screens with launch, click and type. It then checks both the gateway's record for "U1" and the
 * local state held by UserInfoUtils. pickQuestion is the shared step for any screen that opens the
 * question picker.
 */
package net.quamebex.android.mztapp;

import static net.quamebex.android.mztapp.MztSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.quamebex.android.mztapp.activity.MZTAccountDeleteActivity;
import net.quamebex.android.mztapp.activity.MZTAuthorizeSDK;
import net.quamebex.android.mztapp.activity.MZTModifySecretActivity;
import net.quamebex.android.mztapp.activity.MZTPersonCenterActivity;
import net.quamebex.android.mztapp.activity.MZTSafeCenterActivity;
import net.quamebex.android.mztapp.activity.MZTSecretQuestionActivity;
import net.quamebex.android.mztapp.activity.MZTVerifySecretActivity;
import net.quamebex.android.mztapp.activity.ScanLoginActivity;
import net.quamebex.android.mztapp.dialog.MZTAlertDialog;
import net.quamebex.android.mztapp.utils.AESOperator;
import net.quamebex.android.mztapp.utils.StartMZTActivity;
import net.quamebex.android.mztapp.utils.UserInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.MztGateway;

@RunWith(RobolectricTestRunner.class)
public class MztSecurityTest {

    /** Opens the question picker the screen started and chooses one row of the server's list. */
    private static void pickQuestion(Activity screen, int row) throws Exception {
        // The caller must already have clicked the row that starts the picker. awaitStarted takes
        // that intent, so it can be answered only once.
        Intent pick = awaitStarted(screen);
        MZTSecretQuestionActivity picker = launch(MZTSecretQuestionActivity.class, pick);
        RecyclerView list = (RecyclerView) picker.findViewById(R.id.rv_question);
        // The question list arrives from the server, so the adapter is polled until it has items.
        await(() -> list.getAdapter().getItemCount() > 0);
        // The list is measured at a width of 1080 and a height of at most 1920, then laid out, so
        // the RecyclerView creates the row views that getChildAt reads.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.getChildAt(row).findViewById(R.id.llItem).performClick();
        // The picker's result is returned against the same intent the screen started, which fills
        // in the chosen question.
        shadowOf(screen).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void securityQuestionsAreSetThenVerified() throws Exception {
        loggedIn("13800001234", "Passw0rd!");
        MZTModifySecretActivity set = launch(MZTModifySecretActivity.class, new Intent());
        int[] rows = {R.id.ll_secret_question1, R.id.ll_secret_question2, R.id.ll_secret_question3};
        int[] answers = {R.id.et_secret_answer1, R.id.et_secret_answer2, R.id.et_secret_answer3};
        // Slot i gets question row i and the answer "答案" + i, so row 1 is paired with "答案1".
        for (int i = 0; i < 3; i++) {
            click(set, rows[i]);
            pickQuestion(set, i);
            type(set, answers[i], "答案" + i);
        }
        click(set, rows[1]);
        // Picking row 0 again for the second slot must be refused with a toast, because the first
        // slot already holds it.
        pickQuestion(set, 0);
        assertEquals("该密保问题已选择！", toast());
        click(set, R.id.tv_submit);
        awaitFinished(set);
        // After submit, the server must hold exactly the three questions that were set.
        assertEquals(3, MztGateway.user("U1").getAsJsonArray("QUESLIST").size());

        MZTVerifySecretActivity verify = launch(MZTVerifySecretActivity.class, new Intent());
        click(verify, R.id.ll_secret_question);
        // Row 1 is chosen here, so the answer given to row 0 must be rejected and the answer given
        // to row 1 accepted.
        pickQuestion(verify, 1);
        type(verify, R.id.et_secret_answer, "答案0");
        click(verify, R.id.tv_verify);
        // The success toast from the setup screen is skipped, so this returns the next toast.
        assertEquals("密保答案错误", awaitToast("密保设置成功！"));
        type(verify, R.id.et_secret_answer, "答案1");
        click(verify, R.id.tv_verify);
        // A correct answer leads on to the question-setting screen.
        assertEquals(MZTModifySecretActivity.class.getName(), awaitStarted(verify).getComponent().getClassName());
    }

    @Test
    public void deleteAccountNeedsPasswordAndSmsCode() throws Exception {
        Activity host = loggedIn("13800001234", "Passw0rd!");
        MZTSafeCenterActivity safe = launch(MZTSafeCenterActivity.class, new Intent());
        click(safe, R.id.tv_goto_delete);
        MZTAccountDeleteActivity delete = launch(MZTAccountDeleteActivity.class, awaitStarted(safe));
        click(delete, R.id.tv_verify);
        // The code goes to the logged-in number. The test waits until the gateway records it and
        // then types it back.
        await(() -> MztGateway.smsCode("13800001234") != null);
        type(delete, R.id.et_login_password, "Passw0rd!");
        type(delete, R.id.et_verify_code, MztGateway.smsCode("13800001234"));
        click(delete, R.id.tv_do_delete);
        // Deletion needs the confirmation dialog's OK button as well as the password and code.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        awaitFinished(delete);
        assertEquals(Activity.RESULT_OK, shadowOf(delete).getResultCode());
        assertNull(MztGateway.user("U1"));
        // The user must be gone from both the server and the device.
        assertNull(UserInfoUtils.getUserInfo(host));
    }

    @Test
    public void qrScanLoginIsConfirmedOnlyForACodeTheServerIssued() throws Exception {
        loggedIn("13800001234", "Passw0rd!");
        // The code is encrypted in the same form as a real one, but its value was never issued by
        // the gateway, so confirming it must fail.
        ScanLoginActivity forged = launch(ScanLoginActivity.class, new Intent().putExtra("code",
                AESOperator.aesEncrypt("{\"DATA_VALUE\":\"QR-7781\",\"DATA_URL\":\"\"}")));
        click(forged, R.id.tv_login_confirm);
        // toast() is read first, so this waits for any toast newer than the one showing now.
        assertEquals("二维码已失效，请刷新后重试", awaitToast(toast()));

        // The gateway registers this value as issued, and it is then wrapped the same way as the
        // forged one.
        String issued = MztGateway.issueQrCode();
        String code = AESOperator.aesEncrypt("{\"DATA_VALUE\":\"" + issued + "\",\"DATA_URL\":\"\"}");
        ScanLoginActivity scan = launch(ScanLoginActivity.class, new Intent().putExtra("code", code));
        assertEquals("账号： 138****1234", text(scan, R.id.tv_account));
        click(scan, R.id.tv_login_confirm);
        awaitFinished(scan);
        // The gateway must record that the issued code was confirmed for "U1".
        assertEquals("U1", MztGateway.qrLogin(issued));
    }

    @Test
    public void logoutClearsTheUserAndBroadcasts() throws Exception {
        Activity host = loggedIn("13800001234", "Passw0rd!");
        final List<Intent> received = new ArrayList<>();
        // The receiver listens for the app's broadcast action, and the test waits until it has
        // caught one intent.
        host.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("net.quamebex.android.mztapp.constant.BroadcastReceiver"));
        // A one-element array lets the callback lambda store its result.
        final boolean[] result = new boolean[1];
        new MZTAuthorizeSDK().exitMZTSdk(host, msg -> result[0] = msg);
        await(() -> !received.isEmpty());
        assertTrue(result[0]);
        assertTrue(received.get(0).getBooleanExtra("logout", false));
        assertNull(UserInfoUtils.getUserInfo(host));
        // The token is cleared to an empty string, not to null.
        assertEquals("", UserInfoUtils.getUserToken(host));
    }

    @Test
    public void expiredTokenAsksToLogInAgainAndClearsTheUser() throws Exception {
        Activity host = loggedIn("13800001234", "Passw0rd!");
        // The server's token is changed, so the one the app holds no longer matches.
        MztGateway.user("U1").addProperty("USER_TOKEN", "issued-elsewhere");
        StartMZTActivity.start(host, new Intent(host, MZTPersonCenterActivity.class), 3);
        launch(MZTPersonCenterActivity.class, awaitStarted(host));
        // The test waits until the latest dialog is the app's alert, then checks its message and
        // that the local user was cleared.
        await(() -> ShadowDialog.getLatestDialog() instanceof MZTAlertDialog);
        assertEquals("您的登录状态已过期，为确保您的服务体验，请重新登录",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
        assertNull(UserInfoUtils.getUserInfo(host));
    }
}
