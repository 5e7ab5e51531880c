/*
 * Opens a licence detail through the facade and checks what it shows, once by licence id and once
 * through a QR code made for that licence and then checked while logged in as another user. Before
 * each test the stub server starts and host-user-1 logs in, and each screen is built from the
 * intent the host started. This waitFor only idles the main looper and sleeps, without moving its
 * clock forward.
 */
package com.pelnetro.licence.ui.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnetro.licence.Dzzz;
import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.callback.DzzzCallback;
import com.pelnetro.licence.callback.DzzzException;
import com.pelnetro.licence.entity.QrCodeEntity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Central licence screens, opened through the facade as the app opens them, show what the licence gateway holds. */
@RunWith(RobolectricTestRunner.class)
public class LicenceScreensTest {
    /**
     * The bare activity the facade starts screens from; rebuilt before each test.
     */
    private Activity host;

    @Before
    public void login() {
        StubServer.start();
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // Logs in as host-user-1 before each test; init must answer 0.
        assertEquals(0, call(cb -> Dzzz.init(host, "lic-app-001", "lic-secret-001", "host-user-1", cb)));
    }

    @Test
    public void licenceDetailShowsTheLicence() {
        // A null callback is passed; only the started detail is checked.
        Dzzz.licenseDetail(host, "L-1002", null);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(LicenseDetailsActivity.class.getName(), started.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(LicenseDetailsActivity.class, started).setup().get();
        View root = detail.getWindow().getDecorView();
        waitFor(() -> texts(root).contains("机动车驾驶证"));
        List<String> shown = texts(root);
        // The licence number is shown with 编号 and two spaces in front, so it is matched in that
        // form.
        assertTrue(shown.toString(), shown.contains("林晓明") && shown.contains("福州市交警支队")
                && shown.contains("2024-06-01") && shown.contains("编号  FJ-DL-778899"));
    }

    @Test
    public void scannedLicenceQrCodeShowsTheHoldersLicence() {
        // Makes the code as the holder; an error becomes a DzzzException, so the cast fails at
        // once instead of the test waiting.
        QrCodeEntity qr = (QrCodeEntity) call(cb -> DzzzApplication.getComponent().repository().makeLicenseOrMaterialQrCode(
                "L-1002", "机动车驾驶证", "350100", "A-1", "办事", "T02", "350102199003071234", "", "", "1", false)
                .subscribe(cb::onSuccess, e -> cb.onFail(new DzzzException(0, e.toString()))));

        // another user scans it: the facade checks the code and opens the licence it shows
        assertEquals(0, call(cb -> Dzzz.init(host, "lic-app-001", "lic-secret-001", "user-lisi", cb)));
        Dzzz.setAreaCode("350000", "350203", "350200");
        shadowOf(host.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE");
        // A valid code answers 0 and starts the licence's detail from the host.
        assertEquals(0, call(cb -> Dzzz.validateQrContent(host, qr.qrCodeContent, cb)));
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(LicenseDetailsActivity.class.getName(), started.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(LicenseDetailsActivity.class, started).setup().get();
        View root = detail.getWindow().getDecorView();
        waitFor(() -> texts(root).contains("机动车驾驶证"));
        // The detail opened from the code shows the holder's name as well.
        assertTrue(texts(root).toString(), texts(root).contains("林晓明"));
    }

    /**
     * Returns the first answer of the facade callback, the success value or the exception.
     */
    private static Object call(java.util.function.Consumer<DzzzCallback> facadeCall) {
        Object[] done = new Object[1];
        facadeCall.accept(new DzzzCallback() {
            @Override
            public void onSuccess(Object o) {
                done[0] = o;
            }

            @Override
            public void onFail(DzzzException e) {
                done[0] = e;
            }
        });
        waitFor(() -> done[0] != null);
        return done[0];
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) {
        // Up to 500 rounds, each running what is due now and sleeping 20 ms, about ten seconds in
        // all.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("the screen did not show the gateway's answer", condition.getAsBoolean());
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Unlike the home test's texts, views are read whatever their visibility.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
