/*
 * Opens two facade entry points for a user initialised through Dzzz.init and follows where their
 * screens lead. Setup logs the stub user in, initialises the facade (its callback must answer 0)
 * and sets the area codes. Each test then turns the intent the facade or a screen recorded into a
 * real activity through started, which also checks the target class. One test checks the head
 * tiles of LincenseMianActivity and what two of them start. The other ticks a licence and a proof
 * in LicensePrintMainActivity, submits them and follows the QRData into QRCodeActivity.
 */
package com.pelnetro.licence.ui.license.print;

import static com.pelnetro.licence.ui.license.material.ScreenSession.call;
import static com.pelnetro.licence.ui.license.material.ScreenSession.texts;
import static com.pelnetro.licence.ui.license.material.ScreenSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnetro.licence.Dzzz;
import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.QRData;
import com.pelnetro.licence.ui.license.LincenseMianActivity;
import com.pelnetro.licence.ui.license.licenseAuth.LicenceAuthoneActivity;
import com.pelnetro.licence.ui.license.material.ScreenSession;
import com.pelnetro.licence.ui.zxing.QRCodeActivity;
import com.pelnetro.licence.ui.zxing.QrCodePresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The licence package's head tiles (for a user whose platform grants ZJB) and the one-code-for-several-licences
 * screen they lead to, as the facade opens them (Dzzz.licensePackage, Dzzz.multiLicenseCode).
 */
@RunWith(RobolectricTestRunner.class)
public class OneCodeForSeveralTest {
    /**
     * The bare activity on which the facade records the intents of the screens it opens.
     */
    private Activity host;

    @Before
    public void start() throws Exception {
        // Login comes first because Dzzz.init talks to the gateway that StubServer.start starts.
        ScreenSession.login("host-user-1");
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // call blocks through waitFor until the DzzzCallback answers. A DzzzException would be
        // returned instead and fail the equality with 0.
        assertEquals(0, call(cb -> Dzzz.init(host, "lic-app-001", "lic-secret-001", "host-user-1", cb)));
        // Set before any test opens a screen, so the screens read these area values when they
        // query the gateway.
        Dzzz.setAreaCode("350100", "福建省", "福州市");
    }

    @Test
    public void packageHeadTilesOpenTheirScreens() {
        // The facade answers 0 and records the LincenseMianActivity intent on the host; started
        // consumes it.
        assertEquals(0, call(cb -> Dzzz.licensePackage(host, cb)));
        LincenseMianActivity home = Robolectric.buildActivity(LincenseMianActivity.class, started(host, LincenseMianActivity.class)).setup().get();
        ViewGroup tiles = home.findViewById(R.id.headView);
        // The tiles fill in asynchronously, so the test waits on one tile before checking the
        // others. The assertion message prints the full list to show which tiles did come.
        waitFor(() -> texts(tiles).contains("多证一码"));
        assertTrue(texts(tiles).toString(), texts(tiles).containsAll(java.util.Arrays.asList("证照委托", "证照存证", "补证登记", "证明申请")));
        tile(tiles, "证照委托").performClick();
        // started both asserts the class and pops the intent, so the next click's intent is the
        // one read next from home.
        started(home, LicenceAuthoneActivity.class);
        tile(tiles, "多证一码").performClick();
        // The tile hands its own title to the print screen as the "data" extra.
        assertEquals("多证一码", started(home, LicensePrintMainActivity.class).getStringExtra("data"));
    }

    @Test
    public void chosenLicencesGoToOneCode() {
        assertEquals(0, call(cb -> Dzzz.multiLicenseCode(host, cb)));
        LicensePrintMainActivity print = Robolectric.buildActivity(LicensePrintMainActivity.class, started(host, LicensePrintMainActivity.class)).setup().get();
        waitFor(() -> !print.getSupportFragmentManager().getFragments().isEmpty());
        // Fragment 0 is the licence tab; the proof tab is looked up at index 1 further on.
        Fragment licences = print.getSupportFragmentManager().getFragments().get(0);
        RecyclerView rows = licences.getView().findViewById(R.id.recycler_view);
        // the list asks for the valid licences (stateType 1): not the expired 机动车驾驶证
        waitFor(() -> texts(rows).contains("居民身份证") && !texts(rows).contains("机动车驾驶证"));
        View valid = tile(rows, "居民身份证");
        // The check box of a valid licence must be enabled for the click to select it.
        assertTrue(valid.findViewById(R.id.check).isEnabled());
        valid.findViewById(R.id.check).performClick();
        TextView submit = print.findViewById(R.id.submit);
        // The submit label counts the selected items, here 1.
        assertEquals("提交 (1)", submit.getText().toString());
        // and a proof from the 证明 tab
        ((android.support.v4.view.ViewPager) print.findViewById(R.id.vp)).setCurrentItem(1);
        // Switching to the second page can create its fragment only then, so the test waits for a
        // second fragment before reading it.
        waitFor(() -> print.getSupportFragmentManager().getFragments().size() > 1);
        RecyclerView proofs = print.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recycler_view);
        waitFor(() -> texts(proofs).contains("无犯罪记录证明"));
        tile(proofs, "无犯罪记录证明").findViewById(R.id.check).performClick();
        // The count is 2, so selections from both tabs add up in one submit.
        assertEquals("提交 (2)", submit.getText().toString());
        submit.performClick();
        Intent toCode = started(print, QRCodeActivity.class);
        QRData chosen = toCode.getParcelableExtra(QrCodePresenter.EXTRA_QR_DATA);
        // Ids are joined with a comma in the order they were ticked: the licence first, then the
        // proof.
        assertEquals("L-1001,Z-3001", chosen.licenseIds);
        assertEquals("多证一码", chosen.titleName);
        // the code screen titles it with the first of the licences the gateway's code shows
        shadowOf(host.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE");
        // Built only after the permission grant above, so the screen starts with READ_PHONE_STATE
        // already held.
        QRCodeActivity code = Robolectric.buildActivity(QRCodeActivity.class, toCode).setup().get();
        // A BitmapDrawable in qrImg marks that the code came back from the gateway and was drawn.
        waitFor(() -> ((android.widget.ImageView) code.findViewById(R.id.qrImg)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        // The title is the first licence's name followed by "等".
        assertEquals("居民身份证等", ((TextView) code.findViewById(R.id.qrTitle)).getText().toString());
    }

    /** The child of the group (a head tile, a list row) that shows title. */
    private static View tile(ViewGroup tiles, String title) {
        // Checks only direct children, but a match anywhere in a child's subtree counts, so a
        // whole row or tile is returned rather than the text view itself.
        for (int i = 0; i < tiles.getChildCount(); i++) {
            if (texts(tiles.getChildAt(i)).contains(title)) {
                return tiles.getChildAt(i);
            }
        }
        // With no match the lookup fails the test instead of returning null.
        throw new AssertionError("no tile " + title);
    }

    private static Intent started(Activity from, Class<? extends Activity> screen) {
        // peekNextStartedActivity waits without consuming; getNextStartedActivity then pops, so
        // repeated calls on one activity read its intents in order.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }
}
