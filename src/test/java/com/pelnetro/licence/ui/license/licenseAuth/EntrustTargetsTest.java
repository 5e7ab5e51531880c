/*
 * Exercises the add-target screen and the target list against the gateway as the holder. Each test
 * starts the add screen through AddAdminOrCampanyActivity.start with a type, "" for a person or
 * "company" for a company, fills its fields and taps save; a save the gateway accepts starts the
 * target list, which the test builds from that intent. What the gateway holds is read back with
 * queryEntrustTargets, directly or through named for a lookup by name, so each check covers both
 * the screen and the stored data.
 */
package com.pelnetro.licence.ui.license.licenseAuth;

import static com.pelnetro.licence.ui.license.material.ScreenSession.await;
import static com.pelnetro.licence.ui.license.material.ScreenSession.rowTexts;
import static com.pelnetro.licence.ui.license.material.ScreenSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.Entrust;
import com.pelnetro.licence.ui.license.material.ScreenSession;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.di.AppComponent;

/**
 * Entrust targets (the people a licence may be entrusted to): added on the add screen, listed and deleted on the
 * target list, each change held by the licence gateway.
 */
@RunWith(RobolectricTestRunner.class)
public class EntrustTargetsTest {
    /**
     * Dependency graph from the login; its repository reads and writes the targets on the gateway.
     */
    private AppComponent graph;

    @Before
    public void login() throws Exception {
        // Each test starts logged in as the same holder, so targets left by one test stay visible
        // to the next.
        graph = ScreenSession.login("host-user-1");
    }

    @Test
    public void addedTargetIsListedAndDeleted() {
        // The target list's "+" opens the add screen for a person ("" type) the way this starter does.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The "" type gives the person form with name, id number and phone fields.
        AddAdminOrCampanyActivity.start(host, "");
        AddAdminOrCampanyActivity add = Robolectric.buildActivity(AddAdminOrCampanyActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.name)).setText("钱七");
        ((EditText) add.findViewById(R.id.idcard)).setText("350104199303034567");
        ((EditText) add.findViewById(R.id.phoneAdminNum)).setText("13700000006");
        add.findViewById(R.id.saveBtn).performClick();

        // Saved, the presenter opens the target list.
        waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
        // Checked as soon as the list is started, straight from the gateway rather than from the
        // screen.
        Entrust held = named("钱七");
        assertEquals("350104199303034567", held.targetUserIdcard);
        assertEquals("13700000006", held.targetPhone);

        Intent toList = shadowOf(add).getNextStartedActivity();
        EntrustTargetListActivity list = Robolectric.buildActivity(EntrustTargetListActivity.class, toList).setup().get();
        RecyclerView rows = list.findViewById(R.id.listView);
        waitFor(() -> rowTexts(rows, R.id.name).contains("钱七"));
        // Row positions line up with rowTexts positions, so this index is used for both the id
        // column and the delete button.
        int row = rowTexts(rows, R.id.name).indexOf("钱七");
        // The list masks a person's id number: of the 18 digits 350104199303034567 it keeps 3501
        // and 67, with 12 stars between.
        assertEquals("3501************67", rowTexts(rows, R.id.idcard).get(row));

        // Deleting from the row reports with a toast; the gateway lookup after it must no longer
        // find the name.
        rows.getChildAt(row).findViewById(R.id.del).performClick();
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(named("钱七"));
    }

    @Test
    public void companyTargetIsAddedByItsCreditCode() {
        // The target list's "添加被委托企业" opens the add screen for a company.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The "company" type shows the credit code and phone fields instead of the person fields.
        AddAdminOrCampanyActivity.start(host, "company");
        AddAdminOrCampanyActivity add = Robolectric.buildActivity(AddAdminOrCampanyActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.UnifiedSocialCreditCode)).setText("91350100MA0000009Z");
        ((EditText) add.findViewById(R.id.phoneNum)).setText("13900000008");
        add.findViewById(R.id.saveBtn).performClick();
        // An unknown credit code is refused with this toast and no list starts, so the same screen
        // is reused for the second try.
        waitFor(() -> "未查询到该统一社会信用代码的企业".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) add.findViewById(R.id.UnifiedSocialCreditCode)).setText("91350100MA2XYZ1234");
        add.findViewById(R.id.saveBtn).performClick();
        waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
        EntrustTargetListActivity list = Robolectric.buildActivity(EntrustTargetListActivity.class,
                shadowOf(add).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.listView);
        waitFor(() -> rowTexts(rows, R.id.name).contains("福州示例科技有限公司"));
        int row = rowTexts(rows, R.id.name).indexOf("福州示例科技有限公司");
        // Unlike a person's id number, a company's credit code is shown in the id column unmasked.
        assertEquals("91350100MA2XYZ1234", rowTexts(rows, R.id.idcard).get(row));
    }

    @Test
    public void aShortPhoneIsRefusedBeforeAnythingIsSent() {
        // Count taken before the save so an added record would show as a change.
        int before = await(graph.repository().queryEntrustTargets("", "")).size();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AddAdminOrCampanyActivity.start(host, "");
        AddAdminOrCampanyActivity add = Robolectric.buildActivity(AddAdminOrCampanyActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.name)).setText("赵六");
        ((EditText) add.findViewById(R.id.idcard)).setText("350104199303034567");
        ((EditText) add.findViewById(R.id.phoneAdminNum)).setText("1370000");
        // Only seven digits are entered; the form requires eleven.
        add.findViewById(R.id.saveBtn).performClick();

        // Checked right after the tap with no wait: the count is unchanged and the refusal toast
        // is already shown.
        assertEquals(before, await(graph.repository().queryEntrustTargets("", "")).size());
        assertEquals("请输入11位手机号码", ShadowToast.getTextOfLatestToast());
    }

    /** The target of this name the gateway holds for the user, or null. */
    private Entrust named(String name) {
        // Scans the whole list and returns the first target with this name, so with duplicates the
        // earliest listed wins.
        for (Entrust target : await(graph.repository().queryEntrustTargets("", ""))) {
            if (name.equals(target.targetUserName)) {
                return target;
            }
        }
        return null;
    }
}
