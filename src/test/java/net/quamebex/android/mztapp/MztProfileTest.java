/*
 * Robolectric tests that drive the person-centre screens against the stub gateway. Each test logs
 * in through MztSupport, reaches a screen either by launching it directly or by turning the intent
 * another activity started into a real activity with launch(awaitStarted(...)), then types and
 * clicks. It then checks the screen's text and the record MztGateway keeps for user "U1".
 * Multi-screen flows hand a child's result back to its parent with receiveResult, so each step
 * depends on the intent the previous step started.
 */
package net.quamebex.android.mztapp;

import static net.quamebex.android.mztapp.MztSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import net.quamebex.android.mztapp.activity.MZTAddAddressActivity;
import net.quamebex.android.mztapp.activity.MZTModifyInfoActivity;
import net.quamebex.android.mztapp.activity.MZTModifyMobileActivity;
import net.quamebex.android.mztapp.activity.MZTModifyPasswordActivity;
import net.quamebex.android.mztapp.activity.MZTPersonCenterActivity;
import net.quamebex.android.mztapp.utils.StartMZTActivity;
import net.quamebex.android.mztapp.utils.UserInfoUtils;
import net.quamebex.image.CropViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.MztGateway;

@RunWith(RobolectricTestRunner.class)
public class MztProfileTest {

    /**
     * Needs a host that has already initialised the SDK, from host() or loggedIn(). It waits for
     * tv_percent because the profile answer arrives on another thread. Callers read the other rows
     * straight after this returns.
     */
    private static MZTPersonCenterActivity personCentre(Activity host) throws Exception {
        // The start goes through StartMZTActivity on the host. The intent recorded there is what
        // awaitStarted(host) returns, and launch builds the centre from it.
        StartMZTActivity.start(host, new Intent(host, MZTPersonCenterActivity.class), MZTPersonCenterActivity.PERSON_CENTER_REQUEST_CODE);
        MZTPersonCenterActivity centre = launch(MZTPersonCenterActivity.class, awaitStarted(host));
        await(() -> text(centre, R.id.tv_percent).length() > 0);
        return centre;
    }

    @Test
    public void personCentreShowsProfileAndCompleteness() throws Exception {
        MZTPersonCenterActivity centre = personCentre(loggedIn("13800001234", "Passw0rd!"));
        // The masked number keeps the first three and last four digits, so 13800001234 shows as
        // 138****1234.
        assertEquals("138****1234", text(centre, R.id.tv_phone_number));
        assertEquals("linxm", text(centre, R.id.tv_account_name));
        assertEquals("linxm@example.com", text(centre, R.id.tv_email));
        assertEquals("五一北路 1 号", text(centre, R.id.tv_used_address));
        // Only the form is checked: digits with an optional trailing percent sign, such as "80%"
        // or "80". The message argument shows the actual text if the match fails.
        assertTrue(text(centre, R.id.tv_percent), text(centre, R.id.tv_percent).matches("\\d+%?"));
    }

    @Test
    public void legalPersonCentreShowsTheCompanyAndItsCreditCode() throws Exception {
        Activity host = host();
        // A legal-person login replaces loggedIn here. host() resets the gateway, so the company
        // data comes from its seeded state.
        MztLoginTest.legalLogin(host);
        MZTPersonCenterActivity centre = personCentre(host);
        assertEquals("福州示例科技有限公司", text(centre, R.id.tv_name));
        // The credit code is checked as masked: it must start with 91, have one or more stars, and
        // end with 234.
        assertTrue(text(centre, R.id.tv_social_code), text(centre, R.id.tv_social_code).matches("91\\*+234"));
        assertEquals("*晓明", text(centre, R.id.tv_ledger_name));
    }

    @Test
    public void avatarIsPickedCroppedAndStoredByTheServer() throws Exception {
        Activity host = loggedIn("13800001234", "Passw0rd!");
        Application app = RuntimeEnvironment.getApplication();
        // The storage and camera permissions are granted on the application before the centre
        // opens.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        MZTPersonCenterActivity centre = personCentre(host);
        click(centre, R.id.ll_avatar);
        // Row 1 of the avatar dialog leads to a started intent, which the picked-file result below
        // answers.
        clickDialogRow(1);
        Intent pick = awaitStarted(centre);
        File photo = new File(app.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a real 40×30 PNG into the cache folder so the crop screen has a file it can
            // decode.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        // The picked path is returned as a string list under "select_result", answering the exact
        // intent the centre started.
        shadowOf(centre).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        // Once the centre has the picked file, it starts the crop screen. That intent is awaited
        // and then launched as a real activity.
        Intent cropIntent = awaitStarted(centre);
        CropViewActivity crop = launch(CropViewActivity.class, cropIntent);
        crop.findViewById(android.R.id.content).getRootView();
        ((android.view.ViewGroup) ((android.view.ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
        // The crop screen's result code and intent are passed back to the centre, which then sends
        // the picture to the server.
        shadowOf(centre).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // awaitToast waits for a toast whose text differs from the one given. The login toast left
        // over from loggedIn is skipped this way.
        assertEquals("头像编辑成功", awaitToast("登录成功"));
        String url = MztGateway.user("U1").get("USER_PHOTOURL").getAsString();
        assertTrue(url, url.startsWith("https://service.example:8192/mztAppFile/files/"));
        // The local user info must hold the same URL the server stored.
        assertEquals(url, UserInfoUtils.getUserInfo(host).getUSER_PHOTOURL());
        // the stored picture is served where the answer said: the centre shows it (black) instead of the grey placeholder
        android.widget.ImageView avatar = centre.findViewById(R.id.iv_avatar);
        await(() -> avatar.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && ((android.graphics.drawable.BitmapDrawable) avatar.getDrawable()).getBitmap().getPixel(10, 10) == android.graphics.Color.BLACK);
    }

    @Test
    public void emailAndMobileAndAddressChangesReachTheServer() throws Exception {
        Activity host = loggedIn("13800001234", "Passw0rd!");
        MZTPersonCenterActivity centre = personCentre(host);

        click(centre, R.id.ll_email);
        MZTModifyInfoActivity email = launch(MZTModifyInfoActivity.class, awaitStarted(centre));
        // A malformed address is rejected with a toast, and the screen stays open.
        type(email, R.id.et_info, "not-an-email");
        click(email, R.id.tvRight);
        assertEquals("请输入正确的邮箱", toast());
        type(email, R.id.et_info, "new@example.org");
        click(email, R.id.tvRight);
        awaitFinished(email);
        assertEquals("new@example.org", MztGateway.user("U1").get("USER_EMAIL").getAsString());

        click(centre, R.id.ll_mobile_number);
        MZTModifyMobileActivity mobile = launch(MZTModifyMobileActivity.class, awaitStarted(centre));
        // The new number goes into the field with id et_password. Entering the current number is
        // refused before any code is sent.
        type(mobile, R.id.et_password, "13800001234");
        click(mobile, R.id.tv_verify);
        assertEquals("新手机号码不能与旧手机号码相同", toast());
        type(mobile, R.id.et_password, "13600002222");
        click(mobile, R.id.tv_verify);
        // The code is sent asynchronously, so the test polls the gateway until it records one for
        // the new number, then types that code back.
        await(() -> MztGateway.smsCode("13600002222") != null);
        type(mobile, R.id.et_verify_code, MztGateway.smsCode("13600002222"));
        click(mobile, R.id.tv_submit);
        awaitFinished(mobile);
        assertEquals("13600002222", MztGateway.user("U1").get("USER_MOBILE").getAsString());

        click(centre, R.id.ll_used_address);
        MZTAddAddressActivity address = launch(MZTAddAddressActivity.class, awaitStarted(centre));
        // The address screen fills in the city by itself, and the later steps depend on that
        // preset.
        await(() -> text(address, R.id.tv_city).equals("福州市"));
        click(address, R.id.tv_submit);
        // Choosing city row 1 and then area row 0 gives the codes 350200 and 350203 asserted
        // below.
        click(address, R.id.ll_city);
        clickDialogRow(1);
        click(address, R.id.ll_area);
        // The area dialog is awaited rather than assumed, because it only counts once it is
        // showing after the city choice.
        await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        clickDialogRow(0);
        type(address, R.id.et_address, "湖滨南路 9 号");
        click(address, R.id.tv_submit);
        awaitFinished(address);
        assertEquals("350200", MztGateway.user("U1").get("CZD_CITYCODE").getAsString());
        assertEquals("350203", MztGateway.user("U1").get("CZD_AREACODE").getAsString());
        assertEquals("湖滨南路 9 号", MztGateway.user("U1").get("CZD_ADDRESS").getAsString());
    }

    @Test
    public void modifyPasswordChecksTheOldOne() throws Exception {
        loggedIn("13800001234", "Passw0rd!");
        // Opens the password screen directly with an empty intent, without going through the
        // centre.
        MZTModifyPasswordActivity modify = launch(MZTModifyPasswordActivity.class, new Intent());
        type(modify, R.id.et_old_password, "NotMine#123");
        type(modify, R.id.et_new_password, "Changed#456");
        type(modify, R.id.et_again_password, "Changed#456");
        click(modify, R.id.tv_submit);
        // A wrong old password comes back as a toast and leaves the screen open, so the second
        // submit below only retypes the old password.
        assertEquals("原密码错误", awaitToast("登录成功"));
        type(modify, R.id.et_old_password, "Passw0rd!");
        click(modify, R.id.tv_submit);
        awaitFinished(modify);
        // The server keeps the new password as an md5 hash computed by AccountEndpoints.
        assertEquals(stubserver.AccountEndpoints.md5("Changed#456"), MztGateway.passwordHash(MztGateway.user("U1")));
    }

    @Test
    public void statusRowTappedBeforeTheIdentityListArrivesIsIgnored() throws Exception {
        Activity host = loggedIn("13800001234", "Passw0rd!");
        // Starts the centre without personCentre, so nothing waits for the profile and identity
        // answers before the first tap.
        StartMZTActivity.start(host, new Intent(host, MZTPersonCenterActivity.class), MZTPersonCenterActivity.PERSON_CENTER_REQUEST_CODE);
        MZTPersonCenterActivity centre = launch(MZTPersonCenterActivity.class, awaitStarted(host));
        click(centre, R.id.ll_auth_status);
        // A tap that arrives before the list has loaded must start nothing.
        assertNull(shadowOf(centre).getNextStartedActivity());
        // The tap is repeated inside the wait, because the first tap that lands after the list has
        // arrived must start a screen.
        await(() -> {
            click(centre, R.id.ll_auth_status);
            return shadowOf(centre).getNextStartedActivity() != null;
        });
    }

    @Test
    public void mobileCodeTappedTwiceCountsDownOnce() throws Exception {
        Activity host = host();
        MztLoginTest.legalLogin(host);
        // The screen is launched directly after a legal-person login; no centre is involved.
        MZTModifyMobileActivity mobile = launch(MZTModifyMobileActivity.class, new Intent());
        type(mobile, R.id.et_password, "13600002222");
        int shown = ShadowToast.shownToastCount();
        click(mobile, R.id.tv_verify);
        click(mobile, R.id.tv_verify);
        // Both taps are counted through the toasts they produce, which are awaited as two new
        // toasts.
        await(() -> ShadowToast.shownToastCount() == shown + 2);
        // Every non-digit is stripped from the countdown label, so a label showing 60 gives left =
        // 60. One second later the label must show 59. Two running timers would lower it by two.
        int left = Integer.parseInt(text(mobile, R.id.tv_verify).replaceAll("\\D", ""));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("倒计时" + (left - 1) + "s", text(mobile, R.id.tv_verify));
    }
}
