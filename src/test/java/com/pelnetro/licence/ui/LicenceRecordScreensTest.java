/*
 * Opens the licence module's screens through Dzzz calls and checks what they show against
 * StubServer. start logs the user in through ScreenSession and again through the facade with a
 * fixed area code, on a plain host activity that has been granted phone-state permission. opened
 * checks the intent a screen started and builds that activity with Robolectric, so a test can walk
 * from one screen to the next. row and text read views by what they show, and waitFor keeps
 * running until server data appears. The tests cover evidence records, countersigning, materials
 * waiting for a signature, licence life, reminder settings, web forms and app authorisation.
 */
package com.pelnetro.licence.ui;

import static com.pelnetro.licence.ui.license.material.ScreenSession.await;
import static com.pelnetro.licence.ui.license.material.ScreenSession.call;
import static com.pelnetro.licence.ui.license.material.ScreenSession.rowTexts;
import static com.pelnetro.licence.ui.license.material.ScreenSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.pelnetro.licence.Dzzz;
import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.R;
import com.pelnetro.licence.callback.DzzzCallback;
import com.pelnetro.licence.callback.DzzzException;
import com.pelnetro.licence.entity.CunZhengEntity;
import com.pelnetro.licence.entity.PutianMaterialEntity;
import com.pelnetro.licence.entity.QuerySetting;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.ui.license.material.MaterialSignerActivity;
import com.pelnetro.licence.ui.license.material.ScreenSession;
import com.pelnetro.licence.ui.multisign.AddSignManActivity;
import com.pelnetro.licence.ui.multisign.MultiSignActivity;
import com.pelnetro.licence.ui.multisign.MyAgentActivity;
import com.pelnetro.licence.ui.multisign.PutianMaterialDetailActivity;
import com.pelnetro.licence.ui.settings.MessageAlertActivity;
import com.pelnetro.licence.ui.web.JsObject;
import com.pelnetro.licence.ui.web.MaterialWebActivity;
import com.pelnetro.licence.ui.web.WebActivity;
import com.pelnetro.licence.ui.zxing.ScannedCodesTest;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import api.LicenseApi3;

/**
 * Evidence records, countersigning, the materials waiting for the user's signature, licence life, reminder settings,
 * web forms and the third-party app authorisation, each opened the way the facade (LicenseManager) opens it, against
 * the server replacement's licence gateway.
 */
@RunWith(RobolectricTestRunner.class)
public class LicenceRecordScreensTest {
    private Activity host;

    @Before
    public void start() throws Exception {
        ScreenSession.login("host-user-1");
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // The phone-state permission is granted to the host application before any screen opens.
        shadowOf(host.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE");
        // The facade login sets up the app, the user and the area code. Later tests call it again
        // to switch users.
        login("host-user-1");
    }

    @Test
    public void evidenceRecordsShowTheUsersRecordAndItsChainEntries() {
        Dzzz.licenseStoreRecord(host, null);
        CunZhengMainActivity records = opened(host, CunZhengMainActivity.class);
        RecyclerView list = records.findViewById(R.id.recycler_view);
        // Waits for the record row to appear, then clicks that row to open its detail.
        waitFor(() -> row(list, R.id.content, "您授权福州市行政服务中心使用居民身份证") != null);
        row(list, R.id.content, "您授权福州市行政服务中心使用居民身份证").performClick();

        CunZhengDatileActivity detail = opened(records, CunZhengDatileActivity.class);
        waitFor(() -> "居民身份证授权福州市行政服务中心".equals(text(detail, R.id.titleTv)));
        // The detail shows the id number masked in the middle.
        assertEquals("3501************34", text(detail, R.id.idTv));
        // The inner container holds one view per chain entry, and two are expected.
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.inner)).getChildCount());
    }

    @Test
    public void entrustsAndScannedCodesAreStoredAsRecords() {
        LicenseApi3 api = DzzzApplication.getComponent().repository();
        // an entrust the user makes, and the user's identity code another user scans
        await(api.makeCompanyAndPersonalAuthQrCode("L-1001", "居民身份证", "350102", "", "", "T01", "350102199003071234", "DEFAULT",
                "{\"signatureValue\":\"" + await(api.requestCertificateRandomCode("", "", "", "3")).value + "\",\"licenseIds\":\"L-1001\","
                        + "\"useFor\":\"代办社保\",\"entrustTarget\":{\"targetUserName\":\"孙八\",\"targetUserIdcard\":\"350102199505050011\"}}", "3"));
        String code = await(api.makeSecurityQrCode("DEFAULT", "{\"signatureValue\":\""
                + await(api.requestCertificateRandomCode("", "", "", "3")).value + "\"}", "", "身份码", "3")).qrCodeContent;
        // The number of type "2" records is taken before the scan, to compare with the count
        // afterwards.
        int uses = await(DzzzApplication.getComponent().licenseApi2().getPersonalCunZhengList("350102199003071234", "2", 1)).size();
        // Another user scans the identity code, then the test logs back in as the code's owner.
        login("user-lisi");
        await(DzzzApplication.getComponent().licenseApi().getUserByQrCode(code, "", "", "", "", "350102", "350100"));
        login("host-user-1");

        Dzzz.licenseStoreRecord(host, null);
        CunZhengMainActivity records = opened(host, CunZhengMainActivity.class);
        // the pager makes the pages next to the one shown: the third tab's first, so the fourth is the fourth made
        ((android.support.v4.view.ViewPager) records.findViewById(R.id.vp)).setCurrentItem(2);
        // Waits until more than three fragments exist, so the fragment at index 3 below is
        // available.
        waitFor(() -> records.getSupportFragmentManager().getFragments().size() > 3);
        ((android.support.v4.view.ViewPager) records.findViewById(R.id.vp)).setCurrentItem(3);
        RecyclerView entrusts = records.getSupportFragmentManager().getFragments().get(3).getView().findViewById(R.id.recycler_view);
        waitFor(() -> row(entrusts, R.id.typeInfo, "居民身份证委托孙八") != null);
        List<CunZhengEntity> used = await(DzzzApplication.getComponent().licenseApi2().getPersonalCunZhengList("350102199003071234", "2", 1));
        // Math.min caps the expected count at 10, so that a first page already holding 10 records
        // still passes after one more use.
        assertEquals(Math.min(uses + 1, 10), used.size());
        // The new use must be the first record listed.
        assertEquals("身份码被使用", used.get(0).title);
        assertEquals("您的身份码被李四扫码查看", used.get(0).content);
    }

    @Test
    public void companyRoleShowsItsCompanysRecords() {
        login("user-lisi");
        // The role list is fetched before switching, and switchRole answers 0 on success.
        call(cb -> Dzzz.getRoleList(host, cb));
        assertEquals(0, call(cb -> Dzzz.switchRole(host, "R-91350100MA2XYZ1234", cb)));
        Dzzz.licenseStoreRecord(host, null);
        CunZhengMainActivity records = opened(host, CunZhengMainActivity.class);
        ((android.support.v4.view.ViewPager) records.findViewById(R.id.vp)).setCurrentItem(2);
        // More than two fragments must exist before index 2 is read.
        waitFor(() -> records.getSupportFragmentManager().getFragments().size() > 2);
        RecyclerView management = records.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.recycler_view);
        waitFor(() -> rowTexts(management, R.id.content).contains("福州示例科技有限公司新增管理员王五"));
    }

    @Test
    public void anotherHoldersRecordShowsTheEmptyState() {
        // Opens the detail directly with a record id that belongs to another holder.
        CunZhengDatileActivity.start(host, "BC-2001", "1");
        CunZhengDatileActivity detail = opened(host, CunZhengDatileActivity.class);
        waitFor(() -> detail.findViewById(R.id.emptyLayout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.contentSrco).getVisibility());
    }

    @Test
    public void countersignInvitesTheSignersAndTheInitiatorSigns() {
        // This QR content makes the facade open the countersign screen for the logged-in user.
        Dzzz.validateQrContent(host, "LWT1T0001", null);
        MultiSignActivity sign = opened(host, MultiSignActivity.class);
        assertEquals("姓名：林晓明", text(sign, R.id.name));
        ((CompoundButton) sign.findViewById(R.id.check)).setChecked(true);
        sign.findViewById(R.id.addView).performClick();
        AddSignManActivity signer = opened(sign, AddSignManActivity.class);
        ((TextView) signer.findViewById(R.id.nameEdi)).setText("李四");
        ((TextView) signer.findViewById(R.id.phoneNumEdi)).setText("13800000002");
        signer.findViewById(R.id.sure).performClick();
        // The confirmed signer adds exactly one row to the signer list.
        assertEquals(1, ((ViewGroup) sign.findViewById(R.id.mianView)).getChildCount());

        // a tap right after another is dropped (the bindings debounce clicks): the person's next tap comes later
        shadowOf(Looper.getMainLooper()).idle();
        sign.findViewById(R.id.sure).performClick();
        // Waits for the invitation dialog that carries the next button.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.nextBtn) != null);
        Dialog invited = ShadowDialog.getLatestDialog();
        assertEquals("前往签名", ((TextView) invited.findViewById(R.id.nextBtn)).getText().toString());
        invited.findViewById(R.id.nextBtn).performClick();
        Intent signing = shadowOf(sign).getNextStartedActivity();
        assertEquals(MaterialSignerActivity.class.getName(), signing.getComponent().getClassName());

        login("user-lisi");
        // The invited user must now see FILE-0001 waiting, with state 0.
        assertTrue(waiting().contains("FILE-0001 房屋租赁合同（会签） 0"));
    }

    @Test
    public void materialsWaitingForTheUserOpenTheirSigningPage() {
        Dzzz.myAgencyList(host, null, null);
        MyAgentActivity agency = opened(host, MyAgentActivity.class);
        RecyclerView list = agency.findViewById(R.id.recycler_view);
        // Waits until the list has loaded from the server.
        waitFor(() -> rowTexts(list, R.id.materialName).contains("合伙协议（会签）"));

        row(list, R.id.materialName, "股东会决议（会签）").findViewById(R.id.listItem).performClick();
        // Clicking a row starts the signing page, whose url must name FILE-0002.
        waitFor(() -> shadowOf(agency).peekNextStartedActivity() != null);
        assertTrue(shadowOf(agency).getNextStartedActivity().getStringExtra("docSignUrl").contains("fileId=FILE-0002"));

        // a failed signature is signed again from its detail, which then closes
        row(list, R.id.materialName, "合伙协议（会签）").findViewById(R.id.listItem).performClick();
        PutianMaterialDetailActivity failed = opened(agency, PutianMaterialDetailActivity.class);
        failed.findViewById(R.id.resubmit).performClick();
        // The detail screen finishes after resubmit, before the next signing page is checked.
        waitFor(failed::isFinishing);
        Intent again = shadowOf(failed).getNextStartedActivity();
        assertEquals(MaterialSignerActivity.class.getName(), again.getComponent().getClassName());
        assertTrue(again.getStringExtra("docSignUrl").contains("fileId=FILE-0003"));
    }

    @Test
    public void licenceLifeShowsTheAreasServicesAndOpensThem() throws Exception {
        // getLicenseLife answers with a View. It is set as the host's content so it is laid out
        // and its list gets rows.
        View life = (View) call(cb -> Dzzz.getLicenseLife(host, cb));
        host.setContentView(life);
        RecyclerView grid = life.findViewById(R.id.lisenceLifeRecycleView);
        // Waits until exactly four service names are shown.
        waitFor(() -> rowTexts(grid, R.id.appName).size() == 4);
        assertEquals("证照提醒", rowTexts(grid, R.id.appName).get(0));

        row(grid, R.id.appName, "办事指南").findViewById(R.id.itemLayout).performClick();
        Intent web = shadowOf(host).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/life/guide.html"));
        assertTrue(ScannedCodesTest.page(web.getStringExtra("url")).contains("居民身份证换领"));
    }

    @Test
    public void reminderSettingsAreSavedAndShownAgain() {
        Dzzz.licenseNotificationSetting(host, null);
        MessageAlertActivity alert = opened(host, MessageAlertActivity.class);
        // Waits for the current setting to load before changing it.
        waitFor(() -> !text(alert, R.id.expiredDay).isEmpty());
        alert.findViewById(R.id.expiredDayLayout).performClick();
        // The day choices are listed in the dialog that the layout click opens.
        RecyclerView days = ShadowDialog.getLatestDialog().findViewById(R.id.contentRecy);
        waitFor(() -> row(days, R.id.dialogItem, "提前15天") != null);
        row(days, R.id.dialogItem, "提前15天").performClick();
        ((CompoundButton) alert.findViewById(R.id.setpwd_switch)).setChecked(true);
        alert.findViewById(R.id.save).performClick();
        // Save is confirmed by the screen finishing.
        waitFor(alert::isFinishing);

        QuerySetting saved = await(DzzzApplication.getComponent().repository().queryNoticeSetting("host-user-1"));
        assertEquals(15, saved.expiredDay);
        // Turning the switch on is stored as isInvalidNotice "1".
        assertEquals("1", saved.isInvalidNotice);
        Dzzz.licenseNotificationSetting(host, null);
        MessageAlertActivity again = opened(host, MessageAlertActivity.class);
        // Reopening the screen must show the saved day choice.
        waitFor(() -> "提前15天".equals(text(again, R.id.expiredDay)));
    }

    @Test
    public void submittedWebFormClosesAndItsCallerHearsIt() {
        Object[] heard = new Object[1];
        // The callback stores whatever the form's caller is told in heard.
        Dzzz.validateQrContent(host, "LWA5F0001", callback(heard));
        MaterialWebActivity form = opened(host, MaterialWebActivity.class);
        String loaded = shadowOf((android.webkit.WebView) form.findViewById(R.id.webView)).getLastLoadedUrl();
        // The loaded form url carries the user id and the scanned content.
        assertTrue(loaded, loaded.contains("/forms/F-0001.html?userId=host-user-1&qrContent=LWA5F0001"));

        // the page reports its submission through the bridge it is given
        JsObject page = (JsObject) shadowOf((android.webkit.WebView) form.findViewById(R.id.webView)).getJavascriptInterface("tosign");
        // A commitStatus of 0 makes the bridge pass transParams to the caller's callback and close
        // the form.
        page.receive("{\"commitStatus\":0,\"materialId\":\"M-1\",\"transParams\":\"form-F-0001\"}");
        assertEquals("form-F-0001", heard[0]);
        assertTrue(form.isFinishing());
    }

    @Test
    public void appAuthorisationConfirmedRegistersTheUserAndTheCallGoesOn() throws Exception {
        // App key 003 with a new user fails init with code 1, so the user must be registered and
        // the app authorised.
        DzzzException unregistered = (DzzzException) call(cb -> Dzzz.init(host, "lic-app-003", "lic-secret-003", "new-user-auth", cb));
        assertEquals(1, unregistered.getCode());
        User info = new User();
        info.userName = "王五";
        info.sex = "1";
        info.phone = "13900000009";
        info.idCard = "350104199202021119";
        info.cardType = "1";
        call(cb -> Dzzz.setUserInfo(info, cb));

        Object[] heard = new Object[1];
        // The first held call gets a throwaway callback. Only licenseStoreRecord's answer is
        // checked.
        Dzzz.getLicensesByTypeCodeList(host, java.util.Collections.singletonList("T01"), callback(new Object[1]));
        Dzzz.licenseStoreRecord(host, callback(heard));
        AuthActivity auth = opened(host, AuthActivity.class);
        // each held call asks for the page; Android hands the later start to the page on top (its launch mode), so
        // one confirmation answers them all
        Intent again = shadowOf(host).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, host.getPackageManager().getActivityInfo(again.getComponent(), 0).launchMode);
        // Confirming the authorisation answers the held calls.
        auth.findViewById(R.id.auth).performClick();
        waitFor(() -> heard[0] != null);
        // licenseStoreRecord reports 0 and then starts its records screen.
        assertEquals(0, heard[0]);
        assertEquals(CunZhengMainActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // After the authorisation the user reads back as real-name.
        assertEquals("1", await(DzzzApplication.getComponent().userApi().getToken("lic-app-003", "lic-secret-003", "new-user-auth", "")).isRealName);
    }

    private void login(String userId) {
        // Each login re-initialises the facade under app key 001 and sets the same area code.
        assertEquals(0, call(cb -> Dzzz.init(host, "lic-app-001", "lic-secret-001", userId, cb)));
        Dzzz.setAreaCode("350100", "福建省", "福州市");
    }

    /** The files waiting for the logged-in user's signature, "id name state" each. */
    private static String waiting() {
        StringBuilder rows = new StringBuilder();
        // Queries with an empty argument and writes one line per material, so assertions can look
        // for a whole line.
        List<PutianMaterialEntity> list = await(DzzzApplication.getComponent().licenseApi().queryPutianMaterialList(""));
        for (PutianMaterialEntity m : list) {
            rows.append(m.materialId).append(' ').append(m.materialName).append(' ').append(m.state).append('\n');
        }
        return rows.toString();
    }

    /** The screen the caller started, set up. */
    private static <T extends Activity> T opened(Activity caller, Class<T> screen) {
        // peek leaves the intent in place, and getNextStartedActivity then consumes it for the
        // class check.
        waitFor(() -> shadowOf(caller).peekNextStartedActivity() != null);
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // setup runs the screen through create, start and resume, so its views exist and its first
        // loads begin.
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** The list row whose textId view shows text, or null. */
    private static View row(RecyclerView list, int textId, String text) {
        // Only child views that the RecyclerView currently holds are searched, so a row that is
        // not laid out is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View label = list.getChildAt(i).findViewById(textId);
            if (label instanceof TextView && text.equals(((TextView) label).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static String text(Activity screen, int id) {
        View view = screen.findViewById(id);
        // A missing view, or a view that is not a TextView, reads as "", so waitFor conditions do
        // not throw.
        return view instanceof TextView ? ((TextView) view).getText().toString() : "";
    }

    /**
     * Success and failure both land in the same slot, so a waiting test only checks that it is no
     * longer null.
     */
    private static DzzzCallback callback(Object[] heard) {
        return new DzzzCallback() {
            @Override
            public void onSuccess(Object o) {
                heard[0] = o;
            }

            @Override
            public void onFail(DzzzException e) {
                heard[0] = e;
            }
        };
    }

    @Test
    public void webFormLinksOpenOnceAndATimeInTheAddressKeepsTheFormOpen() {
        Dzzz.validateQrContent(host, "LWA5F0001", callback(new Object[1]));
        MaterialWebActivity form = opened(host, MaterialWebActivity.class);
        android.webkit.WebView page = form.findViewById(R.id.webView);
        android.webkit.WebViewClient client = shadowOf(page).getWebViewClient();

        // a phone link goes to the dialer only, not into the page as well
        assertTrue(client.shouldOverrideUrlLoading(page, "tel:0591-12345"));
        // The link that was taken over goes to the dialer as the intent's data.
        assertEquals("tel:0591-12345", shadowOf(form).getNextStartedActivity().getDataString());
        // a colon after the address's last slash is no port: the page opens the link itself
        assertFalse(client.shouldOverrideUrlLoading(page, "https://api.licence-gateway.example/forms/F-0001.html?at=09:30"));
    }
}
