/*
 * Drives the authorised-licences screen as two users in turn against the licence gateway. The
 * holder's entrust is made straight through the repository: a random factor is fetched, its value
 * goes in as the signatureValue of the entrust JSON, and the returned QR content is kept to find
 * the record at the end. Each change of user goes through login, which re-initialises the Dzzz
 * facade, then open, which starts the screen by the delegateLicense route and builds it from the
 * host's next started intent; list then gives one tab's RecyclerView. The steps depend on each
 * other: the holder sees the entrust, the target accepts it, then the holder revokes every
 * entrust.
 */
package com.pelnetro.licence.ui.license.licenseAuth;

import static com.pelnetro.licence.ui.license.material.ScreenSession.await;
import static com.pelnetro.licence.ui.license.material.ScreenSession.call;
import static com.pelnetro.licence.ui.license.material.ScreenSession.click;
import static com.pelnetro.licence.ui.license.material.ScreenSession.rowTexts;
import static com.pelnetro.licence.ui.license.material.ScreenSession.texts;
import static com.pelnetro.licence.ui.license.material.ScreenSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelnetro.licence.Dzzz;
import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.RadomCode;
import com.pelnetro.licence.ui.license.material.ScreenSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The authorised-licences screen as the licence component's delegateLicense route opens it (LicenseManager.openEntrust):
 * the holder sees what they entrusted and to whom, the target accepts it in the "entrusted to me" tab, the holder revokes it
 * and the list shows what the gateway still holds.
 */
@RunWith(RobolectricTestRunner.class)
public class EntrustListTest {
    /**
     * Plain activity that serves as the context for Dzzz.init and delegateLicense; its shadow
     * records the intents they start.
     */
    private Activity host;

    @Before
    public void start() throws Exception {
        // Prepares the session before the host exists; the test itself logs in again through the
        // facade before each role.
        ScreenSession.login("host-user-1");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void entrustIsListedAcceptedByItsTargetAndRevoked() {
        login("host-user-1");
        // The random factor's value is spliced into the entrust JSON below as signatureValue, so
        // the entrust is signed over this fresh factor.
        RadomCode random = await(DzzzApplication.getComponent().repository().requestCertificateRandomCode("", "13800001234", "", "2"));
        // Only qrCodeContent is kept: its text after the first four characters is the detail id
        // read back at the end.
        String code = await(DzzzApplication.getComponent().repository().makeCompanyAndPersonalAuthQrCode("L-1001", "居民身份证", "350102",
                "", "", "T01", "350102199003071234", "DEFAULT",
                "{\"signatureValue\":\"" + random.value + "\",\"licenseIds\":\"L-1001\",\"useFor\":\"代办社保\",\"startDate\":\"2024-01-01\","
                        + "\"endDate\":\"2099-12-31\",\"entrustTarget\":{\"targetUserName\":\"李四\",\"targetUserIdcard\":\"350203198512125678\"}}",
                "3")).qrCodeContent;

        LicenceAuthoneActivity holder = open();
        // Tab 0 holds the entrusts this user sent; each row reads "被委托方:" followed by the target's
        // name.
        RecyclerView sent = list(holder, 0);
        waitFor(() -> texts(sent).contains("被委托方:李四"));
        assertTrue(texts(sent).toString(), texts(sent).contains("居民身份证"));

        // The same screen, now as the target, shows the entrust from the other side.
        login("user-lisi");
        LicenceAuthoneActivity target = open();
        // Tab 1 holds the entrusts made to the current user, each labelled with the entrusting
        // party.
        RecyclerView toMe = list(target, 1);
        waitFor(() -> texts(toMe).contains("委托方:" + "林晓明"));
        // Only the first row is checked, so the holder's entrust is expected at the top of this
        // tab.
        View row = toMe.getChildAt(0);
        // An entrust not yet answered shows its button layout with the accept button.
        assertEquals(View.VISIBLE, row.findViewById(R.id.buttonLayout).getVisibility());
        row.findViewById(R.id.accept).performClick();
        // accepted: the licence moves to the target's receipts and the buttons go
        waitFor(() -> toMe.getChildCount() > 0 && toMe.getChildAt(0).findViewById(R.id.recyclerAccept).getVisibility() == View.VISIBLE);
        // Once accepted, the row hides its buttons while the accepted licence view shows.
        assertEquals(View.GONE, toMe.getChildAt(0).findViewById(R.id.buttonLayout).getVisibility());
        // The four-character prefix is checked here so that substring(4) below yields the detail
        // id.
        assertTrue(code.startsWith("LWB3"));

        login("host-user-1");
        LicenceAuthoneActivity again = open();
        RecyclerView mine = list(again, 0);
        waitFor(() -> texts(mine).contains("被委托方:李四"));
        // each revoked entrust leaves the list, the last one too (other tests may have left entrusts before this one)
        for (int shown = rowTexts(mine, R.id.mandator).size(); shown > 0; shown--) {
            mine.getChildAt(0).findViewById(R.id.cexiao).performClick();
            click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
            // Copied into an effectively final local so the lambda can capture it, since shown
            // changes each pass.
            int left = shown - 1;
            waitFor(() -> "撤销成功".equals(ShadowToast.getTextOfLatestToast()) && rowTexts(mine, R.id.mandator).size() == left);
        }
        // After the list empties, the gateway itself must report the entrust made above as
        // revoked.
        assertEquals("已撤销", await(DzzzApplication.getComponent().licenseApi().getEntrustDetail("", "0", code.substring(4))).stateKey);
    }

    private void login(String userId) {
        // The init callback's result must be 0 before the test goes on as this user.
        assertEquals(0, call(cb -> Dzzz.init(host, "lic-app-001", "lic-secret-001", userId, cb)));
        // Area codes are set again after every init, for each user in turn.
        Dzzz.setAreaCode("350000", "350102", "350100");
    }

    /** The screen the delegateLicense route opens. */
    private LicenceAuthoneActivity open() {
        Dzzz.delegateLicense(host, "", null);
        return Robolectric.buildActivity(LicenceAuthoneActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /** The list of the tab at this position. */
    private static RecyclerView list(LicenceAuthoneActivity screen, int tab) {
        // Switching the pager makes the tab's page current before its list is read.
        android.support.v4.view.ViewPager pager = screen.findViewById(R.id.vp);
        pager.setCurrentItem(tab);
        // Both tab fragments must exist before indexing, since the fragment at position tab is
        // taken as that tab's page.
        waitFor(() -> ((android.support.v4.app.FragmentActivity) screen).getSupportFragmentManager().getFragments().size() >= 2);
        android.support.v4.app.Fragment page = screen.getSupportFragmentManager().getFragments().get(tab);
        return page.getView().findViewById(R.id.recycler_view);
    }



}
