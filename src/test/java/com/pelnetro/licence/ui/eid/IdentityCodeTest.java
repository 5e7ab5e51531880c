package com.pelnetro.licence.ui.eid;

import static com.pelnetro.licence.ui.license.material.ScreenSession.await;
import static com.pelnetro.licence.ui.license.material.ScreenSession.call;
import static com.pelnetro.licence.ui.license.material.ScreenSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.pelnetro.licence.Dzzz;
import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.R;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.ui.IdentityQrResuitActivity;
import com.pelnetro.licence.ui.license.material.ScreenSession;
import com.pelnetro.licence.ui.zxing.QRCodeActivity;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import api.LicenseApi3;

/**
 * My identity code as the licence component's presentIDCode route opens it (LicenseManager.openIdentityCode): the
 * e-ID page, its code counting down, another user scanning it, and the code screen seeing it used.
 */
@RunWith(RobolectricTestRunner.class)
public class IdentityCodeTest {
    private Activity host;

    @Before
    public void start() throws Exception {
        ScreenSession.login("host-user-1");
        host = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(host.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE");
        login("host-user-1");
    }

    @Test
    public void identityCodeCountsDownAndClosesOnceScanned() throws Exception {
        QRCodeActivity code = openCode();
        TextView uses = code.findViewById(R.id.recentlyUsedTime);
        waitFor(() -> uses.getText().toString().startsWith("最近使用"));
        int usedBefore = Integer.parseInt(uses.getText().toString().replaceAll("\\D", ""));
        TextView countdown = code.findViewById(R.id.time);
        waitFor(() -> countdown.getText().toString().matches("\\d+"));
        int shown = Integer.parseInt(countdown.getText().toString());
        waitFor(() -> Integer.parseInt(countdown.getText().toString()) < shown);
        String content = scan(code.findViewById(R.id.qrImg));
        assertTrue(content, content.startsWith("LWA1"));

        // another user scans it and sees who holds it
        login("user-lisi");
        Dzzz.validateQrContent(host, content, null);
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        IdentityQrResuitActivity result = Robolectric.buildActivity(IdentityQrResuitActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> "林晓明".equals(((TextView) result.findViewById(R.id.name)).getText().toString()));
        // a code shows its holder once
        Object[] again = new Object[1];
        DzzzApplication.getComponent().licenseApi().getUserByQrCode(content, "", "", "", "", "350102", "350100")
                .subscribe(user -> again[0] = user, e -> again[0] = ((MyException) e).getMsg());
        waitFor(() -> again[0] != null);
        assertEquals("二维码无效或已过期", again[0]);

        // the holder's code screen sees its code used, and the next code shows the use
        login("host-user-1");
        waitFor(code::isFinishing);
        TextView usesNow = openCode().findViewById(R.id.recentlyUsedTime);
        waitFor(() -> usesNow.getText().toString().equals("最近使用" + (usedBefore + 1) + "次"));
    }

    @Test
    public void eachCodeRequestSpendsItsOwnRandomFactor() {
        // the code screen asks for a code twice as it opens: each request is given its own factor
        LicenseApi3 api = DzzzApplication.getComponent().repository();
        String first = "{\"signatureValue\":\"" + await(api.requestCertificateRandomCode("", "", "", "3")).value + "\"}";
        String second = "{\"signatureValue\":\"" + await(api.requestCertificateRandomCode("", "", "", "3")).value + "\"}";
        assertTrue(await(api.makeSecurityQrCode("DEFAULT", first, "", "", "3")).qrCodeContent.startsWith("LWA1"));
        assertTrue(await(api.makeSecurityQrCode("DEFAULT", second, "", "", "3")).qrCodeContent.startsWith("LWA1"));
    }

    private void login(String userId) {
        assertEquals(0, call(cb -> Dzzz.init(host, "lic-app-001", "lic-secret-001", userId, cb)));
        Dzzz.setAreaCode("350000", "350102", "350100");
    }

    /** The route's screen (the e-ID page, the user has an e-ID code), then its identity code row. */
    private QRCodeActivity openCode() {
        assertEquals(0, call(cb -> Dzzz.presentIDCode(host, "", cb)));
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(EIDActivity.class.getName(), page.getComponent().getClassName());
        EIDActivity eid = Robolectric.buildActivity(EIDActivity.class, page).setup().get();
        eid.findViewById(R.id.qrcodeLayout).performClick();
        return Robolectric.buildActivity(QRCodeActivity.class, shadowOf(eid).getNextStartedActivity()).setup().get();
    }

    /**
     * What a scanner reads from the code shown (looking again until a code it can read is there). The picture is
     * the code alone, so it is read as one (PURE_BARCODE): searching for its finder patterns misses nearly one code in a hundred.
     */
    public static String scan(ImageView shown) throws Exception {
        String[] read = new String[1];
        waitFor(() -> {
            if (!(shown.getDrawable() instanceof BitmapDrawable)) return false;
            Bitmap bitmap = ((BitmapDrawable) shown.getDrawable()).getBitmap();
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            try {
                read[0] = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                        new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                        Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
            } catch (com.google.zxing.ReaderException e) {
                return false;
            }
            return true;
        });
        return read[0];
    }
}
