/*
 * Runs the QR scan screen under Robolectric and checks where a decoded code ends up. Each test
 * goes through scanFromAlbum: it opens the screen by a router route, answers the screen's album
 * request with a freshly drawn QR picture, and returns the screen. The test then follows what the
 * screen starts or sends back. setUp resets the stub endpoints and the session before every test,
 * so each test begins logged out.
 */
package com.pelnetro.bigapp.component.accomponentitemqrcodescan;

import static com.pelnetro.bigapp.componet.EnterpriseTest.awaitText;
import static net.quamebex.android.mztapp.MztSupport.await;
import static net.quamebex.android.mztapp.MztSupport.awaitFinished;
import static net.quamebex.android.mztapp.MztSupport.awaitStarted;
import static net.quamebex.android.mztapp.MztSupport.launch;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;
import com.pelnetro.bigapp.component.accomponentitemqrcodescan.view.CaptureActivity;
import com.pelnetro.bigapp.component.accomponentitemqrcodescan.view.QrcodeLoginActivity;
import com.pelnetro.bigapp.component.accomponentitemqrcodescan.view.QrcodeMZTLoginConfirmActivity;
import com.pelnetro.bigapp.component.accomponentitemecezt.view.MyLicencesFragment;
import com.pelnetro.bigapp.component.accomponentlogin.AccountLoginTest;
import com.pelnetro.common.utils.AppSessionUtils;
import com.pelnetro.licence.ui.web.MaterialWebActivity;

import net.quamebex.android.mztapp.MztSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import stubserver.AccountEndpoints;
import stubserver.MediaEndpoints;

/**
 * The scan screen from its routes, reading a code from a picture of the album: the text to the caller, a web login
 * confirmed, a login code no site issued expired.
 */
@RunWith(RobolectricTestRunner.class)
public class QrcodeScanTest {

    private Activity host;
    /**
     * One-slot holder for the message the route's callback delivers. It stays null until the
     * callback runs, so tests poll it for non-null. JUnit makes a new test instance per test, so
     * no answer carries over between tests.
     */
    private final Object[] answer = new Object[1];

    @Before
    public void setUp() throws Exception {
        host = MztSupport.host();
        // Both stub endpoint sets are reset, so records such as confirmed web logins start empty
        // for each test.
        AccountEndpoints.reset();
        MediaEndpoints.reset();
        AppSessionUtils.getInstance().invalidate(host);
        // the licence module's loaded flag is static, while each test's app starts with the SDK's user store empty
        MyLicencesFragment.setLoaded(false);
        // Grants these permissions on the shadow application, so the app's checks for them report
        // granted without a request screen; READ_PHONE_STATE is left out on purpose for the
        // licence test.
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The scan screen opened by the route, and a picture of this code picked from the album. */
    private CaptureActivity scanFromAlbum(String route, String code) throws Exception {
        // The callback is registered before the screen is launched. A result the screen sends back
        // to the caller is then caught in answer[0].
        ACRouter.getACRouter().getmClient().invoke(host, new ACUri(route), new RouterCallback() {
            @Override
            public void callback(Result result) {
                answer[0] = result.getMsg();
            }
        });
        // The route starts the scan screen from host; its intent is awaited and the screen is
        // built from it.
        CaptureActivity capture = launch(CaptureActivity.class, awaitStarted(host));
        // The right menu asks for a picture; the intent it starts is kept as the request that the
        // faked album result answers.
        capture.findViewById(R.id.right_menu).performClick();
        Intent chooser = awaitStarted(capture);
        // The requested 240 by 240 size gives a matrix of that size, which the loops copy pixel by
        // pixel; get(x, y) is true for a dark module, drawn black, and false draws white.
        BitMatrix matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xffffff);
            }
        }
        File picture = File.createTempFile("code", ".png");
        ImageIO.write(image, "png", picture);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture.getAbsolutePath());
        // Delivers the picture's absolute path under "key_data" as a successful result for the
        // album request, the way the picker would answer, and the screen decodes the saved PNG.
        shadowOf(capture).receiveResult(chooser, Activity.RESULT_OK, new Intent().putStringArrayListExtra("key_data", paths));
        return capture;
    }

    @Test
    public void codeReadFromAPictureGoesBackToTheCaller() throws Exception {
        // The startQrcodeActivity route hands the decoded text straight back to its caller rather
        // than acting on it.
        CaptureActivity capture = scanFromAlbum("ACComponentItemQrcodeScan://method/startQrcodeActivity", "LWA:licence-0042");
        await(() -> answer[0] != null);
        assertEquals("LWA:licence-0042", answer[0]);
        awaitFinished(capture);
    }

    @Test
    public void webLoginCodeIsConfirmedByTheLoggedInUser() throws Exception {
        AccountLoginTest.logIn(host, new Object[1]);
        CaptureActivity capture = scanFromAlbum("ACComponentItemQrcodeScan://method/startQrcodeScan", "QRCODE_TONG_WEB_LOGIN:web-5521");
        Intent confirmIntent = awaitStarted(capture);
        assertEquals(QrcodeLoginActivity.class.getName(), confirmIntent.getComponent().getClassName());
        QrcodeLoginActivity confirm = launch(QrcodeLoginActivity.class, confirmIntent);
        awaitText(confirm, "您正在网页上登录，请确认是本人操作");
        confirm.findViewById(R.id.btn_qrcode_login_confirm).performClick();
        awaitFinished(confirm);
        // "P1" is the user id the shared login helper sets up, so the stub saw the confirmation
        // come from the logged-in user.
        assertEquals("P1", MediaEndpoints.loginConfirmedBy("web-5521"));
    }

    @Test
    public void loginCodeNoSiteIssuedShowsExpired() throws Exception {
        AccountLoginTest.logIn(host, new Object[1]);
        // The uuid was never issued by the stub, so the confirm screen must report the code as
        // expired.
        CaptureActivity capture = scanFromAlbum("ACComponentItemQrcodeScan://method/startQrcodeScan", "QRCODE_MZT_LOGIN:{\"uuid\":\"any-other-code\"}");
        Intent shown = awaitStarted(capture);
        assertEquals(QrcodeMZTLoginConfirmActivity.class.getName(), shown.getComponent().getClassName());
        awaitText(launch(QrcodeMZTLoginConfirmActivity.class, shown), "二维码已失效，请刷新后重新扫描");
    }

    /**
     * A licence code read by the scan screen of the home page: the screen closes while the user's real name is checked,
     * so the phone-state permission the licence module needs is asked by the screen in front, and the code's form opens.
     */
    @Test
    public void licenceCodeOpensItsFormAfterTheScannerCloses() throws Exception {
        AccountLoginTest.logIn(host, new Object[1]);
        // Built after login and before the scan so it is the activity in front when the scanner
        // closes; the permission request and the form are expected to start from it.
        FragmentActivity front = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CaptureActivity capture = scanFromAlbum("ACComponentItemQrcodeScan://method/startQrcodeScan", "LWA5F0001");
        awaitFinished(capture);
        Intent ask = awaitStarted(front);
        // This is the framework's permission-request action: READ_PHONE_STATE was not granted in
        // setUp, so asking for it is the first thing started.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", ask.getAction());
        // Granted before the result is delivered, so a later permission check by the licence
        // module also reports granted.
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(front).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.READ_PHONE_STATE})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_GRANTED}));
        assertEquals(MaterialWebActivity.class.getName(), awaitStarted(front).getComponent().getClassName());
    }
}
