/*
 * Drives PublicityActivity, opened by Dzzz.publicity after login, init and setAreaCode. Setup
 * builds the register, waits for its search field and picks the business licence type through
 * pickType. pickType opens SelectPublicTypeActivity from the type row, checks the row count and
 * taps the wanted row. Each test searches by company name on the main form or checks a licence on
 * the inspection tab. It then either builds the detail screen the register started or reads the
 * latest toast and sees that nothing was started. The last test reopens the register to check the
 * searched-name history across pause and resume.
 */
package com.pelnetro.licence.ui.license.publicity;

import static com.pelnetro.licence.ui.license.material.ScreenSession.rowTexts;
import static com.pelnetro.licence.ui.license.material.ScreenSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnetro.licence.Dzzz;
import com.pelnetro.licence.R;
import com.pelnetro.licence.ui.license.material.ScreenSession;
import com.pelnetro.licence.view.WatermarkDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The public licence register (证照公示) as LicenseManager.openPublicity opens it: pick a published licence type,
 * search a company by name, see its licence; a company the register does not hold is told so. Its check (证照查验):
 * a company's licence by its number, a person's by number and full name; the result is shown under a watermark.
 */
@RunWith(RobolectricTestRunner.class)
public class PublicityTest {
    /**
     * Set in setup; the history test replaces it with a register it builds itself, because
     * pickType and the checks read intents from this field.
     */
    private PublicityActivity register;

    @Before
    public void open() throws Exception {
        ScreenSession.login("host-user-1");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Init must answer 0 before publicity, or the register has no initialised facade behind
        // it.
        assertEquals(0, ScreenSession.call(cb -> Dzzz.init(host, "lic-app-001", "lic-secret-001", "host-user-1", cb)));
        // The home tab hands the user's province, area and city codes to the facade this way.
        Dzzz.setAreaCode("350000", "350100", "350102");
        // Opened with a null callback, so the only result is the intent recorded on host.
        Dzzz.publicity(host, null);
        register = Robolectric.buildActivity(PublicityActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The search field lives in a view that can appear after setup returns, so the test waits
        // for it before touching the form.
        waitFor(() -> register.findViewById(R.id.companyEdi) != null);
        // Two types are listed for the company holder kind; the personal kind used later lists
        // one.
        pickType(register.findViewById(R.id.linceName), "营业执照", 2);
    }

    /** The type row opens the type list (as many types as the holder kind has); a tap on a type hands it back. */
    private void pickType(TextView typeRow, String type, int types) {
        // The type list's intent is recorded on the register, not on the host, which is why the
        // list is built from shadowOf(register).
        typeRow.performClick();
        SelectPublicTypeActivity list = Robolectric.buildActivity(SelectPublicTypeActivity.class,
                shadowOf(register).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        waitFor(() -> rowTexts(rows, R.id.materialName).contains(type));
        // The exact count checks that the list shows only the types of the current holder kind.
        assertEquals(types, rowTexts(rows, R.id.materialName).size());
        // The position in rowTexts is used as a child index. This holds only while every row has a
        // materialName view, since rowTexts skips rows without one.
        rows.getChildAt(rowTexts(rows, R.id.materialName).indexOf(type)).performClick();
        // The chosen type comes back to the form asynchronously, so the test waits until the row
        // shows it.
        waitFor(() -> type.equals(typeRow.getText().toString()));
    }

    @Test
    public void searchShowsTheCompanysPublishedLicence() {
        ((EditText) register.findViewById(R.id.companyEdi)).setText("榕城科技");
        // Runs the main-looper work that setText queued before the search is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        register.findViewById(R.id.serch).performClick();

        // A company the register holds leads to a started detail screen; the failing case below is
        // told by a toast instead.
        waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
        PublictyLicenseDitaileActivity found = Robolectric.buildActivity(PublictyLicenseDitaileActivity.class,
                shadowOf(register).getNextStartedActivity()).setup().get();
        assertEquals("福州榕城科技有限公司", ((TextView) found.findViewById(R.id.zhuti)).getText().toString());
        // The detail screen prefixes the licence number with "编号:".
        assertEquals("编号:91350100MA0000001X", ((TextView) found.findViewById(R.id.nmber)).getText().toString());
        assertEquals("2040-02-28", ((TextView) found.findViewById(R.id.ednTime)).getText().toString());
    }

    @Test
    public void companyLicenceIsVerifiedByItsNumberAndShownUnderAWatermark() {
        View check = inspection();
        // companyBtn switches the inspection form to the company kind before the type is picked,
        // so the list then offers 2 types.
        check.findViewById(R.id.companyBtn).performClick();
        pickType(check.findViewById(R.id.linceName), "营业执照", 2);
        ((EditText) check.findViewById(R.id.licenseNumEdi)).setText("91350100MA0000001X");
        check.findViewById(R.id.serch).performClick();

        waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
        PublictyLicenseDitaileActivity found = Robolectric.buildActivity(PublictyLicenseDitaileActivity.class,
                shadowOf(register).getNextStartedActivity()).setup().get();
        assertEquals("福州榕城科技有限公司", ((TextView) found.findViewById(R.id.zhuti)).getText().toString());
        // The result view's background must be a WatermarkDrawable.
        assertTrue(found.findViewById(R.id.wmImge).getBackground() instanceof WatermarkDrawable);
    }

    @Test
    public void personsLicenceIsNotVerifiedUnderAnotherName() {
        View check = inspection();
        // Without the companyBtn click the form stays on the personal kind, whose list has a
        // single type.
        pickType(check.findViewById(R.id.linceName), "导游证", 1);
        ((EditText) check.findViewById(R.id.name)).setText("王五");
        ((EditText) check.findViewById(R.id.licenseNumEdi)).setText("D-3501-000123");
        check.findViewById(R.id.serch).performClick();

        // A number paired with a name the register does not hold is answered with a toast.
        waitFor(() -> "未查验到该证照".equals(ShadowToast.getTextOfLatestToast()));
        // assertNull confirms the failed check started no detail screen.
        assertNull(shadowOf(register).peekNextStartedActivity());
    }

    /** The 证照查验 tab's form. */
    private View inspection() {
        // Finds the inspection tab among the attached fragments. This only works once the pager
        // has created that fragment, which setup's waits allow for.
        for (Fragment f : register.getSupportFragmentManager().getFragments()) {
            if (f instanceof InspectionFragment) {
                return f.getView();
            }
        }
        // No attached InspectionFragment fails the test.
        throw new AssertionError("no inspection tab");
    }

    @Test
    public void anUnpublishedCompanyIsToldSo() {
        ((EditText) register.findViewById(R.id.companyEdi)).setText("不存在的公司");
        shadowOf(Looper.getMainLooper()).idle();
        // An unknown company name gives the toast "该公示的企业不存在" and starts nothing.
        register.findViewById(R.id.serch).performClick();

        waitFor(() -> "该公示的企业不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(register).peekNextStartedActivity());
    }

    @Test
    public void aNameDeletedFromTheHistoryIsGoneWhenTheRegisterShowsAgain() {
        // A fresh host and register are built so the controller can be kept to drive pause and
        // resume.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Dzzz.publicity(host, null);
        ActivityController<PublicityActivity> screen = Robolectric.buildActivity(PublicityActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        register = screen.get();
        // Two types again, as in setup.
        pickType(register.findViewById(R.id.linceName), "营业执照", 2);
        for (String name : new String[]{"甲公司", "乙公司", "丙公司"}) {
            ((EditText) register.findViewById(R.id.companyEdi)).setText(name);
            shadowOf(Looper.getMainLooper()).idle();
            // The toast count is read before each click; waiting for it to grow means each
            // unknown-name search has finished before the next name is typed.
            int toasts = ShadowToast.shownToastCount();
            register.findViewById(R.id.serch).performClick();
            waitFor(() -> ShadowToast.shownToastCount() > toasts);
        }
        // Pause and resume make the register show the history again, newest first: 丙公司 in slot 1,
        // 乙公司 in slot 2, 甲公司 in slot 3.
        screen.pause().resume();
        assertEquals("甲公司", ((TextView) register.findViewById(R.id.companyName3)).getText().toString());

        register.findViewById(R.id.delImg1).performClick(); // 丙公司, the newest
        screen.pause().resume();
        // After slot 1 is deleted the remaining names move up one slot, and slot 3's layout is
        // hidden as GONE.
        assertEquals("乙公司", ((TextView) register.findViewById(R.id.companyName1)).getText().toString());
        assertEquals("甲公司", ((TextView) register.findViewById(R.id.companyName2)).getText().toString());
        assertEquals(View.GONE, register.findViewById(R.id.companyLayout3).getVisibility());
    }
}
