/*
 * Drives the licence component through the router, for a user who signed in through the app's
 * login, against the stub server. signIn logs in and clears MyLicencesFragment's static loaded
 * flag. It also removes the cached view module, so each test builds the module afresh, and creates
 * an empty FragmentActivity as host. Routes started from host record their screens on its shadow.
 * The start helpers build each screen from the recorded intent, checking its class. waitFor
 * repeatedly idles the main looper until a condition holds, and texts collects the visible text
 * under a view. Tests that change the user invalidate the session, then log in with other
 * credentials and wait for the licence module to be set up again.
 */
package com.pelnetro.bigapp.component.accomponentitemecezt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;
import com.pelnetro.bigapp.component.accomponentlogin.AccountLoginTest;
import com.pelnetro.bigapp.component.accomponentitemecezt.dto.UserCardInfoDTO;
import com.pelnetro.bigapp.component.accomponentitemecezt.view.MyLicencesActivity;
import com.pelnetro.bigapp.component.accomponentitemecezt.view.MyLicencesFragment;
import com.pelnetro.bigapp.component.accomponentitemecezt.view.SelectAgentLicenseDataActivity;
import com.pelnetro.bigapp.component.accomponentitemecezt.view.SelectLicencesPackageDataActivity;
import com.pelnetro.common.moudlemanage.ModuleManager;
import com.pelnetro.common.utils.AppSessionUtils;
import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.ui.AuthActivity;
import com.pelnetro.licence.ui.license.LincenseMianActivity;


import net.quamebex.android.mztapp.MztSupport;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.AccountEndpoints;
import stubserver.StubServer;

/**
 * The app's licence component, reached through the routes the app calls, for a user signed in through the app's login, against the server
 * replacement (platform paths and the licence gateway).
 */
@RunWith(RobolectricTestRunner.class)
public class LicenceComponentTest {
    /**
     * Router calls use this activity, so the screens they start are read off its shadow.
     */
    private FragmentActivity host;

    @Before
    public void signIn() throws Exception {
        Activity loginHost = MztSupport.host();
        AccountEndpoints.reset();
        AccountLoginTest.logIn(loginHost, new Object[1]);
        // The flag is static and kept between tests, so it is reset before each one.
        MyLicencesFragment.setLoaded(false);
        // the module instances are kept across the tests of this class loader: this one is shown anew
        ModuleManager.removeModule("ACComponentItemEceztView0");
        // An empty host that routes can start screens from and that fragments can be added to.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void myLicencesShowTheUsersLicencesAndMaterialsBySection() {
        route("ACComponentItemEcezt://method/startLicensesLifePage");
        Activity page = start(MyLicencesActivity.class);
        ViewGroup cards = page.findViewById(R.id.card_licences_ll);
        // The card area is ready once it holds four children. The check then covers section
        // headings and names found anywhere below them.
        waitFor(() -> cards.getChildCount() == 4);
        assertEquals(View.VISIBLE, cards.getVisibility());
        List<String> texts = texts(cards);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("证照", "居民身份证", "机动车驾驶证", "材料", "户口本首页", "卡证")));
        // Another person's entry must not be shown to this user.
        assertTrue(texts.toString(), !texts.contains("李四"));
    }

    @Test
    public void recommendedLicencesMarkTheTypesTheUserHasNone() {
        Fragment[] view = new Fragment[1];
        // The assertion right after invoke requires the getView callback to have run during the
        // invoke call itself.
        ACRouter.getACRouter().getmClient().invoke(host, new ACUri("ACComponentItemEceztView://method/getView?instanceId=ACComponentItemEceztView0"),
                new RouterCallback<Fragment>() {
                    @Override
                    public void callback(Result<Fragment> result) {
                        view[0] = result.getData();
                    }
                });
        assertNotNull(view[0]);
        // commitNow attaches the fragment synchronously so that its view can be searched at once.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, view[0]).commitNow();
        ViewGroup tiles = view[0].getView().findViewById(R.id.recommend_my_licences_ll);
        // T01, T02, T03 and "more"; T03 (no licence of that type) keeps its "none" button once the query answers
        waitFor(() -> tiles.getChildCount() == 4 && tiles.getChildAt(0).findViewById(R.id.text_bt).getVisibility() == View.GONE);
        // The second tile also hides its button, and only the third keeps it shown.
        assertEquals(View.GONE, tiles.getChildAt(1).findViewById(R.id.text_bt).getVisibility());
        assertEquals(View.VISIBLE, tiles.getChildAt(2).findViewById(R.id.text_bt).getVisibility());
    }

    @Test
    public void aUserWithoutCardPackageIsLetInWithoutTheLicenceModule() throws Exception {
        // the signed-in user's licence module is set up; signed out, the next call starts over
        waitFor(MyLicencesFragment::isLoaded);
        AppSessionUtils.getInstance().invalidate(host);
        MyLicencesFragment.DzzzLicenseInit(host, null, "0");
        // A second account, which has no card package on the server.
        AccountLoginTest.logIn(MztSupport.host(), new Object[1], "13500003333", "Plain#1234");
        Object[] answer = new Object[1];
        MyLicencesFragment.DzzzLicenseInit(host, new MyLicencesFragment.LicencesResultHandler() {
            @Override
            public void onFail() {
                answer[0] = "fail";
            }

            @Override
            public void success() {
            }

            @Override
            public void success(UserCardInfoDTO result) {
                answer[0] = result;
            }
        }, "0");
        // The handler gets success with a DTO whose idCard is empty, and the loaded flag stays
        // false.
        waitFor(() -> answer[0] != null);
        assertEquals("", ((UserCardInfoDTO) answer[0]).getIdCard());
        assertTrue(!MyLicencesFragment.isLoaded());
    }

    @Test
    public void aUserWhoConfirmsTheAuthorisationSeesHisLicences() throws Exception {
        // 陈立新's card package is on a platform that asks its users to confirm before it is opened
        AppSessionUtils.getInstance().invalidate(host);
        shadowOf(Looper.getMainLooper()).idle(); // the sign-out clears the licence module's user
        // Cleared again after the sign-out, so the new user's login sets it up from the start.
        MyLicencesFragment.setLoaded(false);
        AccountLoginTest.logIn(MztSupport.host(), new Object[1], "13600007777", "Other#2020");
        // the login sets up his licence module, unconfirmed
        waitFor(() -> DzzzApplication.getComponent().cachConfigDataUtil().getUserInfo() != null);
        route("ACComponentItemEcezt://method/startLicensesLifePage");
        ActivityController<MyLicencesActivity> controller = Robolectric.buildActivity(
                MyLicencesActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        Activity page = controller.get();
        // the page's calls wait for his confirmation, and so does a tap on 我的证照: one page for them all
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        page.findViewById(R.id.my_licences_ll).performClick();
        Intent auth = null;
        // Drains every recorded start and asserts that each is AuthActivity. auth keeps the last
        // one, the single screen that is confirmed.
        for (Intent next; (next = shadowOf(page).getNextStartedActivity()) != null; auth = next) {
            assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
        }
        // Confirming on the auth screen releases the calls that were held.
        Robolectric.buildActivity(AuthActivity.class, auth).setup().get()
                .findViewById(com.pelnetro.licence.R.id.auth).performClick();

        // the held tap on 我的证照 goes on to his licence home
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        // The cached first-load package is set to the user's id before the licence home is built.
        DzzzApplication.getComponent().cachConfigDataUtil().setFirstLoadLicensePackage("user-chenlx1");
        Activity home = start(page, LincenseMianActivity.class);
        waitFor(() -> texts(home.findViewById(com.pelnetro.licence.R.id.lincenseLayout)).contains("居民身份证"));
        // back on the 我的 card, his card package shows it
        controller.pause().resume();
        // After resume the card area on the page shows the confirmed user's licence.
        waitFor(() -> texts(page.findViewById(R.id.card_licences_ll)).contains("居民身份证"));
    }

    @Test
    public void agentLicenceChosenIsAuthorisedAndHandedBack() {
        // The callBackExtraParam and requestCode travel in the route URI, and the page sends the
        // param back in its result.
        route("ACComponentItemEcezt://method/SelectAgentLicenseDataActivity?callBackExtraParam=form-7&requestCode=7");
        Activity page = start(SelectAgentLicenseDataActivity.class);
        ViewGroup list = page.findViewById(R.id.license_list_ll);
        // One licence is offered. Checking it and confirming finishes the page with RESULT_OK.
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("居民身份证", ((TextView) list.getChildAt(0).findViewById(R.id.item_select_licence_name_tv)).getText().toString());
        list.getChildAt(0).findViewById(R.id.item_select_licence_check_iv).performClick();
        page.findViewById(R.id.confirm_bt).performClick();
        waitFor(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        Intent result = shadowOf(page).getResultIntent();
        assertEquals("form-7", result.getStringExtra("callBackExtraParam"));
        String chosen = result.getStringExtra("KEY_DATA");
        // KEY_DATA is a JSON string. It must hold the chosen licence's id and a content field that
        // starts with UA-.
        assertTrue(chosen, chosen.contains("L-2001") && chosen.contains("\"content\":\"UA-"));
    }

    @Test
    public void licencePackagePickerListsTheUsersOwnLicences() {
        route("ACComponentItemEcezt://method/startLicencesSelectListActivityExtra?callBackExtraParam=form-8&requestCode=8");
        Activity page = start(SelectLicencesPackageDataActivity.class);
        ViewGroup list = page.findViewById(R.id.license_list_ll);
        // Two of the user's own licences are listed. The test checks the second row's name and
        // that the card title block is shown.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("机动车驾驶证", ((TextView) list.getChildAt(1).findViewById(R.id.item_select_licence_name_tv)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.license_card_title_ll).getVisibility());
    }

    /**
     * The result of the raw callback is ignored, since these routes are judged by the screens they
     * start.
     */
    private void route(String uri) {
        ACRouter.getACRouter().getmClient().invoke(host, new ACUri(uri), new RouterCallback() {
            @Override
            public void callback(Result result) {
            }
        });
    }

    /** The screen the route started, created as the system would. */
    private Activity start(Class<? extends Activity> screen) {
        return start(host, screen);
    }

    /**
     * Takes the next recorded start from `from`, so each call consumes one intent. It fails if
     * that intent is not for `screen`, and otherwise returns the screen after setup().
     */
    private static Activity start(Activity from, Class<? extends Activity> screen) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /**
     * Up to 500 rounds, each of which idles the main looper and then sleeps 20 ms. That is about
     * 10 s plus idling time. Network answers arriving on other threads get time to be posted.
     */
    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is set again and polling goes on. The final assertion decides
                // the outcome either way.
                Thread.currentThread().interrupt();
            }
        }
        // One last check after the loop, which fails with a fixed message if the condition never
        // held.
        assertTrue("the screen did not show the server's answer", condition.getAsBoolean());
    }

    /**
     * Depth-first in child order. Any TextView subclass, such as a Button or an EditText, counts
     * as a leaf and is not searched further.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
