/*
 * Exercises the Dzzz facade's callback API under Robolectric against StubServer. Every test starts
 * the server and calls Dzzz.init with an app key, a secret and a user id before any data call. The
 * call helper turns each asynchronous DzzzCallback answer into a returned value, or into the
 * DzzzException on failure, by running main-looper work until a callback fires. The tests cover
 * listing and counting licences, registering an unknown user through setUserInfo, a function
 * refused under a second app key, and the open calls that only start screens.
 */
package com.pelnetro.licence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.pelnetro.licence.callback.DzzzCallback;
import com.pelnetro.licence.callback.DzzzException;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.entity.publicEntity;
import com.pelnetro.licence.ui.license.LicenseClassifyActivity;
import com.pelnetro.licence.ui.license.licenseAuth.LicenceAuthoneActivity;
import com.pelnetro.licence.ui.license.material.MaterialDetailInfoActivity;
import com.pelnetro.licence.ui.zxing.ZxingActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * The facade's data calls (Dzzz.* answering through DzzzCallback), as the licence component makes them after the
 * manifest's Application has built the licence module, against the server replacement's licence gateway.
 */
@RunWith(RobolectricTestRunner.class)
public class DzzzFacadeTest {
    private Context context;

    @Before
    public void startServer() throws Exception {
        // The server has to be up before any facade call, because init already talks to it.
        StubServer.start();
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void listsTheUsersLicencesOfTheGivenTypes() {
        // init reports success through onSuccess with 0.
        assertEquals(0, call(cb -> Dzzz.init(null, "lic-app-001", "lic-secret-001", "host-user-1", cb)));
        String json = (String) call(cb -> Dzzz.getLicensesByTypeCodeList(context, Collections.singletonList("T02"), cb));
        // Filtering by T02 must return the driving-licence entry and leave out the identity-card
        // entry. The json is passed as the failure message so a mismatch shows what came back.
        assertTrue(json, json.contains("机动车驾驶证") && !json.contains("居民身份证"));
    }

    @Test
    public void countsTheUsersLicences() {
        call(cb -> Dzzz.init(null, "lic-app-001", "lic-secret-001", "host-user-1", cb));
        publicEntity counts = (publicEntity) call(cb -> Dzzz.getZZLicensesAllCount(context, cb));
        assertEquals("2", counts.licences);
    }

    @Test
    public void unregisteredUserIsRegisteredAndTheCallReplayed() {
        // An unknown user id makes init fail with code 1. The user's details are then supplied
        // through setUserInfo.
        DzzzException unregistered = (DzzzException) call(cb -> Dzzz.init(null, "lic-app-001", "lic-secret-001", "new-user-7", cb));
        assertEquals(1, unregistered.getCode());
        User user = new User();
        user.userName = "李四";
        user.sex = "1";
        user.phone = "13900000007";
        user.idCard = "350203198512125678";
        user.cardType = "1";
        // setUserInfo registers the user and answers 0 on success.
        assertEquals(0, call(cb -> Dzzz.setUserInfo(user, cb)));

        String json = (String) call(cb -> Dzzz.getLicensesByTypeCodeList(context, Arrays.asList("T01", "T02"), cb));
        // Once the user is registered, the listing returns that user's licence L-2001.
        assertTrue(json, json.contains("L-2001"));
        // After registration the cached user is marked real-name with "1".
        assertEquals("1", DzzzApplication.getComponent().cachConfigDataUtil().getUser().isRealName);
    }

    @Test
    public void functionMissingFromThePermissionListIsRefused() {
        // Under app key 002 the count function is not in the permission list, while listing is.
        call(cb -> Dzzz.init(null, "lic-app-002", "lic-secret-002", "host-user-1", cb));
        DzzzException refused = (DzzzException) call(cb -> Dzzz.getZZLicensesAllCount(context, cb));
        // Code 3 with this message means the function is not opened. The list call that follows
        // under the same app still succeeds.
        assertEquals(3, refused.getCode());
        assertEquals("该功能未开通", refused.getMsg());
        String granted = (String) call(cb -> Dzzz.getLicensesByTypeCodeList(context, Collections.singletonList("T01"), cb));
        assertTrue(granted, granted.contains("L-1001"));
    }

    @Test
    public void openCallsStartTheirScreensWithTheirExtras() {
        call(cb -> Dzzz.init(null, "lic-app-001", "lic-secret-001", "host-user-1", cb));
        // A plain host activity whose shadow records every startActivity made by the open calls
        // below.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        // Each open call is passed a null callback. The next started intent is then checked for
        // its target class and its extra.
        Dzzz.scanQRCode(host, "扫一扫", null);
        Intent scan = shadowOf(host).getNextStartedActivity();
        assertEquals(ZxingActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("扫一扫", scan.getStringExtra("title"));

        Dzzz.materialDetail(host, "M-1", null);
        Intent material = shadowOf(host).getNextStartedActivity();
        assertEquals(MaterialDetailInfoActivity.class.getName(), material.getComponent().getClassName());
        assertEquals("M-1", material.getStringExtra("materialId"));

        Dzzz.delegateLicense(host, "L-1001", null);
        Intent entrust = shadowOf(host).getNextStartedActivity();
        assertEquals(LicenceAuthoneActivity.class.getName(), entrust.getComponent().getClassName());
        assertEquals("L-1001", entrust.getStringExtra("type"));

        Dzzz.licenseCategory(host, null);
        Intent classify = shadowOf(host).getNextStartedActivity();
        assertEquals(LicenseClassifyActivity.class.getName(), classify.getComponent().getClassName());
        // licenseCategory sends an empty type extra when no type is given.
        assertEquals("", classify.getStringExtra("type"));
    }

    /** Makes one facade call and waits for its callback: the value on success, the DzzzException on failure. */
    private static Object call(Consumer<DzzzCallback> facadeCall) {
        // The one-slot array lets the anonymous callback store the outcome. A null slot means no
        // answer yet, so a success whose value is null looks like no answer and fails the
        // assertion below.
        final Object[] outcome = new Object[1];
        facadeCall.accept(new DzzzCallback() {
            @Override
            public void onSuccess(Object o) {
                outcome[0] = o;
            }

            @Override
            public void onFail(DzzzException e) {
                outcome[0] = e;
            }
        });
        // The helper tries up to 500 rounds, each idling the main looper so callbacks posted there
        // run, then sleeping 20 ms. That is roughly 10 seconds of sleep before giving up.
        for (int i = 0; i < 500 && outcome[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and the loop keeps waiting until an answer or the
                // round limit.
                Thread.currentThread().interrupt();
            }
        }
        // Fails with this message when neither callback ran within the rounds.
        assertNotNull("no answer through DzzzCallback", outcome[0]);
        return outcome[0];
    }
}
