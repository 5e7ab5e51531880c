/*
 * Tests the address component against the stub account server for user P1. Each step is checked
 * both on screen and in the server's stored records. Activities are never started by the runner:
 * open and openList build each one from the intent its predecessor recorded. Each call must
 * therefore come right after the click that caused the start. The screen that expects a result is
 * told of it with a faked RESULT_OK, which makes it read the list from the server again. Polling
 * helpers from MztSupport and GovServiceTest (await, awaitText, awaitFinished) wait out the
 * asynchronous loads.
 */
package com.pelnetro.bigapp.component.accomponentitemaddress;

import static com.pelnetro.bigapp.component.accomponentitemgovservice.GovServiceTest.awaitText;
import static com.pelnetro.bigapp.component.accomponentitemgovservice.GovServiceTest.find;
import static com.pelnetro.bigapp.component.accomponentitemgovservice.GovServiceTest.route;
import static net.quamebex.android.mztapp.MztSupport.await;
import static net.quamebex.android.mztapp.MztSupport.awaitFinished;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentitemaddress.activity.MyAddAndEditAddressActivity;
import com.pelnetro.bigapp.component.accomponentitemaddress.activity.MyAddressListActivity;
import com.pelnetro.bigapp.component.accomponentlogin.AccountLoginTest;

import net.quamebex.android.mztapp.MztSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.AccountEndpoints;

/** The address tile of the "mine" tab: the user's addresses from the server, one added from the app, then edited. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @Test
    public void addressAddedFromTheAppIsListedAndEdited() throws Exception {
        // The list opens with the seeded addresses already shown.
        MyAddressListActivity list = openList();
        View listRoot = list.getWindow().getDecorView();

        // add one: name, phone, the area from the picker, the street
        list.findViewById(R.id.add_address_btn).performClick();
        // open asserts that the add button started the form, not some other screen.
        MyAddAndEditAddressActivity add = open(list, MyAddAndEditAddressActivity.class);
        ((EditText) add.findViewById(R.id.receiver_name_et)).setText("陈思");
        ((EditText) add.findViewById(R.id.receiver_phone_et)).setText("13900005678");
        add.findViewById(R.id.receiver_address_rl).performClick();
        // The area picker is recognised as the dialog holding three ListViews. await only polls,
        // so the dialog is looked up once more to keep a reference to it.
        await(() -> MztSupport.dialogWhere(d -> lists(d.getWindow().getDecorView()).size() == 3) != null);
        Dialog picker = MztSupport.dialogWhere(d -> lists(d.getWindow().getDecorView()).size() == 3);
        // Index 1 is the second of the three lists, and the click picks its second entry.
        ListView cities = lists(picker.getWindow().getDecorView()).get(1);
        cities.performItemClick(null, 1, 1); // 厦门市, its first district
        // Confirming uses the platform's OK label, looked up in the dialog's view tree.
        find(picker.getWindow().getDecorView(), add.getString(android.R.string.ok)).performClick();
        // The form shows the picked area as one joined string.
        assertEquals("福建省厦门市思明区", ((android.widget.TextView) add.findViewById(R.id.receiver_address_tv)).getText().toString());
        ((EditText) add.findViewById(R.id.receiver_detail_address_et)).setText("湖滨南路 8 号");
        add.findViewById(R.id.submit_button).performClick();
        // The form finishes only after the server accepts the new address, so stored() sees it
        // straight away.
        awaitFinished(add);
        JsonObject stored = stored("陈思");
        assertNotNull(stored);
        assertEquals("厦门市", stored.get("city").getAsString());
        assertEquals("13900005678", stored.get("phone").getAsString());

        // back on the list: the new one comes from the server
        shadowOf(list).receiveResult(new Intent(list, MyAddAndEditAddressActivity.class), Activity.RESULT_OK, null);
        awaitText(listRoot, "陈思 13900005678");

        // edit it: the form is filled from the server, the change is stored
        View row = (View) find(listRoot, "陈思 13900005678").getParent();
        row.findViewById(R.id.edit_ll).performClick();
        MyAddAndEditAddressActivity edit = open(list, MyAddAndEditAddressActivity.class);
        EditText detail = (EditText) edit.findViewById(R.id.receiver_detail_address_et);
        // The edit form fills its fields asynchronously from the server. The new text is set only
        // after the old street appears, or the load would overwrite it.
        await(() -> "湖滨南路 8 号".equals(detail.getText().toString()));
        detail.setText("湖滨北路 9 号");
        edit.findViewById(R.id.submit_button).performClick();
        awaitFinished(edit);
        // The change is checked on the server record before the list is refreshed.
        assertEquals("湖滨北路 9 号", stored("陈思").get("detailAddress").getAsString());
        shadowOf(list).receiveResult(new Intent(list, MyAddAndEditAddressActivity.class), Activity.RESULT_OK, null);
        awaitText(listRoot, "地址：福建省厦门市思明区湖滨北路 9 号");
    }

    @Test
    public void anotherAddressMadeDefaultThenTheOldOneDeleted() throws Exception {
        logIn();
        // the page route other components call (manage mode)
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The route answers TRUE once it has started the list screen from the host.
        assertEquals(Boolean.TRUE, route(host, "ACComponentItemAddress://activity/startPage?KEY_TYPE=2&requestCode=1003"));
        MyAddressListActivity list = open(host, MyAddressListActivity.class);
        View listRoot = list.getWindow().getDecorView();
        // This seeded address appears once the list has loaded.
        awaitText(listRoot, "地址：福建省福州市仓山区建新北路 20 号");
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.my_address_rv);
        // The second visible row's default button. The server's default then moves to A2, and
        // polling defaultId waits for that.
        rows.getChildAt(1).findViewById(R.id.default_ll).performClick();
        await(() -> "A2".equals(defaultId()));
        // the list is read again: the first row is no longer the default
        await(() -> "设为默认".equals(((TextView) rows.getChildAt(0).findViewById(R.id.default_tv)).getText().toString()));

        // Row 0 is the former default. Deleting asks for confirmation in a dialog found by its
        // message text.
        rows.getChildAt(0).findViewById(R.id.delete_ll).performClick();
        await(() -> MztSupport.dialogWhere(d -> find(d.getWindow().getDecorView(), "确认删除该收货地址？") != null) != null);
        Dialog confirm = MztSupport.dialogWhere(d -> find(d.getWindow().getDecorView(), "确认删除该收货地址？") != null);
        find(confirm.getWindow().getDecorView(), list.getString(android.R.string.ok)).performClick();
        // The server keeps only A2, and the list's adapter drops to one row after it reloads.
        await(() -> AccountEndpoints.addresses("P1").size() == 1);
        assertEquals("A2", AccountEndpoints.addresses("P1").get(0).getAsJsonObject().get("id").getAsString());
        await(() -> rows.getAdapter().getItemCount() == 1);
    }

    /** Logged in, the "mine" tab's address tile opens the list in manage mode. */
    private static MyAddressListActivity openList() throws Exception {
        logIn();
        FragmentActivity tab = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The router returns the tile as a Fragment. commitNow attaches it synchronously, so
        // getView() is non-null on the next line.
        Fragment tile = (Fragment) route(tab, "ACComponentItemAddress://method/getView?instanceId=address");
        tab.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tile).commitNow();
        awaitText(tile.getView(), "地址管理");
        tile.getView().findViewById(R.id.layout_wrapper).performClick();
        // The tile's click records the list start on the tab activity, and the list is built from
        // that intent.
        MyAddressListActivity list = Robolectric.buildActivity(MyAddressListActivity.class, shadowOf(tab).getNextStartedActivity()).setup().get();
        // The first seeded address shows once the list has loaded.
        awaitText(list.getWindow().getDecorView(), "地址：福建省福州市鼓楼区五一北路 1 号");
        return list;
    }

    /** The seeded server, the user logged in. */
    private static void logIn() throws Exception {
        // Reset before logging in, so every test starts from the same seeded addresses.
        Activity login = MztSupport.host();
        AccountEndpoints.reset();
        AccountLoginTest.logIn(login, new Object[1]);
    }

    /**
     * Returns the id of the first of P1's addresses with isDefault equal to 1, or null while none
     * is marked.
     */
    private static String defaultId() {
        JsonArray all = AccountEndpoints.addresses("P1");
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).getAsJsonObject().get("isDefault").getAsInt() == 1) {
                return all.get(i).getAsJsonObject().get("id").getAsString();
            }
        }
        return null;
    }

    /**
     * Fails if the next recorded start is not cls. Otherwise it builds and sets up that activity
     * from the intent, so its extras reach it.
     */
    private static <T extends Activity> T open(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Returns the first of P1's addresses whose userName matches, or null. The returned object is
     * the endpoint's own record, read after each change.
     */
    private static JsonObject stored(String userName) {
        JsonArray all = AccountEndpoints.addresses("P1");
        for (int i = 0; i < all.size(); i++) {
            if (userName.equals(all.get(i).getAsJsonObject().get("userName").getAsString())) {
                return all.get(i).getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Collects ListViews depth-first in child order. It does not descend into a ListView, so a
     * list nested inside another is not returned.
     */
    private static List<ListView> lists(View v) {
        List<ListView> out = new ArrayList<>();
        if (v instanceof ListView) {
            out.add((ListView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(lists(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }
}
