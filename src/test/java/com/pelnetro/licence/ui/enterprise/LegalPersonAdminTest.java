/*
 * Drives the company legal-person and administrator screens through the Dzzz facade under
 * Robolectric, following each started Intent by hand into the next activity. Setup logs the
 * session in and initialises the facade for host-user-1 against a bare host Activity. Each test
 * then calls a facade entry and opens the screen host started, fills and clicks views, and uses
 * waitFor to outlast the gateway's asynchronous answers. The first test has one company refused,
 * adds another, then adds and deletes an administrator, checking the gateway's own list each time.
 * The second re-initialises as user-lisi and saves a seeded administrator unchanged.
 * openAdministratorsAsLegalPerson always switches role before it calls Dzzz.administrator.
 */
package com.pelnetro.licence.ui.enterprise;

import static com.pelnetro.licence.ui.license.material.ScreenSession.await;
import static com.pelnetro.licence.ui.license.material.ScreenSession.call;
import static com.pelnetro.licence.ui.license.material.ScreenSession.click;
import static com.pelnetro.licence.ui.license.material.ScreenSession.texts;
import static com.pelnetro.licence.ui.license.material.ScreenSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.pelnetro.licence.Dzzz;
import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.R;
import com.pelnetro.licence.ui.license.material.ScreenSession;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A company's legal person and administrators, as the facade opens them (Dzzz.legalPerson, Dzzz.administrator
 * after Dzzz.switchRole to the legal-person role): the user adds the company they represent, then an administrator.
 */
@RunWith(RobolectricTestRunner.class)
public class LegalPersonAdminTest {
    /**
     * The activity every facade call starts screens from; its shadow records the Intents that open
     * later consumes.
     */
    private Activity host;

    @Before
    public void start() throws Exception {
        ScreenSession.login("host-user-1");
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // The 0 asserted here is what call hands back from init's callback; no test body runs
        // unless init reports it.
        assertEquals(0, call(cb -> Dzzz.init(host, "lic-app-001", "lic-secret-001", "host-user-1", cb)));
    }

    @Test
    public void legalPersonAddsTheirCompanyAndAnAdministrator() {
        // no company yet: the facade opens the add screen
        assertEquals(0, call(cb -> Dzzz.legalPerson(host, cb)));
        // open consumes the Intent legalPerson started from host, so it must be
        // AddLegalPersonActivity, the screen for a user with no company yet.
        AddLegalPersonActivity add = open(AddLegalPersonActivity.class);
        ((EditText) add.findViewById(R.id.UnifiedSocialCreditCode)).setText("91350100MA2XYZ1234");
        add.findViewById(R.id.btn_add_legal_person).performClick();
        // a company the user does not represent is refused
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("您不是该企业的法定代表人"));
        // Dismissing the refusal keeps the add form in place, so the second code is typed into the
        // same field.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我知道了");
        ((EditText) add.findViewById(R.id.UnifiedSocialCreditCode)).setText("91350100MA0000001X");
        add.findViewById(R.id.btn_add_legal_person).performClick();
        // peek only waits for the accepted code's next screen without consuming it; the following
        // line takes that Intent.
        waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
        LegalPersonListActivity companies = Robolectric.buildActivity(LegalPersonListActivity.class,
                shadowOf(add).getNextStartedActivity()).setup().get();
        // The company name shows only once the list's request has answered, so the text is polled,
        // not read once.
        waitFor(() -> texts(companies.findViewById(R.id.recycler_view)).contains("福州榕城科技有限公司"));

        // the legal person's role, then the administrators of that company
        openAdministratorsAsLegalPerson();
        // With no administrators yet, Dzzz.administrator opens AdministratorActivity, whose add
        // button leads to the form.
        AdministratorActivity none = open(AdministratorActivity.class);
        none.findViewById(R.id.btn_add).performClick();
        AddAdministratorActivity form = Robolectric.buildActivity(AddAdministratorActivity.class,
                shadowOf(none).getNextStartedActivity()).setup().get();
        ((EditText) form.findViewById(R.id.edit_name)).setText("赵六");
        ((EditText) form.findViewById(R.id.edit_phone)).setText("13700000006");
        ((EditText) form.findViewById(R.id.idCardEdi)).setText("350104199303034569");
        // The end-time field opens a date dialog; its 完成 button accepts the preset date, so the
        // form gets an end time without one being typed.
        form.findViewById(R.id.edit_auth_end_time).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "完成");
        // a bound click counts once the main looper has run what the previous one posted
        shadowOf(getMainLooper()).idle();
        form.findViewById(R.id.btn_save).performClick();
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        AdministratorListActivity admins = Robolectric.buildActivity(AdministratorListActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        RecyclerView rows = admins.findViewById(R.id.recycler_view);
        waitFor(() -> texts(rows).contains("赵六"));
        // Besides the screen, the gateway's list for this credit code must hold exactly one
        // administrator.
        assertEquals(1, await(DzzzApplication.getComponent().licenseApi().getAdminList("91350100MA0000001X")).size());

        // Deleting the first row asks for confirmation; once confirmed, the list screen finishing
        // marks the deletion done, and the gateway's list must then be empty.
        rows.getChildAt(0).findViewById(R.id.btn_del).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor(admins::isFinishing);
        assertTrue(await(DzzzApplication.getComponent().licenseApi().getAdminList("91350100MA0000001X")).isEmpty());
    }

    /** Switches to the legal person's role and opens the administrators of that company. */
    private void openAdministratorsAsLegalPerson() {
        // Keeps the roleId of the role whose roleCode is "1"; if several match, the last one wins.
        String roleId = null;
        for (JsonElement role : new JsonParser().parse((String) call(cb -> Dzzz.getRoleList(host, cb))).getAsJsonArray()) {
            roleId = "1".equals(role.getAsJsonObject().get("roleCode").getAsString()) ? role.getAsJsonObject().get("roleId").getAsString() : roleId;
        }
        // An effectively final copy, so the lambda below can capture it.
        String legalRole = roleId;
        assertEquals(0, call(cb -> Dzzz.switchRole(host, legalRole, cb)));
        assertEquals(0, call(cb -> Dzzz.administrator(host, cb)));
    }

    /**
     * Consumes the next Intent host started, checks it names the expected class, then creates,
     * starts and resumes that activity, so each call must come right after the facade call that
     * started it.
     */
    private <T extends Activity> T open(Class<T> screen) {
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /**
     * Re-initialises the facade as user-lisi on the host that setup already initialised as
     * host-user-1.
     */
    @Test
    public void editedAdministratorIsSavedWithItsOwnEndDate() {
        // the seeded legal person's administrator 王五, edited from the list and saved without picking a new end date
        assertEquals(0, call(cb -> Dzzz.init(host, "lic-app-001", "lic-secret-001", "user-lisi", cb)));
        openAdministratorsAsLegalPerson();
        AdministratorListActivity admins = open(AdministratorListActivity.class);
        RecyclerView rows = admins.findViewById(R.id.recycler_view);
        waitFor(() -> texts(rows).contains("王五"));
        // Tapping the seeded row opens the form filled with that administrator; it is saved
        // untouched, so the end time sent is the one the form loaded.
        rows.getChildAt(0).performClick();
        AddAdministratorActivity form = Robolectric.buildActivity(AddAdministratorActivity.class,
                shadowOf(admins).getNextStartedActivity()).setup().get();
        form.findViewById(R.id.btn_save).performClick();
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        // 91350100MA2XYZ1234 is the company the first test is refused; its first administrator
        // must keep 2030-12-31 after a save that never touched the date.
        assertEquals("2030-12-31", await(DzzzApplication.getComponent().licenseApi().getAdminList("91350100MA2XYZ1234")).get(0).endTime);
    }
}
