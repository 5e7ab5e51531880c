/*
 * Calls the licence module's RxJava APIs directly through the AppComponent that DzzzApplication
 * exposes, against StubServer. startApp makes sure a DzzzApplication is attached to the test
 * application's base context and then reads the graph from it. Most tests log in first, which
 * caches the user so later requests carry its token. Each Observable is run to completion by run:
 * await returns its value, failure returns its MyException, and pause lets main-looper work run
 * between short sleeps. The tests cover registration, licence lists and details, area data,
 * entrusts, a multipart upload with progress, messages, notice settings, QR codes and the
 * auth-error event on EventBus.
 */
package com.pelnetro.licence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;

import com.pelnetro.licence.entity.Entrust;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.entity.FootprintEntity;
import com.pelnetro.licence.entity.LicenseSurfaceEntity;
import com.pelnetro.licence.entity.LincenseMianEntity;
import com.pelnetro.licence.entity.MaterialListEntity;
import com.pelnetro.licence.entity.Province;
import com.pelnetro.licence.entity.QrCodeEntity;
import com.pelnetro.licence.entity.QuerySetting;
import com.pelnetro.licence.entity.UploadImageEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.http.MyException;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.di.AppComponent;
import app.upload.MultipartUtils;
import app.upload.UploadProgressListener;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import retrofit2.Call;
import retrofit2.Response;
import rx.Observable;
import stubserver.StubServer;

/**
 * The licence module's data jobs, through the graph DzzzApplication builds, against the server
 * replacement's licence gateway.
 */
@RunWith(RobolectricTestRunner.class)
public class LicenceGatewayTest {
    private AppComponent graph;

    @Before
    public void startApp() throws Exception {
        StubServer.start();
        Context base = RuntimeEnvironment.getApplication().getBaseContext();
        // The app is rebuilt when there is no instance, or when the existing instance sits on a
        // different base context, such as one left from an earlier test.
        if (DzzzApplication.getInstance() == null || DzzzApplication.getInstance().getBaseContext() != base) {
            // The manifest's Application did not reach DzzzApplication (the start chain's
            // ImplementDzzzApplication): build it on the app's context as that chain does.
            DzzzApplication app = new DzzzApplication();
            // attachBaseContext is protected on ContextWrapper, so reflection is needed to attach
            // the base the way the framework does before it calls onCreate.
            Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
            attach.setAccessible(true);
            attach.invoke(app, base);
            // onCreate must run after the attach, as the framework orders it, because it works on
            // the attached context.
            app.onCreate();
        }
        graph = DzzzApplication.getComponent();
    }

    @Test
    public void graphBuildsAtStartWithTheDefaultLocation() {
        assertEquals("福建,福州,350100", graph.cachConfigDataUtil().getLocationInfo());
        // The Retrofit builder in the graph must point at the gateway url that AppConstants gives.
        assertEquals(AppConstants.getGatewayUrl(), graph.retrofitBuilder().build().baseUrl().toString());
    }

    @Test
    public void registersAUserAndIssuesALoginToken() {
        // For an unknown user, getToken fails with code "1599", and the error's result carries the
        // user record.
        MyException unregistered = failure(graph.userApi().getToken("lic-app-001", "lic-secret-001", "new-user-9", ""));
        assertEquals("1599", unregistered.getCode());
        // getResult is an untyped object, so it is turned back into a User through a gson round
        // trip.
        User user = graph.gson().fromJson(graph.gson().toJson(unregistered.getResult()), User.class);
        assertEquals("0", user.isRealName);
        // The unregistered user is cached before register is called, the same way login caches a
        // user for later requests.
        graph.cachConfigDataUtil().setUser(user);
        User registered = await(graph.userApi().register("王五", "1", "13900000009", "350103199202023456",
                "1", "福州市鼓楼区", "", "0", "sdk", "", ""));
        assertEquals("王五", registered.userName);
        assertEquals("1", registered.isRealName);

        // A wrong secret is refused with code "1".
        MyException refused = failure(graph.userApi().getToken("lic-app-001", "wrong", "new-user-9", ""));
        assertEquals("1", refused.getCode());
    }

    @Test
    public void listsMyLicencesAndShowsOne() {
        login("host-user-1");
        // Asks for page 1 of the licences held under this id card and user in area 350100.
        LincenseMianEntity mine = await(graph.licenseApi().getLicenseList(1, "350102199003071234", "host-user-1", "350100"));
        assertEquals("2", mine.licenseList.totalCount);
        // totalCount is compared as a string. Index 1 is the second listed licence.
        assertEquals("机动车驾驶证", mine.licenseList.serviceList.get(1).licenseName);

        LicenseSurfaceEntity detail = await(graph.licenseApi().getLicense("L-1001", "350100"));
        assertEquals("居民身份证", detail.licenseName);
        assertEquals("林晓明", detail.holder);

        // L-2001 is not this user's licence, so the lookup fails with code "1003" and this
        // message.
        MyException notMine = failure(graph.licenseApi().getLicense("L-2001", "350200"));
        assertEquals("1003", notMine.getCode());
        assertEquals("未查询到该证照", notMine.getMsg());
    }

    @Test
    public void findsLicenceTypesAndCountsAnArea() {
        login("host-user-1");
        // A keyword search over licence types must find T02 and not T01.
        String types = await(graph.licenseApi().getCertificateTypePage("驾驶", 1, 10));
        assertTrue(types, types.contains("T02") && !types.contains("T01"));
        assertEquals("2", await(graph.licenseApi().getAreaInfo("3501")).licences);
        List<Province> provinces = await(graph.areaRepository().getAreaList("", "2"));
        assertEquals(2, provinces.size());
        // The expected city is the second city of the first province returned.
        assertEquals("厦门市", provinces.get(0).cities.get(1).cityName);
        assertEquals("杭州市", await(graph.areaRepository().getProvinceList()).get(1).cities.get(0).cityName);
    }

    @Test
    public void authorisationMadeIsListedUntilRevoked() {
        login("host-user-1");
        // The new entrust's id comes back as an Integer and is compared below with the listed id
        // as a string.
        Integer id = await(graph.repository().addEntrustTarget("", "350102199003071234", "赵六", "350104199303034567", "", "13700000006"));
        List<Entrust> listed = await(graph.repository().queryEntrustTargets("", "350102199003071234"));
        assertEquals(1, listed.size());
        assertEquals("赵六", listed.get(0).targetUserName);
        assertEquals(String.valueOf(id), listed.get(0).id);

        // After the delete, the same id card lists no entrusts.
        await(graph.repository().deleteEntrustTarget(String.valueOf(id)));
        assertEquals(0, await(graph.repository().queryEntrustTargets("", "350102199003071234")).size());
    }

    @Test
    public void uploadsAMaterialWithProgressAndListsIt() throws Exception {
        User user = login("host-user-1");
        // Before the upload there is one material under the empty filter. The query after the
        // upload uses "7" and expects only the new material.
        assertEquals(1, await(graph.licenseApi().getMaterialList("host-user-1", "", 1)).list.size());

        // A 5000-byte file of zeros, so complete progress can be checked as exactly 5000.
        File picture = File.createTempFile("household", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[5000]);
        }
        // The one-slot array lets the listener keep the latest sent count it was told.
        final long[] written = {0};
        MultipartBody body = MultipartUtils.createMultipartBody(Collections.singletonList(picture),
                new UploadProgressListener<Object>() {
                    @Override
                    public void onProgress(File file, long total, long sent) {
                        written[0] = sent;
                    }

                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable throwable) {
                    }
                });
        body.writeTo(new Buffer()); // written once before (as an interceptor may): the upload writes it whole again
        MediaType text = MediaType.parse("text/plain");
        // The token, the user id and "C-701" go as text parts, followed by the file parts copied
        // out of the prepared body.
        UploadImageEntity uploaded = await(graph.licenseApi().uploadMaterialPicture(RequestBody.create(text, user.token),
                RequestBody.create(text, "host-user-1"), RequestBody.create(text, "C-701"), new ArrayList<>(body.parts())));
        // The last progress report must equal the whole file, even though the body was already
        // written once before the upload.
        assertEquals(5000, written[0]);

        MaterialListEntity materials = await(graph.licenseApi().getMaterialList("host-user-1", "7", 1));
        assertEquals(1, materials.list.size());
        assertEquals(uploaded.materialId, materials.list.get(0).materialId);
        assertEquals("居民身份证", materials.list.get(0).materialName); // its catalogue entry's name
    }

    @Test
    public void listsMessagesAndFootprintsAndKeepsNoticeSettings() {
        login("host-user-1");
        List<FootprintEntity> messages = await(graph.licenseApi2().getMessageList("350100", "host-user-1", 1));
        // Three messages are expected, with F-3 first in the list.
        assertEquals(3, messages.size());
        assertEquals("F-3", messages.get(0).id);
        assertEquals(4, await(graph.licenseApi2().getFootprintsByLicense("L-1002", 1)).get(0).manageStep); // 过期, its newest management record
        // The count comes back boxed, so it is compared with a boxed Integer.
        assertEquals(Integer.valueOf(2), await(graph.repository().countLicenseFootprints("L-1001")));
        // The settings go in as a JSON string and are checked field by field after reading them
        // back.
        await(graph.repository().addNoticeSetting("host-user-1", "{\"expiredDay\":30,\"isSmsNotice\":\"1\"}"));
        QuerySetting setting = await(graph.repository().queryNoticeSetting("host-user-1"));
        assertEquals(30, setting.expiredDay);
        assertEquals("1", setting.isSmsNotice);
    }

    @Test
    public void licenceQrCodeLeadsBackToTheLicence() {
        login("host-user-1");
        QrCodeEntity qr = await(graph.repository().makeLicenseOrMaterialQrCode("L-1002", "机动车驾驶证", "350100",
                "A-1", "办事", "T02", "350102199003071234", "", "", "1", false));
        // The QR content must start with this prefix, and resolving it must lead back to the same
        // licence's number.
        assertTrue(qr.qrCodeContent.startsWith("LWA2"));
        assertEquals("FJ-DL-778899", await(graph.licenseApi().getLicenseByQrValue(qr.qrCodeContent, "350100")).licenseNumber);
    }

    @Test
    public void aWrongTokenRaisesTheAuthErrorEvent() {
        User user = login("host-user-1");
        // The token is swapped for a value the gateway does not accept, then the user is cached
        // again so the next request sends it.
        user.token = "expired";
        graph.cachConfigDataUtil().setUser(user);
        EventCodes listener = new EventCodes();
        List<String> events = listener.codes;
        // The listener collects the code of every EventEntity posted on the default bus.
        EventBus.getDefault().register(listener);
        try {
            // Both results are ignored here. Only the event that the failed call raises is
            // checked.
            graph.licenseApi().getLicense("L-1001", "350100").subscribe(x -> { }, e -> { });
            // Waits until an event arrives or 500 pauses pass.
            for (int i = 0; i < 500 && events.isEmpty(); i++) {
                pause();
            }
        } finally {
            // Unregistering in finally keeps this listener off the shared default bus for later
            // tests, even if the wait throws.
            EventBus.getDefault().unregister(listener);
        }
        // Exactly one event with code "authErr" must have been posted.
        assertEquals(Collections.singletonList("authErr"), events);
    }

    public static class EventCodes {
        final List<String> codes = new ArrayList<>();

        @Subscribe
        public void on(EventEntity event) {
            codes.add(event.code);
        }
    }

    /** Logs in through UserApi and keeps the user as the facade does, so later requests carry the token. */
    private User login(String userId) {
        User user = await(graph.userApi().getToken("lic-app-001", "lic-secret-001", userId, ""));
        // A token must be present for later requests to be authorised.
        assertNotNull(user.token);
        graph.cachConfigDataUtil().setUser(user);
        return user;
    }

    private static <T> T await(Observable<T> call) {
        Object[] outcome = run(call);
        // A failed call is rethrown as an AssertionError with the original error as its cause.
        if (outcome[1] != null) {
            throw new AssertionError("call failed: " + outcome[1], (Throwable) outcome[1]);
        }
        // Returns the last emitted value, or null if the Observable completed without emitting
        // anything.
        return (T) outcome[0];
    }

    private static MyException failure(Observable<?> call) {
        Object[] outcome = run(call);
        // A success, or an error of any other type, fails this check.
        assertTrue("expected a server error, got " + outcome[0], outcome[1] instanceof MyException);
        return (MyException) outcome[1];
    }

    private static Object[] run(Observable<?> call) {
        // Slot 0 holds the latest value and slot 1 the error. Slot 2 is set by either onError or
        // onCompleted, so the wait ends on a terminal event and not on the first value.
        final Object[] outcome = new Object[3];
        call.subscribe(v -> outcome[0] = v, e -> {
            outcome[1] = e;
            outcome[2] = true;
        }, () -> outcome[2] = true);
        // Gives the call up to 1000 pauses of at least 20 ms each.
        for (int i = 0; i < 1000 && outcome[2] == null; i++) {
            pause();
        }
        assertNotNull("no answer from the licence gateway", outcome[2]);
        return outcome;
    }

    private static void pause() {
        // Runs the main-looper tasks posted by background threads before sleeping. The interrupt
        // flag is restored if the sleep is interrupted.
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
