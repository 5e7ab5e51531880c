package com.pelnetro.licence.ui.license.publicity;

import static com.pelnetro.licence.ui.license.material.ScreenSession.rowTexts;
import static com.pelnetro.licence.ui.license.material.ScreenSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnetro.licence.Dzzz;
import com.pelnetro.licence.R;
import com.pelnetro.licence.ui.license.material.ScreenSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The public licence register (证照公示): pick a published licence type, search a company by name, see its licence;
 * a company the register does not hold is told so.
 */
@RunWith(RobolectricTestRunner.class)
public class PublicityTest {
    private PublicityActivity register;

    @Before
    public void open() throws Exception {
        ScreenSession.login("host-user-1");
        // The home tab hands the user's province, area and city codes to the facade this way.
        Dzzz.setAreaCode("350000", "350100", "350102");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // LicenseManager.openPublicity opens the register this way.
        PublicityActivity.start(host);
        register = Robolectric.buildActivity(PublicityActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> register.findViewById(R.id.companyEdi) != null);

        // The type row opens the type list; a tap on a type hands it back.
        register.findViewById(R.id.linceName).performClick();
        SelectPublicTypeActivity types = Robolectric.buildActivity(SelectPublicTypeActivity.class,
                shadowOf(register).getNextStartedActivity()).setup().get();
        RecyclerView rows = types.findViewById(R.id.recycler_view);
        waitFor(() -> rowTexts(rows, R.id.materialName).contains("营业执照"));
        assertEquals(2, rowTexts(rows, R.id.materialName).size());
        rows.getChildAt(rowTexts(rows, R.id.materialName).indexOf("营业执照")).performClick();
        waitFor(() -> "营业执照".equals(((TextView) register.findViewById(R.id.linceName)).getText().toString()));
    }

    @Test
    public void searchShowsTheCompanysPublishedLicence() {
        ((EditText) register.findViewById(R.id.companyEdi)).setText("榕城科技");
        shadowOf(Looper.getMainLooper()).idle();
        register.findViewById(R.id.serch).performClick();

        waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
        PublictyLicenseDitaileActivity found = Robolectric.buildActivity(PublictyLicenseDitaileActivity.class,
                shadowOf(register).getNextStartedActivity()).setup().get();
        assertEquals("福州榕城科技有限公司", ((TextView) found.findViewById(R.id.zhuti)).getText().toString());
        assertEquals("编号:91350100MA0000001X", ((TextView) found.findViewById(R.id.nmber)).getText().toString());
        assertEquals("2040-02-28", ((TextView) found.findViewById(R.id.ednTime)).getText().toString());
    }

    @Test
    public void anUnpublishedCompanyIsToldSo() {
        ((EditText) register.findViewById(R.id.companyEdi)).setText("不存在的公司");
        shadowOf(Looper.getMainLooper()).idle();
        register.findViewById(R.id.serch).performClick();

        waitFor(() -> "该公示的企业不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(register).peekNextStartedActivity());
    }
}
