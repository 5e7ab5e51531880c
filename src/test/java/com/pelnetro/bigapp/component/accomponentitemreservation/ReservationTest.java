/*
 * Tests the appointment component through its routes, screens and the stub server's appointment
 * state. Before each test the stub server is started, kept GET answers are cleared, stored orders
 * are emptied and a session for user u1 is opened. Tests tap through screens with the
 * AppointScreens helpers, then check both the screen text and the orders the stub stored. openItem
 * is the shared path from the index to an item's detail, and UrlCache is cleared again after every
 * test.
 */
package com.pelnetro.bigapp.component.accomponentitemreservation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;
import static com.pelnetro.bigapp.component.accomponentitemreservation.AppointScreens.click;
import static com.pelnetro.bigapp.component.accomponentitemreservation.AppointScreens.route;
import static com.pelnetro.bigapp.component.accomponentitemreservation.AppointScreens.screen;
import static com.pelnetro.bigapp.component.accomponentitemreservation.AppointScreens.settle;
import static com.pelnetro.bigapp.component.accomponentitemreservation.AppointScreens.started;
import static com.pelnetro.bigapp.component.accomponentitemreservation.AppointScreens.texts;

import android.app.Dialog;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentitemreservation.activity.AppointmentGuideActivity;
import com.pelnetro.bigapp.component.accomponentitemreservation.activity.ExpendInfoFormActivity;
import com.pelnetro.bigapp.component.accomponentitemreservation.activity.ReservationApplyInfoActivity;
import com.pelnetro.bigapp.component.accomponentitemreservation.activity.ReservationMatterListActivity;
import com.pelnetro.bigapp.component.accomponentitemreservation.activity.MyReservationDetailInfoActivity;
import com.pelnetro.bigapp.component.accomponentitemreservation.activity.MyReservationListActivity;
import com.pelnetro.bigapp.component.accomponentitemreservation.activity.ReservationDeptListActivity;
import com.pelnetro.bigapp.component.accomponentitemreservation.activity.ReservationDetailActivity;
import com.pelnetro.bigapp.component.accomponentitemreservation.activity.ReservationDetailInfoActivity;
import com.pelnetro.bigapp.component.accomponentitemreservation.activity.ReservationGroupDeptListActivity;
import com.pelnetro.bigapp.component.accomponentitemreservation.activity.ReservationIndexActivity;
import com.pelnetro.bigapp.component.accomponentitemreservation.activity.ReservationItemListActivity;
import com.pelnetro.bigapp.component.accomponentitemreservation.activity.ReservationSearchActivity;
import com.pelnetro.bigapp.component.accomponentitemreservation.activity.ReservationSuccessActivity;
import com.pelnetro.common.utils.AppSessionUtils;
import com.pelnetro.innochina.entity.dto.user.LoginResultDTO;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.AppointEndpoints;
import stubserver.StubServer;

/** Appointment booking as the app reaches it: the component's routes, its screens, the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class ReservationTest {

    @Before
    public void login() {
        // started here, in the test's environment (started before it, the login SDK's gateway does not answer)
        StubServer.start();
        // The @After method is also run here, so answers kept from a run before this test cannot
        // leak in.
        forgetKeptAnswers();
        // Orders are removed from the front until none remain, holding the class's monitor so this
        // does not interleave with other code that locks on it.
        synchronized (AppointEndpoints.class) {
            while (AppointEndpoints.state.getAsJsonArray("orders").size() > 0) {
                AppointEndpoints.state.getAsJsonArray("orders").remove(0);
            }
        }
        LoginResultDTO login = new LoginResultDTO();
        login.setUserId("u1");
        login.setToken("appoint-token-1");
        // Opens a session for user "u1" on the test application, the id that bookings are expected
        // to carry unless a test logs in another way.
        AppSessionUtils.getInstance().initSession(RuntimeEnvironment.getApplication(), login);
    }

    private static List<JsonObject> orders() {
        // A copy of the stored orders at the time of the call; later bookings need a new call.
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : AppointEndpoints.state.getAsJsonArray("orders")) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private ReservationDetailActivity openItem() throws InterruptedException {
        return openItem("户政办证大厅", "居民身份证换领");
    }

    private ReservationDetailActivity openItem(String department, String item) throws InterruptedException {
        // Index, then the public security department, the department's hall, the item and its
        // detail, each waited for through started.
        ReservationIndexActivity index = route("ACComponentItemReservation://method/startAction", ReservationIndexActivity.class);
        assertTrue(screen(index), screen(index).contains("市直部门"));
        click(index, "市公安局");
        ReservationDeptListActivity depts = started(index, ReservationDeptListActivity.class);
        click(depts, department);
        ReservationItemListActivity items = started(depts, ReservationItemListActivity.class);
        click(items, item);
        return started(items, ReservationDetailActivity.class);
    }

    /** Answers to GET requests are kept for the process (UrlCache): each test starts and ends without them. */
    @After
    public void forgetKeptAnswers() {
        com.pelnetro.common.pageCache.UrlCache.get(RuntimeEnvironment.getApplication()).clear();
    }

    @Test
    public void bookingFromTheHomeTakesASlotAndShowsTheSuccess() throws Exception {
        ReservationDetailActivity detail = openItem();
        // The stub's slot count for the day drops by one for each stored booking: 6 before
        // booking, 5 after, and back to 6 after cancelling.
        assertTrue(screen(detail), screen(detail).contains("当日余号：6个"));
        click(detail, "本人预约");
        ReservationDetailInfoActivity info = started(detail, ReservationDetailInfoActivity.class);
        assertTrue(screen(info), screen(info).contains("林晓"));
        click(info, "提交预约");
        ReservationSuccessActivity success = started(info, ReservationSuccessActivity.class);
        assertTrue(screen(success), screen(success).contains("您已成功预约居民身份证换领"));

        assertEquals(1, orders().size());
        JsonObject order = orders().get(0);
        assertEquals("u1", order.get("userId").getAsString());
        assertEquals("09:00", order.get("beginTime").getAsString());
        assertEquals("林晓", order.getAsJsonObject("applicant").get("name").getAsString());
        ReservationDetailActivity again = openItem();
        assertTrue(screen(again), screen(again).contains("当日余号：5个"));
    }

    @Test
    public void myBookingsListWhatIsStoredAndCancellingFreesTheSlot() throws Exception {
        ReservationDetailActivity detail = openItem();
        click(detail, "本人预约");
        ReservationDetailInfoActivity info = started(detail, ReservationDetailInfoActivity.class);
        click(info, "提交预约");
        String number = orders().get(0).get("apointmentNo").getAsString();

        MyReservationListActivity list = route("ACComponentItemReservation://method/startMyListAction", MyReservationListActivity.class);
        assertTrue(screen(list), screen(list).contains("受理编号：" + number));
        click(list, "取消预约");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The cancel dialog is checked for a count of 3 before it is confirmed.
        assertTrue(screen(list), texts(dialog.getWindow().getDecorView(), new ArrayList<String>()).toString().contains("3次"));
        click(dialog.getWindow().getDecorView(), "取消预约");
        // Status 3 is what the stub stores for a cancelled booking.
        assertEquals(3, orders().get(0).get("status").getAsInt());
        // both tabs reload: the booking has left the waiting tab for the finished one
        assertTrue(screen(list), screen(list).contains("再次预约") && !screen(list).contains("取消预约"));
        assertTrue(screen(openItem()).contains("当日余号：6个"));
    }

    /** Bookings missed (still waiting after their day) bar booking: the screen tells the no-show limits and when the bar ends. */
    @Test
    public void aUserBarredForMissedBookingsIsToldTheNoShowLimits() throws Exception {
        // Two orders still waiting (status 1) dated yesterday and the day before reach the limit
        // of two missed bookings, which shows the bar dialog as the index opens.
        for (int daysAgo = 1; daysAgo <= 2; daysAgo++) {
            JsonObject missed = new JsonObject();
            missed.addProperty("userId", "u1");
            missed.addProperty("date", java.time.LocalDate.now().minusDays(daysAgo).toString());
            missed.addProperty("status", 1);
            AppointEndpoints.state.getAsJsonArray("orders").add(missed);
        }
        route("ACComponentItemReservation://method/startAction", ReservationIndexActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String shown = texts(dialog.getWindow().getDecorView(), new ArrayList<String>()).toString();
        // With the latest miss yesterday, the expected end of the bar is today plus six days, in
        // LocalDate's ISO form.
        assertTrue(shown, shown.contains("近30天内，爽约数量满2笔") && shown.contains("将在" + java.time.LocalDate.now().plusDays(6) + "解除预约限制"));
    }

    @Test
    public void aHotKeywordSearchesItemsAndDepartments() throws Exception {
        ReservationIndexActivity index = route("ACComponentItemReservation://method/startAction", ReservationIndexActivity.class);
        // Tapping the hot keyword opens the search with its results, not a department.
        click(index, "身份证");
        ReservationSearchActivity search = started(index, ReservationSearchActivity.class);
        assertTrue(screen(search), screen(search).contains("居民身份证换领"));
        click(search, "居民身份证换领");
        ReservationDetailActivity detail = started(search, ReservationDetailActivity.class);
        assertTrue(screen(detail), screen(detail).contains("户政办证大厅"));
    }

    @Test
    public void aBookingForAnotherPersonShowsInItsDetail() throws Exception {
        ReservationDetailActivity detail = openItem();
        click(detail, "为他人预约");
        ReservationDetailInfoActivity info = started(detail, ReservationDetailInfoActivity.class);
        // the document type left as the screen starts it: mainland ID
        ((android.widget.EditText) info.findViewById(R.id.other_reservation_choose_name_et)).setText("王芳");
        ((android.widget.EditText) info.findViewById(R.id.other_reservation_choose_id_et)).setText("350102199001011235");
        ((android.widget.EditText) info.findViewById(R.id.other_reservation_choose_phone_et)).setText("13900000003");
        click(info, "提交预约");
        // The first ID number fails its check, so no order reaches the stub; only the corrected
        // number books.
        assertEquals("an ID number failing its check is refused", 0, orders().size());
        ((android.widget.EditText) info.findViewById(R.id.other_reservation_choose_id_et)).setText("11010519491231002X");
        click(info, "提交预约");
        assertEquals(1, orders().size());

        // The new order's id is passed in the route's query, so the detail shows this booking.
        MyReservationDetailInfoActivity mine = route("ACComponentItemReservation://method/startMyReservationDetailAction?id="
                + orders().get(0).get("id").getAsString(), MyReservationDetailInfoActivity.class);
        assertTrue(screen(mine), screen(mine).contains("王芳") && screen(mine).contains("待履约") && screen(mine).contains("取消预约"));
    }

    @Test
    public void anItemAskingForExtraInformationSendsItWithTheBooking() throws Exception {
        ReservationDetailActivity detail = openItem("出入境接待大厅", "普通护照申领");
        click(detail, "本人预约");
        ExpendInfoFormActivity form = started(detail, ExpendInfoFormActivity.class);
        click(form, "下一步");
        // Nothing started means the form kept the user on it because the required choice was
        // empty.
        assertEquals("a required choice left empty stops here", null, shadowOf(form).getNextStartedActivity());
        form.findViewById(R.id.item_base_form_view_value).performClick();
        // The value view opens a choice dialog, and the option is tapped inside it.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "探亲");
        click(form, "下一步");
        ReservationDetailInfoActivity info = started(form, ReservationDetailInfoActivity.class);
        assertTrue(screen(info), screen(info).contains("出境事由") && screen(info).contains("探亲"));
        click(info, "提交预约");
        String extJson = orders().get(0).get("extJson").getAsString();
        // The chosen option travels as its key "2" under the field's English name "purpose" inside
        // the order's extJson string.
        assertTrue(extJson, extJson.contains("\"valueKey\":\"2\"") && extJson.contains("\"nameEn\":\"purpose\""));
    }

    @Test
    public void aDepartmentWithGroupsShowsATabAGroup() throws Exception {
        ReservationIndexActivity index = route("ACComponentItemReservation://method/startAction", ReservationIndexActivity.class);
        click(index, "市税务局");
        // A closed department starts nothing when tapped, so the index stays put.
        assertEquals("a closed department opens nothing", null, shadowOf(index).getNextStartedActivity());
        click(index, "市市场监管局");
        ReservationGroupDeptListActivity groups = started(index, ReservationGroupDeptListActivity.class);
        List<String> shown = texts(groups.getWindow().getDecorView(), new ArrayList<String>());
        assertTrue(shown.toString(), shown.contains("企业登记") && shown.contains("行政许可"));
        // The window must be shown once, under the selected group's tab only, even where several
        // groups could list it.
        assertEquals(shown.toString(), 1, java.util.Collections.frequency(shown, "登记注册窗口"));
        click(groups, "登记注册窗口");
        ReservationItemListActivity items = started(groups, ReservationItemListActivity.class);
        assertTrue(screen(items), screen(items).contains("企业设立登记"));
    }

    @Test
    public void aBookingWithFormsLeadsToThemAndAFilledFormIsStored() throws Exception {
        ReservationIndexActivity index = route("ACComponentItemReservation://method/startAction", ReservationIndexActivity.class);
        click(index, "市市场监管局");
        ReservationGroupDeptListActivity groups = started(index, ReservationGroupDeptListActivity.class);
        click(groups, "登记注册窗口");
        ReservationItemListActivity items = started(groups, ReservationItemListActivity.class);
        click(items, "企业设立登记");
        ReservationDetailActivity detail = started(items, ReservationDetailActivity.class);
        click(detail, "本人预约");
        ReservationDetailInfoActivity info = started(detail, ReservationDetailInfoActivity.class);
        click(info, "提交预约");
        // Submitting an item with forms opens a dialog; its button leads to the list of forms to
        // fill.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去填表");
        ReservationMatterListActivity matters = started(info, ReservationMatterListActivity.class);
        assertTrue(screen(matters), screen(matters).contains("事项清单（共2项）") && screen(matters).contains("股东身份证明"));
        click(matters, "申请人信息");
        ReservationApplyInfoActivity apply = started(matters, ReservationApplyInfoActivity.class);
        click(apply, "保存");
        // Saving with required fields empty sends nothing, so the order's forms object stays
        // empty.
        assertEquals("required fields left empty are not sent", 0, orders().get(0).getAsJsonObject("forms").size());
        android.widget.EditText name = firstEditText(apply.findViewById(R.id.id_base_form));
        assertEquals("请输入企业名称", name.getHint().toString());
        name.setText("闽江商贸有限公司");
        // Picking this option is expected to store companyType as "1".
        click(apply, "有限责任公司");
        click(apply, "保存");
        // A successful save moves on to the guide screen, and the values are then read from the
        // stored order.
        started(apply, AppointmentGuideActivity.class);
        JsonObject values = orders().get(0).getAsJsonObject("forms").getAsJsonObject("company-apply").getAsJsonObject("values");
        assertEquals("闽江商贸有限公司", values.get("companyName").getAsString());
        assertEquals("1", values.get("companyType").getAsString());
    }

    @Test
    public void aUserLoggedInThroughTheAppBooksUnderTheirAccount() throws Exception {
        android.app.Activity host = net.quamebex.android.mztapp.MztSupport.host();
        // Clears the u1 session opened in @Before, then logs in through the app's account login,
        // so the booking must carry that account's user id "P1".
        stubserver.AccountEndpoints.reset();
        AppSessionUtils.getInstance().invalidate(host);
        com.pelnetro.bigapp.component.accomponentlogin.AccountLoginTest.logIn(host, new Object[1]);
        ReservationDetailActivity detail = openItem();
        click(detail, "本人预约");
        ReservationDetailInfoActivity info = started(detail, ReservationDetailInfoActivity.class);
        assertTrue(screen(info), screen(info).contains("林晓明") && screen(info).contains("13800001234"));
        click(info, "提交预约");
        assertEquals("P1", orders().get(0).get("userId").getAsString());
    }

    private static android.widget.EditText firstEditText(android.view.View v) {
        // Depth-first search that also tests the given view itself; it returns the first EditText
        // in child order, or null when none exists.
        if (v instanceof android.widget.EditText) {
            return (android.widget.EditText) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.widget.EditText found = firstEditText(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
