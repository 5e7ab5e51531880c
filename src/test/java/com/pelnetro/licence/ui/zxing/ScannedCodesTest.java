/*
 * Feeds scanned content to Dzzz.validateQrContent and checks which screen the facade starts for
 * each code and what the stub gateway records afterwards. Setup logs the stub user in and grants
 * READ_PHONE_STATE. Each test calls login to initialise the facade as a chosen user, so a code
 * made by one user can be scanned by another. Codes are either fixed strings the gateway holds or
 * come from LicenseApi3's make…QrCode calls, which take a signature over a random factor from
 * requestCertificateRandomCode. The started and scanned helpers turn the recorded intent into a
 * screen, and failure collects a call's error message.
 */
package com.pelnetro.licence.ui.zxing;

import static com.pelnetro.licence.ui.license.material.ScreenSession.await;
import static com.pelnetro.licence.ui.license.material.ScreenSession.call;
import static com.pelnetro.licence.ui.license.material.ScreenSession.click;
import static com.pelnetro.licence.ui.license.material.ScreenSession.texts;
import static com.pelnetro.licence.ui.license.material.ScreenSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnetro.licence.Dzzz;
import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.AuthLicenseEntity;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.ui.license.LicenseDetailsActivity;
import com.pelnetro.licence.ui.license.kabao.KaoBaoDetailsActivity;
import com.pelnetro.licence.ui.eid.IdentityCodeTest;
import com.pelnetro.licence.ui.license.licenseAuth.AuthResultActivity;
import com.pelnetro.licence.ui.license.licenseAuth.StartLicenseAuthonActivity;
import com.pelnetro.licence.ui.license.material.MaterialDetailInfoActivity;
import com.pelnetro.licence.ui.license.material.MaterialDetailActivity;
import com.pelnetro.licence.ui.license.material.ScreenSession;
import com.pelnetro.licence.ui.multisign.MultiSignActivity;
import com.pelnetro.licence.ui.web.MaterialWebActivity;
import com.pelnetro.licence.ui.windowauth.WindowAuthActivity;
import com.pelnetro.licence.ui.windowauth.WindowAuthSuessActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import api.LicenseApi3;
import rx.Observable;

/**
 * Scanned codes as the licence component's validateQrContent route hands them to the facade
 * (LicenseManager.dispatchVerifyCode), each marker to its screen; the codes the app shows are the gateway's own.
 */
@RunWith(RobolectricTestRunner.class)
public class ScannedCodesTest {
    /**
     * The bare activity the facade records its started screens on; every scan goes through it.
     */
    private Activity host;

    @Before
    public void start() throws Exception {
        ScreenSession.login("host-user-1");
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // Granted once here, so every screen the tests build, the code screen among them, starts
        // with it already held.
        shadowOf(host.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE");
    }

    @Test
    public void windowLoginIsConfirmedOnce() {
        // Runs init and setAreaCode as this user.
        login("host-user-1");
        WindowsQrCodeLoginActivity login = scanned("LWA3W0001", WindowsQrCodeLoginActivity.class);
        waitFor(() -> ((TextView) login.findViewById(R.id.login_info)).getText().toString().contains("电子证照窗口系统"));
        login.findViewById(R.id.login_btn).performClick();
        // Confirming the login finishes the screen, so the test waits for isFinishing.
        waitFor(login::isFinishing);
        // Asked again after confirmation, the gateway calls this login code invalid, so the code
        // works once.
        assertTrue(failure(DzzzApplication.getComponent().repository().getLicenseLoginQrCodeInfo("host-user-1", "LWA3W0001"))
                .contains("无效"));
    }

    @Test
    public void windowUsesTheLicencesTheUserAuthorises() {
        login("host-user-1");
        // The footprint count is read before authorising, so the test can expect exactly one more
        // use afterwards.
        int uses = await(DzzzApplication.getComponent().repository().countFootprintList("L-1001"));
        WindowAuthActivity window = scanned("LWA4W0001", WindowAuthActivity.class);
        // The service name arrives from the gateway, so the test waits for it before confirming.
        waitFor(() -> ((TextView) window.findViewById(R.id.serName)).getText().toString().contains("机动车驾驶证换证"));
        window.findViewById(R.id.sure).performClick();
        waitFor(() -> shadowOf(window).peekNextStartedActivity() != null);
        Intent done = shadowOf(window).getNextStartedActivity();
        assertEquals(WindowAuthSuessActivity.class.getName(), done.getComponent().getClassName());
        // The extra is also the assertion message, so a failure shows what the success screen got.
        assertTrue(done.getStringExtra("data"), done.getStringExtra("data").contains("居民身份证"));
        // The cast unboxes the awaited Integer so the comparison is between ints.
        assertEquals(uses + 1, (int) await(DzzzApplication.getComponent().repository().countFootprintList("L-1001")));
        // and stored as the holder's evidence record of an authorisation
        assertEquals("您授权福州市行政服务中心 3号窗口使用居民身份证", await(DzzzApplication.getComponent().licenseApi2()
                .getPersonalCunZhengList("350102199003071234", "1", 1)).get(0).content);
    }

    @Test
    public void windowCodesOpenTheirForms() throws Exception {
        login("host-user-1");
        // Each window code prefix maps to its own screen, and the page address travels in the
        // "url" extra.
        String form = started("LWA5F0001", MaterialWebActivity.class).getStringExtra("url");
        assertTrue(form.endsWith("/forms/F-0001.html"));
        String material = started("LWA6P0001", MaterialDetailActivity.class).getStringExtra("url");
        assertTrue(material.endsWith("/materials/M-1.pdf"));
        String countersign = started("LWT1T0001", MultiSignActivity.class).getStringExtra("url");
        assertTrue(countersign.contains("fileId=FILE-0001"));
        // the gateway serves each page from what it stores
        assertTrue(page(form).contains("机动车驾驶证换证申请表") && page(form).contains("tosign.receive"));
        // page fetches over HTTP from the stub server, so these checks read what the gateway
        // actually serves.
        assertTrue(page(material).contains("户口本首页"));
        assertTrue(page(countersign).contains("房屋租赁合同（会签）"));
    }

    /** The page at this address, as the web view loads it. */
    public static String page(String url) throws Exception {
        // The try block closes the stream once the page has been read.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            // The \A delimiter matches only at the start of input, so next returns the whole body
            // as one token.
            return new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    public void companyAuthorisationCodeScannedEntrustsItsLicences() {
        // The code is made as the second user for that user's company licence CL-2001, and it
        // names a target by ID number.
        login("user-lisi");
        LicenseApi3 api = DzzzApplication.getComponent().repository();
        String code = await(api.makeCompanyAuthQrCode("CL-2001", "营业执照", "350203", "", "", "T03", "350203198512125678",
                "DEFAULT", signed(api), "3")).qrCodeContent;
        // a company code of another company's licence is refused
        assertTrue(failure(api.makeCompanyCertQrCode("L-1001", "居民身份证", "350203", "", "", "T01", "", "DEFAULT",
                signed(api), "3")).contains("未查询到"));

        // The code is scanned by the holder first logged in, whom the code targets.
        login("host-user-1");
        AuthResultActivity result = scanned(code, AuthResultActivity.class);
        assertEquals("恭喜你，成功获得福州示例科技有限公司1份委托证照",
                ((TextView) result.findViewById(R.id.licenseNames)).getText().toString());
    }

    @Test
    public void faceToFaceEntrustCodeMakesItsScannerTheTarget() throws Exception {
        // The form, the code screen and scanQrCode all act as the licence holder.
        login("host-user-1");
        LicenseApi3 api = DzzzApplication.getComponent().repository();
        // the entrust dialog's 扫码委托 opens the form without a type, and the form the code screen
        StartLicenseAuthonActivity.start(host);
        // The form is built from the intent the start helper recorded on the host.
        StartLicenseAuthonActivity form = Robolectric.buildActivity(StartLicenseAuthonActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        LincenseEntity licence = new LincenseEntity();
        licence.licenseId = "L-1001";
        licence.licenseName = "居民身份证";
        // Posted as a sticky event, so the form receives the selection even if it subscribes to
        // the bus after the post.
        EventBus.getDefault().postSticky(new EventEntity<List<LincenseEntity>>("put_select_authone_license", Collections.singletonList(licence)));
        waitFor(() -> "居民身份证".equals(((TextView) form.findViewById(R.id.licenseName)).getText().toString()));
        ((EditText) form.findViewById(R.id.des)).setText("代办");
        form.findViewById(R.id.endTimeLayout).performClick();
        // The end date comes from a picker dialog; clicking its "完成" view fills the endTime field,
        // which the test waits on.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "完成");
        waitFor(() -> !((TextView) form.findViewById(R.id.endTime)).getText().toString().isEmpty());
        form.findViewById(R.id.qrcodeBtn).performClick();
        // the code screen asks for a code twice as it opens; the one it shows works
        QRCodeActivity shown = Robolectric.buildActivity(QRCodeActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        // The code content is read back from the rendered image, not from an intent extra.
        String code = IdentityCodeTest.scan(shown.findViewById(R.id.qrImg));
        assertTrue(code, code.startsWith("LWB3"));
        // Until someone scans the code, polling it reports authResult false.
        assertEquals(false, await(api.scanQrCode(code, "L-1001", "host-user-1", "")).authResult);

        login("user-lisi");
        // Scanned by the second user, the code makes that user the target.
        AuthResultActivity result = scanned(code, AuthResultActivity.class);
        assertEquals("恭喜你，成功获得林晓明1份委托证照", ((TextView) result.findViewById(R.id.licenseNames)).getText().toString());

        // the holder's code screen polls this and shows its result
        login("host-user-1");
        // After the scan the holder's poll reports true.
        assertEquals(true, await(api.scanQrCode(code, "L-1001", "host-user-1", "")).authResult);
        // one authorisation for the code shown, to its scanner; neither request was refused
        AuthLicenseEntity sent = await(DzzzApplication.getComponent().licenseApi().getEntrustLicenses("350102199003071234", "1", "1", "1", "", "0", "0"));
        // Rows made from this code are marked "scanned:" plus their client, so the check needs one
        // row for the scanner and no row with an empty client.
        List<String> targets = new ArrayList<>();
        for (AuthLicenseEntity.AuthLicense row : sent.list) {
            targets.add(row.qrContent.equals(code) ? "scanned:" + row.client : row.client);
        }
        assertTrue(targets.toString(), targets.contains("scanned:李四") && !targets.contains(""));
        // Passes when no dialog was shown, or when the latest one does not mention "随机码".
        assertTrue(ShadowDialog.getLatestDialog() == null
                || !texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("随机码"));

        // each code its own id, though a scan takes one out of the waiting codes: a new one neither repeats nor replaces one
        String first = faceToFaceCode(api);
        // Two codes wait at once; the first is then taken by a scan.
        String second = faceToFaceCode(api);
        login("user-lisi");
        scanned(first, AuthResultActivity.class);
        login("host-user-1");
        // A code made after a scan must differ from both earlier codes, so taking one does not
        // free its id for reuse.
        String third = faceToFaceCode(api);
        assertTrue(third, !third.equals(first) && !third.equals(second));
        login("user-lisi");
        // The third code still works when scanned and names the holder.
        String got = ((TextView) scanned(third, AuthResultActivity.class).findViewById(R.id.licenseNames)).getText().toString();
        assertTrue(got, got.startsWith("恭喜你，成功获得林晓明1份委托证照"));
    }

    @Test
    public void plainTextIsShownAsItIs() {
        login("host-user-1");
        // Content with no known marker goes to ZxingNoDataActivity, which shows it unchanged.
        ZxingNoDataActivity shown = scanned("hello-world", ZxingNoDataActivity.class);
        assertEquals("hello-world", ((TextView) shown.findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void companyCodesOpenTheCompanysLicenceCardAndMaterial() {
        // All three company codes are made as the second user and then scanned as the holder.
        login("user-lisi");
        LicenseApi3 api = DzzzApplication.getComponent().repository();
        String cert = await(api.makeCompanyCertQrCode("CL-2001", "营业执照", "350203", "", "", "T03", "", "DEFAULT", signed(api), "3")).qrCodeContent;
        String card = await(api.makeCompanyCardQrCode("CL-2001", "营业执照", "350203", "", "", "T03", "", "DEFAULT", signed(api), "3")).qrCodeContent;
        String material = await(api.makeCompanyMaterialQrCode("M-1", "户口本首页", "350203", "", "", "", "", "DEFAULT", signed(api), "3")).qrCodeContent;

        login("host-user-1");
        Intent licence = started(cert, LicenseDetailsActivity.class);
        assertEquals("CL-2001", licence.getStringExtra("licenseId"));
        // The licence screen also gets the company's id as an extra.
        assertEquals("91350100MA2XYZ1234", licence.getStringExtra("companyId"));
        assertEquals("CL-2001", started(card, KaoBaoDetailsActivity.class).getStringExtra("licenseId"));
        // A material code opens the material detail screen with the material's id.
        assertEquals("M-1", started(material, MaterialDetailInfoActivity.class).getStringExtra("materialId"));
        // each code shows once
        assertTrue(failure(DzzzApplication.getComponent().licenseApi().validateCompanyCertQrCode(cert, "", "", "", "", "350102", "350100"))
                .contains("无效"));
    }

    private void login(String userId) {
        // Re-initialising the facade switches the acting user; init must answer 0.
        assertEquals(0, call(cb -> Dzzz.init(host, "lic-app-001", "lic-secret-001", userId, cb)));
        Dzzz.setAreaCode("350000", "350102", "350100");
    }

    /** A signature over a random factor the gateway gave, as the signing SDK hands it to the code screens. */
    private static String signed(LicenseApi3 api) {
        // The random value is wrapped in a JSON string by concatenation. Each call fetches a fresh
        // factor from the gateway.
        return "{\"signatureValue\":\"" + await(api.requestCertificateRandomCode("", "", "", "3")).value + "\"}";
    }

    /** A face-to-face entrust code of L-1001 (no target), signed as the entrust form signs it. */
    private static String faceToFaceCode(LicenseApi3 api) {
        // The signature JSON also carries licenseIds and useFor, matching the licence passed
        // first, as the entrust form signs it.
        return await(api.makeCompanyAndPersonalAuthQrCode("L-1001", "居民身份证", "350102", "", "", "T01", "350102199003071234", "DEFAULT",
                "{\"signatureValue\":\"" + await(api.requestCertificateRandomCode("", "", "", "3")).value
                        + "\",\"licenseIds\":\"L-1001\",\"useFor\":\"代办\"}", "3")).qrCodeContent;
    }

    /** The screen the facade starts for scanned content. */
    private <T extends Activity> T scanned(String content, Class<T> screen) {
        // Built from the intent that started recorded and checked.
        return Robolectric.buildActivity(screen, started(content, screen)).setup().get();
    }

    private Intent started(String content, Class<? extends Activity> screen) {
        // The null callback means the only result read is the intent recorded on the host.
        Dzzz.validateQrContent(host, content, null);
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    private static String failure(Observable<?> call) {
        Object[] outcome = new Object[1];
        // A success value is recorded as "answered …", so it never matches the error texts
        // checked. MyException contributes getMsg, and any other error its toString. No
        // onCompleted handler is given, so an empty completion leaves the slot null and waitFor
        // fails after about 20 s.
        call.subscribe(v -> outcome[0] = "answered " + v, e -> outcome[0] = e instanceof MyException ? ((MyException) e).getMsg() : e.toString());
        waitFor(() -> outcome[0] != null);
        return String.valueOf(outcome[0]);
    }

    @Test
    public void entrustCodeOfSeveralLicencesNamesTheOneEntrustedBefore() {
        login("host-user-1");
        LicenseApi3 api = DzzzApplication.getComponent().repository();
        // Entrusts L-1001 alone first, so the later two-licence code repeats one of its licences.
        String first = faceToFaceCode(api);
        String both = await(api.makeCompanyAndPersonalAuthQrCode("L-1001,L-1002", "居民身份证,机动车驾驶证", "350102", "", "", "T01",
                "350102199003071234", "DEFAULT", "{\"signatureValue\":\"" + await(api.requestCertificateRandomCode("", "", "", "3")).value
                        + "\",\"licenseIds\":\"L-1001,L-1002\",\"useFor\":\"代办\"}", "3")).qrCodeContent;
        login("user-wangwu");
        // The third user scans the single-licence code first, then the two-licence code. The
        // second result counts 2 licences, one of them a repeat.
        scanned(first, AuthResultActivity.class);
        assertEquals("恭喜你，成功获得林晓明2份委托证照。由于其中1份证照重复委托，将按照新的委托期限覆盖。",
                ((TextView) scanned(both, AuthResultActivity.class).findViewById(R.id.licenseNames)).getText().toString());
    }

}
