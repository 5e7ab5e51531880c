package net.quamebex.android.mztapp;

import static net.quamebex.android.mztapp.MztSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;

import cn.cloudwalk.libproject.activity.LiveStartActivity;

import net.quamebex.android.mztapp.activity.MZTAuthentication2Activity;
import net.quamebex.android.mztapp.activity.MZTAuthenticationActivity;
import net.quamebex.android.mztapp.activity.MZTCreditCertificationActivity;
import net.quamebex.android.mztapp.activity.MZTIdentityAppealNewActivity;
import net.quamebex.android.mztapp.dialog.MZTAlertDialog;
import net.quamebex.android.mztapp.dialog.MZTTipDialog;
import net.quamebex.android.mztapp.utils.StartMZTActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.MztGateway;

@RunWith(RobolectricTestRunner.class)
public class MztIdentityTest {

    static byte[] face() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    static MZTAuthenticationActivity hub(Activity host) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        MZTAuthenticationActivity.liveCheckKey = null;
        StartMZTActivity.start(host, new Intent(host, MZTAuthenticationActivity.class), 9);
        MZTAuthenticationActivity hub = launch(MZTAuthenticationActivity.class, awaitStarted(host));
        await(() -> (hub.findViewById(R.id.tv_l3_ok).getVisibility() == View.VISIBLE
                || hub.findViewById(R.id.tv_l3_status).getVisibility() == View.VISIBLE)
                && MZTAuthenticationActivity.liveCheckKey != null);
        return hub;
    }

    /** Runs the liveness stand-in the screen started, with the given camera image. */
    static void liveness(Activity screen, byte[] image) throws Exception {
        Intent live = awaitStarted(screen);
        assertEquals(LiveStartActivity.class.getName(), live.getComponent().getClassName());
        LiveStartActivity.cameraFrame = image;
        launch(LiveStartActivity.class, live);
    }

    @Test
    public void hubFaceCheckThenBankCardRaiseTheLevel() throws Exception {
        MZTAuthenticationActivity hub = hub(loggedIn("13800001234", "Passw0rd!"));
        assertEquals(View.VISIBLE, hub.findViewById(R.id.tv_l4_status).getVisibility());
        click(hub, R.id.tv_l5_status);
        assertEquals("抱歉，请您先完成L4人脸识别认证。",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());

        click(hub, R.id.tv_l4_status);
        liveness(hub, face());
        await(() -> ShadowDialog.getLatestDialog() instanceof MZTAlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(4, MztGateway.user("U1").get("NATION_LEVEL").getAsInt());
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
        assertEquals(5, MztGateway.user("U1").get("NATION_LEVEL").getAsInt());
    }

    @Test
    public void failedLivenessIsReportedAndChangesNothing() throws Exception {
        MZTAuthenticationActivity hub = hub(loggedIn("13800001234", "Passw0rd!"));
        click(hub, R.id.tv_l4_status);
        liveness(hub, null);
        assertEquals("活体检测失败", toast());
        assertEquals(3, MztGateway.user("U1").get("NATION_LEVEL").getAsInt());
    }

    @Test
    public void appealWithBankCardAndFace() throws Exception {
        hub(loggedIn("13500003333", "Plain#1234"));
        Intent intent = new Intent().putExtra("idCardName", "陈立新").putExtra("idCardNumber", "350102199003071234");
        MZTIdentityAppealNewActivity appeal = launch(MZTIdentityAppealNewActivity.class, intent);
        type(appeal, R.id.et_credit_number, "6222020200112233445");
        type(appeal, R.id.et_mobile, "13500003333");
        click(appeal, R.id.tv_verify_code);
        await(() -> MztGateway.smsCode("13500003333") != null);
        type(appeal, R.id.et_verify_code, MztGateway.smsCode("13500003333"));
        click(appeal, R.id.tv_identity_ok);
        assertTrue(toast().startsWith("请同意"));
        click(appeal, R.id.ll_agree);
        click(appeal, R.id.tv_identity_ok);
        await(() -> ShadowDialog.getLatestDialog() instanceof MZTTipDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        liveness(appeal, face());
        awaitFinished(appeal);
        assertEquals(Activity.RESULT_OK, shadowOf(appeal).getResultCode());
        assertEquals(5, MztGateway.user("U4").get("NATION_LEVEL").getAsInt());
        assertEquals("6222020200112233445", MztGateway.user("U4").get("BANK_NO").getAsString());
    }

    @Test
    public void legalPersonLevelPageTellsCaIsNotSupported() throws Exception {
        Activity host = host();
        MztLoginTest.legalLogin(host);
        MZTAuthentication2Activity page = launch(MZTAuthentication2Activity.class, new Intent());
        click(page, R.id.tv_ca_status);
        String tip = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString();
        assertTrue(tip, tip.contains("暂不支持企业CA认证"));
        page.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }
}
